package com.tf.cvcalc.view.action;

/**
 * What a click does in a header, as its mouse handler names it (getClickAction).
 */
public class ClickAction {
}
