package com.tf.calc.view;

/**
 * The button a drop-down opens under.
 */
public interface ButtonView {
    int getViewHeight();
}
