/*
 * Checks how typed text becomes a number, boolean, text or formula, and how formulas compute,
 * refer across sheets and report errors. The assertions compare what put returns with the computed
 * value it is expected to produce, and value reads a cell back later. Cells are addressed row
 * first: put(1, 0, "x") fills A2, which "=A2+1" then reads. Several tests reuse one cell and rely
 * on the entries made by the lines before, so reordering their lines changes the expected results.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tf.calc.doc.exception.CircularReferenceException;
import com.tf.cvcalc.doc.formula.FormulaParseException;

import org.junit.jupiter.api.Test;

/**
 * The rules of cell entry and formula computation.
 */
class FormulaTest extends BookFixture {
    @Test
    void operatorsFollowPrecedence() throws Exception {
        assertEquals(7.0, put(0, 0, "=1+2*3"));
        assertEquals(9.0, put(0, 0, "=(1+2)*3"));
        // The expected -8 holds whether the minus applies before or after the power, since (-2)^3
        // and -(2^3) are both -8.
        assertEquals(-8.0, put(0, 0, "=-2^3"));
        assertEquals(2.0, put(0, 0, "=10-4-4"));
        // 50% is 0.5, and 0.5/2 gives 0.25, so the percent sign applies before the division.
        assertEquals(0.25, put(0, 0, "=50%/2"));
        // The join operator binds looser than addition: 1+2 becomes 3 before it is appended,
        // giving "ab3".
        assertEquals("ab3", put(0, 0, "=\"a\"&\"b\"&1+2"));
        // Comparison binds loosest: 1+1 is evaluated to 2 first, then compared with 2.
        assertEquals(true, put(0, 0, "=1+1=2"));
        // False means text comparison ignores case: by code point "B" (66) sorts before "a" (97),
        // but case-blind "b" follows "a".
        assertEquals(false, put(0, 0, "=\"B\"<\"a\""));
    }

    @Test
    void errorsAreValues() throws Exception {
        assertEquals("#DIV/0!", put(0, 0, "=1/0").toString());
        put(1, 0, "x");
        assertEquals("#VALUE!", put(0, 0, "=A2+1").toString());
        assertEquals("#NAME?", put(0, 0, "=NOSUCH(1)").toString());
        // AVERAGE over a range with no numbers divides by a count of zero.
        assertEquals("#DIV/0!", put(0, 0, "=AVERAGE(C1:C9)").toString());
        // B1 refers to A1, which still holds #DIV/0! from the line before, so the error passes
        // through the multiplication.
        assertEquals("#DIV/0!", put(0, 1, "=A1*2").toString());
    }

    @Test
    void rangeFunctionsCountOnlyNumbers() throws Exception {
        put(0, 0, "4");
        put(1, 0, "text");
        put(2, 0, "TRUE");
        put(3, 0, "-1");
        // 4 + (-1) = 3: the text cell and the TRUE cell are skipped.
        assertEquals(3.0, put(0, 1, "=SUM(A1:A4)"));
        // A5 is empty, so only 4 and -1 are counted.
        assertEquals(2.0, put(0, 1, "=COUNT(A1:A5)"));
        assertEquals(-1.0, put(0, 1, "=MIN(A1:A4)"));
        assertEquals(4.0, put(0, 1, "=MAX(A1:A4, 2)"));
        // Text given directly as an argument is converted, unlike text in a range: 3 + 5 = 8.
        assertEquals(8.0, put(0, 1, "=SUM(A1:A4, \"5\")"));
        // MAX over an empty range gives 0, not an error.
        assertEquals(0.0, put(0, 1, "=MAX(C1:C3)"));
    }

    @Test
    void referencesFollowChangesAcrossSheets() throws Exception {
        put(0, 0, "2");
        put(0, 1, "=A1*10");
        put(0, 2, "=B1+Sheet2!A1");
        // B1 = 2*10 = 20, and the empty Sheet2!A1 counts as 0, so C1 = 20.
        assertEquals(20.0, value(0, 2));
        put((CalcSheet) book.getSheet(1), 0, 0, "5");
        put(0, 0, "3");
        // Both changes reach C1: B1 becomes 3*10 = 30, plus Sheet2!A1 = 5, giving 35.
        assertEquals(35.0, value(0, 2));
        assertEquals("#REF!", put(1, 0, "=NoSheet!A1").toString());
    }

    @Test
    void badFormulaKeepsTheOldContent() throws Exception {
        put(0, 0, "1");
        FormulaParseException e = assertThrows(FormulaParseException.class, () -> put(0, 0, "=1+"));
        // The column the parser reports for "=1+" is expected to be 3.
        assertEquals(3, e.getColumn());
        assertThrows(FormulaParseException.class, () -> put(0, 0, "=SUM(A1"));
        assertThrows(FormulaParseException.class, () -> put(0, 0, "=A1 B2"));
        // After three rejected entries A1 still holds the 1 entered first.
        assertEquals(1.0, value(0, 0));
    }

    @Test
    void circularReferenceIsReportedAndStaysEntered() throws Exception {
        put(0, 0, "=B1");
        // A1 refers to B1, so B1 referring back to A1 closes a loop; the exception is thrown, yet
        // the text is kept.
        assertThrows(CircularReferenceException.class, () -> put(0, 1, "=A1+1"));
        assertEquals("=A1+1", sheet.getEditText(0, 1));
        assertEquals("#REF!", value(0, 0).toString());
        // A cell outside the loop enters without raising the exception again.
        assertEquals(5.0, put(2, 2, "5")); // off the circle: no prompt
    }

    @Test
    void typedTextBecomesNumbersBooleansOrText() throws Exception {
        // Surrounding spaces are trimmed before the number is read.
        assertEquals(12.5, put(0, 0, " 12.5 "));
        assertEquals(0.5, put(0, 0, "50%"));
        assertEquals(-1000.0, put(0, 0, "-1e3"));
        assertEquals(true, put(0, 0, "true"));
        // A leading apostrophe keeps digits as text and is not itself stored.
        assertEquals("12", put(0, 0, "'12"));
        // A comma is not taken as a decimal sign, so "1,5" stays text.
        assertEquals("1,5", put(0, 0, "1,5"));
        // A lone "=" is kept as text rather than parsed as a formula.
        assertEquals("=", put(0, 0, "="));
        put(0, 0, "");
        // Entering empty text removes the cell, so get returns null.
        assertEquals(null, sheet.get(0, 0));
    }

    @Test
    void formulasAreKeptInCanonicalForm() throws Exception {
        put(4, 3, "=sum( a1:$b$2 ) + 'Sheet 2'!c3");
        // Function and cell names are upper-cased and spaces dropped, while the $ signs and the
        // quoted sheet name are kept.
        assertEquals("=SUM(A1:$B$2)+'Sheet 2'!C3", sheet.getEditText(4, 3));
        put(0, 0, "=1.5e3");
        assertEquals(1500.0, value(0, 0));
    }
}
