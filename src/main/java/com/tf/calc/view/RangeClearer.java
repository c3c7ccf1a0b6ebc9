/*
 * Empties the value and formula of each stored cell of one sheet that lies in the ranges, drops
 * cells left without a style, then recalculates and fires "cellData" on the book.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.SheetBounds;

import java.util.Iterator;
import java.util.Map;

/**
 * Clears the contents of ranges of a sheet; the cell formats stay.
 */
public class RangeClearer {
    private final Book book;
    private final int sheetIndex;

    public RangeClearer(Book book, int sheetIndex) {
        this.book = book;
        this.sheetIndex = sheetIndex;
    }

    public void clear(RangeList ranges) {
        CalcSheet sheet = (CalcSheet) book.getSheet(sheetIndex);
        // Cell map keys are row * w + column, so division gives the row and the remainder gives
        // the column.
        int w = SheetBounds.MAX_COLUMN + 1;
        for (Iterator<Map.Entry<Integer, Cell>> it = sheet.getCellMap().entrySet().iterator(); it.hasNext();) {
            Map.Entry<Integer, Cell> e = it.next();
            if (ranges.containsCell(e.getKey() / w, e.getKey() % w)) {
                Cell c = e.getValue();
                c.setValue(null);
                c.setFormulaBytes(null);
                c.setArrayFormula(false);
                if (c.getStyleIndex() == 0) {
                    // Removing through the iterator keeps the loop valid.
                    it.remove();
                }
            }
        }
        sheet.recalculate();
        book.firePropertyChange("cellData", null, null);
    }
}
