package com.tf.cvcalc.view.action;

/**
 * How a header shows the pointer, as its mouse handler names it (getPointerAction).
 */
public class PointerAction {
}
