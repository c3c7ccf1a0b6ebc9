package com.tf.calc.view;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * The look of a book pane: the background of the look and feel behind its parts.
 */
public class WindowsBookViewUI extends ComponentUI {
    @Override
    public void installUI(JComponent c) {
        c.setBackground(UIManager.getColor("Panel.background"));
        c.setOpaque(true);
    }

    @Override
    public void paint(java.awt.Graphics g, JComponent c) {
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }
}
