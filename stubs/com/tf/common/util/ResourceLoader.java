/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import java.util.Locale;

/** Loads the program's resource bundles. */
public class ResourceLoader {
    public static TFResourceBundle getResource(String name, Locale locale, ClassLoader loader) {
        return TFResourceBundle.getBundle(name, locale, loader);
    }
}
