package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.TextEditor;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Starts editing the active cell with the typed key.
 */
public class KeyTypeAction extends CalcAction {
    public static final KeyTypeAction INSTANCE = new KeyTypeAction();

    private KeyTypeAction() {
        super("KeyTypeAction", "ID_MENU_KEY_TYPE");
        // The book view finds this action by its name; without a command the event it gets
        // carries the typed character.
        putValue(NAME, getCommand());
        putValue(ACTION_COMMAND_KEY, null);
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        Object selection = view.getOwnerFrame().getSelection();
        if (selection instanceof ShapeBase && e.getActionCommand() != null) {
            TextEditor editor = view.getActiveSheetView().getShapeView((ShapeBase) selection).getTextEditor();
            if (editor != null) {
                editor.setEditing(true);
                ((JTextComponent) ((CalcView) view.getMainBean()).getDrawingEditor()).replaceSelection(e.getActionCommand());
            }
        } else if (!view.isFormulaEditing() && e.getActionCommand() != null) {
            view.beginCellEdit(view.getActiveSheetView(), e.getActionCommand());
        }
    }
}
