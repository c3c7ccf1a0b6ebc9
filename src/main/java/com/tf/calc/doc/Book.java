package com.tf.calc.doc;

import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.HiddenModel;
import com.tf.cvcalc.doc.PivotTable;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.drawing.DrawingOptions;

/**
 * The calc book that the program creates and opens. As a {@link CalcDocument} it answers for its
 * active sheet.
 */
public class Book extends CalcWorkbook implements CalcDocument {
    /** The number of sheets of a new book. */
    public static final int DEFAULT_SHEET_COUNT = 3;

    private boolean emptyBook;
    private CellFormat defaultFormat = CellFormat.DEFAULT;
    private final DrawingOptions drawingOptions = new DrawingOptions();

    /**
     * Marks a book that stands in until a file is opened: opening a file then replaces it in its
     * window.
     */
    public void setEmptyBook(boolean emptyBook) {
        this.emptyBook = emptyBook;
    }

    public boolean isEmptyBook() {
        return emptyBook;
    }

    public void setDefaultFormat(CellFormat format) {
        defaultFormat = format == null ? CellFormat.DEFAULT : format;
    }

    public DrawingOptions getDrawingOptions() {
        return drawingOptions;
    }

    /**
     * Gives a book without sheets the sheets of a new book, the first one active and selected.
     */
    public void applyDefaults() {
        if (getSheetCount() == 0) {
            for (int i = 0; i < DEFAULT_SHEET_COUNT; i++) {
                insertSheet(i, nextSheetName());
            }
            selectOnly(0);
        }
        getStyleTable().indexOf(defaultFormat);
    }

    /**
     * Brings computed values up to date.
     */
    public void update() {
        getFormulaEngine().calculate();
    }

    private CalcSheet active() {
        return (CalcSheet) getActiveSheet();
    }

    public CellSelection getSelection() {
        return active().getSelection();
    }

    public PivotTableList getPivotTables() {
        return active().getPivotTables();
    }

    public ColumnTable getColumnTable() {
        return active().getColumnTable();
    }

    public float getZoom() {
        return active().getZoom();
    }

    public int getColumnX(int firstVisible, int col) {
        return active().getColumnX(firstVisible, col);
    }

    public int getColumnWidth(int first, int last) {
        return active().getColumnWidth(first, last);
    }

    public SheetBounds getWorkbook() {
        return this;
    }

    public HiddenModel getHiddenModel() {
        return active().getHiddenModel();
    }

    public boolean isColumnHeader() {
        return active().isColumnHeader();
    }

    public void setHidden(CellSelection selection, boolean hidden, boolean keepWidth) {
        active().setHidden(selection, hidden, keepWidth);
    }

    public boolean needsRevalidate() {
        return active().needsRevalidate();
    }

    @Override
    public PivotTable getActivePivotTable() {
        return active().getPivotTables().findAt(active().getActiveRow(), active().getActiveColumn());
    }
}
