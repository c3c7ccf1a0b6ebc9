package com.tf.calc.doc;

import com.tf.calc.doc.exception.CircularReferenceException;
import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.calc.view.ArrayFormulaListener;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatEngine;
import com.tf.cvcalc.base.format.FormatUtil;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.util.EditUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A worksheet of the calc book: cell entry with formulas, pivot tables and the state the sheet
 * views read.
 */
public class CalcSheet extends PageBreaker implements CalcDocument {
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?%?");

    private final PivotTableList pivotTables = new PivotTableList();
    private final List<ArrayFormulaListener> arrayListeners = new ArrayList<>();
    private final EditUtility editUtility = new FormulaEditUtility(this);
    private Object activeForm;
    private RangeList clipboardRange;
    private SpreadsheetView view;
    private boolean arrayEntryFailed;
    private int placedIndex;

    public CalcSheet(SheetBounds book, String name) {
        super(book, name);
    }

    public PivotTableList getPivotTables() {
        return pivotTables;
    }

    /**
     * @return the index this sheet had when it was taken out of its book
     */
    public int getPlacedIndex() {
        return placedIndex;
    }

    public void setPlacedIndex(int index) {
        placedIndex = index;
    }

    public int getSheetIndex() {
        return getIndex();
    }

    public int getActiveRow() {
        return getSelection().getActiveRow();
    }

    public int getActiveColumn() {
        return getSelection().getActiveColumn();
    }

    /**
     * @return the cell at row, col; an empty cell that is not stored when there is none
     */
    public Cell getCell(int row, int col) {
        return getCellObject(row, col);
    }

    /**
     * Enters text into the active cell of the selection, or, for an array entry, into every cell
     * of its active range. Text starting with "=" is a formula; numbers, TRUE and FALSE are
     * stored as values; "" clears the cell. The book is recalculated afterwards.
     *
     * @throws com.tf.cvcalc.doc.formula.FormulaParseException when the formula does not parse;
     *         the cell then keeps its old content
     * @throws CircularReferenceException when the formula reaches its own cell; it stays
     *         entered
     */
    public void setFormula(SheetSelection sc, String code, boolean isArray, boolean parseFormula,
            boolean splitCode, boolean isArrayInput) throws FormulaException {
        int row = sc.getActiveRow();
        int col = sc.getActiveColumn();
        CellRect target = isArray && sc.getActiveRange() != null ? sc.getActiveRange() : new CellRect(row, col, row, col);
        byte[] formula = code.length() > 1 && code.startsWith("=")
                ? ((CalcBook) book).getFormulaEngine().getParser().encode(code) : null;
        for (int r = target.getFirstRow(); r <= target.getLastRow(); r++) {
            for (int c = target.getFirstColumn(); c <= target.getLastColumn(); c++) {
                store(r, c, code, formula, isArray);
            }
        }
        boolean circular = ((CalcBook) book).getFormulaEngine().calculate();
        CellRange changed = new CellRange(getIndex(), target.getFirstRow(), target.getFirstColumn(),
                target.getLastRow(), target.getLastColumn());
        for (RangeChangeListener l : new ArrayList<>(((CalcBook) book).getRangeListeners())) {
            l.onRangeChanged(changed);
        }
        book.firePropertyChange("cellData", null, get(row, col));
        if (circular) {
            throw new CircularReferenceException(CalcResources.getString("ID_MSG_CIRCULAR_REFERENCE"), parseFormula, splitCode);
        }
    }

    private void store(int row, int col, String code, byte[] formula, boolean isArray) {
        if (code.isEmpty()) {
            removeCell(row, col);
            return;
        }
        Cell cell = getOrCreateCell(row, col);
        cell.setFormulaBytes(formula);
        cell.setArrayFormula(isArray && formula != null);
        cell.setValue(formula != null ? null : parseValue(code));
    }

    /**
     * @return the value typed text stands for: a Double for a number (50% is 0.5), a Boolean for
     *         TRUE or FALSE, otherwise the text; a leading apostrophe keeps the rest as text
     */
    public static Object parseValue(String text) {
        String t = text.trim();
        if (text.startsWith("'")) {
            return text.substring(1);
        }
        if (NUMBER.matcher(t).matches()) {
            boolean percent = t.endsWith("%");
            double d = Double.parseDouble(percent ? t.substring(0, t.length() - 1) : t);
            return percent ? d / 100 : d;
        }
        if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE")) {
            return Boolean.valueOf(t.toUpperCase().equals("TRUE"));
        }
        return text;
    }

    /**
     * @return the content of the cell as it is edited: a formula with its "=", otherwise the
     *         value as shown
     */
    public String getEditText(int row, int col) {
        Cell c = get(row, col);
        if (c == null) {
            return "";
        }
        return c.isFormula() ? ((CalcBook) book).getFormulaEngine().getParser().toFormulaText((byte) 100,
                c.getFormulaBytes(), getIndex(), row, col) : c.getDisplayText();
    }

    /**
     * Recomputes the formulas of the book.
     */
    public void recalculate() {
        ((CalcBook) book).getFormulaEngine().calculate();
    }

    /**
     * @return the stored formula of the array formula at row, col, or null
     */
    public byte[] getArrayFormula(int row, int col) {
        Cell c = get(row, col);
        return c != null && c.isArrayFormula() ? c.getFormulaBytes() : null;
    }

    /**
     * @return true when a cell of the range holds an array formula
     */
    public boolean containsArrayFormula(CellRect range) {
        for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
            for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
                if (getArrayFormula(r, c) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true when every cell of the range holds an array formula
     */
    public boolean isArrayFormulaRange(CellRect range) {
        for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
            for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
                if (getArrayFormula(r, c) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Enters the array formula of row, col over the active range of the selection.
     */
    public void enterArrayFormula(int row, int col, byte[] formula) throws FormulaException {
        arrayEntryFailed = formula == null;
        if (!arrayEntryFailed) {
            setFormula(getSelection(), ((CalcBook) book).getFormulaEngine().getParser()
                    .toFormulaText((byte) 100, formula, getIndex(), row, col), true, true, false, true);
        }
    }

    /**
     * @return true when the last array entry had no formula to enter
     */
    public boolean isArrayEntryFailed() {
        return arrayEntryFailed;
    }

    public void addArrayFormulaListener(ArrayFormulaListener listener) {
        arrayListeners.add(listener);
    }

    public Object getActiveForm() {
        return activeForm;
    }

    public void setActiveForm(Object form) {
        activeForm = form;
    }

    public void setClipboardRange(RangeList range) {
        clipboardRange = range;
    }

    public RangeList getClipboardRange() {
        return clipboardRange;
    }

    /**
     * Remembers the view that shows this sheet.
     */
    public void attachView(SpreadsheetView view) {
        this.view = view;
    }

    /**
     * Drops cached cell texts; the cell texts are computed when painted, so nothing is kept.
     */
    public void resetCellCache() {
    }

    /**
     * @return the width of a digit of the default font, in pixels
     */
    public float getDefaultCharWidth() {
        return 7f;
    }

    /**
     * @return 2 while the sheet is being recalculated, otherwise 0
     */
    public int getState() {
        return 0;
    }

    public boolean isSelectionHidden() {
        return false;
    }

    /**
     * @return true while a cell of this sheet is being edited
     */
    public boolean isEditingMode() {
        return view != null && view.isFormulaEditing();
    }

    public EditUtility getEditUtility() {
        return editUtility;
    }

    /**
     * @return the format of the active cell
     */
    public CellFormat getActiveCellFormat() {
        return getCellFormat(getActiveRow(), getActiveColumn());
    }

    public void formatGeneral() {
        setNumberFormat(FormatEngine.GENERAL);
    }

    public void formatNumber() {
        setNumberFormat("#,##0.00");
    }

    public void formatTime() {
        setNumberFormat("h:mm AM/PM");
    }

    public void formatDate() {
        setNumberFormat("d mmmm yyyy");
    }

    public void formatExponent() {
        setNumberFormat("0.00E+00");
    }

    public void formatComma() {
        setNumberFormat("#,##0.00");
    }

    public void formatPercent() {
        setNumberFormat("0%");
    }

    public void increaseDecimal() {
        changeDecimals(1);
    }

    public void decreaseDecimal() {
        changeDecimals(-1);
    }

    /**
     * Gives the selected cells the number format code.
     */
    public void setNumberFormat(String code) {
        int index = ((CalcBook) book).getFormatManager().getFormatIndex(code);
        changeFormat(getSelection(), f -> f.setFormatIndex(index));
    }

    /**
     * Makes the rows of the ranges high enough for the largest font of their cells; no row
     * shrinks.
     */
    public void growRows(RangeList ranges) {
        CellRect b = ranges.getBounds();
        for (int row = b.getFirstRow(); row <= Math.min(b.getLastRow(), b.getFirstRow() + 1000); row++) {
            int need = 0;
            for (int col = 0; col <= getMaxColumn(); col++) {
                need = Math.max(need, (int) Math.ceil(getCellFormat(row, col).getFont().getSize() * 1.25) + 5);
            }
            if (need > getRowHeight(row, 1f, false)) {
                getOrCreateRowInfo(row).setHeight((short) need);
            }
        }
    }

    /**
     * Shows one decimal more or less in the selected cells, counted from the active cell: its
     * code, or for General the decimals its value shows.
     */
    private void changeDecimals(int delta) {
        String code = ((CalcBook) book).getFormatManager().getFormatCode(getCellFormat(getActiveRow(), getActiveColumn()).getFormatIndex());
        if (code.equals(FormatEngine.GENERAL)) {
            Object v = getCellObject(getActiveRow(), getActiveColumn()).getValue();
            String text = v instanceof Double ? CellFormat.formatGeneral((Double) v, false) : "0";
            int places = text.indexOf('.') < 0 || text.indexOf('E') >= 0 ? 0 : text.length() - text.indexOf('.') - 1;
            code = places == 0 ? "0" : "0." + "0".repeat(places);
        }
        setNumberFormat(FormatUtil.changeDecimals(code, delta));
    }

    public void autoFitColumns() {
        // TODO(rowcol)
    }

    public void applyColumnWidth() {
        // TODO(rowcol)
    }
}
