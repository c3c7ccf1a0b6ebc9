/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.font;

import java.awt.Font;

/** Font helpers. */
public class FontUtils {
    /** @return the font of the family name in style with a fractional point size */
    public static Font createFont(String name, int style, float size) {
        return new Font(name, style, 1).deriveFont(size);
    }
}
