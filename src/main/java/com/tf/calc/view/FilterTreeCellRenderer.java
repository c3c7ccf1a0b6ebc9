package com.tf.calc.view;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws the items of a drop-down's tree as boxes to tick while several may be chosen, at first
 * for a row or column field, else as labels of which the chosen one is selected.
 */
class FilterTreeCellRenderer implements TreeCellRenderer {
    private final SelectableTreeLabel label = new SelectableTreeLabel(this);
    private final JCheckBox box = new JCheckBox();
    private boolean multiple;

    FilterTreeCellRenderer(ContextPopupMenu owner) {
        multiple = ContextPopupMenu.getPopupContext(owner).getPopupType() != 0;
        box.setOpaque(false);
    }

    void setMultipleSelection(boolean multiple) { this.multiple = multiple; }

    boolean isMultipleSelection() { return multiple; }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        box.setText(value.toString());
        box.setSelected(((PivotItemNode) value).isChecked());
        label.setText(value.toString());
        label.setSelected(selected);
        label.setFocused(hasFocus);
        return multiple ? box : label;
    }
}
