package com.tf.cvcalc.base;

/**
 * A view property change, under the name its senders use.
 */
public class CalcPropertyChangeEvent extends ViewPropertyChangeEvent {
    public CalcPropertyChangeEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }
}
