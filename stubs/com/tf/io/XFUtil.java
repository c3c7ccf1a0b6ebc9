/*
 * Stand-in for the maker's shared library (com.tf.io), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.io;

import com.tf.common.kong.Kong;
import com.tf.common.util.Messages;
import com.tf.io.custom.CustomStorage;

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

    /**
     * Writes the lock file of file. When another user's name is in it, nothing is written and
     * the message is left as the custom storage error.
     */
    public static void lock(Kong kong, File file) throws IOException {
        String owner = lockedBy(file.getPath());
        if (owner != null) {
            CustomStorage.setError(Messages.format("FILE_LOCKED", file.getName(), owner));
            return;
        }
        Files.writeString(lockFile(file.getPath()).toPath(), user());
    }

    /** Writes this user's lock file of the book at path again; a lock of another or none stays. */
    public static void refreshLock(Kong kong, String path) throws IOException {
        if (user().equals(lockOwner(path))) {
            Files.writeString(lockFile(path).toPath(), user());
        }
    }

    /** @return the name of the other user whose lock holds the book at path, or null */
    public static String lockedBy(String path) throws IOException {
        String owner = lockOwner(path);
        return owner != null && !owner.equals(user()) ? owner : null;
    }

    private static String user() {
        return System.getProperty("user.name", "");
    }

    /** @return the name in the lock file of the book at path, or null when there is none */
    private static String lockOwner(String path) throws IOException {
        File lock = lockFile(path);
        return lock.isFile() ? Files.readString(lock.toPath()).trim() : null;
    }

    /** @return null: only a web page host hands out passcodes */
    public static String getPasscode(Kong kong, String path) {
        return null;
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
