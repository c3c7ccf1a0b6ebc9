package com.tf.cvcalc.doc;

import com.tf.calc.doc.CalcSettings;
import com.tf.calc.doc.formula.FunctionTable;
import com.tf.cvcalc.base.format.FormatManager;

/**
 * A book as the shared spreadsheet layer sees it: its sheets with their formats, styles,
 * settings and functions, and whether it may be edited.
 */
public abstract class Book extends SheetBounds {
    private final FormatManager formatManager = new FormatManager();
    private final StyleTable styleTable = new StyleTable();
    private final CalcSettings settings = new CalcSettings();
    private int editMode;

    public FormatManager getFormatManager() {
        return formatManager;
    }

    public StyleTable getStyleTable() {
        return styleTable;
    }

    public CalcSettings getSettings() {
        return settings;
    }

    /**
     * @return the conversion of column widths: digits 7 pixels wide, 5 pixels of padding
     */
    public ColumnWidthMetrics getColumnWidthMetrics() {
        return new ColumnWidthMetrics(7, 5);
    }

    public FunctionTable getFunctionTable() {
        return FunctionTable.INSTANCE;
    }

    /**
     * @return 2 when the book may only be viewed, otherwise 0
     */
    public int getEditMode() {
        return editMode;
    }

    /**
     * The book answers for its own state.
     */
    public Book getBookState() {
        return this;
    }

    public boolean isEditable() {
        return editMode != 2;
    }

    /** @return true while the active sheet is protected */
    public boolean isProtected() {
        return getActiveSheet().getProtection().isProtected();
    }

    /** @return false: no edition of the program limits what a book offers */
    public boolean isLimitedMode() {
        return false;
    }
}
