package com.tf.calc.view;

import com.tf.cvcalc.view.BookRegistry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Ends the program when its last book window is closed.
 */
public class CalcRegisterListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("windowRemoved") && ((BookRegistry) e.getSource()).getWindowCount() == 0) {
            CalcApplication.exit();
        }
    }
}
