package com.tf.calc.view;

/**
 * The window that hosts a {@link CalcView}.
 */
public interface CalcViewHost extends com.tf.cvcalc.view.ViewHost {
}
