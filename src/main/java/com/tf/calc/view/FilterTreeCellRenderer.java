package com.tf.calc.view;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Draws the items of a drop-down's tree: as boxes to tick while several items may be chosen,
 * else as labels of which the one chosen is selected.
 */
class FilterTreeCellRenderer implements TreeCellRenderer {
    private final SelectableTreeLabel label = new SelectableTreeLabel(this);
    private final JCheckBox box = new JCheckBox();
    private boolean multiple;

    /** Several items may be chosen, to begin with, of a row or column field. */
    FilterTreeCellRenderer(ContextPopupMenu owner) {
        multiple = ContextPopupMenu.getPopupContext(owner).getPopupType() != 0;
        box.setOpaque(false);
    }

    void setMultipleSelection(boolean multiple) {
        this.multiple = multiple;
    }

    boolean isMultipleSelection() {
        return multiple;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        if (multiple) {
            box.setText(value.toString());
            box.setSelected(((PivotItemNode) value).isChecked());
            return box;
        }
        label.setText(value.toString());
        label.setSelected(selected);
        label.setFocused(hasFocus);
        return label;
    }
}
