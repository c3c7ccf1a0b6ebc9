package com.tf.calc.view.edit;

/**
 * The choices of a paste special.
 */
public class PasteSpecialOption {
    private int mode;

    /** @param mode what to paste; 4 opens the paste special dialog on cell content */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
