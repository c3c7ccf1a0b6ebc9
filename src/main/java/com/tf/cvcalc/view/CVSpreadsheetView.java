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
}
