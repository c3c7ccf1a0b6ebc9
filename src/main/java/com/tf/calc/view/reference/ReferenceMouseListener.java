package com.tf.calc.view.reference;

import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The mouse listener of a sheet view that hands reference gestures to its adapter; it also
 * follows the property changes of the window.
 */
public class ReferenceMouseListener extends MouseAdapter implements PropertyChangeListener {
    public ReferenceMouseListener(ReferenceMouseAdapter adapter) {
        // TODO(edit)
    }

    public void propertyChange(PropertyChangeEvent e) {
        // TODO(edit)
    }
}
