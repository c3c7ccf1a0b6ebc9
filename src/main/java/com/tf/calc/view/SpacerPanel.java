package com.tf.calc.view;

import com.tf.common.control.laf.TFTheme;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * An empty area of a drop-down, of the given size.
 */
class SpacerPanel extends JPanel {
    SpacerPanel(PageFieldFilterPanel panel, int width, int height) {
        setPreferredSize(new Dimension(width, height));
        setBackground(TFTheme.getPanelBackground());
    }
}
