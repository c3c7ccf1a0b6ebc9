/*
 * Switches text editing on or off for the selected shape, but only when exactly one shape is
 * selected.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.drawing.SelectedShapeList;
import com.tf.drawing.TextEditor;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Starts typing text into the selected shape.
 */
public class AddTextAction extends CalcAction {
    public static final AddTextAction INSTANCE = new AddTextAction();

    private AddTextAction() {
        super("ADDTEXT", "ID_MENU_ADD_TEXT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SelectedShapeList sel = view.getActiveSheet().getShapeList().getSelectedShapes();
        // With no shape or several shapes selected there is no editor and nothing happens;
        // otherwise the shape's view supplies the editor.
        TextEditor editor = sel.size() == 1 ? view.getActiveSheetView().getShapeView(sel.get(0)).getTextEditor() : null;
        if (editor != null) {
            // The state is flipped, so a second press while editing stops the edit.
            editor.setEditing(!editor.isEditing());
        }
    }
}
