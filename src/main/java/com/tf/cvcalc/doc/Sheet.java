package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.drawing.IShapeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One sheet of a book: its cells, column widths, row heights, merged regions, selection, zoom
 * and tab state. Sizes are kept in pixels at 100% zoom and scaled by {@link #getZoom()}.
 */
public abstract class Sheet {
    /** The height of a row that was never sized, in pixels at 100%. */
    public static final short DEFAULT_ROW_HEIGHT = 20;

    /** The book that holds this sheet. */
    protected SheetBounds book;

    private String name;
    private boolean selected;
    private boolean hidden;
    private java.awt.Color tabColor;
    private float zoom = 1f;

    private final Map<Integer, Cell> cells = new HashMap<>();
    private final Map<Integer, RowInfo> rows = new HashMap<>();
    private final ColumnTable columnTable = new ColumnTable();
    private final MergeTable mergeTable = new MergeTable();
    private Protection protection = new Protection();
    private final SheetViewOptions viewOptions = new SheetViewOptions();
    private final List<Object> editQueue = new ArrayList<>();
    private final com.tf.drawing.DrawingModel drawingModel = new com.tf.drawing.DrawingModel();
    private CellSelection selection = new CellSelection(0, 0, 0, 0);
    private final HiddenModel hiddenModel = new HiddenModel(this);
    private CommentTable comments = new CommentTable();
    private final LineRangeList rowRanges = new LineRangeList();
    private final LineRangeList columnRanges = new LineRangeList();
    private boolean columnHeader;

    protected Sheet(SheetBounds book, String name) {
        this.book = book;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the position of this sheet in its book
     */
    public int getIndex() {
        return book.sheets.indexOf(this);
    }

    public SheetBounds getWorkbook() {
        return book;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * @return the colour of this sheet's tab, or null for none
     */
    public java.awt.Color getTabColor() {
        return tabColor;
    }

    /**
     * Sets the colour of this sheet's tab, null for none, and announces "sheetTabColorChanged".
     */
    public void setTabColor(java.awt.Color color) {
        tabColor = color;
        book.firePropertyChange("sheetTabColorChanged", null, this);
    }

    /**
     * @return 0 for a worksheet, 2 for a chart sheet
     */
    public int getSheetType() {
        return 0;
    }

    public boolean isChartSheet() {
        return getSheetType() == 2;
    }

    /**
     * @return the chart shown by a chart sheet; a worksheet has none
     */
    public Object getChartDocument() {
        return null;
    }

    /**
     * @return the edits waiting to be applied to this sheet
     */
    public List<Object> getEditQueue() {
        return editQueue;
    }

    public CellSelection getSelection() {
        return selection;
    }

    /**
     * Replaces the selection with a copy of the given one.
     */
    public void setSelection(SheetSelection newSelection) {
        CellSelection s = new CellSelection(0, 0, 0, 0);
        s.setFrom(newSelection);
        selection = s;
    }

    // ---- cells ----------------------------------------------------------------------------

    private static int key(int row, int col) {
        return row * (SheetBounds.MAX_COLUMN + 1) + col;
    }

    /**
     * The sheet is its own cell table: {@code getCells().get(row, col)}.
     */
    public Sheet getCells() {
        return this;
    }

    /**
     * @return the cell at row, col, or null when it was never written
     */
    public Cell get(int row, int col) {
        return cells.get(key(row, col));
    }

    /**
     * @return the cell at row, col, or an empty cell that is not stored
     */
    public Cell getCellObject(int row, int col) {
        Cell c = get(row, col);
        return c != null ? c : new Cell();
    }

    /**
     * @return the cell at row, col, created and stored when missing
     */
    public Cell getOrCreateCell(int row, int col) {
        return cells.computeIfAbsent(key(row, col), k -> new Cell());
    }

    public void removeCell(int row, int col) {
        cells.remove(key(row, col));
    }

    /**
     * @return every stored cell; the key is row * 256 + column
     */
    public Map<Integer, Cell> getCellMap() {
        return cells;
    }

    /**
     * @return the text shown for the cell: its formatted value, or "" for an empty cell
     */
    public String getCellText(int row, int col) {
        Cell c = get(row, col);
        if (c == null || c.getValue() == null) {
            return "";
        }
        FormatManager formats = ((Book) book).getFormatManager();
        return new String(formats.getEngine().format(formats.getFormatCode(getCellFormat(row, col).getFormatIndex()), c.getValue(), false));
    }

    /**
     * @return the format of the cell, the default one for a cell never written
     */
    public CellFormat getCellFormat(int row, int col) {
        Cell c = get(row, col);
        return c == null ? CellFormat.DEFAULT : ((Book) book).getStyleTable().getStyle(c.getStyleIndex());
    }

    /**
     * Changes the format of every cell in the ranges: the change is made on a copy of each
     * cell's format, which the book's style table then takes. Of a range larger than a thousand
     * cells, only the stored cells change.
     */
    public void changeFormat(RangeList ranges, java.util.function.Consumer<CellFormat> change) {
        StyleTable styles = ((Book) book).getStyleTable();
        for (int i = 0; i < ranges.getRangeCount(); i++) {
            CellRect r = ranges.getRange(i);
            List<Integer> keys = new ArrayList<>();
            if ((long) (r.getLastRow() - r.getFirstRow() + 1) * (r.getLastColumn() - r.getFirstColumn() + 1) > 1000) {
                cells.keySet().stream().filter(k -> r.contains(k / (SheetBounds.MAX_COLUMN + 1), k % (SheetBounds.MAX_COLUMN + 1))).forEach(keys::add);
            } else {
                for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
                    for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                        keys.add(key(row, col));
                    }
                }
            }
            for (int k : keys) {
                int row = k / (SheetBounds.MAX_COLUMN + 1);
                int col = k % (SheetBounds.MAX_COLUMN + 1);
                CellFormat f = getCellFormat(row, col).copy();
                change.accept(f);
                getOrCreateCell(row, col).setStyleIndex(styles.indexOf(f));
            }
        }
    }

    // ---- columns and rows -----------------------------------------------------------------

    public ColumnTable getColumnTable() {
        return columnTable;
    }

    /**
     * The column information is the column table.
     */
    public ColumnTable getColumnInfos() {
        return columnTable;
    }

    /**
     * @return the unzoomed width of columns first to last, both included
     */
    public int getColumnWidth(int first, int last) {
        return LayoutUtil.getColumnX(first, last + 1, 0, this, 1f);
    }

    /**
     * @return the zoomed width of the columns from first up to, not including, end
     */
    public int getColumnsWidth(int first, int end) {
        return end > first ? LayoutUtil.getColumnX(first, end, 0, this, zoom) : 0;
    }

    /**
     * @return the x of column col measured from the left edge of column firstVisible
     */
    public int getColumnX(int firstVisible, int col) {
        return LayoutUtil.getColumnX(firstVisible, col, 0, this, zoom);
    }

    /**
     * @return the last column that starts inside width pixels from column start
     */
    public int getLastVisibleColumn(int start, int width) {
        int x = 0;
        int c = start;
        while (c < getMaxColumn() && x + columnTable.getWidth(c, zoom) < width) {
            x += columnTable.getWidth(c, zoom);
            c++;
        }
        return c;
    }

    /**
     * @return the height and hidden flag of the rows that have them, by row
     */
    public Map<Integer, RowInfo> getRowMap() {
        return rows;
    }

    /**
     * Sets the height, in pixels at 100%, of rows first to last and shows them; a height of 0 or
     * less hides them instead.
     */
    public void setRowHeight(int first, int last, int height) {
        for (int row = first; row <= last; row++) {
            RowInfo info = getOrCreateRowInfo(row);
            if (height > 0) {
                info.setHeight((short) height);
            }
            info.setHidden(height <= 0);
        }
    }

    public RowInfo getRowInfo(int row) {
        return rows.get(row);
    }

    public RowInfo getOrCreateRowInfo(int row) {
        return rows.computeIfAbsent(row, r -> new RowInfo(DEFAULT_ROW_HEIGHT));
    }

    /**
     * @param zoomed true for the height at the given zoom, false for 100%
     * @return the height of the row in pixels, 0 when hidden
     */
    public int getRowHeight(int row, float zoom, boolean zoomed) {
        RowInfo info = rows.get(row);
        if (info != null && info.isHidden()) {
            return 0;
        }
        int h = info == null ? DEFAULT_ROW_HEIGHT : info.getHeight();
        return zoomed ? Math.round(h * zoom) : h;
    }

    public int getRowPixelHeight(int row) {
        return getRowHeight(row, zoom, true);
    }

    /**
     * @return the zoomed height of the rows from first up to, not including, end
     */
    public int getRowsHeight(int first, int end) {
        return end > first ? LayoutUtil.getRowY(first, end, 0, this, zoom) : 0;
    }

    public int getMaxRow() {
        return SheetBounds.MAX_ROW;
    }

    public int getMaxColumn() {
        return SheetBounds.MAX_COLUMN;
    }

    public int getLastRow() {
        return getMaxRow();
    }

    public int getLastColumn() {
        return getMaxColumn();
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    // ---- hidden rows and columns, insertion and deletion --------------------------------

    public HiddenModel getHiddenModel() {
        return hiddenModel;
    }

    /**
     * @return true when the last hide or show was about columns
     */
    public boolean isColumnHeader() {
        return columnHeader;
    }

    /**
     * Hides or shows the columns of the ranges over whole columns and the rows of the others.
     *
     * @param keepWidth true to keep the widths of the columns for when they are shown again
     */
    public void setHidden(CellSelection selection, boolean hidden, boolean keepWidth) {
        for (CellRect r : selection.ranges) {
            columnHeader = r.isEntireColumn();
            if (columnHeader) {
                columnTable.setHidden(r.getFirstColumn(), r.getLastColumn(), hidden, keepWidth);
            } else {
                for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
                    RowInfo info = hidden ? getOrCreateRowInfo(row) : rows.get(row);
                    if (info != null) {
                        info.setHidden(hidden);
                    }
                }
            }
        }
    }

    /**
     * @return true: hiding or showing changes the sizes the panes lay out
     */
    public boolean needsRevalidate() {
        return true;
    }

    /**
     * Moves the cells and comments at or after row (rows true) or column at by count places: a
     * positive count makes room for count rows or columns at at, a negative one deletes -count of
     * them from at.
     * Only cells in the band from..to of the other direction move, and cells moved past the last
     * row or column are dropped. When the band is the whole sheet the row heights, or the column
     * widths, and their hidden flags move along.
     */
    public void moveCells(boolean rows, int at, int count, int from, int to) {
        int w = SheetBounds.MAX_COLUMN + 1;
        int max = rows ? getMaxRow() : getMaxColumn();
        java.util.function.IntUnaryOperator move = k -> {
            int n = shiftIndex(rows ? k / w : k % w, at, count, max);
            int band = rows ? k % w : k / w;
            return band < from || band > to ? k : n < 0 ? -1 : rows ? key(n, k % w) : key(k / w, n);
        };
        rekey(cells, move);
        rekey(comments.comments, move);
        if (from == 0 && to == (rows ? getMaxColumn() : getMaxRow())) {
            rekey(rows ? (Map) this.rows : columnTable.getEntries(), i -> shiftIndex(i, at, count, max));
        }
    }

    /**
     * @return where index goes when count places are inserted (count &gt; 0) or deleted at at,
     *         or -1 when it is deleted or pushed past max
     */
    static int shiftIndex(int index, int at, int count, int max) {
        if (index < at) {
            return index;
        }
        if (count < 0 && index < at - count) {
            return -1;
        }
        return index + count > max ? -1 : index + count;
    }

    /**
     * Moves the entries of map to the keys that move gives them, dropping those it gives -1.
     */
    private static <V> void rekey(Map<Integer, V> map, java.util.function.IntUnaryOperator move) {
        Map<Integer, V> moved = new HashMap<>();
        for (java.util.Iterator<Map.Entry<Integer, V>> it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Integer, V> e = it.next();
            int k = move.applyAsInt(e.getKey());
            if (k != e.getKey()) {
                it.remove();
                if (k >= 0) {
                    moved.put(k, e.getValue());
                }
            }
        }
        map.putAll(moved);
    }

    // ---- other parts ----------------------------------------------------------------------

    public MergeTable getMergedRegions() {
        return mergeTable;
    }

    public MergeTable getMergeTable() {
        return mergeTable;
    }

    public Protection getProtection() {
        return protection;
    }

    public void setProtection(Protection protection) {
        this.protection = protection;
    }

    public SheetViewOptions getViewOptions() {
        return viewOptions;
    }

    public CommentTable getComments() {
        return comments;
    }

    public void setComments(CommentTable comments) {
        this.comments = comments;
    }

    public List<CellRect> getMergedRanges() {
        return mergeTable.getRegions();
    }

    /** @return the runs of rows in one column that the sheet keeps as ranges; columns alike */
    public LineRangeList getRowRanges() {
        return rowRanges;
    }

    public LineRangeList getColumnRanges() {
        return columnRanges;
    }

    /** @return true while the sheet is protected: its menus offer only what protection allows */
    public boolean isRestricted() {
        return protection.isProtected();
    }

    /** @return the active pivot table of the book, or null */
    public PivotTable getPivotTable() {
        return book.getActivePivotTable();
    }

    /**
     * The sheet is its own table of hyperlinks, which its cells keep.
     */
    public Sheet getHyperlinks() {
        return this;
    }

    /**
     * @return the hyperlink of the cell, or null
     */
    public Hyperlink getHyperlink(int row, int col) {
        Cell c = get(row, col);
        return c instanceof com.tf.calc.doc.CalcCell ? ((com.tf.calc.doc.CalcCell) c).getHyperlink() : null;
    }

    public IShapeList getShapeList() {
        return drawingModel.getShapes();
    }

    /**
     * @return the drawing layer of this sheet
     */
    public com.tf.drawing.DrawingModel getDrawingModel() {
        return drawingModel;
    }

    /**
     * @return true while the sheet refuses drag selection
     */
    public boolean isDragLocked() {
        return protection.isProtected() && protection.getLockedColumns().size() > getMaxColumn();
    }

    /**
     * @return true when the references of a formula cell are highlighted on selection
     */
    public boolean isFormulaReferenceEnabled() {
        return true;
    }

    /**
     * @return the last row or column insertion or deletion, or null
     */
    public Object getInsertDeleteInfo() {
        return null;
    }

    /**
     * @return true while a cell of this sheet is being edited
     */
    public boolean isEditingMode() {
        return false;
    }

    /**
     * @return true when page breaks are shown over the cells
     */
    public boolean isPageBreakShown() {
        return false;
    }

    /**
     * @return true when the window is split or frozen into panes
     */
    public boolean isPaneSplit() {
        return viewOptions.isSplit();
    }
}
