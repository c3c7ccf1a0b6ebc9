package com.tf.calc.doc;

import com.tf.cvcalc.doc.Selection;

import org.junit.jupiter.api.BeforeEach;

/**
 * A new book of three sheets for each test of the rules, and cell entry on its sheets.
 */
abstract class BookFixture {
    Book book;
    CalcSheet sheet;

    @BeforeEach
    void newBook() {
        book = new Book();
        book.applyDefaults();
        sheet = (CalcSheet) book.getSheet(0);
    }

    /** Enters text into row, col of the sheet; @return the cell's value */
    static Object put(CalcSheet s, int row, int col, String text) throws Exception {
        s.setFormula(new Selection(row, col, row, col), text, false, true, false, false);
        return s.getCellObject(row, col).getValue();
    }

    Object put(int row, int col, String text) throws Exception {
        return put(sheet, row, col, text);
    }

    Object value(int row, int col) {
        return sheet.getCellObject(row, col).getValue();
    }
}
