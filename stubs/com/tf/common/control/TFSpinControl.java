/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import com.tf.common.event.TFChangeEvent;
import com.tf.common.event.TFChangeListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** A spin box of whole numbers from 0 to 30 whose changes, typed or set, are told to listeners. */
public class TFSpinControl extends JSpinner {
    public TFSpinControl() {
        super(new SpinnerNumberModel(0, 0, 30, 1));
    }

    public void setValue(double value) {
        setValue(Integer.valueOf((int) value));
    }

    public double getNumericValue() {
        return ((Number) getValue()).doubleValue();
    }

    public void addChangeListener(TFChangeListener listener) {
        addChangeListener((javax.swing.event.ChangeListener) e -> listener.stateChanged(new TFChangeEvent(this)));
    }
}
