package com.tf.calc.view.event;

import java.util.EventObject;

/**
 * The end of the editing of a sheet name.
 */
public class NameEditEvent extends EventObject {
    public NameEditEvent(Object source) {
        super(source);
    }
}
