package com.tf.calc.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Ticks or unticks the item pressed in a drop-down's tree while several may be chosen; the
 * item that stands for all does so for every item.
 */
class TreeMouseHandler extends MouseAdapter {
    private final ContextPopupMenu owner;
    private final FilterTreeCellRenderer renderer;

    TreeMouseHandler(ContextPopupMenu owner, FilterTreeCellRenderer renderer) {
        this.owner = owner;
        this.renderer = renderer;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        JTree tree = ContextPopupMenu.getTree(owner);
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path != null && renderer.isMultipleSelection()) {
            PivotItemNode n = (PivotItemNode) path.getLastPathComponent();
            n.setChecked(!n.isChecked());
            for (int i = 0; n.getItemIndex() == ContextPopupMenu.NONE && i < n.getParent().getChildCount(); i++) {
                ((PivotItemNode) n.getParent().getChildAt(i)).setChecked(n.isChecked());
            }
            tree.repaint();
        }
    }
}
