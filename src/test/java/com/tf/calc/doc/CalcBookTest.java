/*
 * Checks a book's sheet operations and the general number format, each test starting from the
 * fixture's new book, whose sheets the assertions show as Sheet1 to Sheet3. The sheet tests read
 * the tab order through names() after each delete or move and check which sheet stays active.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.calc.doc.exception.SheetMoveException;
import com.tf.cvcalc.base.format.CellFormat;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The sheet operations of a book and the general number format.
 */
class CalcBookTest extends BookFixture {
    /**
     * Lists the sheet names in tab order, so that one assertion checks the whole order after a
     * delete or move.
     */
    private List<String> names() {
        List<String> n = new ArrayList<>();
        for (int i = 0; i < book.getSheetCount(); i++) {
            n.add(book.getSheet(i).getName());
        }
        return n;
    }

    @Test
    void deletingKeepsOneSheetAndAValidActiveSheet() {
        // Deleting the last sheet while it is active makes index 1, the new last sheet, active;
        // deleting the first sheet then leaves index 0.
        book.selectOnly(2);
        book.deleteActiveSheet();
        assertEquals(1, book.getActiveSheetIndex());
        book.deleteSheet(0);
        assertEquals(0, book.getActiveSheetIndex());
        // With one sheet left, this delete leaves the book unchanged: a book always keeps at least
        // one sheet.
        book.deleteSheet(0);
        assertEquals(List.of("Sheet2"), names());
    }

    @Test
    void selectedSheetsMoveTogether() throws Exception {
        // Sheet1, the active sheet, and Sheet2 are selected. Target 3 equals the sheet count, so
        // both move past Sheet3 and Sheet1 stays active; 4 is past the end and throws.
        book.getSheet(1).setSelected(true);
        book.moveSelectedSheets(3);
        assertEquals(List.of("Sheet3", "Sheet1", "Sheet2"), names());
        assertEquals("Sheet1", book.getActiveSheet().getName());
        book.moveSelectedSheets(0);
        assertEquals(List.of("Sheet1", "Sheet2", "Sheet3"), names());
        assertThrows(SheetMoveException.class, () -> book.moveSelectedSheets(4));
        book.selectOnly(2);
        assertFalse(book.isMultiSheetSelected());
        assertEquals(2, book.getActiveSheetIndex());
    }

    @Test
    void generalFormatShowsTenDigitsAtMost() {
        // Rounding to ten significant digits shows 0.1+0.2 as 0.3. 123456789012 has twelve digits,
        // so it is shown in exponent form, rounded to 1.23457.
        assertEquals("1234567", CellFormat.formatGeneral(1234567, false));
        assertEquals("0.3", CellFormat.formatGeneral(0.1 + 0.2, false));
        assertEquals("0.3333333333", CellFormat.formatGeneral(1.0 / 3, false));
        assertEquals("-2.5", CellFormat.formatGeneral(-2.5, false));
        assertEquals("1.23457E+11", CellFormat.formatGeneral(123456789012.0, false));
        assertEquals("1E-10", CellFormat.formatGeneral(1e-10, false));
    }
}
