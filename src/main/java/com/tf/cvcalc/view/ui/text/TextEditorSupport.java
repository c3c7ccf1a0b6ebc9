package com.tf.cvcalc.view.ui.text;

import java.awt.Font;

/**
 * What the cell editors of a main bean share: the font they edit in.
 */
public class TextEditorSupport {
    /**
     * @return the editing font at the zoom
     */
    public Font getFont(float zoom) {
        return new Font(Font.SANS_SERIF, Font.PLAIN, 11).deriveFont(11f * zoom);
    }
}
