package com.tf.calc.view.dlg;

import javax.swing.JPanel;

/**
 * The pivot table field list: the fields of the selected pivot table and the axes they are on.
 */
public class PivotFieldListPane extends JPanel {
    /**
     * Shows the fields of the selected pivot table again.
     */
    public void refresh() {
        // TODO(pivot)
    }

    /**
     * Starts or stops following the selection of the book pane.
     */
    public void setActive(boolean active) {
        // TODO(pivot)
    }

    /** @return true while the list is folded to its title */
    public boolean isCollapsed() {
        // TODO(pivot)
        return false;
    }
}
