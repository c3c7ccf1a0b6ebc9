package com.tf.calc.view.pivot;

import com.tf.calc.ctrl.pivot.PivotTableController;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.PivotTableException;
import com.tf.calc.view.SpreadsheetView;

/**
 * Pivot table helpers of the book pane.
 */
public class PivotViewUtil {
    /**
     * @return true when the cell at row, col may be edited; a refused edit shows why
     */
    public static boolean checkEditable(SpreadsheetView view, CalcSheet sheet, int row, int col) {
        // TODO(pivot)
        return true;
    }

    /**
     * Shows the error a pivot table change ended with.
     */
    public static void showError(SpreadsheetView view, PivotTableController ctl, PivotTableException ex) {
        PivotMessages.showPivotException(ex);
    }

    /**
     * @return the active pivot table of the view's book, or null
     */
    public static com.tf.calc.doc.pivot.PivotTableModel getPivotModel(com.tf.cvcalc.view.BookView view) {
        return (com.tf.calc.doc.pivot.PivotTableModel) view.getBook().getActivePivotTable();
    }

    /**
     * Enables the pivot actions for the selection of the view.
     */
    public static void updatePivotActions(SpreadsheetView view) {
        // TODO(pivot)
    }
}
