/*
 * Removes the selected drawing shapes of the calc view as one change run through its undo support,
 * then empties the selection.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.CalcView;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.handler.DrawingControl;
import java.util.ArrayList;
import java.util.List;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Deletes the selected shapes.
 */
public class DeleteShapeAction extends CalcAction {
    public static final DeleteShapeAction INSTANCE = new DeleteShapeAction();

    private DeleteShapeAction() {
        super("deleteShapeAction", "ID_MENU_DELETE_SHAPE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        DrawingControl c = ((CalcView) view.getMainBean()).getDrawingControl();
        // This is a copy, since the selection is cleared inside the change and the removal must
        // still know which shapes to take out.
        List<ShapeBase> gone = new ArrayList<>(c.getSelection());
        // With nothing selected, no change is recorded.
        if (!gone.isEmpty()) {
            c.getUndoSupport().execute("shapeListChanged", () -> {
                c.getDrawing().getShapes().removeAll(gone);
                c.getSelection().clear();
            });
        }
    }
}
