package com.tf.calc.view;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Marks the main bean's text document as changed by the user, as the shape texts that edit
 * through it need to know.
 */
public class CalcViewDocumentListener implements DocumentListener {
    private final CalcView view;

    public CalcViewDocumentListener(CalcView view) {
        this.view = view;
    }

    public void insertUpdate(DocumentEvent e) {
        com.tf.cvcalc.view.ui.text.StyledTextUtil.setModified(view.getTextDocument());
    }

    public void removeUpdate(DocumentEvent e) {
        com.tf.cvcalc.view.ui.text.StyledTextUtil.setModified(view.getTextDocument());
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
