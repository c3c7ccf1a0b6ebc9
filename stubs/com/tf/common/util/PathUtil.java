/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.util;

/** Paths of the program's files. */
public class PathUtil {
    /** @return false: there is no remote storage, every path is local */
    public static boolean isRemotePath(String path) {
        return false;
    }
}
