/*
 * Applies a drop-down's choices to its pivot field when OK is pressed. The popup context gives the
 * table, field and tree root, and the tree gives the selected item, all read before the menu is
 * hidden. The field is then rewritten inside PivotViewUtil.change: hidden items come from the
 * unchecked nodes, then the multiple-items flag and the page item are set.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.pivot.PivotPopupSource;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.pivot.PivotViewUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

/**
 * Closes a drop-down and gives its field the choice made: the items ticked, or of a page field
 * that shows one item, the item selected.
 */
class OkButtonHandler implements ActionListener {
    private final PageFieldFilterPanel panel;
    private final FilterTreeCellRenderer renderer;

    OkButtonHandler(PageFieldFilterPanel panel, FilterTreeCellRenderer renderer) {
        this.panel = panel;
        this.renderer = renderer;
    }

    public void actionPerformed(ActionEvent e) {
        ContextPopupMenu menu = panel.owner;
        PopupContext c = ContextPopupMenu.getPopupContext(menu);
        PivotTable t = ((PivotPopupSource) c.getValue(PopupContext.SOURCE)).getPivotTable();
        PivotField f = t.getField(c.getColumn());
        PivotItemNode root = c.getTreeRoot();
        // Single-item mode holds only for popup type 0 with the renderer's multiple selection off.
        boolean one = c.getPopupType() == 0 && !renderer.isMultipleSelection();
        TreePath selected = ContextPopupMenu.getTree(menu).getSelectionPath();
        // With no selection this is -1, which later leaves the page item null.
        int item = selected == null ? -1 : ((PivotItemNode) selected.getLastPathComponent()).getItemIndex();
        menu.setVisible(false);
        PivotViewUtil.change(ContextPopupMenu.getBookView(menu), t, () -> {
            // Clearing first means every node that is checked again ends up shown.
            f.getHiddenItems().clear();
            for (int i = 0; i < root.getChildCount(); i++) {
                PivotItemNode n = (PivotItemNode) root.getChildAt(i);
                // Nodes with a negative index match no field item, so they are skipped.
                if (n.getItemIndex() >= 0 && !n.isChecked()) {
                    f.getHiddenItems().add(f.getItems().get(n.getItemIndex()));
                }
            }
            f.setMultipleItems(c.getPopupType() == 0 && !one);
            // For example, with one true and item 2, the page item becomes items.get(2); in
            // multiple mode it is null.
            f.setPageItem(one && item >= 0 ? f.getItems().get(item) : null);
            return true;
        });
    }
}
