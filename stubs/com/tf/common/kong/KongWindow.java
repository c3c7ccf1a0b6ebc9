/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.kong;

import java.awt.Window;

/** A window of the program. */
public interface KongWindow {
    /** @return the main window this one belongs to */
    Kong getKong();

    /** @return the window that owns this one's dialogs */
    Window getDialogOwner();
}
