/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import com.tf.common.kong.Kong;

/** Tells a hosting web page about the book; the desktop program has none, so nothing is sent. */
public class AppletManager {
    public static void setModifiedState(Kong kong, boolean modified, String title) {
    }

    public static void notifySaved(Kong kong, String path, boolean isAsync, boolean isSuccess) {
    }

    public static void registerPasscode(Kong kong, String path, String passcode) {
    }

    public static void notifyUpdated(Kong kong) {
    }
}
