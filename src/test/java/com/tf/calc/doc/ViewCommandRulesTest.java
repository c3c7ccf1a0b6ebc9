/*
 * Checks the rules behind the view and navigation commands, called directly rather than through
 * the window: find matching and searching, defined names, zoom entry parsing, pane split and
 * freeze positions, comments by range and link targets. The find and name tests enter cells
 * through put first, so the results depend on those entries.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.action.ViewZoomAction;
import com.tf.calc.view.dlg.FindDialog;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CommentTable;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.SheetViewOptions;
import com.tf.cvcalc.doc.formula.FormulaParseException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The rules the view and navigation commands rest on: matching, names, zoom entries, pane
 * positions, comments by range and link targets.
 */
class ViewCommandRulesTest extends BookFixture {
    @Test
    void findMatchesPartsOrWholeWithOrWithoutCaseAndWraps() throws Exception {
        // From these cases the third flag of matches makes case count and the fourth requires the
        // whole cell: "Apple" still equals "APPLE" as a whole once case is ignored.
        assertTrue(FindDialog.matches("Apple pie", "apple", false, false) && FindDialog.matches("Apple", "APPLE", false, true));
        assertFalse(FindDialog.matches("Apple pie", "apple", true, false) || FindDialog.matches("Apple pie", "apple", false, true)
                || FindDialog.matches("Apple", "", false, false));
        put(4, 0, "Apple pie");
        put(1, 2, "pineapple");
        put(3, 0, "=1+1");
        // Starting from A5, which itself holds "Apple pie", the search goes on past it, wraps to
        // the top and finds "pineapple" in C2.
        assertEquals("[1, 2]", Arrays.toString(FindDialog.find(sheet, "apple", false, false, 4, 0)));
        // "=1" is found in A4, so find looks at the formula text rather than the computed 2.
        assertEquals("[3, 0]", Arrays.toString(FindDialog.find(sheet, "=1", false, false, 0, 0)));
    }

    @Test
    void namesAreValidWordsThatFormulasUseWhileTheyStand() throws Exception {
        assertTrue(FormulaParser.isValidName("_tax") && FormulaParser.isValidName("net.2024") && FormulaParser.isValidName("ABC1"));
        for (String name : new String[] { "1x", "B2", "$A$1", "my name", "TRUE", "" }) {
            // Each of these is rejected: leading digit, cell references, a space, a boolean word
            // and empty text.
            assertFalse(FormulaParser.isValidName(name), name);
        }
        put(0, 0, "2");
        put(1, 0, "3");
        // An unknown name in a formula is refused at parse time.
        assertThrows(FormulaParseException.class, () -> put(0, 1, "=sales*2"));
        book.getNames().put("Sales", "Sheet1!$A$1:$A$2");
        // The name is defined as "Sales" but used as "sales", so lookup ignores case: A1 + A2 = 2
        // + 3 = 5.
        assertEquals(5.0, put(0, 1, "=SUM(sales)"));
        // The edit text keeps the name as typed.
        assertEquals("=SUM(sales)", sheet.getEditText(0, 1));
        // A reference to a sheet that does not exist resolves to null.
        assertNull(book.getFormulaEngine().resolve("Sheet9!A1"));
    }

    @Test
    void zoomTakesWholePercentagesFromTenToFourHundred() {
        // Accepted entries are whole numbers from 10 to 400, with an optional % sign and spaces
        // around it.
        assertEquals("150 75 10 400", ViewZoomAction.parseZoom("150%") + " " + ViewZoomAction.parseZoom(" 75 % ") + " "
                + ViewZoomAction.parseZoom("10") + " " + ViewZoomAction.parseZoom("400%"));
        for (String wrong : new String[] { "9", "401", "1.5", "abc", "%", "" }) {
            // Every rejected entry yields -1.
            assertEquals(-1, ViewZoomAction.parseZoom(wrong), wrong);
        }
    }

    private static String panes(SheetViewOptions o) {
        // Joins split row, split column, top row, left column and the frozen flag, in that order.
        return o.getSplitRow() + " " + o.getSplitColumn() + " " + o.getTopRow() + " " + o.getLeftColumn() + " " + o.isFrozen();
    }

    @Test
    void splitCountsFromTheTopLeftCellAndFreezingStopsScrollingPastIt() {
        SheetViewOptions o = sheet.getViewOptions();
        o.setTopLeft(10, 3);
        o.setSplit(12, 5, true);
        o.setTopLeft(0, 0);
        // Freezing at 12, 5 while scrolled to 10, 3 keeps the top-left from moving back above or
        // left of the frozen split.
        assertEquals("12 5 12 5 true", panes(o));
        o.setSplit(0, 0, false);
        // Clearing the split puts the top-left back at 10, 3.
        assertEquals("0 0 10 3 false", panes(o));
        o.setSplit(10, 7, false);
        o.setTopLeft(0, 0);
        // With this unfrozen split the row part reads back as 0 while the column part stays 7.
        assertEquals("0 7 0 0 false", panes(o));
        o.setSplit(5, 2, true);
        // A frozen split does not make isPaneSplit true.
        assertFalse(sheet.isPaneSplit());
    }

    @Test
    void commentsAreFoundByRangeAndMoveWithTheirCells() {
        CommentTable comments = sheet.getComments();
        comments.setComment(1, 1, "in");
        comments.setComment(5, 5, "out");
        // The comment at B2 lies inside A1:C3.
        assertTrue(comments.findComments(new CellRect(0, 0, 2, 2)).hasNext());
        // Rows 2 to 4 hold neither comment, even across columns 0 to 9.
        assertFalse(comments.findComments(new CellRect(2, 0, 4, 9)).hasNext());
        // Inserting two rows at row 0 moves both comments down by two.
        sheet.shiftCells(true, 0, 2, 0, sheet.getMaxColumn());
        assertEquals("in", comments.getComment(3, 1).getText());
        assertEquals("out", comments.getComment(7, 5).getText());
    }

    @Test
    void linksLeadOutOfTheBookOnlyForWebAndMailAddresses() throws Exception {
        for (String out : new String[] { "HTTPS://x.y", "www.example.org", "mailto:a@b.c" }) {
            assertTrue(new Hyperlink(out, "").isExternal(), out);
        }
        for (String in : new String[] { "Sheet2!B3", "A1:B2", "'My sheet'!C4" }) {
            assertFalse(new Hyperlink(in, "").isExternal(), in);
        }
        put(0, 0, "=1+1");
        sheet.setHyperlink(0, 0, new Hyperlink("Sheet2!B3", "2"));
        // Adding a link leaves the cell's formula text unchanged.
        assertEquals("=1+1 Sheet2!B3", sheet.getEditText(0, 0) + " " + sheet.getHyperlink(0, 0).getAddress());
    }
}
