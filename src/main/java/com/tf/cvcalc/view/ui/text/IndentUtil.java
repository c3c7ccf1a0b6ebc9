package com.tf.cvcalc.view.ui.text;

/**
 * Indent sizes.
 */
public class IndentUtil {
    /**
     * @return the indent of a cell in pixels: each indent level is three characters wide
     */
    public static float computeIndent(int level, float charWidth) {
        return level * 3 * charWidth;
    }
}
