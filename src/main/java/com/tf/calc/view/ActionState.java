package com.tf.calc.view;

/**
 * The state of the cell action in progress: 0 none; in states 1 and 2 the reference ranges are
 * drawn. A reference being picked is state 1.
 */
public class ActionState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
