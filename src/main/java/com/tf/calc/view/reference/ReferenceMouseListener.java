package com.tf.calc.view.reference;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The mouse listener of a sheet view that hands reference gestures to its adapter; it also
 * follows the property changes of the window.
 */
public class ReferenceMouseListener extends MouseAdapter implements PropertyChangeListener {
    private final ReferenceMouseAdapter adapter;

    public ReferenceMouseListener(ReferenceMouseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        adapter.pressed(e);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName() == "formulaEditing") {
            adapter.editingChanged();
        }
    }
}
