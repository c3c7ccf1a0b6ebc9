/*
 * Checks the rules that the edit commands rest on: how moving a formula shifts its references, how
 * array formulas and series fill cells, and how pasted cells keep or turn their shape. move()
 * shifts a formula's references through the parser. The other tests enter cells through the
 * fixture's put and read back values or edit texts.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tf.calc.doc.formula.FormulaParser;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Selection;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The rules the edit commands rest on: copied references move, array formulas give each cell
 * its element, series step along the longer side, pasted cells keep or turn their shape.
 */
class EditRulesTest extends BookFixture {
    /**
     * The parser takes and returns UTF-8 bytes, so the text is encoded before the move and decoded
     * after.
     */
    private static String move(String formula, int rows, int cols) throws Exception {
        return new String(new FormulaParser().moveReferences(formula.getBytes(StandardCharsets.UTF_8), rows, cols), StandardCharsets.UTF_8);
    }

    @Test
    void relativeReferencesMoveAndAbsoluteOnesStay() throws Exception {
        // Moving 2 rows and 1 column: A1 becomes B3, $-marked parts stay, and a reference to
        // another sheet moves too. Moving A1 up one row leaves the sheet, so it turns into #REF!.
        assertEquals("B3+$B$2+D$3+$D6+SUM(B3:C4)+Sheet2!B3", move("A1+$B$2+C$3+$D4+SUM(A1:B2)+Sheet2!A1", 2, 1));
        assertEquals("#REF!+1", move("A1+1", -1, 0));
    }

    @Test
    void arrayCellsComputeTheirElement() throws Exception {
        // A1:A3 hold 1, 2 and 3. B1 gets 1*2+6=8, B3 gets 3*2+6=12, and B4, past the three
        // elements, gets #N/A.
        for (int r = 0; r < 3; r++) {
            put(r, 0, String.valueOf(r + 1));
        }
        sheet.setFormula(new Selection(0, 1, 3, 1), "{=A1:A3*2+SUM(A1:A3)}", false, true, false, true);
        assertEquals(8.0, value(0, 1));
        assertEquals(12.0, value(2, 1));
        assertEquals("#N/A", value(3, 1).toString());
        assertEquals("{=A1:A3*2+SUM(A1:A3)}", sheet.getEditText(1, 1));
        assertEquals(new CellRect(0, 1, 3, 1), sheet.getCellObject(3, 1).getArrayRange());
    }

    @Test
    void seriesGoDownColumnsOrAlongRows() throws Exception {
        put(0, 0, "1");
        put(0, 1, "10");
        // The range has three rows and two columns, so each column steps down by 2: 1, 3, 5 and
        // 10, 12, 14. On one row, the series runs 1, 0.5, 0, -0.5.
        sheet.fillSeries(new CellRect(0, 0, 2, 1), 2);
        assertEquals(5.0, value(2, 0));
        assertEquals(14.0, value(2, 1));
        sheet.fillSeries(new CellRect(0, 0, 0, 3), -0.5);
        assertEquals(-0.5, value(0, 3));
    }

    @Test
    void pastedCellsKeepOrTurnTheirShape() throws Exception {
        put(0, 0, "1");
        put(0, 1, "=A1*2");
        CellRect from = new CellRect(0, 0, 0, 1);
        // This paste turns the row into a column, so the formula from B1 lands in C4 and its A1
        // reference shifts to B4.
        sheet.pasteCells(new CellRange(from).collectCells(sheet), from, 2, 2, 0, true);
        assertEquals(1.0, value(2, 2));
        assertEquals("=B4*2", sheet.getEditText(3, 2));
        // This paste keeps the row shape, and the cell from B1 reads "2", its computed value, not
        // a formula.
        sheet.pasteCells(new CellRange(from).collectCells(sheet), from, 5, 5, 2, false);
        assertEquals("2", sheet.getEditText(5, 6));
    }
}
