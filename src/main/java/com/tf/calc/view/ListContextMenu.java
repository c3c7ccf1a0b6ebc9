package com.tf.calc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.CVSpreadsheetView;

import javax.swing.JMenuItem;

/**
 * The menu of the row and column headers: Insert, Delete and Clear Contents, then after Format
 * Cells the width or height, Hide and Unhide of the selected columns, or else rows.
 */
class ListContextMenu extends BaseContextMenu {
    private static final String[] LINE_ITEMS = { "format/column/width", "format/column/hide",
        "format/column/unhide", "format/row/height", "format/row/hide", "format/row/unhide" };
    private JMenuItem clearItem;
    private JMenuItem[] lineItems;

    ListContextMenu(CVSpreadsheetView view) {
        super(view);
    }

    @Override
    protected void initActionItems() {
        baseInsertCellsItem = createItem(view.getActionMap().get("InsertAllAction"));
        baseDeleteCellsItem = createItem(view.getActionMap().get("DeleteAllAction"));
        clearItem = createItem(view.getActionMap().get("edit/clear/contents"));
        lineItems = new JMenuItem[LINE_ITEMS.length];
        for (int i = 0; i < LINE_ITEMS.length; i++) {
            lineItems[i] = createItem(view.getActionMap().get(LINE_ITEMS[i]));
        }
    }

    @Override
    protected void addTargetItems(int target) {
        super.addTargetItems(target);
        add(clearItem);
    }

    @Override
    void addCommonItems() {
        super.addCommonItems();
        Sheet sheet = view.getSheet();
        int from = sheet.getSelection().isEntireColumnSelected(sheet) ? 0 : 3;
        for (int i = from; i < from + 3; i++) {
            add(lineItems[i]);
        }
    }
}
