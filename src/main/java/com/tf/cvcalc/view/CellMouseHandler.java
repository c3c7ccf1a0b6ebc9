package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.edit.ClipboardState;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse listener on the sheet panes of a book view, with the view and the program's
 * clipboard at hand.
 */
public class CellMouseHandler extends MouseAdapter {
    protected final AbstractBookView view;
    protected final ClipboardState clipboard = ClipboardState.CURRENT;

    public CellMouseHandler(BookView view) {
        this.view = (AbstractBookView) view;
    }

    /**
     * @return the cell under the mouse as a new selection; with Shift, current (a selection)
     *         extended to it
     */
    protected SheetSelection selectionAt(MouseEvent e, Object current) {
        SheetView pane = (SheetView) e.getComponent();
        SheetSelection s = e.isShiftDown() && current instanceof SheetSelection ? ((SheetSelection) current).copy() : new CellSelection();
        if (s.getRangeCount() == 0) {
            s.select(pane.rowAt(e.getY()), pane.columnAt(e.getX()));
        } else {
            s.extendTo(pane.rowAt(e.getY()), pane.columnAt(e.getX()));
        }
        return s;
    }
}
