/*
 * Exercises the rules under the data and page commands on a fresh sheet from the fixture. The
 * column helpers fill and read a column from row 0 down. Each test builds cells, runs one feature
 * (protection, sort, AutoFilter, outline, conditional rules, print area) and checks values, row
 * heights or ranges it leaves.
 */
package com.tf.calc.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Protection;
import com.tf.cvcalc.doc.RangeList;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The rules under the data and page commands: protection, sort order, filter criteria, outline
 * levels, conditional formats, the print area and automatic page breaks.
 */
class CommandsRulesTest extends BookFixture {
    /**
     * Writes the values down the column from row 0; a null skips its row, so that cell stays
     * blank.
     */
    private void column(int col, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                sheet.getOrCreateCell(i, col).setValue(values[i]);
            }
        }
    }

    /**
     * Reads the first rows cells of the column, with null for blank cells.
     */
    private List<Object> column(int col, int rows) {
        List<Object> values = new ArrayList<>();
        for (int row = 0; row < rows; row++) {
            values.add(value(row, col));
        }
        return values;
    }

    @Test
    void protectionKeepsItsPermissionsAndLocksColumnsUnlessLockedCellsMayBeSelected() {
        // Unprotecting with the right password returns true and clears the permission set. With
        // the selectLocked permission, no column is locked.
        Protection p = sheet.getProtection();
        p.protect(sheet, "pw", Set.of("insertRows"));
        assertTrue(p.isProtected() && p.getPermissions().contains("insertRows"));
        assertTrue(p.unprotect("pw"));
        assertFalse(p.isProtected() || p.getPermissions().contains("insertRows"));
        p.protect(sheet, "", Set.of("selectLocked"));
        assertTrue(p.getLockedColumns().isEmpty());
        assertTrue(p.unprotect(""));
    }

    @Test
    void sortPutsNumbersBeforeTextsAndBlanksLastInBothDirections() {
        // Column 1 numbers the original rows 1 to 6, so after each sort it shows where each row
        // went. From the cell at row 2, column 1, the current region grows to rows 0 to 5 and
        // columns 0 to 1.
        column(0, "b", 2.0, null, "A", 1.0, true);
        column(1, 1.0, 2.0, 3.0, 4.0, 5.0, 6.0);
        CellRect range = sheet.getCurrentRegion(2, 1);
        assertEquals(new CellRect(0, 0, 5, 1), range);
        sheet.sort(range, new int[] { 0 }, new boolean[] { false });
        // Ascending: numbers, then texts, then the boolean; row 4's 1.0 comes first, so column 1
        // starts with 5.0, and the blank row ends up last with 3.0.
        assertEquals(List.of(1.0, 2.0, "A", "b", true), column(0, 5));
        assertNull(value(5, 0));
        assertEquals(List.of(5.0, 2.0, 4.0, 1.0, 6.0, 3.0), column(1, 6));
        // Descending reverses numbers, texts and the boolean, but the blank row stays last, still
        // carrying 3.0.
        sheet.sort(range, new int[] { 0 }, new boolean[] { true });
        assertEquals(List.of(true, "b", "A", 2.0, 1.0), column(0, 5));
        assertEquals(3.0, value(5, 1));
    }

    @Test
    void filterHidesTheRowsOfEveryHiddenTextOfEveryColumn() {
        // Row 0 is the header. Row 4 holds an empty text, not a blank cell, so "" is listed first
        // among the column's sorted texts.
        column(0, "Fruit", "apple", "pear", "apple", "", "fig");
        column(1, "Size", "big", "big", "small", "big", "small");
        AutoFilter filter = new AutoFilter(new CellRect(0, 0, 5, 1));
        assertEquals(List.of("", "apple", "fig", "pear"), filter.getTexts(sheet, 0));
        filter.getHiddenTexts(0).add("apple");
        filter.getHiddenTexts(1).add("small");
        // A row is hidden if any column hides its text: rows 1 and 3 for apple, 3 and 5 for small.
        // Those rows get height 0 and the rest keep 20.
        filter.apply(sheet);
        assertTrue(filter.isFiltered(0) && !filter.isFiltered(2));
        List<Integer> heights = new ArrayList<>();
        for (int row = 0; row <= 5; row++) {
            heights.add(sheet.getRowHeight(row, 1f, false));
        }
        assertEquals(List.of(20, 0, 20, 0, 20, 0), heights);
    }

    @Test
    void outlineLevelsNestAndUngroupOneLevelAtATime() {
        // Groups nested in rows 1 to 5 get level 2. Each group is read as level, first row and
        // last row.
        Outline outline = sheet.getOutline();
        outline.group(true, 1, 5);
        outline.group(true, 2, 3);
        outline.group(true, 5, 5);
        assertEquals(2, outline.getMaxLevel(true));
        List<String> groups = new ArrayList<>();
        outline.getGroups(true).forEach(g -> groups.add(g[0] + ":" + g[1] + "-" + g[2]));
        assertEquals(List.of("1:1-5", "2:2-3", "2:5-5"), groups);
        int[] inner = outline.getGroups(true).get(1);
        // Collapsing the inner group hides row 3 while its outer group stays expanded.
        outline.setCollapsed(true, inner, true);
        assertTrue(outline.isCollapsed(true, inner) && sheet.getRowHeight(3, 1f, false) == 0);
        assertFalse(outline.isCollapsed(true, outline.getGroups(true).get(0)));
        // Ungrouping the outer range removes one level from every row in it, so the deepest level
        // drops from 2 to 1.
        outline.ungroup(true, 1, 5);
        assertEquals(1, outline.getMaxLevel(true));
        assertEquals(0, outline.getMaxLevel(false));
        outline.group(false, 0, 0);
        outline.setCollapsed(false, outline.getGroups(false).get(0), true);
        assertEquals(0, sheet.getColumnTable().getWidth(0, 1f));
    }

    @Test
    void rulesCompareNumbersAndTextsAndTheFirstMatchFills() {
        StringBuilder met = new StringBuilder();
        // =, <>, >, <, >=, <= against 3
        for (int op = 0; op < 6; op++) {
            ConditionalRule rule = new ConditionalRule(null, op, 3.0, Color.RED);
            for (Object v : new Object[] { 2.0, 3.0, 4.0, "x", null }) {
                met.append(rule.matches(v) ? 'y' : '-');
            }
            met.append(' ');
        }
        assertEquals("-y--- y-yy- --yy- y---- -yyy- yy--- ", met.toString());
        // Text equality ignores case.
        assertTrue(new ConditionalRule(null, 0, "APPLE", null).matches("apple"));
        column(0, 5.0);
        // Both rules match A1 = 5, and the one added first gives its fill, red. The blank cell
        // below meets neither.
        sheet.getConditionalRules().add(new ConditionalRule(new CellRect(0, 0, 9, 0), 2, 3.0, Color.RED));
        sheet.getConditionalRules().add(new ConditionalRule(new CellRect(0, 0, 0, 0), 2, 1.0, Color.GREEN));
        assertEquals(Color.RED, sheet.getConditionalFill(0, 0));
        assertNull(sheet.getConditionalFill(1, 0));
    }

    @Test
    void printAreaAddsRangesAndExcludesOnlyThoseHoldingTheCell() {
        column(3, 1.0, 2.0);
        // Without a print area, the printed range is the used range: rows 0 to 1, columns 0 to 3.
        assertEquals(new CellRect(0, 0, 1, 3), sheet.getPrintedRanges().getRange(0));
        RangeList ranges = new RangeList();
        ranges.addRange(new CellRect(0, 0, 9, 2));
        sheet.setPrintArea(ranges);
        RangeList more = new RangeList();
        more.addRange(new CellRect(0, 4, 4, 4));
        more.addRange(new CellRect(2, 3, 3, 5));
        sheet.addToPrintArea(more);
        assertEquals(3, sheet.getPrintArea().getRangeCount());
        // Every range holding row 2, column 4 is dropped, here both added ones. A cell outside all
        // ranges changes nothing. Excluding a cell of the last range clears the print area to
        // null.
        sheet.excludeFromPrintArea(2, 4);
        assertEquals(1, sheet.getPrintArea().getRangeCount());
        sheet.excludeFromPrintArea(20, 20);
        assertEquals(1, sheet.getPrintArea().getRangeCount());
        sheet.excludeFromPrintArea(0, 0);
        assertNull(sheet.getPrintArea());
    }

}
