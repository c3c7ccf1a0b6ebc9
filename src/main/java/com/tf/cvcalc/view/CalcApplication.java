package com.tf.cvcalc.view;

/**
 * The running program as the file tasks name it; the start class is it.
 */
public interface CalcApplication {
}
