/*
 * Builds a new pivot table from the selected cells and places it on a new sheet. A single selected
 * cell is first widened to its current region. A cache over that range is filled from the book,
 * and the table is then edited in the wizard. The static add method is shared with the Show Pages
 * action: it places the table, announces it to the workbook and builds its view.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.pivot.PivotTableController;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.PivotCacheException;
import com.tf.calc.doc.pivot.PivotCache;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.doc.pivot.RangeSource;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.pivot.PivotMessages;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a pivot table report from the selection.
 */
public class PivotTableReportAction extends CalcAction {
    public static final PivotTableReportAction INSTANCE = new PivotTableReportAction();

    private PivotTableReportAction() {
        super("data/pivottable report", "ID_MENU_PIVOT_TABLE_REPORT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcSheet sheet = view.getActiveSheet();
        CellRect r = sheet.getSelection().getActiveRange();
        // When the selection is one cell, the source becomes the block of data around that cell.
        if (r.isSingleCell()) {
            r = sheet.getCurrentRegion(r.getFirstRow(), r.getFirstColumn());
        }
        CalcBook book = (CalcBook) view.getBook();
        PivotCache cache = new PivotCache(new RangeSource(sheet.getName(), r.copyRect()));
        // If the cache cannot be filled, the error is shown and no table or sheet is created.
        try {
            cache.refresh(book);
        } catch (PivotCacheException ex) {
            PivotMessages.showPivotException(ex);
            return;
        }
        PivotTable t = new PivotTable(cache, 0, 0);
        // The new sheet is inserted only when the wizard returns true. It goes in at the active
        // sheet's index, so it ends up in front of the sheet that was active, and it is then
        // selected.
        if (PivotViewUtil.wizard(t)) {
            int at = book.getActiveSheetIndex();
            CalcSheet s = book.insertSheet(at, book.nextSheetName());
            view.selectAt(at);
            add(view, t, s);
        }
    }

    /** Puts the table on the sheet and builds it. */
    static void add(SpreadsheetView view, PivotTable t, CalcSheet sheet) {
        // The table is placed before the pivotTableAdded event is sent and before the view is
        // built, so both see it already on the sheet.
        t.place(sheet, t.getCache());
        sheet.getWorkbook().firePropertyChange("pivotTableAdded", null, t);
        PivotViewUtil.build(view, new PivotTableController(t));
    }
}
