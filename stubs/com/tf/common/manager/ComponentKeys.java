/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

/** Resolves the "@@NAME@@" placeholders that name the program's components. */
public class ComponentKeys {
    /** @return NAME for "@@NAME@@"; any other key unchanged */
    public static String resolve(String key) {
        return key.length() > 4 && key.startsWith("@@") && key.endsWith("@@") ? key.substring(2, key.length() - 2) : key;
    }
}
