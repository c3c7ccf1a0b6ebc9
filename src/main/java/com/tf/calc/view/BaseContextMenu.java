package com.tf.calc.view;

import com.tf.cvcalc.ctrl.ContextMenuController;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.CVSpreadsheetView;
import com.tf.cvcalc.view.ui.ActionMenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The context menu of the cells: Cut, Copy, Paste and Paste Special, the insert and delete items
 * of the target, Format Cells, and on a protected sheet Unprotect Sheet. initMenu makes the items
 * once, from the constructor; buildMenu lays them out again before every show.
 */
class BaseContextMenu extends JPopupMenu implements ContextMenuController {
    final CVSpreadsheetView view;
    private final List<JMenuItem> items = new ArrayList<>();

    JMenuItem cutItem, copyItem, pasteItem, pasteSpecialItem;
    JMenuItem baseInsertCellsItem, baseDeleteCellsItem;
    JMenuItem pivotInsertItem, pivotDeleteItem;
    JMenuItem formatCellsItem, unprotectItem;
    Separator topSeparator, middleSeparator, bottomSeparator;
    /** The line after the target items: the same line as middleSeparator, which follows it. */
    Separator lastSeparator;

    BaseContextMenu(CVSpreadsheetView view) {
        this.view = view;
        initMenu();
    }

    void initMenu() {
        initBaseItems();
        initActionItems();
        initCommonItems();
        topSeparator = new Separator();
        middleSeparator = new Separator();
        lastSeparator = middleSeparator;
        bottomSeparator = new Separator();
    }

    void initBaseItems() {
        ActionMap map = view.getActionMap();
        cutItem = createItem(map.get("edit/cut"));
        copyItem = createItem(map.get("edit/copy"));
        pasteItem = createItem(map.get("edit/paste"));
        pasteSpecialItem = createItem(map.get("edit/paste special"));
        pivotInsertItem = createItem(com.tf.calc.view.action.InsertRowColAction.INSTANCE);
        pivotDeleteItem = createItem(com.tf.calc.view.action.DeleteRowColAction.INSTANCE);
    }

    /** Makes the insert and delete items of the target. */
    protected void initActionItems() {
        ActionMap map = view.getActionMap();
        baseInsertCellsItem = createItem(map.get("insert/cells"));
        baseDeleteCellsItem = createItem(map.get("DeleteCellAction"));
    }

    void initCommonItems() {
        ActionMap map = view.getActionMap();
        formatCellsItem = createItem(map.get("format/cells"));
        unprotectItem = createItem(map.get("tools/protect/unprotect sheet"));
    }

    /** @return an item for the action, let go of by dispose */
    JMenuItem createItem(Action a) {
        JMenuItem item = new ActionMenuItem(a);
        items.add(item);
        return item;
    }

    void addTopItems() {
        add(cutItem);
        add(copyItem);
        add(pasteItem);
        add(pasteSpecialItem);
    }

    protected void addTargetItems(int target) {
        add(baseInsertCellsItem);
        add(baseDeleteCellsItem);
    }

    void addCommonItems() {
        add(formatCellsItem);
    }

    void addRestrictedItems(Sheet doc) {
        add(unprotectItem);
    }

    void buildMenu(int target) {
        removeAll();
        addTopItems();
        add(topSeparator);
        addTargetItems(target);
        add(middleSeparator);
        addCommonItems();
        Sheet doc = view.getSheet();
        if (doc.isRestricted()) {
            add(bottomSeparator);
            addRestrictedItems(doc);
        }
    }

    /** Lays the menu out for the target before it shows. */
    void prepare(int target) {
        buildMenu(target);
    }

    public void dispose() {
        for (JMenuItem item : items) {
            item.setAction(null);
        }
    }
}
