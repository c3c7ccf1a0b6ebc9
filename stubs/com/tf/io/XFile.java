/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io;

import java.io.File;

/** A file of the program: a local file. */
public class XFile extends File {
    public XFile(String path) {
        super(path);
    }
}
