package com.tf.calc.ctrl.pivot;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.pivot.PivotAxisItem;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableModel;
import com.tf.calc.view.ButtonView;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.ContextPopupMenu;
import com.tf.calc.view.PivotItemNode;
import com.tf.calc.view.PopupContext;

import java.awt.Rectangle;

/**
 * Handles what the user does on the field buttons of a pivot table on a sheet.
 */
public class PivotController {
    private final PivotTableModel model;

    public PivotController(PivotTableModel model) {
        this.model = model;
    }

    public PivotTableModel getModel() {
        return model;
    }

    /**
     * Opens the drop-down of the field whose button is at row, col of the pane, under the
     * button's box: the items of the field, ticked when shown; for a page field (popup type 0)
     * first the one that stands for all.
     */
    public ContextPopupMenu showPopup(CalcSheetView pane, int row, int col, Rectangle box) {
        PivotTable t = (PivotTable) model;
        PivotAxisItem at = t.getLayout().getItemAt(row, col);
        PivotField f = t.getField(at.getField());
        boolean page = at.getKind() == 2;
        PivotItemNode root = new PivotItemNode("", ContextPopupMenu.NONE, true);
        if (page) {
            root.add(new PivotItemNode(CalcResources.getString("ID_PIVOT_ALL"), ContextPopupMenu.NONE, f.getHiddenItems().isEmpty()));
        }
        for (int i = 0; i < f.getItems().size(); i++) {
            root.add(new PivotItemNode(PivotTableController.label(f.getItems().get(i)), i, f.isVisible(f.getItems().get(i))));
        }
        PopupContext c = new PopupContext((byte) (page ? 0 : 1), at.getField(), f, root);
        c.put(PopupContext.SOURCE, new PivotPopupSource(t));
        c.put("position row col based", Boolean.TRUE);
        c.put("button view", (ButtonView) () -> box.height);
        ContextPopupMenu menu = new ContextPopupMenu(pane.getSpreadsheetView(), c);
        menu.show(pane, box.x + box.width, box.y + box.height);
        return menu;
    }
}
