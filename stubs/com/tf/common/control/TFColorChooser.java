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
 * A button that shows a colour swatch and lets the user choose another colour in the JDK's
 * colour dialog. Its items are colours; each choice, even of the same colour again, is told to
 * listeners as the property "selectedItem". The palette's selection mode and grid size are kept
 * for the product's own palette, which this stand-in does not draw.
 */
public class TFColorChooser extends JButton implements Icon {
    private Color color;
    private int selectionMode, columnCount, rowCount;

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
        color = (Color) item;
        repaint();
        firePropertyChange("selectedItem", null, color);
    }

    /** @return the colour last chosen, null for none */
    public Object getSelectedItem() {
        return color;
    }

    /** @return the colour the swatch shows */
    protected Color getColor() {
        return color;
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    public void setRowCount(int count) {
        rowCount = count;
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
