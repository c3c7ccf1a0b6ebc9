package com.tf.calc.view.edit;

/**
 * The choices of a paste special: what to paste, and whether to transpose.
 */
public class PasteSpecialOption {
    private int mode;
    private boolean transpose;

    /**
     * @return 0 all, 1 formulas and values, 2 values, 3 formats; 4 asks in the paste special
     *         dialog
     */
    public int getMode() {
        return mode;
    }

    /** @param mode what to paste; 4 opens the paste special dialog on cell content */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isTranspose() {
        return transpose;
    }

    public void setTranspose(boolean transpose) {
        this.transpose = transpose;
    }
}
