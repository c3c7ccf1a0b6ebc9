package com.tf.calc.view.pivot;

import com.tf.calc.ctrl.pivot.PivotTableController;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.PivotLimitException;
import com.tf.calc.doc.exception.PivotTableException;
import com.tf.calc.doc.pivot.PivotAxisItem;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.calc.view.EditState;
import com.tf.calc.view.PivotRestoreEdit;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.PivotAction;
import com.tf.calc.view.util.CalcViewUtil;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Pivot table helpers of the book pane.
 */
public class PivotViewUtil {
    /** The axes a field can be put on, as the wizard lists them. */
    private static final Integer[] AXES = { 0, 1, 2, 4, 8 };

    /** @return true when an edit may start at row, col; a refused edit shows why */
    public static boolean checkEditable(SpreadsheetView view, CalcSheet sheet, int row, int col) {
        return checkEditable(view, sheet, row, col, null);
    }

    /**
     * @param code the text entered, null at the start of an edit
     * @return true when code may be entered at row, col: in a pivot table only a page field's item
     *         takes one, the name of an item to show; the rest is refused with a message
     */
    public static boolean checkEditable(SpreadsheetView view, CalcSheet sheet, int row, int col, String code) {
        PivotTable t = sheet.getPivotTables().findAt(row, col);
        if (t == null) {
            return true;
        }
        PivotAxisItem at = t.getLayout().getItemAt(row, col);
        if (view.getBook().isMultiSheetSelected()) {
            PivotMessages.showCannotEditInGroupEditMode();
        } else if (at.getKind() == 2) {
            if (code == null) {
                return true;
            }
            PivotField f = t.getField(at.getField());
            Object item = null;
            for (Object o : f.getItems()) {
                item = CalcSheet.compareValues(o, CalcSheet.parseValue(code)) == 0 ? o : item;
            }
            Object chosen = item;
            if (item == null && !code.equals(CalcResources.getString("ID_PIVOT_ALL"))) {
                PivotMessages.showNotExistPageFieldItemMessage(f.getName());
            } else {
                change(view, t, () -> {
                    f.setPageItem(chosen);
                    f.setMultipleItems(false);
                    return true;
                });
            }
        } else if (at.isTotal() && at.getRegion() != 0) {
            PivotMessages.showCannotEditTotalNamesMessage();
        } else {
            PivotMessages.showCannotChangePartMessage();
        }
        return false;
    }

    /** @return true, after the message, when the selection crosses a pivot table */
    public static boolean refuseRange(SpreadsheetView view) {
        boolean in = view.getActiveSheet().getPivotTables().intersects(view.getActiveSheet().getSelection().getActiveRange());
        if (in) {
            PivotMessages.showCannotEditRangeMessage();
        }
        return in;
    }

    /** Shows the error a pivot table change ended with; at a size limit, asks whether to go on. */
    public static void showError(SpreadsheetView view, PivotTableController ctl, PivotTableException ex) {
        try {
            if (ex instanceof PivotLimitException) {
                ctl.continueBuild(PivotMessages.handlePivotLimitException((PivotLimitException) ex) == 0);
            } else {
                PivotMessages.showPivotException(ex);
            }
        } catch (PivotTableException e) {
            PivotMessages.showPivotException(e);
        }
    }

    /** Makes a change, false when none, of the table, built again as one undo step; not on a protected sheet. */
    public static void change(SpreadsheetView view, PivotTable t, BooleanSupplier change) {
        if (t.getSheet().getProtection().isProtected()) {
            PivotMessages.showProtectedSheetMessage();
            return;
        }
        PivotTableList list = t.getSheet().getPivotTables();
        PivotTableController c = new PivotTableController(t);
        c.setUndoable(true);
        c.setUndoAction(new PivotRestoreEdit(view, list, list.getTables().indexOf(t), t.copy()));
        c.beginUpdate();
        if (change.getAsBoolean()) {
            build(view, c);
        }
    }

    /** Builds the table of the controller, showing an error it ends with. */
    public static void build(SpreadsheetView view, PivotTableController c) {
        try {
            c.rebuild();
        } catch (PivotTableException ex) {
            showError(view, c, ex);
        }
    }

    /** Asks on which axis each field of the table goes; false when cancelled. */
    public static boolean wizard(PivotTable t) {
        String[] axes = new String[AXES.length];
        for (int i = 0; i < axes.length; i++) {
            axes[i] = CalcResources.getString("ID_PIVOT_AXIS_" + AXES[i]);
        }
        JPanel p = new JPanel(new java.awt.GridLayout(0, 2, 8, 4));
        JComboBox[] boxes = new JComboBox[t.getFieldCount()];
        for (int i = 0; i < boxes.length; i++) {
            p.add(new JLabel(t.getField(i).getName()));
            p.add(boxes[i] = new JComboBox<>(axes));
            boxes[i].setSelectedIndex(Arrays.asList(AXES).indexOf((int) t.getField(i).getAxis()));
        }
        if (!CalcViewUtil.askOk(p, "ID_MENU_PIVOT_TABLE_WIZARD")) {
            return false;
        }
        for (int i = 0; i < boxes.length; i++) {
            if (AXES[boxes[i].getSelectedIndex()] != t.getField(i).getAxis()) {
                t.setAxis(i, AXES[boxes[i].getSelectedIndex()]);
            }
        }
        return true;
    }

    /**
     * @return the active pivot table of the view's book, or null
     */
    public static com.tf.calc.doc.pivot.PivotTableModel getPivotModel(com.tf.cvcalc.view.BookView view) {
        return (com.tf.calc.doc.pivot.PivotTableModel) view.getBook().getActivePivotTable();
    }

    /** Enables the pivot actions for the active cell, tells the edit state what it is and refreshes the field list. */
    public static void updatePivotActions(SpreadsheetView view) {
        CalcSheet sheet = view.getActiveSheet();
        PivotTable t = (PivotTable) getPivotModel(view);
        PivotAction.updateAll(t);
        if (t != null) {
            PivotAxisItem at = t.getLayout().getItemAt(sheet.getActiveRow(), sheet.getActiveColumn());
            EditState s = view.getEditState();
            s.region = at.getRegion();
            s.itemCount = at.getField() == -1 || at.getKind() == 2 ? 0 : 1;
            s.fieldIndex = at.getField();
            s.cellType = at.getKind() == 1 ? 13 : 0;
            s.dataPosition = at.getDataFieldIndex() + 1;
            s.total = at.isTotal();
            s.dataArea = at.getRegion() == 0 || at.getField() == -2; // the values and their captions
        }
        view.getPivotFieldList().refresh();
    }
}
