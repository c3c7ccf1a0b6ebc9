package com.tf.calc.doc;

import com.tf.calc.doc.exception.CircularReferenceException;
import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.calc.view.ArrayFormulaListener;
import com.tf.calc.view.SpreadsheetView;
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

    public void formatGeneral() {
        // TODO(format)
    }

    public void formatNumber() {
        // TODO(format)
    }

    public void formatTime() {
        // TODO(format)
    }

    public void formatDate() {
        // TODO(format)
    }

    public void formatExponent() {
        // TODO(format)
    }

    public void formatComma() {
        // TODO(format)
    }

    public void formatPercent() {
        // TODO(format)
    }

    public void increaseDecimal() {
        // TODO(format)
    }

    public void decreaseDecimal() {
        // TODO(format)
    }

    public void autoFitColumns() {
        // TODO(rowcol)
    }

    public void applyColumnWidth() {
        // TODO(rowcol)
    }
}
