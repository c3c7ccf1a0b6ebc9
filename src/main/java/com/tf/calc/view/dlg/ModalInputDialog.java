package com.tf.calc.view.dlg;

import com.tf.calc.view.CalcBookFrame;

import javax.swing.JDialog;

/**
 * A dialog that takes an input of a book view.
 */
public class ModalInputDialog extends JDialog {
    public ModalInputDialog(CalcBookFrame owner, boolean modal, int type) {
        super(owner, modal);
        // TODO(commands)
    }
}
