package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CVDocument;

/**
 * The book view as its hidden bar and popup menus see it.
 */
public abstract class CVSpreadsheetView extends CalcBookView {
    /**
     * @return the document the view shows
     */
    public abstract CVDocument getDocument();

    public abstract com.tf.cvcalc.doc.SheetBounds getSheetBounds();

    public abstract BookView getBookView();

    public com.tf.cvcalc.doc.Sheet getSheet() {
        return getBook().getActiveSheet();
    }

    public com.tf.cvcalc.doc.Book getBookModel() {
        return getBook();
    }

    public SheetView getGridView() {
        return getCurrentView();
    }

    public Object getDrawingComponent() {
        return getDrawingContainer();
    }

    /** @return the active sheet pane, which shows the shapes and edits their text */
    public SheetView getDrawingView() {
        return getCurrentView();
    }

    public SheetView getTextEditManager() {
        return getCurrentView();
    }
}
