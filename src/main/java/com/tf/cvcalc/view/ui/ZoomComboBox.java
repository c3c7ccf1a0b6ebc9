package com.tf.cvcalc.view.ui;

import com.tf.cvcalc.base.ViewListener;

import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;

/**
 * The toolbar's zoom box: choosing or typing a percentage runs its action, and the box follows
 * the zoom of the window it listens to.
 */
public class ZoomComboBox extends JComboBox<String> implements ViewListener {
    public ZoomComboBox() {
        super(new String[] {"200%", "150%", "100%", "75%", "50%", "25%"});
        setEditable(true);
        setSelectedItem("100%");
        setMaximumSize(getPreferredSize());
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // TODO(commands)
    }
}
