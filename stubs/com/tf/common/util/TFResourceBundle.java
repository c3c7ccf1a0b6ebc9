/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/** A resource bundle whose missing keys give the key itself. */
public class TFResourceBundle {
    private final ResourceBundle bundle;

    private TFResourceBundle(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public static TFResourceBundle getBundle(String name, Locale locale, ClassLoader loader) {
        return new TFResourceBundle(ResourceBundle.getBundle(name, locale, loader));
    }

    public String getString(String key) {
        return bundle.containsKey(key) ? bundle.getString(key) : key;
    }
}
