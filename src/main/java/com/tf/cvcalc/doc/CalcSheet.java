package com.tf.cvcalc.doc;

/**
 * A worksheet as the shared spreadsheet layer sees it.
 */
public abstract class CalcSheet extends Sheet {
    protected CalcSheet(SheetBounds book, String name) {
        super(book, name);
    }
}
