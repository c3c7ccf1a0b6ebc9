/*
 * Serves one menu entry for both grouping and ungrouping. It inspects the selected shapes and
 * passes the same event to the GROUP or UNGROUP action in the view's action map.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.drawing.SelectedShapeList;
import com.tf.drawing.ShapeGroup;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Groups the selected objects.
 */
public class FormatGroupAction extends CalcAction {
    public static final FormatGroupAction INSTANCE = new FormatGroupAction();

    private FormatGroupAction() {
        super("format/object/group", "ID_MENU_FORMAT_GROUP");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SelectedShapeList sel = view.getActiveSheet().getShapeList().getSelectedShapes();
        // Exactly one selected ShapeGroup picks UNGROUP. Any other selection, whether empty,
        // several shapes or one plain shape, picks GROUP.
        String key = sel.size() == 1 && sel.get(0) instanceof ShapeGroup ? "UNGROUP" : "GROUP";
        view.getActionMap().get(key).actionPerformed(e);
    }
}
