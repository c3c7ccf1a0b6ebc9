package com.tf.cvcalc.view.ui;

import javax.swing.AbstractButton;

/**
 * Keeps the mnemonic of a button in step with its text.
 */
public class MnemonicUtil {
    private MnemonicUtil() {
    }

    /** Drops the button's mnemonic when its new text no longer holds that letter. */
    public static void update(AbstractButton b) {
        int m = b.getMnemonic();
        if (m != 0 && (b.getText() == null || b.getText().toUpperCase().indexOf(m) < 0)) {
            b.setMnemonic(0);
        }
    }
}
