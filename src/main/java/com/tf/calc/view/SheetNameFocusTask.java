package com.tf.calc.view;

/**
 * Gives the focus back to the sheet name field of a tab strip.
 */
public class SheetNameFocusTask implements Runnable {
    private final SheetTab tab;

    public SheetNameFocusTask(SheetTab tab) {
        this.tab = tab;
    }

    public void run() {
        tab.getSheetNameField().getTextField().requestFocus();
    }
}
