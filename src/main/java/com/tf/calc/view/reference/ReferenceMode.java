package com.tf.calc.view.reference;

/**
 * The state of reference picking while a formula is edited.
 */
public enum ReferenceMode {
    /** No reference is being picked. */
    IDLE,
    /** A reference is being picked with the mouse or the keys. */
    POINTING
}
