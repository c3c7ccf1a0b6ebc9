package com.tf.calc.view.pivot;

import com.tf.calc.ctrl.pivot.PivotController;
import com.tf.calc.view.CalcSheetView;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Paints the field buttons of a pivot table on a sheet pane and passes mouse events on them to
 * its controller.
 */
public class PivotView {
    private final CalcSheetView sheetView;
    private final PivotController controller;

    public PivotView(CalcSheetView sheetView, PivotController controller) {
        this.sheetView = sheetView;
        this.controller = controller;
    }

    public PivotController getPivotController() {
        return controller;
    }

    public void paint(Graphics g) {
        // TODO(pivot)
    }

    /**
     * @return true when the event is over a field button of the table
     */
    public boolean contains(MouseEvent e) {
        // TODO(pivot)
        return false;
    }

    public void mouseMoved(MouseEvent e) {
        // TODO(pivot)
    }

    public void mousePressed(MouseEvent e) {
        // TODO(pivot)
    }

    public void dispose() {
        // TODO(pivot)
    }
}
