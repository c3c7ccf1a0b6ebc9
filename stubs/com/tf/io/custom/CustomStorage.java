/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io.custom;

/**
 * Storage of files outside the local file system; here only the error of the last file
 * operation, such as a lock another user holds, is kept.
 */
public class CustomStorage {
    private static String error;

    public static boolean hasError() {
        return error != null;
    }

    /** @return the message of the pending error, which is then cleared */
    public static String getErrorMessage() {
        String message = error;
        error = null;
        return message;
    }

    /** Leaves an error for the caller of the operation, null for none. */
    public static void setError(String message) {
        error = message;
    }
}
