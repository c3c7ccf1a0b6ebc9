package com.tf.calc.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the tree of a page field's drop-down choose one item or several, as its check box says.
 */
class MultipleCheckHandler implements ActionListener {
    private final PageFieldFilterPanel panel;
    private final FilterTreeCellRenderer renderer;

    MultipleCheckHandler(PageFieldFilterPanel panel, FilterTreeCellRenderer renderer) {
        this.panel = panel;
        this.renderer = renderer;
    }

    public void actionPerformed(ActionEvent e) {
        renderer.setMultipleSelection(PageFieldFilterPanel.getMultipleCheck(panel).isSelected());
        ContextPopupMenu.getTree(panel.owner).repaint();
    }
}
