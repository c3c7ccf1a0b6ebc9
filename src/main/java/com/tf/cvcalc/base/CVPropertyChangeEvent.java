package com.tf.cvcalc.base;

/**
 * A view property change, under the name its senders use.
 */
public class CVPropertyChangeEvent extends ViewPropertyChangeEvent {
    public CVPropertyChangeEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }
}
