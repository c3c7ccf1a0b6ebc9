package com.tf.cvcalc.doc;

/**
 * A worksheet as the shared spreadsheet layer sees it.
 */
public abstract class CalcSheet extends Sheet {
    protected CalcSheet(SheetBounds book, String name) {
        super(book, name);
    }

    /**
     * @return the drawing layer of the sheet, whose selection model picks its shapes
     */
    public com.tf.drawing.DrawingModel getDrawingLayer() {
        return getDrawingModel();
    }

    /**
     * Told how the selection was made, 3 by the mouse; nothing depends on it, so it is not kept.
     */
    public void setSelectionType(short type) {
    }
}
