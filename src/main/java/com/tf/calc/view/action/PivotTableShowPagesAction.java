/*
 * Makes a copy of the pivot table for each item of its first page field. Each copy is filtered to
 * one item and placed on a new sheet named after that item's label.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.pivot.PivotTableController;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.pivot.PivotTable;

import java.util.List;

/**
 * Creates a sheet for each page field item.
 */
public class PivotTableShowPagesAction extends PivotAction {
    public static final PivotTableShowPagesAction INSTANCE = new PivotTableShowPagesAction();

    private PivotTableShowPagesAction() {
        super("PivotTableShowPages", "ID_MENU_PIVOT_TABLE_SHOW_PAGES", c -> {
            CalcBook book = (CalcBook) c.view().getBook();
            // When the table has no page fields, field is -1, the loop runs over an empty list and
            // no sheets are created.
            int field = c.table().getPageFields().isEmpty() ? -1 : c.table().getPageFields().get(0).getFieldIndex(), at = book.getActiveSheetIndex();
            for (Object item : field < 0 ? List.of() : c.table().getField(field).getItems()) {
                String name = PivotTableController.label(item);
                PivotTable page = c.table().copy();
                // Each copy shows exactly this one item, because multiple-item selection is turned
                // off.
                page.getField(field).setPageItem(item);
                page.getField(field).setMultipleItems(false);
                // The at++ puts the sheets in item order, starting at the active index. If a label
                // is already used as a sheet name, copyName supplies the name instead.
                PivotTableReportAction.add(c.view(), page, book.insertSheet(at++, book.hasSheetNamed(name) ? book.copyName(name) : name));
            }
            return false;
        });
    }
}
