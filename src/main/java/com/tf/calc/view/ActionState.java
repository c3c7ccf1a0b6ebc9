package com.tf.calc.view;

/**
 * The state of the cell action in progress: 0 none; in states 1 and 2 the reference ranges are
 * drawn.
 */
public class ActionState {
    public int getState() {
        // TODO(edit)
        return 0;
    }
}
