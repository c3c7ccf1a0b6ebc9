/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button that shows a colour swatch and lets the user choose another colour. Its items are
 * colours; a choice is told to listeners as the property "selectedItem".
 */
public class TFColorChooser extends JButton implements Icon {
    private Color color;

    public TFColorChooser() {
        setIcon(this);
        setFocusable(false);
        addActionListener(e -> {
            Color c = JColorChooser.showDialog(this, getToolTipText(), getColor());
            if (c != null) {
                setSelectedItem(c);
            }
        });
    }

    /** @return the item that stands for the colour */
    public Object getItemForColor(Color c) {
        return c;
    }

    /** Selects the item, a colour or null for none. */
    public void setSelectedItem(Object item) {
        Color old = color;
        color = (Color) item;
        repaint();
        firePropertyChange("selectedItem", old, color);
    }

    /** @return the colour the swatch shows */
    protected Color getColor() {
        return color;
    }

    public void setSelectionMode(int mode) {
        // TODO(format)
    }

    public void setColumnCount(int count) {
        // TODO(format)
    }

    public void setRowCount(int count) {
        // TODO(format)
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Color col = getColor();
        if (col != null) {
            g.setColor(isEnabled() ? col : col.brighter());
            g.fillRect(x, y, 16, 16);
        }
        g.setColor(Color.GRAY);
        g.drawRect(x, y, 15, 15);
    }

    public int getIconWidth() {
        return 16;
    }

    public int getIconHeight() {
        return 16;
    }
}
