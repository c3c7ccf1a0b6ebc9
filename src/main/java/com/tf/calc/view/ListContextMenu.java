package com.tf.calc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.CVSpreadsheetView;

import javax.swing.ActionMap;
import javax.swing.JMenuItem;

/**
 * The context menu of the row and column headers: Insert, Delete and Clear Contents for the whole
 * rows or columns, then after Format Cells the width or height, Hide and Unhide of the columns,
 * or of the rows when whole rows are selected.
 */
class ListContextMenu extends BaseContextMenu {
    JMenuItem clearItem, columnWidthItem, hideColumnsItem, unhideColumnsItem;
    JMenuItem rowHeightItem, hideRowsItem, unhideRowsItem;

    ListContextMenu(CVSpreadsheetView view) {
        super(view);
    }

    @Override
    protected void initActionItems() {
        ActionMap map = view.getActionMap();
        baseInsertCellsItem = createItem(map.get("InsertAllAction"));
        baseDeleteCellsItem = createItem(map.get("DeleteAllAction"));
        clearItem = createItem(map.get("edit/clear/contents"));
        columnWidthItem = createItem(map.get("format/column/width"));
        hideColumnsItem = createItem(map.get("format/column/hide"));
        unhideColumnsItem = createItem(map.get("format/column/unhide"));
        rowHeightItem = createItem(map.get("format/row/height"));
        hideRowsItem = createItem(map.get("format/row/hide"));
        unhideRowsItem = createItem(map.get("format/row/unhide"));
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
        boolean rows = !sheet.getSelection().isEntireColumnSelected(sheet);
        add(rows ? rowHeightItem : columnWidthItem);
        add(rows ? hideRowsItem : hideColumnsItem);
        add(rows ? unhideRowsItem : unhideColumnsItem);
    }
}
