package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a book view must repaint and repaints it at once on {@link #flush()}: a cell
 * rectangle or a {@link RangeRepaintEvent} repaints those cells, anything else the whole view.
 */
public class RepaintQueue {
    protected final AbstractBookView view;
    private final List<Object> items = new ArrayList<>();

    public RepaintQueue(AbstractBookView view) {
        this.view = view;
    }

    public void add(Object item) {
        items.add(item);
    }

    public void flush() {
        for (Object item : items) {
            CellRect r = item instanceof RangeRepaintEvent ? ((RangeRepaintEvent) item).getRange()
                    : item instanceof CellRect ? (CellRect) item : null;
            if (r == null) {
                view.repaint();
            } else {
                for (int i = 0; i < 4; i++) {
                    view.getSheetView(i).repaintRange(r);
                }
            }
        }
        items.clear();
    }
}
