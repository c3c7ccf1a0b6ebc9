package com.tf.cvcalc.view.ui.text;

/**
 * Chooses the font for text being typed.
 */
public interface InputFontProvider {
    /**
     * @return the font name for the text, or null for the default font
     */
    String getInputFontName(String text);
}
