/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io;

import com.tf.common.kong.Kong;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers. A book opened for writing is locked by a file ".~lock.NAME" beside it, holding
 * the user's name. Remote (applet) storage does not exist here.
 */
public class XFUtil {
    private static File lockFile(String path) {
        File f = new File(path).getAbsoluteFile();
        return new File(f.getParentFile(), ".~lock." + f.getName());
    }

    /** Writes the lock file of file. */
    public static void lock(Kong kong, File file) throws IOException {
        Files.writeString(lockFile(file.getPath()).toPath(), System.getProperty("user.name", ""));
    }

    /** Writes the lock file of the book at path again. */
    public static void refreshLock(Kong kong, String path) throws IOException {
        lock(kong, new File(path));
    }

    /** Removes the lock file of the book at path. */
    public static void unlock(Kong kong, String path) throws IOException {
        Files.deleteIfExists(lockFile(path).toPath());
    }

    /** @return false: there is no remote storage */
    public static boolean hasRecoveryFolder(Kong kong) {
        return false;
    }

    /** @return no names: there is no remote storage */
    public static String[] listRecoveryFiles(Kong kong, FilenameFilter filter) {
        return new String[0];
    }

    /** @return "": names of the local storage need no prefix */
    public static String getRecoveryPrefix(String name) {
        return "";
    }
}
