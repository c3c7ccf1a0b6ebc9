package com.tf.cvcalc.view.ui;

import javax.swing.AbstractButton;

/**
 * Keeps the mnemonic of a button in step with its text.
 */
public class MnemonicUtil {
    /** Drops the button's mnemonic when its new text no longer holds that letter. */
    public static void update(AbstractButton b) {
        if (b.getText() == null || b.getText().toUpperCase().indexOf(b.getMnemonic()) < 0) {
            b.setMnemonic(0);
        }
    }
}
