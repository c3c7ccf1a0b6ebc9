package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Inserts a symbol into the active cell.
 */
public class InsertSymbolAction extends CalcAction {
    public static final InsertSymbolAction INSTANCE = new InsertSymbolAction();

    private InsertSymbolAction() {
        super("insert/symbol", "ID_MENU_INSERT_SYMBOL");
    }

    /**
     * Shows a grid of characters; the one clicked goes in as {@link InsertDateAction#insert}
     * puts text.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JPanel grid = new JPanel(new GridLayout(0, 16));
        JOptionPane pane = new JOptionPane(grid, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                new Object[] {UIManager.getString("OptionPane.cancelButtonText")});
        // That range holds 223 characters, 14 rows of which the last has 15.
        for (char c = '\u00a1'; c < '\u0180'; c++) {
            JButton b = new JButton(String.valueOf(c));
            b.setMargin(new Insets(2, 2, 2, 2));
            // Setting the pane's value closes the dialog made by createDialog, so one click both
            // picks and closes.
            b.addActionListener(a -> pane.setValue(b.getText()));
            grid.add(b);
        }
        pane.createDialog(view.getFrame(), (String) getValue(NAME)).setVisible(true);
        // Cancel also yields a String, its label, so only a single character counts as a pick;
        // closing the window leaves no String.
        if (pane.getValue() instanceof String && ((String) pane.getValue()).length() == 1) {
            InsertDateAction.insert(view, (String) pane.getValue());
        }
    }
}
