package com.tf.cvcalc.doc;

/**
 * Sheet references of the calc documents.
 */
public class SheetRefs {
    /**
     * @return the reference of a sheet, or of a book's active sheet
     */
    public static int refOf(com.tf.calc.doc.CalcDocument doc) {
        return doc instanceof Sheet ? ((Sheet) doc).getIndex() : doc.getWorkbook().getActiveSheetIndex();
    }
}
