/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import java.awt.event.ActionListener;

/** The scheduler of auto-recovery saves. */
public class AutoSaver extends AutoSaveScheduler {
    public AutoSaver(ActionListener saver, int minutes) {
        super(saver, minutes);
    }
}
