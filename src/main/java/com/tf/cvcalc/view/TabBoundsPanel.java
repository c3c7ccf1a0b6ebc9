/*
 * Lets a drag on this thin splitter set the share of the book view's width given to the sheet
 * tabs, then lays out the view again.
 */
package com.tf.cvcalc.view;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The splitter between the sheet tabs and the horizontal scroll bar: dragging it gives the tabs
 * more or less of the bottom line.
 */
public class TabBoundsPanel extends JComponent {
    private final AbstractBookView view;

    public TabBoundsPanel(AbstractBookView view) {
        this.view = view;
        setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        MouseAdapter drag = new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // Adds the panel's own x to turn the pointer into book-view coordinates, and
                // max(1, ...) keeps a zero-width view from dividing by zero; e.g. panel at 300,
                // pointer at 4 and width 608 give a share of 0.5.
                int x = getX() + e.getX();
                ((NamedLayout) view.getLayout()).setTabShare((double) x / Math.max(1, view.getWidth()));
                view.revalidate();
            }
        };
        addMouseMotionListener(drag);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(UIManager.getColor("Panel.background"));
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(UIManager.getColor("controlShadow"));
        g.drawLine(1, 2, 1, getHeight() - 3);
        g.drawLine(4, 2, 4, getHeight() - 3);
    }
}
