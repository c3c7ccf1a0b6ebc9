/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.font;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;

/** Font names by locale. */
public class FontNames {
    /**
     * @return the first installed font family able to show the locale's name for its own
     *         language, or the logical font "Dialog"
     */
    public static String getDefaultFontName(Locale locale) {
        String sample = locale.getDisplayLanguage(locale);
        for (Font f : GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
            if (f.canDisplayUpTo(sample) == -1) {
                return f.getFamily();
            }
        }
        return Font.DIALOG;
    }
}
