package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.SheetViewOptions;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Scrolls the active sheet of a book view with the mouse wheel: three rows a notch, or three
 * columns with Shift.
 */
public class SheetListener implements MouseWheelListener {
    protected final AbstractBookView view;

    public SheetListener(AbstractBookView view) {
        this.view = view;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        SheetViewOptions o = view.getActiveSheet().getViewOptions();
        int n = 3 * e.getWheelRotation();
        if (e.isShiftDown()) {
            o.setTopLeft(o.getTopRow(), Math.min(o.getLeftColumn() + n, view.getActiveSheet().getMaxColumn()));
        } else {
            o.setTopLeft(Math.min(o.getTopRow() + n, view.getActiveSheet().getMaxRow()), o.getLeftColumn());
        }
        view.revalidateView();
    }
}
