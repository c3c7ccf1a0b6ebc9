package com.tf.cvcalc.view.action;

/**
 * What a drag does in a header, as its mouse handler names it (getDragAction).
 */
public class DragAction {
}
