/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.i18n;

/** Classifies characters by script. */
public class CharClassifier {
    /** @return 1 for an East Asian character (Han, Hangul, kana, Bopomofo), else 0 */
    public static int getCharType(char c) {
        switch (Character.UnicodeScript.of(c)) {
            case HAN: case HANGUL: case HIRAGANA: case KATAKANA: case BOPOMOFO:
                return 1;
            default:
                return 0;
        }
    }
}
