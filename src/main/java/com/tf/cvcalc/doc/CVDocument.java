package com.tf.cvcalc.doc;

/**
 * A document as the hidden bar of a view sees it: its selection and its hidden rows and columns.
 * A sheet answers for itself; a book answers for its active sheet.
 */
public interface CVDocument {
    CellSelection getSelection();

    HiddenModel getHiddenModel();

    /**
     * @return true when the last hide or show was about columns, false when about rows
     */
    boolean isColumnHeader();

    /**
     * Hides or shows the columns of the ranges over whole columns and the rows of the others.
     */
    void setHidden(CellSelection selection, boolean hidden, boolean keepWidth);

    boolean needsRevalidate();
}
