package com.tf.calc.view;

import com.tf.cvcalc.doc.CellRect;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Follows the shape drags of a calc view: at an edge of the sheet pane it scrolls the sheet.
 */
public class CalcDragListener extends MouseInputAdapter {
    private final CalcView view;

    public CalcDragListener(CalcView view) {
        this.view = view;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Component c = e.getComponent();
        int dc = e.getX() >= c.getWidth() ? 1 : e.getX() < 0 ? -1 : 0;
        int dr = e.getY() >= c.getHeight() ? 1 : e.getY() < 0 ? -1 : 0;
        if (dc != 0 || dr != 0) {
            SpreadsheetView pane = view.getMainPane();
            CellRect shown = pane.getActiveSheetView().getVisibleRange();
            pane.scrollToCell(dr > 0 ? shown.getLastRow() + 1 : Math.max(0, shown.getFirstRow() + dr),
                    dc > 0 ? shown.getLastColumn() + 1 : Math.max(0, shown.getFirstColumn() + dc));
        }
    }
}
