package com.tf.cvcalc.doc.util;

import java.io.File;

/**
 * Helpers of file paths.
 */
public class PathUtil {
    /**
     * @return the name of the file at path, without its folder
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
