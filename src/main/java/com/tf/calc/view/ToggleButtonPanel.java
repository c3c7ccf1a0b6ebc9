package com.tf.calc.view;

import com.tf.common.control.laf.TFTheme;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The strip beside the tree of a row or column field's drop-down: a box that ticks or unticks
 * all its items.
 */
class ToggleButtonPanel extends JPanel {
    /** @param icon the box's icon, null for a check box's */
    ToggleButtonPanel(PageFieldFilterPanel panel, Icon icon) {
        super(new BorderLayout());
        JCheckBox all = new JCheckBox(icon, true);
        all.addActionListener(e -> {
            PivotItemNode root = ContextPopupMenu.getPopupContext(panel.owner).getTreeRoot();
            for (int i = 0; i < root.getChildCount(); i++) {
                ((PivotItemNode) root.getChildAt(i)).setChecked(all.isSelected());
            }
            ContextPopupMenu.getTree(panel.owner).repaint();
        });
        add(all, BorderLayout.NORTH);
        setBackground(TFTheme.getPanelBackground());
    }
}
