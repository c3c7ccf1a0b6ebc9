package com.tf.calc.view.reference;

/**
 * Follows the reference picking state of a book view.
 */
public class ReferenceTracker {
    private ReferenceMode state = ReferenceMode.IDLE;
    private ReferenceMode previous = ReferenceMode.IDLE;

    public ReferenceMode getState() {
        return state;
    }

    /**
     * @return the state before the last one set: IDLE while a pick has only begun
     */
    public ReferenceMode getPreviousState() {
        return previous;
    }

    public void setState(ReferenceMode mode) {
        previous = state;
        state = mode;
    }
}
