package com.tf.calc.doc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The program's texts, read from com/tf/calc/doc/resources/CalcResource.properties.
 */
public class CalcResources {
    /** The bundle name of the program's texts. */
    public static final String BUNDLE = "com.tf.calc.doc.resources.CalcResource";

    private static ResourceBundle bundle;

    /**
     * @return the text for key; the key itself when the bundle has no such text
     */
    public static synchronized String getString(String key) {
        try {
            if (bundle == null) {
                bundle = ResourceBundle.getBundle(BUNDLE);
            }
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
