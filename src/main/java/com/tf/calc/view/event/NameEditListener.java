package com.tf.calc.view.event;

import java.util.EventListener;

/**
 * Told when a sheet name was edited.
 */
public interface NameEditListener extends EventListener {
    void nameEdited(NameEditEvent event);
}
