/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io.custom;

import java.io.IOException;

/** A failure of custom storage, whose message is shown as it is. */
public class CustomIOException extends IOException {
    public CustomIOException(String message) {
        super(message);
    }
}
