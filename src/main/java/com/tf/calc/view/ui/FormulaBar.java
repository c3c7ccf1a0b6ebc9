package com.tf.calc.view.ui;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * The bar above the sheets that shows the address and the content of the active cell, where
 * the content can be edited too.
 */
public abstract class FormulaBar extends JPanel {
    public abstract JTextComponent getTextField();

    public JTextComponent getEditor() {
        return getTextField();
    }

    /**
     * @return the edited text
     */
    public String getText() {
        return getTextField().getText();
    }

    /**
     * @return true while the content is edited here
     */
    public abstract boolean isEditing();

    /**
     * Shows the address of the active cell.
     */
    public abstract void setAddress(String address);

    /**
     * Selects the place of a formula error: column is the character offset in the text.
     */
    public void selectError(int row, int column) {
        int at = Math.max(0, Math.min(column, getText().length()));
        getTextField().select(Math.max(0, at - 1), at);
    }
}
