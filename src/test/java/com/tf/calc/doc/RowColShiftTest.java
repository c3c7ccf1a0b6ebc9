/*
 * Checks how shiftCells moves cells, row heights, column widths, hidden flags, comments and
 * formula references. As used here its first argument picks rows (true) or columns, then come the
 * first index and a count that inserts when positive and deletes when negative, and last the span
 * across the other direction that moves. The last test covers the conversion between character
 * widths and pixels and the standard width.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tf.calc.doc.formula.calculation.CalculationEngine;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.ColumnWidthMetrics;
import com.tf.cvcalc.doc.SheetBounds;

import org.junit.jupiter.api.Test;

/**
 * The rules under inserting, deleting and hiding rows and columns, and the column width units.
 */
class RowColShiftTest extends BookFixture {
    /**
     * The last column index, so a row shift spans every column.
     */
    private static final int ALL_COLUMNS = SheetBounds.MAX_COLUMN;

    @Test
    void rowsMoveWithTheirCellsHeightsAndHiddenFlags() throws Exception {
        put(0, 0, "1");
        put(2, 0, "3");
        put(SheetBounds.MAX_ROW, 0, "last");
        sheet.setRowHeight(2, 2, 30);
        sheet.setRowHeight(3, 3, 0);
        // Inserting two rows at row 1 leaves row 0 and moves row 2 to row 4, with its height of
        // 30.
        sheet.shiftCells(true, 1, 2, 0, ALL_COLUMNS);
        assertEquals(1.0, value(0, 0));
        assertEquals(3.0, value(4, 0));
        assertEquals(30, sheet.getRowHeight(4, 1f, false));
        // The zero height of row 3 moves with it to row 5.
        assertEquals(0, sheet.getRowHeight(5, 1f, false));
        // The cell in the last row is pushed past the end and dropped.
        assertNull(sheet.get(SheetBounds.MAX_ROW, 0));
        // Deleting the same two rows brings each value and height back to its old row.
        sheet.shiftCells(true, 1, -2, 0, ALL_COLUMNS);
        assertEquals(3.0, value(2, 0));
        assertEquals(30, sheet.getRowHeight(2, 1f, false));
        assertEquals(0, sheet.getRowHeight(3, 1f, false));
    }

    @Test
    void columnsMoveWithTheirWidthsAndHiddenFlags() {
        ColumnTable t = sheet.getColumnTable();
        t.setWidth(1, 1, (short) 90);
        t.setHidden(2, 2, true, true);
        sheet.shiftCells(false, 1, 1, 0, SheetBounds.MAX_ROW);
        // Inserting one column at 1 leaves the new column without a width of its own; width 90
        // moves to column 2.
        assertFalse(t.hasOwnWidth(1));
        assertEquals(90, t.getWidth(2, 1f));
        // The hidden column 2 moves to column 3 and still reads as 0 wide.
        assertEquals(0, t.getWidth(3, 1f));
        sheet.setHidden(new CellSelection(0, 3, SheetBounds.MAX_ROW, 3), false, true);
        // Shown again, column 3 takes the width the test expects by default, 64 pixels.
        assertEquals(64, t.getWidth(3, 1f));
    }

    @Test
    void referencesFollowInsertedAndDeletedCells() throws Exception {
        put(9, 0, "=SUM(A1:A3)");
        put(9, 1, "=A2");
        put(9, 2, "=A5+B1");
        put(9, 3, "=SUM(A1:B3)");
        CalcSheet other = (CalcSheet) book.getSheet(1);
        put(other, 0, 0, "=Sheet1!A3+A3");
        // Deleting row 1 (A2) moves the formulas from row 9 up to row 8.
        sheet.shiftCells(true, 1, -1, 0, ALL_COLUMNS);
        assertEquals("=SUM(A1:A2)", sheet.getEditText(8, 0));
        // The formula pointing only at the deleted A2 becomes #REF! and evaluates to the REF
        // error.
        assertEquals("=#REF!", sheet.getEditText(8, 1));
        assertEquals(CalculationEngine.REF, value(8, 1));
        assertEquals("=A4+B1", sheet.getEditText(8, 2));
        // A reference from the other sheet to Sheet1!A3 follows to A2, while its own A3 stays put.
        assertEquals("=Sheet1!A2+A3", other.getEditText(0, 0));
        // Inserts one row at row 0 in column A only, so only cells and references in column A
        // move.
        sheet.shiftCells(true, 0, 1, 0, 0);
        // The formula sits in column A, so it moves down from row 8 to 9, and its A1:A2 becomes
        // A2:A3.
        assertEquals("=SUM(A2:A3)", sheet.getEditText(9, 0));
        // A range that also covers column B, which did not move, keeps A1:B2.
        assertEquals("=SUM(A1:B2)", sheet.getEditText(8, 3));
        // A4 is in the moved column and becomes A5; B1 stays, and the formula's own cell in column
        // C stays at row 8.
        assertEquals("=A5+B1", sheet.getEditText(8, 2));
    }

    @Test
    void widthsInCharactersAndTheStandardWidth() {
        ColumnWidthMetrics m = book.getColumnWidthMetrics();
        assertEquals(0, m.toPixels(0));
        // a column shown again after hiding takes the standard width
        ColumnTable t = sheet.getColumnTable();
        t.setHidden(1, 1, true, true);
        t.setHidden(1, 1, false, true);
        t.setStandardWidth(m.toPixels(10));
        // Per the assertion, a standard width of 10 characters is 75 pixels, and the column shown
        // again after hiding takes it.
        assertEquals(75, t.getWidth(1, 1f));
    }
}
