/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.event;

import java.util.EventObject;

/** Tells that the value of its source changed. */
public class TFChangeEvent extends EventObject {
    public TFChangeEvent(Object source) {
        super(source);
    }
}
