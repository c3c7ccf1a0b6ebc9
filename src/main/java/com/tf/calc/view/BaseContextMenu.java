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
 * The context menu of the cells: Cut, Copy, Paste, Paste Special, the target's insert and delete
 * items, Format Cells, on a protected sheet Unprotect Sheet. The items are made once, and laid out
 * before every show.
 */
class BaseContextMenu extends JPopupMenu implements ContextMenuController {
    final CVSpreadsheetView view;
    private final List<JMenuItem> items = new ArrayList<>();
    private JMenuItem[] topItems;
    JMenuItem baseInsertCellsItem, baseDeleteCellsItem, pivotInsertItem, pivotDeleteItem;
    private JMenuItem formatCellsItem, unprotectItem;
    Separator topSeparator, middleSeparator, bottomSeparator;
    /** The line after the target items: middleSeparator, which follows them, as one line. */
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
        middleSeparator = lastSeparator = new Separator();
        bottomSeparator = new Separator();
    }

    void initBaseItems() {
        ActionMap map = view.getActionMap();
        topItems = new JMenuItem[] { createItem(map.get("edit/cut")), createItem(map.get("edit/copy")),
            createItem(map.get("edit/paste")), createItem(map.get("edit/paste special")) };
        pivotInsertItem = createItem(com.tf.calc.view.action.InsertRowColAction.INSTANCE);
        pivotDeleteItem = createItem(com.tf.calc.view.action.DeleteRowColAction.INSTANCE);
    }

    /** Makes the insert and delete items of the target. */
    protected void initActionItems() {
        baseInsertCellsItem = createItem(view.getActionMap().get("insert/cells"));
        baseDeleteCellsItem = createItem(view.getActionMap().get("DeleteCellAction"));
    }

    void initCommonItems() {
        formatCellsItem = createItem(view.getActionMap().get("format/cells"));
        unprotectItem = createItem(view.getActionMap().get("tools/protect/unprotect sheet"));
    }

    /** @return an item for the action, which dispose lets go of */
    JMenuItem createItem(Action a) {
        JMenuItem item = new ActionMenuItem(a);
        items.add(item);
        return item;
    }

    void addTopItems() {
        for (JMenuItem item : topItems) {
            add(item);
        }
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
        if (view.getSheet().isRestricted()) {
            add(bottomSeparator);
            addRestrictedItems(view.getSheet());
        }
    }

    void prepare(int target) {
        buildMenu(target);
    }

    public void dispose() {
        for (JMenuItem item : items) {
            item.setAction(null);
        }
    }
}
