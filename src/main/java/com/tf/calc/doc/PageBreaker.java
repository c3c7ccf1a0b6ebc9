package com.tf.calc.doc;

import com.tf.cvcalc.base.util.ScreenMetrics;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;

import com.tf.drawing.ShapeBase;

import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * A sheet as the page layout sees it: it knows its own place in the book for page numbering,
 * its print area, its manual page breaks, its page setup and where the pages break by themselves.
 */
public abstract class PageBreaker extends com.tf.cvcalc.doc.CalcSheet {
    private RangeList printArea;
    private final TreeSet<Integer> rowBreaks = new TreeSet<>();
    private final TreeSet<Integer> columnBreaks = new TreeSet<>();
    private boolean pageBreakShown;
    private PageSetup pageSetup = PageSetup.DEFAULT;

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

    public PageSetup getPageSetup() {
        return pageSetup;
    }

    public void setPageSetup(PageSetup setup) {
        pageSetup = setup;
    }

    /**
     * @return the printable height (rows true) or width of a page of the page setup, in pixels
     *         at 100%: the more, the smaller the scale
     */
    public int getPageSize(boolean rows) {
        PageFormat page = pageSetup.getPageFormat();
        return Math.round((float) (rows ? page.getImageableHeight() : page.getImageableWidth()) * ScreenMetrics.getPixelsPerPoint(true)
                * 100 / pageSetup.scale());
    }

    /**
     * @return the pages in print order: each printed range split at its manual and automatic
     *         breaks, down the rows first, then across
     */
    public List<CellRect> getPages() {
        List<CellRect> pages = new ArrayList<>();
        RangeList printed = getPrintedRanges();
        for (int i = 0; i < printed.getRangeCount(); i++) {
            CellRect r = printed.getRange(i);
            List<Integer> rows = getPageStarts(true, r.getFirstRow(), r.getLastRow());
            List<Integer> cols = getPageStarts(false, r.getFirstColumn(), r.getLastColumn());
            for (int c = 1; c < cols.size(); c++) {
                for (int k = 1; k < rows.size(); k++) {
                    pages.add(new CellRect(rows.get(k - 1), cols.get(c - 1), rows.get(k) - 1, cols.get(c) - 1));
                }
            }
        }
        return pages;
    }

    /** @return first, each break after it up to last and last + 1 */
    private List<Integer> getPageStarts(boolean rows, int first, int last) {
        TreeSet<Integer> starts = new TreeSet<>(getManualBreaks(rows).subSet(first + 1, last + 1));
        starts.addAll(getAutomaticBreaks(rows, first, last, getPageSize(rows)));
        starts.add(first);
        starts.add(last + 1);
        return new ArrayList<>(starts);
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
     *         last row and column that hold a cell or a shape or follow a manual break; an empty
     *         list when there are none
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
        for (ShapeBase s : getShapeList()) {
            Rectangle2D b = s.getBounds();
            lastRow = Math.max(lastRow, indexAt(true, b.getMaxY()));
            lastColumn = Math.max(lastColumn, indexAt(false, b.getMaxX()));
        }
        if (lastRow >= 0 || lastColumn >= 0) {
            used.addRange(new CellRect(0, 0, Math.max(0, lastRow), Math.max(0, lastColumn)));
        }
        return used;
    }

    /** @return the row (rows true) or column in which the offset in pixels at 100% lies */
    private int indexAt(boolean rows, double offset) {
        int i = 0;
        while ((offset -= rows ? getRowHeight(i, 1f, false) : getColumnTable().getWidth(i, 1f)) > 0
                && i < (rows ? getMaxRow() : getMaxColumn())) {
            i++;
        }
        return i;
    }
}
