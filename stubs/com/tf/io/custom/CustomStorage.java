/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io.custom;

/** Custom (non-local) storage; there is none here, so it never has an error. */
public class CustomStorage {
    public static boolean hasError() {
        return false;
    }

    public static String getErrorMessage() {
        return null;
    }
}
