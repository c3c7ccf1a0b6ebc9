package com.tf.calc.view.dlg;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcBookFrame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A dialog that takes an input of a book view. Type 0, the one the view opens, asks for the
 * reference or name to go to.
 */
public class ModalInputDialog extends JDialog {
    private final JTextField field = new JTextField(24);
    private final JOptionPane pane = new JOptionPane(new Object[] { CalcResources.getString("ID_DLG_REFERENCE"), field },
            JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

    public ModalInputDialog(CalcBookFrame owner, boolean modal, int type) {
        super(owner, modal);
        setTitle(CalcResources.getString("ID_DLG_GO_TO"));
        getContentPane().add(pane);
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> setVisible(false));
        field.addActionListener(e -> pane.setValue(JOptionPane.OK_OPTION));
        pack();
    }

    /**
     * Shows the dialog empty and, as it is modal, waits until it is closed.
     *
     * @return the text entered, or null when the dialog was cancelled
     */
    public String showDialog() {
        field.setText("");
        pane.setValue(JOptionPane.UNINITIALIZED_VALUE);
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) ? field.getText() : null;
    }
}
