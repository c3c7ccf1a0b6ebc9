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
    private float zoom = 1f;

    private final Map<Integer, Cell> cells = new HashMap<>();
    private final Map<Integer, RowInfo> rows = new HashMap<>();
    private final ColumnTable columnTable = new ColumnTable();
    private final MergeTable mergeTable = new MergeTable();
    private final Protection protection = new Protection();
    private final SheetViewOptions viewOptions = new SheetViewOptions();
    private final List<Object> editQueue = new ArrayList<>();
    private final IShapeList shapeList = new IShapeList();
    private CellSelection selection = new CellSelection(0, 0, 0, 0);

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

    public SheetViewOptions getViewOptions() {
        return viewOptions;
    }

    public IShapeList getShapeList() {
        return shapeList;
    }

    /**
     * @return the drawing layer of the book this sheet belongs to
     */
    public com.tf.drawing.DrawingModel getDrawingModel() {
        return book.getDrawingModel();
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
        return false;
    }
}
