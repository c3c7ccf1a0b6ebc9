package com.tf.cvcalc.base;

import java.beans.PropertyChangeEvent;

/**
 * A named change that a book window passes to its views and listeners. Receivers compare the
 * property name by identity with their string literals.
 */
public class ViewPropertyChangeEvent extends PropertyChangeEvent {
    public ViewPropertyChangeEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }
}
