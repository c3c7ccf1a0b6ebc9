package com.tf.cvcalc.view;

/**
 * A "beforeBookClose" change, under the name the file tasks use.
 */
public class BookCloseEvent extends BeforeCloseEvent {
    public BookCloseEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }
}
