package com.tf.calc.view;

import com.tf.common.control.laf.TFTheme;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The line under the item tree of a drop-down: how many of its items are ticked.
 */
class ExtraItemPanel extends JPanel {
    ExtraItemPanel(ContextPopupMenu owner) {
        PivotItemNode root = ContextPopupMenu.getPopupContext(owner).getTreeRoot();
        int ticked = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            ticked += ((PivotItemNode) root.getChildAt(i)).isChecked() ? 1 : 0;
        }
        add(new JLabel(ticked + " / " + root.getChildCount()));
        setBackground(TFTheme.getPanelBackground());
    }
}
