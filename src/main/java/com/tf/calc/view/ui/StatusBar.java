package com.tf.calc.view.ui;

import com.tf.calc.doc.CalcResources;
import com.tf.cvcalc.base.ViewListener;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bar at the bottom of a book window: it shows the window's status message, or "Ready".
 * As a host listener it takes the message from "statusMsg" changes.
 */
public class StatusBar extends JPanel implements ViewListener {
    private final JLabel message = new JLabel(CalcResources.getString("ID_STATUS_READY"));

    public StatusBar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        add(message, BorderLayout.WEST);
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName() == "statusMsg") {
            Object msg = evt.getNewValue();
            message.setText(msg == null || msg.toString().isEmpty()
                    ? CalcResources.getString("ID_STATUS_READY") : msg.toString());
        }
    }

    /** Recomputes the selection figures of the active window's bar. */
    public static void refresh() {
        // TODO(menus)
    }

    /** Brings the bar up to date with the active sheet. */
    public void update() {
        // TODO(menus)
    }
}
