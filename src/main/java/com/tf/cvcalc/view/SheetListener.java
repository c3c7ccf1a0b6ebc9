package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.SheetViewOptions;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Scrolls the active sheet of a book view with the mouse wheel: three rows a notch, or three
 * columns with Shift. Over an upper or left pane of a split window, that pane scrolls.
 */
public class SheetListener implements MouseWheelListener {
    protected final AbstractBookView view;

    public SheetListener(AbstractBookView view) {
        this.view = view;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        SheetViewOptions o = view.getActiveSheet().getViewOptions();
        int n = 3 * e.getWheelRotation();
        java.awt.Component pane = view.getComponentAt(e.getPoint());
        if (pane instanceof SheetView && o.isSplit() && !o.isFrozen()) {
            // an upper or left pane of a split window scrolls on its own
            SheetView v = (SheetView) pane;
            boolean upper = v.isUpperPane() && o.getSplitRow() > 0 && !e.isShiftDown();
            boolean left = v.isLeftPane() && o.getSplitColumn() > 0 && e.isShiftDown();
            if (upper || left) {
                o.setPaneTopLeft(o.getPaneTop() + (upper ? n : 0), o.getPaneLeft() + (left ? n : 0));
                view.revalidateView();
                return;
            }
        }
        if (e.isShiftDown()) {
            o.setTopLeft(o.getTopRow(), Math.min(o.getLeftColumn() + n, view.getActiveSheet().getMaxColumn()));
        } else {
            o.setTopLeft(Math.min(o.getTopRow() + n, view.getActiveSheet().getMaxRow()), o.getLeftColumn());
        }
        view.revalidateView();
    }
}
