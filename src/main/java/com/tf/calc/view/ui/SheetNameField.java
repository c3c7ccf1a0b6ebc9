package com.tf.calc.view.ui;

import com.tf.calc.view.event.NameEditListener;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** The field over the active sheet tab in which the user renames the sheet. */
public class SheetNameField extends JPanel {
    private final JTextField field = new JTextField();

    public SheetNameField() {
        super(new BorderLayout());
        add(field);
    }

    public JTextField getTextField() {
        return field;
    }

    public String getSheetName() {
        return field.getText();
    }

    public void setSheetName(String name) {
        field.setText(name);
    }

    @Override
    public void requestFocus() {
        field.requestFocus();
    }

    /** Tells the listener when the user ends the edit. */
    public void addNameEditListener(NameEditListener l) {
        // TODO(tabs)
    }
}
