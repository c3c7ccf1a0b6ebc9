/*
 * Lays out a formula bar from left to right: a read-only address field, the factory's edit
 * buttons, and a text pane over the view's text document. Because the pane uses that document, it
 * edits the same text the view holds. Enter and Esc in the pane run the shared Enter and Cancel
 * actions.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.ToolbarFactory;
import com.tf.calc.view.action.CancelAction;
import com.tf.calc.view.action.EnterAction;

import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * The formula bar of a book window: the address box, the Cancel, Enter and fx buttons and the
 * content of the active cell. It edits the main bean's text document; Enter commits, Esc cancels.
 */
public class EditorPanel extends FormulaBar {
    private final CalcView calcView;
    private final JTextField address = new JTextField(8);
    private final JTextPane text;

    public EditorPanel(CalcView calcView, ToolbarFactory factory) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.calcView = calcView;
        text = new JTextPane(calcView.getTextDocument());
        text.setBorder(BorderFactory.createEtchedBorder());
        // These bindings go in the pane's focused input map, so Enter commits instead of inserting
        // a line break.
        text.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "commit");
        text.getActionMap().put("commit", EnterAction.INSTANCE);
        text.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancel");
        text.getActionMap().put("cancel", CancelAction.INSTANCE);
        CellEditorPane.bindEditingKeys(text);
        com.tf.cvcalc.view.MenuAdapter.addMenu(text, 6, calcView::getMainPane);
        address.setEditable(false);
        // Capping the maximum at the preferred width of eight columns keeps BoxLayout from
        // stretching the address box, so the text pane takes the spare width.
        address.setMaximumSize(address.getPreferredSize());
        add(address);
        add(factory.getEditButtons());
        add(text);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    public JTextComponent getTextField() {
        return text;
    }

    public boolean isEditing() {
        // Focus alone is not enough: the main pane must exist and be in formula editing. The null
        // check comes first, so isFormulaEditing is never called on a missing pane.
        return text.isFocusOwner() && calcView.getMainPane() != null && calcView.getMainPane().isFormulaEditing();
    }

    public void setAddress(String cell) {
        address.setText(cell);
    }

    public void dispose() {
        removeAll();
    }
}
