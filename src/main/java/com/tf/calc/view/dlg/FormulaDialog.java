package com.tf.calc.view.dlg;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcMainBean;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.reference.ReferenceEditor;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.doc.CellSelection;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * The dialog that helps to enter a function into the active cell: a function and its arguments,
 * typed or picked by selecting cells while the dialog is open. OK enters =FUNCTION(arguments)
 * into the cell that was active when it opened.
 */
public class FormulaDialog extends JDialog {
    private static final String[] FUNCTIONS = { "SUM", "AVERAGE", "COUNT", "MAX", "MIN" };
    private final boolean blocking;
    private final CalcBookFrame owner;
    private final JList<String> functions = new JList<>(FUNCTIONS);
    private final JTextField arguments = new JTextField(16);
    private CellSelection target;

    /** @param blocking true when the dialog must be created again rather than shown again */
    public FormulaDialog(boolean modal, CalcBookFrame owner, boolean blocking) {
        super(owner, modal);
        this.blocking = blocking;
        this.owner = owner;
        setTitle(CalcResources.getString("ID_DLG_INSERT_FUNCTION"));
        functions.setSelectedIndex(0);
        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> enter());
        JPanel south = new JPanel();
        south.add(new JLabel(CalcResources.getString("ID_DLG_FUNCTION_ARGUMENTS")));
        south.add(arguments);
        south.add(ok);
        add(new JScrollPane(functions));
        add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        owner.addListener((ViewListener) e -> {
            if (isVisible() && e.getPropertyName() == "selction") {
                arguments.setText(ReferenceEditor.toText(view().getActiveSheet().getSelection().getActiveRange()));
            }
        });
    }

    public boolean isBlocking() {
        return blocking;
    }

    private SpreadsheetView view() {
        return owner.getCalcView().getMainPane();
    }

    /**
     * Shown, the dialog takes the active cell as the one its function goes into.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            target = view().getActiveSheet().getSelection().copy();
            refresh();
        }
        super.setVisible(visible);
    }

    /** Shows the function of the formula being edited. */
    public void refresh() {
        String text = ((CalcMainBean) owner.getMainBean()).getFormulaBar().getText().toUpperCase();
        for (int i = 0; i < FUNCTIONS.length; i++) {
            if (text.contains(FUNCTIONS[i] + "(")) {
                functions.setSelectedIndex(i);
            }
        }
    }

    private void enter() {
        view().getActiveSheet().setSelection(target);
        try {
            view().getActiveSheetView().commitFormulaText(target, "=" + functions.getSelectedValue() + "(" + arguments.getText() + ")", (byte) 1);
            setVisible(false);
        } catch (Exception e) {
            // the view told the user; the dialog stays to mend the arguments
        }
    }
}
