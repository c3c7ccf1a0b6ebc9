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

    /** @return the active sheet pane */
    public SheetView getGridView() {
        return getCurrentView();
    }

    /** @return the main bean, which holds the drawing parts */
    public Object getDrawingComponent() {
        return getDrawingContainer();
    }

    /** @return the active sheet pane, which shows the shapes */
    public SheetView getDrawingView() {
        return getCurrentView();
    }

    /** @return the active sheet pane, which edits the text of shapes */
    public SheetView getTextEditManager() {
        return getCurrentView();
    }
}
