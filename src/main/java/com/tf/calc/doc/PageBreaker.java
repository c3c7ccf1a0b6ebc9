package com.tf.calc.doc;

import com.tf.cvcalc.base.util.ScreenMetrics;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;

import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A sheet as the page layout sees it: it knows its own place in the book for page numbering,
 * its print area, its manual page breaks and where the pages break by themselves.
 */
public abstract class PageBreaker extends com.tf.cvcalc.doc.CalcSheet {
    private RangeList printArea;
    private final TreeSet<Integer> rowBreaks = new TreeSet<>();
    private final TreeSet<Integer> columnBreaks = new TreeSet<>();
    private boolean pageBreakShown;

    protected PageBreaker(com.tf.cvcalc.doc.SheetBounds book, String name) {
        super(book, name);
    }

    /**
     * @return the ranges that are printed, or null when the whole sheet is
     */
    public RangeList getPrintArea() {
        return printArea;
    }

    /**
     * Makes copies of the ranges the print area, or with null clears it.
     */
    public void setPrintArea(RangeList ranges) {
        printArea = null;
        addToPrintArea(ranges);
    }

    public void addToPrintArea(RangeList ranges) {
        for (int i = 0; ranges != null && i < ranges.getRangeCount(); i++) {
            if (printArea == null) {
                printArea = new RangeList();
            }
            printArea.addRange(ranges.getRange(i).copyRect());
        }
    }

    /**
     * Drops the ranges of the print area that hold the cell; an area left empty is cleared.
     */
    public void excludeFromPrintArea(int row, int col) {
        for (int i = printArea == null ? -1 : printArea.getRangeCount() - 1; i >= 0; i--) {
            if (printArea.getRange(i).contains(row, col)) {
                printArea.removeRange(i);
            }
        }
        if (printArea != null && printArea.getRangeCount() == 0) {
            printArea = null;
        }
    }

    /**
     * @return the manual breaks between rows (rows true) or columns: each is the first row or
     *         column of a new page
     */
    public TreeSet<Integer> getManualBreaks(boolean rows) {
        return rows ? rowBreaks : columnBreaks;
    }

    @Override
    public boolean isPageBreakShown() {
        return pageBreakShown;
    }

    /**
     * Shows or hides the page breaks and print area over the cells, and announces "pageBreak".
     */
    public void setPageBreakShown(boolean shown) {
        pageBreakShown = shown;
        book.firePropertyChange("pageBreak", null, shown);
    }

    /**
     * @return the printable height (rows true) or width of a page, in pixels at 100%, of the
     *         default page while the sheet has no page setup
     */
    public int getPageSize(boolean rows) {
        PageFormat page = new PageFormat();
        return Math.round((float) (rows ? page.getImageableHeight() : page.getImageableWidth()) * ScreenMetrics.getPixelsPerPoint(true));
    }

    /**
     * @return the rows (rows true) or columns from first to last at which a new page begins by
     *         itself: where the next row or column no longer fits on a page of pageSize pixels.
     *         A manual break starts a new page, from which the count starts again.
     */
    public List<Integer> getAutomaticBreaks(boolean rows, int first, int last, int pageSize) {
        List<Integer> breaks = new ArrayList<>();
        int used = 0;
        for (int i = first; i <= last; i++) {
            int size = rows ? getRowHeight(i, 1f, false) : getColumnTable().getWidth(i, 1f);
            if (getManualBreaks(rows).contains(i)) {
                used = 0;
            } else if (used > 0 && used + size > pageSize) {
                breaks.add(i);
                used = 0;
            }
            used += size;
        }
        return breaks;
    }

    /**
     * @return the cells that are printed: the ranges of the print area, otherwise from A1 to the
     *         last row and column that hold a cell or follow a manual break; an empty list when
     *         there are none
     */
    public RangeList getPrintedRanges() {
        if (printArea != null) {
            return printArea;
        }
        RangeList used = new RangeList();
        int w = getMaxColumn() + 1;
        int lastRow = rowBreaks.isEmpty() ? -1 : rowBreaks.last();
        int lastColumn = columnBreaks.isEmpty() ? -1 : columnBreaks.last();
        for (int key : getCellMap().keySet()) {
            lastRow = Math.max(lastRow, key / w);
            lastColumn = Math.max(lastColumn, key % w);
        }
        if (lastRow >= 0 || lastColumn >= 0) {
            used.addRange(new CellRect(0, 0, Math.max(0, lastRow), Math.max(0, lastColumn)));
        }
        return used;
    }
}
