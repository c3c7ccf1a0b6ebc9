package com.tf.calc.doc.formula.calculation;

import com.tf.calc.doc.formula.FormulaParser;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.formula.FormulaParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Computes the formulas of a book. {@link #calculate()} recomputes every formula cell; a cell
 * refers to others through its parsed tree, and those are computed first when needed. A formula
 * that reaches its own cell gives the #REF! error. A cell of an array formula computes its own
 * element: a range outside a function stands for its cell at the cell's place in the array. A
 * name the book no longer defines gives #NAME?.
 */
public class CalculationEngine {
    /** An error value such as #DIV/0!. */
    public static final class ErrorValue {
        private final String code;

        ErrorValue(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    public static final ErrorValue DIV0 = new ErrorValue("#DIV/0!");
    public static final ErrorValue VALUE = new ErrorValue("#VALUE!");
    public static final ErrorValue NAME = new ErrorValue("#NAME?");
    public static final ErrorValue REF = new ErrorValue("#REF!");
    public static final ErrorValue NUM = new ErrorValue("#NUM!");
    public static final ErrorValue NA = new ErrorValue("#N/A");

    private final SheetBounds book;
    private final FormulaParser parser = new FormulaParser();
    private CalculationListener listener;

    /** Cells computed in the current pass. */
    private final Set<Cell> done = new HashSet<>();

    /** Cells being computed, in order, to find circular references. */
    private final Set<Cell> running = new LinkedHashSet<>();

    /** Cells found on a circular reference in the current pass. */
    private final Set<Cell> circle = new HashSet<>();

    /** The place of the array formula cell being computed in its array, -1 for none; and how deep in functions. */
    private int arrayRow = -1, arrayCol, functionDepth;

    public CalculationEngine(SheetBounds book) {
        this.book = book;
    }

    public FormulaParser getParser() {
        return parser;
    }

    public void setListener(CalculationListener listener) {
        this.listener = listener;
    }

    /**
     * Gets ready for a full calculation.
     */
    public void prepare() {
        done.clear();
        running.clear();
        circle.clear();
    }

    /**
     * Stops a calculation and forgets what it computed so far.
     */
    public void abort() {
        prepare();
    }

    /**
     * @return false: a book of this program links to no outside data
     */
    public boolean hasDataLinks() {
        return false;
    }

    /**
     * Recomputes every formula cell of the book.
     *
     * @return true when a circular reference was met
     */
    public boolean calculate() {
        prepare();
        for (int s = 0; s < book.getSheetCount(); s++) {
            Sheet sheet = book.getSheet(s);
            for (Map.Entry<Integer, Cell> e : new ArrayList<>(sheet.getCellMap().entrySet())) {
                evaluateCell(sheet, e.getKey(), e.getValue());
            }
        }
        if (listener != null) {
            listener.calculated();
        }
        return !circle.isEmpty();
    }

    /** @return true when the last calculation found the cell on a circular reference */
    public boolean isCircular(Cell cell) {
        return circle.contains(cell);
    }

    /** @param key the place of the cell: row * (MAX_COLUMN + 1) + column */
    private Object evaluateCell(Sheet sheet, int key, Cell cell) {
        if (!cell.isFormula() || done.contains(cell)) {
            return cell.getValue();
        }
        if (!running.add(cell)) {
            List<Cell> chain = new ArrayList<>(running);
            circle.addAll(chain.subList(chain.indexOf(cell), chain.size()));
            return REF;
        }
        Object value;
        int[] outer = { arrayRow, arrayCol, functionDepth };
        CellRect array = cell.isArrayFormula() ? cell.getArrayRange() : null;
        arrayRow = array == null ? -1 : key / (SheetBounds.MAX_COLUMN + 1) - array.getFirstRow();
        arrayCol = array == null ? 0 : key % (SheetBounds.MAX_COLUMN + 1) - array.getFirstColumn();
        functionDepth = 0;
        try {
            FormulaParser.Node tree = (FormulaParser.Node) cell.getParsedFormula();
            if (tree == null) {
                tree = parser.parse(new String(cell.getFormulaBytes(), StandardCharsets.UTF_8));
                cell.setParsedFormula(tree);
            }
            value = single(eval(sheet, tree));
        } catch (FormulaParseException e) {
            value = NAME;
        }
        arrayRow = outer[0];
        arrayCol = outer[1];
        functionDepth = outer[2];
        running.remove(cell);
        done.add(cell);
        if (listener != null && !java.util.Objects.equals(value, cell.getValue())) {
            listener.valueChanged();
        }
        cell.setValue(value);
        return value;
    }

    /**
     * @return the references of a stored formula, one range list per reference
     */
    public RangeList[] getReferences(byte[] formula, SheetBounds sheetTable) {
        List<RangeList> result = new ArrayList<>();
        try {
            collect(parser.parse(new String(formula, StandardCharsets.UTF_8)), sheetTable, result);
        } catch (FormulaParseException e) {
            // A formula that does not parse refers to nothing.
        }
        return result.toArray(new RangeList[0]);
    }

    private void collect(FormulaParser.Node n, SheetBounds sheets, List<RangeList> out) {
        if (n.kind == 'r') {
            RangeList list = new RangeList();
            list.addRange(new CellRect(n.row1, n.col1, n.row2, n.col2));
            list.setSheetRef(n.sheet == null ? -1 : sheetIndex(n.sheet));
            out.add(list);
        } else if (n.args != null) {
            for (FormulaParser.Node a : n.args) {
                collect(a, sheets, out);
            }
        }
    }

    /**
     * @return the cells a reference or defined name stands for, as B3, Sheet2!B3:C4 or Sales,
     *         with the index of the sheet it names (-1 for none); null when the text is neither
     *         or names no sheet of the book
     */
    public CellRange resolve(String text) {
        try {
            FormulaParser.Node n = parser.parse(text);
            n = n.kind == 'm' ? parser.parse(parser.getNames().get(n.text)) : n;
            int sheet = n.sheet == null ? -1 : sheetIndex(n.sheet);
            return n.kind != 'r' || n.sheet != null && sheet < 0 ? null : new CellRange(sheet, n.row1, n.col1, n.row2, n.col2);
        } catch (FormulaParseException e) {
            return null;
        }
    }

    private int sheetIndex(String name) {
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Evaluates a tree. A range evaluates to a list of its cell values.
     */
    private Object eval(Sheet sheet, FormulaParser.Node n) {
        switch (n.kind) {
        case 'n':
            return n.number;
        case 's':
            return n.text;
        case 'b':
            return n.number != 0;
        case 'e':
            return REF;
        case 'm': {
            String ref = parser.getNames().get(n.text);
            try {
                return ref == null ? NAME : eval(sheet, parser.parse(ref));
            } catch (FormulaParseException e) {
                return NAME;
            }
        }
        case 'p':
            return eval(sheet, n.args[0]);
        case 'r': {
            Sheet target = sheet;
            if (n.sheet != null) {
                int i = sheetIndex(n.sheet);
                if (i < 0) {
                    return REF;
                }
                target = book.getSheet(i);
            }
            if (!n.isRange()) {
                return cellValue(target, n.row1, n.col1);
            }
            if (arrayRow >= 0 && functionDepth == 0) {
                int r = n.row1 + (n.row2 > n.row1 ? arrayRow : 0);
                int c = n.col1 + (n.col2 > n.col1 ? arrayCol : 0);
                return r > n.row2 || c > n.col2 ? NA : cellValue(target, r, c);
            }
            List<Object> values = new ArrayList<>();
            for (Map.Entry<Integer, Cell> e : new ArrayList<>(target.getCellMap().entrySet())) {
                int row = e.getKey() / (SheetBounds.MAX_COLUMN + 1);
                int col = e.getKey() % (SheetBounds.MAX_COLUMN + 1);
                if (row >= n.row1 && row <= n.row2 && col >= n.col1 && col <= n.col2) {
                    values.add(evaluateCell(target, e.getKey(), e.getValue()));
                }
            }
            return values;
        }
        case 'u': {
            Object v = number(single(eval(sheet, n.args[0])));
            return v instanceof Double && n.text.equals("-") ? -(Double) v : v;
        }
        case '%': {
            Object v = number(single(eval(sheet, n.args[0])));
            return v instanceof Double ? (Double) v / 100 : v;
        }
        case 'f':
            return function(sheet, n);
        default:
            return operator(n.text, single(eval(sheet, n.args[0])), single(eval(sheet, n.args[1])));
        }
    }

    private Object cellValue(Sheet sheet, int row, int col) {
        Cell c = sheet.get(row, col);
        return c == null ? null : evaluateCell(sheet, row * (SheetBounds.MAX_COLUMN + 1) + col, c);
    }

    /** A range used where one value is wanted gives #VALUE!. */
    private static Object single(Object v) {
        return v instanceof List ? VALUE : v;
    }

    /**
     * @return the value as a Double, an empty cell as 0, or #VALUE! for text that is no number
     */
    private static Object number(Object v) {
        if (v == null) {
            return 0d;
        }
        if (v instanceof Double || v instanceof ErrorValue) {
            return v;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1d : 0d;
        }
        try {
            return Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return VALUE;
        }
    }

    private static Object operator(String op, Object a, Object b) {
        if (a instanceof ErrorValue) {
            return a;
        }
        if (b instanceof ErrorValue) {
            return b;
        }
        if (op.equals("&")) {
            return text(a) + text(b);
        }
        if ("=<><=>=".contains(op)) {
            int cmp = compare(a, b);
            switch (op) {
            case "=": return cmp == 0;
            case "<>": return cmp != 0;
            case "<": return cmp < 0;
            case ">": return cmp > 0;
            case "<=": return cmp <= 0;
            default: return cmp >= 0;
            }
        }
        Object x = number(a);
        Object y = number(b);
        if (x instanceof ErrorValue) {
            return x;
        }
        if (y instanceof ErrorValue) {
            return y;
        }
        double p = (Double) x;
        double q = (Double) y;
        switch (op) {
        case "+": return p + q;
        case "-": return p - q;
        case "*": return p * q;
        case "/": return q == 0 ? DIV0 : p / q;
        default:
            double r = Math.pow(p, q);
            return Double.isNaN(r) || Double.isInfinite(r) ? NUM : r;
        }
    }

    private static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double) {
            return Cell.formatNumber((Double) v);
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "TRUE" : "FALSE";
        }
        return v.toString();
    }

    /** Numbers sort before text, text before booleans; text compares without case. */
    private static int compare(Object a, Object b) {
        if (a == null) {
            a = b instanceof String ? "" : b instanceof Boolean ? Boolean.FALSE : 0d;
        }
        if (b == null) {
            b = a instanceof String ? "" : a instanceof Boolean ? Boolean.FALSE : 0d;
        }
        int ra = a instanceof Double ? 0 : a instanceof String ? 1 : 2;
        int rb = b instanceof Double ? 0 : b instanceof String ? 1 : 2;
        if (ra != rb) {
            return ra - rb;
        }
        if (ra == 0) {
            return Double.compare((Double) a, (Double) b);
        }
        if (ra == 1) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return Boolean.compare((Boolean) a, (Boolean) b);
    }

    /**
     * SUM, AVERAGE, MAX, MIN and COUNT. Values from ranges count only when numeric; values
     * given directly are turned into numbers.
     */
    private Object function(Sheet sheet, FormulaParser.Node n) {
        List<Double> nums = new ArrayList<>();
        for (FormulaParser.Node a : n.args) {
            functionDepth++;
            Object v = eval(sheet, a);
            functionDepth--;
            if (v instanceof List) {
                for (Object o : (List<?>) v) {
                    if (o instanceof ErrorValue && !n.text.equals("COUNT")) {
                        return o;
                    }
                    if (o instanceof Double) {
                        nums.add((Double) o);
                    }
                }
            } else if (n.text.equals("COUNT")) {
                if (v instanceof Double) {
                    nums.add((Double) v);
                }
            } else {
                Object d = number(v);
                if (d instanceof ErrorValue) {
                    return d;
                }
                nums.add((Double) d);
            }
        }
        switch (n.text) {
        case "SUM":
            return nums.stream().mapToDouble(Double::doubleValue).sum();
        case "AVERAGE":
            return nums.isEmpty() ? DIV0 : nums.stream().mapToDouble(Double::doubleValue).average().getAsDouble();
        case "MAX":
            return nums.stream().mapToDouble(Double::doubleValue).max().orElse(0);
        case "MIN":
            return nums.stream().mapToDouble(Double::doubleValue).min().orElse(0);
        case "COUNT":
            return (double) nums.size();
        default:
            return NAME;
        }
    }
}
