package com.tf.cvcalc.view;

import com.tf.cvcalc.base.ViewPropertyChangeEvent;

/**
 * A view property change, under the name its senders use.
 */
public class BookEvent extends ViewPropertyChangeEvent {
    public BookEvent(Object source, String name, Object oldValue, Object newValue) {
        super(source, name, oldValue, newValue);
    }
}
