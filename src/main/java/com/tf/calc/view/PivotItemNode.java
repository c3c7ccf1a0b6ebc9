package com.tf.calc.view;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An item in the tree of a field drop-down: its name, its index among the items of the field
 * ({@link ContextPopupMenu#NONE} for all of them) and whether it is ticked.
 */
public class PivotItemNode extends DefaultMutableTreeNode {
    private final int itemIndex;
    private boolean checked;

    public PivotItemNode(String name, int itemIndex, boolean checked) {
        super(name);
        this.itemIndex = itemIndex;
        this.checked = checked;
    }

    public int getItemIndex() { return itemIndex; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }
}
