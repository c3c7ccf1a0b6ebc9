/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.event;

import java.util.EventListener;

/** Hears that a control's value changed. */
public interface TFChangeListener extends EventListener {
    void stateChanged(TFChangeEvent e);
}
