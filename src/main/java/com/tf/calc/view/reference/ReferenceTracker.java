package com.tf.calc.view.reference;

/**
 * Follows the reference picking state of a book view.
 */
public class ReferenceTracker {
    public ReferenceMode getState() {
        // TODO(edit)
        return ReferenceMode.IDLE;
    }

    /** @return the state before the last change */
    public ReferenceMode getPreviousState() {
        // TODO(edit)
        return ReferenceMode.IDLE;
    }
}
