/*
 * On each action, hides the owner of the PageFieldFilterPanel it was built with, taking nothing
 * from the panel.
 */
package com.tf.calc.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes a drop-down without changing its field.
 */
class CancelButtonHandler implements ActionListener {
    private final PageFieldFilterPanel panel;

    CancelButtonHandler(PageFieldFilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.owner.setVisible(false);
    }
}
