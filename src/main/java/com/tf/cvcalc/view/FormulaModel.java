package com.tf.cvcalc.view;

/**
 * The input model of a book view: the input mode (1 default, 2 formula entry, 3 picking a
 * reference with the keyboard) and the sheet a formula is being entered on.
 */
public class FormulaModel {
    private byte mode = 1;
    private int sheetIndex = -1;

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    /**
     * @return true while a formula is entered on a sheet
     */
    public boolean isEditing() {
        return sheetIndex >= 0;
    }

    /**
     * @param sheetIndex the sheet a formula is entered on, or -1 when none is
     */
    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }
}
