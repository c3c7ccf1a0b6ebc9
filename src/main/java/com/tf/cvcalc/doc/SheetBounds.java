package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.CalcPropertyChangeEvent;
import com.tf.drawing.DrawingModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheets of a book and their bounds: the list of sheets, the active one, the selected tabs,
 * the first tab shown in the tab strip and the largest row and column a sheet can hold.
 * Changes are announced to the document registry, which hands them to the book's windows.
 */
public abstract class SheetBounds extends DocumentContext {
    /** The last row index of every sheet. */
    public static final int MAX_ROW = 65535;

    /** The last column index of every sheet. */
    public static final int MAX_COLUMN = 255;

    /** The sheets in tab order. */
    protected final List<Sheet> sheets = new ArrayList<>();

    private int activeSheetIndex;

    private int firstVisibleTab;

    private final DrawingModel drawingModel = new DrawingModel();

    private final ExternalSheetList externalSheets = new ExternalSheetList();

    private final ExternalLink linkResolver = new ExternalLink(null);

    public int getSheetCount() {
        return sheets.size();
    }

    /**
     * @return the sheet at index, or null when there is none
     */
    public Sheet getSheet(int index) {
        return index >= 0 && index < sheets.size() ? sheets.get(index) : null;
    }

    public int getActiveSheetIndex() {
        return activeSheetIndex;
    }

    /**
     * Makes the sheet at index the active one. An index outside the book is ignored; the views
     * announce the change themselves.
     */
    public void setActiveSheetIndex(int index) {
        if (index >= 0 && index < sheets.size()) {
            activeSheetIndex = index;
        }
    }

    public Sheet getSheet() {
        return getActiveSheet();
    }

    public Sheet getActiveSheet() {
        return getSheet(activeSheetIndex);
    }

    public int getFirstVisibleTab() {
        return firstVisibleTab;
    }

    public void setFirstVisibleTab(int index) {
        firstVisibleTab = Math.max(0, Math.min(index, sheets.size() - 1));
    }

    /**
     * Maps a tab position to a sheet: hidden sheets have no tab, so the first shown sheet at or
     * after index is returned.
     */
    public int toSheetIndex(int index) {
        for (int i = Math.max(index, 0); i < sheets.size(); i++) {
            if (!isSheetHidden(i)) {
                return i;
            }
        }
        return Math.min(index, sheets.size() - 1);
    }

    /**
     * @return the first shown sheet from from + step on, in steps of step, or -1 when there is
     *         none before the end of the book
     */
    public int findVisibleSheet(int from, int step) {
        for (int i = from + step; i >= 0 && i < sheets.size(); i += step) {
            if (!isSheetHidden(i)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSheetHidden(int index) {
        return getSheet(index).isHidden();
    }

    public int getSelectedSheetCount() {
        int count = 0;
        for (Sheet sheet : sheets) {
            if (sheet.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * @return true when more than one sheet tab is selected
     */
    public boolean isMultiSheetSelected() {
        return getSelectedSheetCount() > 1;
    }

    public int getMaxRow() {
        return MAX_ROW;
    }

    public int getMaxColumn() {
        return MAX_COLUMN;
    }

    /**
     * @return the book these sheets make up: this one
     */
    public SheetBounds getBook() {
        return this;
    }

    /**
     * @return the pivot table that holds the active cell of the active sheet, or null
     */
    public PivotTable getActivePivotTable() {
        return null;
    }

    /** @return true when the active sheet holds the active pivot table */
    public boolean isPivot() {
        return getActivePivotTable() != null;
    }

    /**
     * @return the telephone country code of the country the book was written in, -1 when it
     *         names none, as a new book does
     */
    public int getCountryCode() {
        return -1;
    }

    /**
     * @return the sheets of other books that formulas refer to; formulas name no other book, so
     *         the list stays empty
     */
    public ExternalSheetList getExternalSheets() {
        return externalSheets;
    }

    /**
     * Same as {@link #getExternalSheets()}: the list answers the paths of its sheets.
     */
    public ExternalSheetList getExternalPaths() {
        return externalSheets;
    }

    /**
     * @return the link that finds the file of an external sheet again
     */
    public ExternalLink getLinkResolver() {
        return linkResolver;
    }

    /** @return the drawing layer of the active sheet */
    public DrawingModel getDrawingModel() {
        return getActiveSheet() == null ? drawingModel : getActiveSheet().getDrawingModel();
    }

    /**
     * Tells the windows of this book that a property changed.
     */
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        DocumentRegister registry = DocumentRegistry.getInstance();
        if (registry != null) {
            registry.fireDocumentChange(this, new CalcPropertyChangeEvent(this, name, oldValue, newValue));
        }
    }
}
