/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io.custom.provider.tfs;

import java.io.IOException;

/** A failure of the remote file service, whose message is shown as it is. */
public class TfsException extends IOException {
    public TfsException(String message) {
        super(message);
    }
}
