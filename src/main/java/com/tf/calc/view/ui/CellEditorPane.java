package com.tf.calc.view.ui;

import com.tf.calc.view.CalcActionMap;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.CancelAction;
import com.tf.calc.view.action.EnterAction;
import com.tf.calc.view.action.ShiftEnterAction;
import com.tf.calc.view.action.TabAction;
import com.tf.calc.view.event.CommitEvent;
import com.tf.calc.view.ui.text.CellTextPane;
import com.tf.cvcalc.doc.DocumentRegistry;
import com.tf.cvcalc.view.BookRegistry;
import com.tf.cvcalc.view.KeyBindingTable;
import com.tf.cvcalc.view.ui.text.CellDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * The editor shown over a cell while it is edited. Enter, Shift+Enter, Tab and Shift+Tab commit
 * and move on, Esc cancels; Ctrl+Shift+Enter commits an array formula; the key file's editing
 * keys reach their commands.
 */
public class CellEditorPane extends JComponent {
    protected final SpreadsheetView view;
    protected final CellDocument document = new CellDocument();
    protected final CellTextPane pane = new CellTextPane(document);

    public CellEditorPane(SpreadsheetView view) {
        this.view = view;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        add(pane);
        InputMap im = pane.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap am = pane.getActionMap();
        bind(im, am, KeyEvent.VK_ENTER, 0, EnterAction.INSTANCE);
        bind(im, am, KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK, ShiftEnterAction.INSTANCE);
        bind(im, am, KeyEvent.VK_TAB, 0, TabAction.INSTANCE);
        bind(im, am, KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK, com.tf.cvcalc.view.action.ShiftTabAction.INSTANCE);
        bind(im, am, KeyEvent.VK_ESCAPE, 0, CancelAction.INSTANCE);
        bind(im, am, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK,
                com.tf.calc.view.action.ArrayEnterAction.INSTANCE);
        pane.setFocusTraversalKeysEnabled(false);
        bindEditingKeys(pane);
        com.tf.cvcalc.view.MenuAdapter.addMenu(pane, 7, () -> view);
    }

    /**
     * Binds the keys the key file gives the commands on an edited text to them in the text.
     */
    public static void bindEditingKeys(JComponent text) {
        KeyBindingTable keys = ((BookRegistry) DocumentRegistry.getInstance()).getKeyBindings();
        for (String name : new String[] {"softEnterAction", "MultipleEnterAction", "ReferenceAction", "InsertToggleAction",
            "InsertDateAction", "InsertTimeAction", "insert/function"}) {
            keys.bind(text.getInputMap(), name);
            text.getActionMap().put(name, CalcActionMap.INSTANCE.get(name));
        }
    }

    private static void bind(InputMap im, ActionMap am, int key, int modifiers, javax.swing.Action action) {
        Object name = action.getValue(javax.swing.Action.ACTION_COMMAND_KEY);
        im.put(KeyStroke.getKeyStroke(key, modifiers), name);
        am.put(name, action);
    }

    /**
     * Hiding the editor gives the focus back to the book view.
     */
    @Override
    public void setVisible(boolean visible) {
        boolean focused = pane.isFocusOwner();
        super.setVisible(visible);
        if (!visible && focused) {
            view.requestFocusInWindow();
        }
    }

    public JTextComponent getTextComponent() {
        return pane;
    }

    public CellTextPane getTextPane() {
        return pane;
    }

    public CellDocument getEditorDocument() {
        return document;
    }

    public String getText() {
        return document.getText();
    }

    public boolean isFocused() {
        return pane.isFocusOwner();
    }

    public void select(int start, int end) {
        pane.select(start, end);
    }

    /**
     * Commits the edited text to the cell, as a formula when it starts with "=".
     */
    public void commit() {
        String text = getText();
        view.commitEdit(new CommitEvent(this, text, text.startsWith("="), false));
    }

    /**
     * Ends editing by committing the text.
     */
    public void stopEditing() {
        commit();
    }

    public void stop() {
        commit();
    }

    /**
     * Goes back to inserting typed text after an overwrite toggle.
     */
    public void resetInputType() {
        pane.setOverwrite(false);
    }

    public void dispose() {
        pane.resetEditHistory();
        removeAll();
    }
}
