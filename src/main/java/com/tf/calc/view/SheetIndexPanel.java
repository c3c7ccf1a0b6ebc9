/*
 * Paints the box where the row and column headers meet, and selects the whole active sheet when
 * the box is pressed.
 */
package com.tf.calc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * The box where the row and column headers meet: a click selects the whole sheet.
 */
public class SheetIndexPanel extends JComponent {
    public SheetIndexPanel(SpreadsheetView view) {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                com.tf.cvcalc.doc.Sheet sheet = view.getActiveSheet();
                // The area runs from row 0, column 0 to the sheet's maximum row and column.
                view.getSelectionHandler().selectArea(sheet.getSelection(), 0, 0, sheet.getMaxRow(), sheet.getMaxColumn(), false);
            }
        });
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(new Color(0xEE, 0xEE, 0xEE));
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.GRAY);
        // Draws a grey right triangle whose right angle sits 3 pixels in from the bottom-right
        // corner, with legs 10 pixels long.
        g.fillPolygon(new int[] { getWidth() - 3, getWidth() - 3, getWidth() - 13 }, new int[] { getHeight() - 13, getHeight() - 3, getHeight() - 3 }, 3);
    }
}
