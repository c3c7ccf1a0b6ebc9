package com.tf.calc.doc;

import com.tf.calc.doc.exception.CircularReferenceException;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.calc.view.ArrayFormulaListener;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FormatEngine;
import com.tf.cvcalc.base.format.FormatUtil;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.doc.formula.FormulaException;
import com.tf.cvcalc.doc.formula.FormulaParseException;
import com.tf.cvcalc.doc.util.EditUtility;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    private short columnWidth = ColumnTable.DEFAULT_WIDTH;
    private AutoFilter autoFilter;
    private final Outline outline = new Outline(this);
    private java.awt.image.BufferedImage background;
    private final List<ConditionalRule> conditionalRules = new ArrayList<>();

    /** The font the painter draws cell texts in, at 100%. */
    private static final Font CELL_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    private static FontMetrics metrics;

    public CalcSheet(SheetBounds book, String name) {
        super(book, name);
    }

    public PivotTableList getPivotTables() {
        return pivotTables;
    }

    /**
     * @return the AutoFilter of the sheet, or null for none
     */
    public AutoFilter getAutoFilter() {
        return autoFilter;
    }

    public void setAutoFilter(AutoFilter filter) {
        autoFilter = filter;
    }

    public Outline getOutline() {
        return outline;
    }

    /** @return the picture tiled behind the cells, or null */
    public java.awt.image.BufferedImage getBackground() {
        return background;
    }

    public void setBackground(java.awt.image.BufferedImage picture) {
        background = picture;
    }

    /**
     * @return the conditional formats of the sheet, the first to match a cell filling it
     */
    public List<ConditionalRule> getConditionalRules() {
        return conditionalRules;
    }

    /**
     * @return the fill of the first conditional format that the cell meets, or null
     */
    public java.awt.Color getConditionalFill(int row, int col) {
        for (ConditionalRule rule : conditionalRules) {
            if (rule.getRange().contains(row, col) && rule.matches(getCellObject(row, col).getValue())) {
                return rule.getFill();
            }
        }
        return null;
    }

    /**
     * @return the order of two values: numbers before texts before truth values, texts in
     *         alphabetical order whatever their case
     */
    public static int compareValues(Object a, Object b) {
        int rank = rank(a) - rank(b);
        if (rank != 0) {
            return rank;
        }
        return a instanceof Number ? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
                : a instanceof Boolean ? Boolean.compare((Boolean) a, (Boolean) b) : a.toString().compareToIgnoreCase(b.toString());
    }

    private static int rank(Object value) {
        return value instanceof Number ? 0 : value instanceof Boolean ? 2 : 1;
    }

    /**
     * Sorts the rows of range by their values in columns, in the order {@link #compareValues}
     * gives or, where descending says so, the reverse. Blank cells come last either way, and rows
     * that tie keep their order. All cells of a row in the range move together; the book is
     * recalculated and its windows are told ("cellData").
     */
    public void sort(CellRect range, int[] columns, boolean[] descending) {
        List<Map<Integer, Cell>> rows = new ArrayList<>();
        for (int row = range.getFirstRow(); row <= range.getLastRow(); row++) {
            Map<Integer, Cell> cells = new HashMap<>();
            for (int col = range.getFirstColumn(); col <= range.getLastColumn(); col++) {
                if (get(row, col) != null) {
                    cells.put(col, get(row, col));
                    removeCell(row, col);
                }
            }
            rows.add(cells);
        }
        rows.sort((a, b) -> {
            for (int i = 0; i < columns.length; i++) {
                Object x = a.containsKey(columns[i]) ? a.get(columns[i]).getValue() : null;
                Object y = b.containsKey(columns[i]) ? b.get(columns[i]).getValue() : null;
                int c = x == null || y == null ? (x == null ? 1 : 0) - (y == null ? 1 : 0)
                        : descending[i] ? compareValues(y, x) : compareValues(x, y);
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        });
        for (int i = 0; i < rows.size(); i++) {
            int row = range.getFirstRow() + i;
            rows.get(i).forEach((col, cell) -> getCellMap().put(row * (getMaxColumn() + 1) + col, cell));
        }
        recalculate();
        book.firePropertyChange("cellData", null, null);
    }

    /**
     * @return the block of cells around row, col that rows and columns without any value bound
     */
    public CellRect getCurrentRegion(int row, int col) {
        int[] b = { row, col, row, col };
        for (boolean grown = true; grown;) {
            grown = false;
            if (b[0] > 0 && holdsValue(b[0] - 1, b[1] - 1, b[0] - 1, b[3] + 1)) {
                b[0]--;
                grown = true;
            }
            if (b[2] < getMaxRow() && holdsValue(b[2] + 1, b[1] - 1, b[2] + 1, b[3] + 1)) {
                b[2]++;
                grown = true;
            }
            if (b[1] > 0 && holdsValue(b[0] - 1, b[1] - 1, b[2] + 1, b[1] - 1)) {
                b[1]--;
                grown = true;
            }
            if (b[3] < getMaxColumn() && holdsValue(b[0] - 1, b[3] + 1, b[2] + 1, b[3] + 1)) {
                b[3]++;
                grown = true;
            }
        }
        return new CellRect(b[0], b[1], b[2], b[3]);
    }

    private boolean holdsValue(int r1, int c1, int r2, int c2) {
        for (int row = Math.max(0, r1); row <= Math.min(getMaxRow(), r2); row++) {
            for (int col = Math.max(0, c1); col <= Math.min(getMaxColumn(), c2); col++) {
                if (get(row, col) != null && get(row, col).getValue() != null) {
                    return true;
                }
            }
        }
        return false;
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
     * stored as values; "" clears the cell; array input "{=...}" is an array entry of its
     * formula. The book is recalculated afterwards.
     *
     * @throws com.tf.cvcalc.doc.formula.FormulaParseException when the formula does not parse;
     *         the cell then keeps its old content
     * @throws CircularReferenceException when an entered cell lies on a circular reference; it
     *         stays entered
     */
    public void setFormula(SheetSelection sc, String code, boolean isArray, boolean parseFormula,
            boolean splitCode, boolean isArrayInput) throws FormulaException {
        if (isArrayInput) {
            code = code.substring(1, code.length() - 1);
            isArray = true;
        }
        int row = sc.getActiveRow();
        int col = sc.getActiveColumn();
        CellRect target = isArray && sc.getActiveRange() != null ? sc.getActiveRange() : new CellRect(row, col, row, col);
        byte[] formula = code.length() > 1 && code.startsWith("=")
                ? ((CalcBook) book).getFormulaEngine().getParser().encode(code) : null;
        for (int r = target.getFirstRow(); r <= target.getLastRow(); r++) {
            for (int c = target.getFirstColumn(); c <= target.getLastColumn(); c++) {
                store(r, c, code, formula, isArray ? target : null);
            }
        }
        ((CalcBook) book).getFormulaEngine().calculate();
        boolean circular = false;
        for (int r = target.getFirstRow(); r <= target.getLastRow(); r++) {
            for (int c = target.getFirstColumn(); c <= target.getLastColumn(); c++) {
                circular |= ((CalcBook) book).getFormulaEngine().isCircular(get(r, c));
            }
        }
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

    private void store(int row, int col, String code, byte[] formula, CellRect array) {
        if (code.isEmpty()) {
            removeCell(row, col);
            return;
        }
        Cell cell = getOrCreateCell(row, col);
        cell.setFormulaBytes(formula);
        cell.setArrayFormula(array != null && formula != null);
        cell.setArrayRange(array);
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
     * @return the content of the cell as it is edited: a formula with its "=", in braces for an
     *         array formula, otherwise the value as shown
     */
    public String getEditText(int row, int col) {
        Cell c = get(row, col);
        if (c == null) {
            return "";
        }
        String text = c.isFormula() ? ((CalcBook) book).getFormulaEngine().getParser().toFormulaText((byte) 100,
                c.getFormulaBytes(), getIndex(), row, col) : c.getDisplayText();
        return c.isArrayFormula() ? "{" + text + "}" : text;
    }

    /**
     * Puts a copy of src, the cell at fromRow, fromCol, at row, col: what 0 all of it, 1 its
     * content, 2 its value alone, 3 its format alone. A formula's relative references move
     * along; a null src is an empty cell.
     */
    public void copyCell(Cell src, int fromRow, int fromCol, int row, int col, int what) {
        Cell cell = getOrCreateCell(row, col);
        if (what == 0 || what == 3) {
            cell.setStyleIndex(src == null ? 0 : src.getStyleIndex());
        }
        if (what != 3) {
            byte[] f = src == null || what == 2 ? null : src.getFormulaBytes();
            try {
                f = f == null ? null : ((CalcBook) book).getFormulaEngine().getParser().moveReferences(f, row - fromRow, col - fromCol);
            } catch (FormulaParseException e) {
                // a formula that does not parse refers to nothing and is copied as it is
            }
            cell.setFormulaBytes(f);
            cell.setArrayFormula(false);
            cell.setValue(src == null ? null : src.getValue());
        }
        if (cell.getValue() == null && !cell.isFormula() && cell.getStyleIndex() == 0) {
            removeCell(row, col);
        }
    }

    /**
     * Pastes cells copied from the rectangle from (keyed as {@link RangeList#collectCells} keys
     * them) with their top-left corner at row, col, as {@link #copyCell} does for what;
     * transposed, the rows of from become columns.
     */
    public void pasteCells(Map<Integer, Cell> cells, CellRect from, int row, int col, int what, boolean transpose) {
        for (int i = 0; i <= from.getLastRow() - from.getFirstRow(); i++) {
            for (int j = 0; j <= from.getLastColumn() - from.getFirstColumn(); j++) {
                int r = from.getFirstRow() + i;
                int c = from.getFirstColumn() + j;
                copyCell(cells.get(r * (getMaxColumn() + 1) + c), r, c, row + (transpose ? j : i), col + (transpose ? i : j), what);
            }
        }
    }

    /**
     * Fills the cells of r from its first row (rows 1), last row (rows -1), first column (cols 1)
     * or last column (cols -1), as copies; with rows and cols 0, the content of the active cell
     * goes to all of r.
     */
    public void fill(CellRect r, int rows, int cols) {
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                int fr = rows > 0 ? r.getFirstRow() : rows < 0 ? r.getLastRow() : cols == 0 ? getActiveRow() : row;
                int fc = cols > 0 ? r.getFirstColumn() : cols < 0 ? r.getLastColumn() : rows == 0 ? getActiveColumn() : col;
                if (fr != row || fc != col) {
                    copyCell(get(fr, fc), fr, fc, row, col, rows == 0 && cols == 0 ? 1 : 0);
                }
            }
        }
    }

    /**
     * Fills r with series that grow by step from the number in their first cell: down the
     * columns when r is at least as tall as wide, otherwise along the rows.
     */
    public void fillSeries(CellRect r, double step) {
        boolean down = r.getLastRow() - r.getFirstRow() >= r.getLastColumn() - r.getFirstColumn();
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                int i = down ? row - r.getFirstRow() : col - r.getFirstColumn();
                Object start = getCellObject(down ? r.getFirstRow() : row, down ? col : r.getFirstColumn()).getValue();
                if (i > 0 && start instanceof Double) {
                    Cell cell = getOrCreateCell(row, col);
                    cell.setFormulaBytes(null);
                    cell.setValue((Double) start + i * step);
                }
            }
        }
    }

    /**
     * Takes the formats off the cells of ranges, and with all their contents too.
     */
    public void clearFormats(RangeList ranges, boolean all) {
        int w = getMaxColumn() + 1;
        getCellMap().entrySet().removeIf(e -> ranges.containsCell(e.getKey() / w, e.getKey() % w)
                && (all || e.getValue().getValue() == null && !e.getValue().isFormula()));
        getCellMap().forEach((key, cell) -> {
            if (ranges.containsCell(key / w, key % w)) {
                cell.setStyleIndex((short) 0);
            }
        });
    }

    /**
     * Recomputes the book and tells its windows that cells changed, under the name given.
     */
    public void cellsChanged(String name, Object range) {
        recalculate();
        book.firePropertyChange(name, null, range);
    }

    /**
     * Gives the cell a hyperlink, or takes it away for null; the cell keeps its content.
     */
    public void setHyperlink(int row, int col, com.tf.cvcalc.doc.Hyperlink link) {
        Cell c = getOrCreateCell(row, col);
        if (!(c instanceof CalcCell)) {
            CalcCell cell = new CalcCell();
            cell.setValue(c.getValue());
            cell.setFormulaBytes(c.getFormulaBytes());
            cell.setArrayFormula(c.isArrayFormula());
            cell.setArrayRange(c.getArrayRange());
            cell.setStyleIndex(c.getStyleIndex());
            getCellMap().put(row * (getMaxColumn() + 1) + col, c = cell);
        }
        ((CalcCell) c).setHyperlink(link);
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

    /**
     * @return the width and height, in pixels at 100%, that the text of the cell needs with the
     *         room the painter leaves around it; 0 by 0 for an empty cell
     */
    public Dimension getTextSize(int row, int col) {
        Cell c = get(row, col);
        if (c == null || c.getValue() == null) {
            return new Dimension();
        }
        if (metrics == null) {
            metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(CELL_FONT);
        }
        return new Dimension(metrics.stringWidth(c.getDisplayText()) + 7, metrics.getHeight() + 5);
    }

    /**
     * Fits the columns of the selection to the texts of its cells.
     */
    public void autoFitColumns() {
        autoFitColumns(getSelection());
    }

    /**
     * Gives each column of ranges the width of the widest text of its cells inside ranges; a
     * column without any text keeps its width.
     */
    public void autoFitColumns(RangeList ranges) {
        Map<Integer, Integer> widths = new HashMap<>();
        int w = getMaxColumn() + 1;
        for (Integer key : getCellMap().keySet()) {
            if (ranges.containsCell(key / w, key % w)) {
                widths.merge(key % w, getTextSize(key / w, key % w).width, Math::max);
            }
        }
        widths.forEach((col, width) -> {
            if (width > 0) {
                getColumnTable().setWidth(col, col, width.shortValue());
            }
        });
    }

    /**
     * Sets the width, in pixels at 100%, that {@link #applyColumnWidth()} gives the selected
     * columns.
     */
    public void setColumnWidth(short width) {
        columnWidth = width;
    }

    /**
     * Gives the columns of the selection the width last set; a width of 0 hides them.
     */
    public void applyColumnWidth() {
        if (columnWidth > 0) {
            getColumnTable().setWidth(getSelection(), columnWidth);
        } else {
            getColumnTable().setHidden(getSelection(), true);
        }
    }

    /**
     * Inserts (count &gt; 0) or deletes (count &lt; 0) rows (rows true) or columns at at, within the
     * band from..to of the other direction: the cells after them move, with whole rows or columns
     * also their sizes and hidden flags, and the references of the book's formulas to this sheet
     * follow; a reference to deleted cells becomes #REF!. The book is recalculated and its
     * windows are told ("cellDataShifted", "insertDelete").
     */
    public void shiftCells(boolean rows, int at, int count, int from, int to) {
        moveCells(rows, at, count, from, to);
        FormulaParser parser = ((CalcBook) book).getFormulaEngine().getParser();
        for (int i = 0; i < book.getSheetCount(); i++) {
            Sheet owner = book.getSheet(i);
            for (Cell cell : owner.getCellMap().values()) {
                if (cell.isFormula()) {
                    String text = new String(cell.getFormulaBytes(), StandardCharsets.UTF_8);
                    try {
                        String moved = FormulaParser.toText(shift(parser.parse(text), owner, rows, at, count, from, to));
                        if (!moved.equals(text)) {
                            cell.setFormulaBytes(moved.getBytes(StandardCharsets.UTF_8));
                        }
                    } catch (FormulaParseException e) {
                        // A formula that does not parse refers to nothing and stays as it is.
                    }
                }
            }
        }
        recalculate();
        book.firePropertyChange("cellDataShifted", null, this);
        book.firePropertyChange("insertDelete", null, this);
    }

    /**
     * @return the tree n of a formula on the sheet owner with its references to the shifted band
     *         of this sheet moved
     */
    private FormulaParser.Node shift(FormulaParser.Node n, Sheet owner, boolean rows, int at, int count, int from, int to) {
        if (n.kind == 'r') {
            boolean here = n.sheet == null ? owner == this : n.sheet.equalsIgnoreCase(getName());
            if (!here || (rows ? n.col1 : n.row1) < from || (rows ? n.col2 : n.row2) > to) {
                return n;
            }
            int[] span = shiftSpan(rows ? n.row1 : n.col1, rows ? n.row2 : n.col2, at, count,
                    rows ? getMaxRow() : getMaxColumn());
            if (span == null) {
                return FormulaParser.refError();
            }
            if (rows) {
                n.row1 = span[0];
                n.row2 = span[1];
            } else {
                n.col1 = span[0];
                n.col2 = span[1];
            }
        } else if (n.args != null) {
            for (int i = 0; i < n.args.length; i++) {
                n.args[i] = shift(n.args[i], owner, rows, at, count, from, to);
            }
        }
        return n;
    }

    /**
     * @return the rows or columns first..last of a reference after count were inserted or
     *         deleted at at: an insertion inside the span widens it, a deletion narrows it; null
     *         when all of them are deleted or pushed past max
     */
    static int[] shiftSpan(int first, int last, int at, int count, int max) {
        if (count > 0) {
            first += first >= at ? count : 0;
            last = last >= at ? Math.min(last + count, max) : last;
            return first > max ? null : new int[] { first, last };
        }
        int end = at - count - 1;
        int f = first < at ? first : first > end ? first + count : at;
        int l = last < at ? last : last > end ? last + count : at - 1;
        return l < f ? null : new int[] { f, l };
    }
}
