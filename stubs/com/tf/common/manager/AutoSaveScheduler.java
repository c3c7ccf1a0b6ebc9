/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/** Calls a listener every few minutes once started, until stopped. */
public class AutoSaveScheduler extends Timer {
    public AutoSaveScheduler(ActionListener listener, int minutes) {
        super(Math.max(1, minutes) * 60000, listener);
    }
}
