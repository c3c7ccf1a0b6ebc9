package com.tf.calc.doc;

/**
 * A sheet as the page layout sees it: it knows its own place in the book for page numbering.
 */
public abstract class PageBreaker extends com.tf.cvcalc.doc.CalcSheet {
    protected PageBreaker(com.tf.cvcalc.doc.SheetBounds book, String name) {
        super(book, name);
    }
}
