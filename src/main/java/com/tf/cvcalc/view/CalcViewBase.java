package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.event.MouseEvent;

/**
 * A sheet pane as headers and mouse listeners see it: the book it shows, the selection mouse
 * actions work on, and the cell under a point.
 */
public abstract class CalcViewBase extends DocumentView {
    /**
     * @return the book view this pane belongs to
     */
    public abstract AbstractBookView getSheetView();

    public WindowView getWindowView() {
        return getSheetView();
    }

    public Book getDocument() {
        return getSheetView().getBook();
    }

    public SheetBounds getSheetBounds() {
        return getDocument();
    }

    public abstract SheetSelection getActiveSelection();

    /**
     * Finds the cell under the mouse and remembers it as {@link CellHitInfo#current()}.
     */
    public abstract CellHitInfo hitTest(MouseEvent e);
}
