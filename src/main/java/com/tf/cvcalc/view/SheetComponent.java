package com.tf.cvcalc.view;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The box between the scroll bars of a book view; a frozen-controlled one sits between frozen
 * panes instead.
 */
public class SheetComponent extends JComponent {
    protected final AbstractBookView view;
    protected final boolean frozenControlled;

    public SheetComponent(AbstractBookView view, boolean frozenControlled) {
        this.view = view;
        this.frozenControlled = frozenControlled;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(UIManager.getColor("Panel.background"));
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
