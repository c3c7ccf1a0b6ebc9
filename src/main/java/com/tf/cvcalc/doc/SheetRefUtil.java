package com.tf.cvcalc.doc;

/**
 * Sheet references: a range list refers to its sheet by the sheet's index in the book.
 */
public class SheetRefUtil {
    public static int getSheetRef(SheetBounds book, int index) {
        return index;
    }

    public static int getSheetRef(Sheet sheet) {
        return sheet.getIndex();
    }
}
