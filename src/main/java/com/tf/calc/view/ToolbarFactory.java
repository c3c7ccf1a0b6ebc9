package com.tf.calc.view;

import com.tf.calc.doc.CalcResources;
import com.tf.cvcalc.view.ViewHost;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Makes the toolbars of a view's editor panel for the window that hosts it: the buttons that
 * cancel the cell edit, commit it, and insert a function (as the view's commitFormulaEdit does).
 */
public class ToolbarFactory {
    private final JToolBar editButtons = new JToolBar();

    public ToolbarFactory(ViewHost host) {
        editButtons.setFloatable(false);
        add(host, "ID_FORMULA_BAR_CANCEL", 0);
        add(host, "ID_FORMULA_BAR_ENTER", 1);
        add(host, "ID_FORMULA_BAR_FUNCTION", 2);
    }

    private void add(ViewHost host, String key, int kind) {
        JButton b = new JButton(CalcResources.getString(key));
        b.setFocusable(false);
        b.addActionListener(e -> {
            SpreadsheetView view = (SpreadsheetView) host.getBookView();
            if (kind == 2) {
                view.getActiveSheetView().commitFormulaEdit();
            } else if (kind == 1) {
                view.finishFormulaInput();
            } else if (view.isFormulaEditing()) {
                view.cancelEdit();
            }
        });
        editButtons.add(b);
    }

    /**
     * @return the Cancel, Enter and Insert Function buttons of the formula bar
     */
    public JToolBar getEditButtons() {
        return editButtons;
    }
}
