package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetViewOptions;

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
        SheetViewOptions o = view.getMainPane().getActiveSheet().getViewOptions();
        int dc = e.getX() >= c.getWidth() ? 1 : e.getX() < 0 ? -1 : 0, dr = e.getY() >= c.getHeight() ? 1 : e.getY() < 0 ? -1 : 0;
        if (dc != 0 || dr != 0) {
            o.setTopLeft(o.getTopRow() + dr, o.getLeftColumn() + dc);
            view.getMainPane().revalidateView();
        }
    }
}
