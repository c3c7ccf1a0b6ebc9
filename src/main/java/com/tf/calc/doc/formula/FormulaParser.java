package com.tf.calc.doc.formula;

import com.tf.calc.doc.CalcResources;
import com.tf.cvcalc.doc.formula.FormulaParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses formula text into a tree and writes a tree back as text. A stored formula is the UTF-8
 * form of its canonical text without the leading "=".
 * <p>
 * Grammar, lowest precedence first: comparison (= &lt;&gt; &lt; &gt; &lt;= &gt;=), concatenation
 * (&amp;), addition (+ -), multiplication (* /), power (^), unary sign, percent, and primaries:
 * numbers, "strings", TRUE/FALSE, cell references (A1, $A$1, Sheet1!A1, 'My sheet'!A1), ranges
 * (A1:B3), #REF! (a reference to deleted cells), function calls, parentheses and the names
 * the book defines, which this parser keeps.
 */
public class FormulaParser {
    /** One node of a parsed formula. */
    public static final class Node {
        /** 'n' number, 's' string, 'b' boolean, 'r' reference, 'm' name, 'e' the #REF! error, 'f' function, 'o' binary, 'u' unary, '%' percent, 'p' parentheses. */
        public final char kind;
        public double number;
        public String text;
        public String sheet;
        public int row1, col1, row2, col2;
        public boolean absRow1, absCol1, absRow2, absCol2;
        public Node[] args;

        Node(char kind) {
            this.kind = kind;
        }

        public boolean isRange() {
            return row1 != row2 || col1 != col2;
        }
    }

    private String src;
    private int pos;

    /** The defined names of the book, each with the reference it stands for, as Sheet1!$A$1:$A$3. */
    private final Map<String, String> names = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public Map<String, String> getNames() {
        return names;
    }

    /**
     * @return true for a name that may be defined: a letter or underscore, then letters, digits,
     *         underscores or periods, and no cell address, TRUE or FALSE
     */
    public static boolean isValidName(String name) {
        return name.matches("[\\p{L}_][\\p{L}\\d_.]*") && !readCell(name, new Node('r'), true)
                && !name.equalsIgnoreCase("TRUE") && !name.equalsIgnoreCase("FALSE");
    }

    /**
     * Parses a formula, with or without its leading "=".
     *
     * @throws FormulaParseException with the offset of the first error
     */
    public Node parse(String formula) throws FormulaParseException {
        src = formula.startsWith("=") ? formula.substring(1) : formula;
        pos = 0;
        Node n = comparison();
        skipSpaces();
        if (pos < src.length()) {
            throw error();
        }
        return n;
    }

    /**
     * @return the stored form of a formula text
     */
    public byte[] encode(String formula) throws FormulaParseException {
        return toText(parse(formula)).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * @return the text of a stored formula with its leading "="; the mode, sheet and cell do not
     *         change the text, as references are kept as written
     */
    public String toFormulaText(byte mode, byte[] formula, int sheetIndex, int row, int col) {
        return formula == null ? "" : "=" + new String(formula, StandardCharsets.UTF_8);
    }

    /**
     * Same as {@link #toFormulaText}.
     */
    public String format(byte mode, byte[] formula, int sheetIndex, int row, int col) {
        return toFormulaText(mode, formula, sheetIndex, row, col);
    }

    private FormulaParseException error() {
        return new FormulaParseException(CalcResources.getString("ID_MSG_FORMULA_ERROR"), Math.min(pos + 1, src.length() + 1));
    }

    private void skipSpaces() {
        while (pos < src.length() && src.charAt(pos) == ' ') {
            pos++;
        }
    }

    private boolean accept(String token) {
        skipSpaces();
        if (src.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    private Node binary(String op, Node left, Node right) {
        Node n = new Node('o');
        n.text = op;
        n.args = new Node[] { left, right };
        return n;
    }

    private Node comparison() throws FormulaParseException {
        Node left = concat();
        while (true) {
            String op = null;
            for (String o : new String[] { "<>", "<=", ">=", "=", "<", ">" }) {
                if (accept(o)) {
                    op = o;
                    break;
                }
            }
            if (op == null) {
                return left;
            }
            left = binary(op, left, concat());
        }
    }

    private Node concat() throws FormulaParseException {
        Node left = additive();
        while (accept("&")) {
            left = binary("&", left, additive());
        }
        return left;
    }

    private Node additive() throws FormulaParseException {
        Node left = term();
        while (true) {
            if (accept("+")) {
                left = binary("+", left, term());
            } else if (accept("-")) {
                left = binary("-", left, term());
            } else {
                return left;
            }
        }
    }

    private Node term() throws FormulaParseException {
        Node left = power();
        while (true) {
            if (accept("*")) {
                left = binary("*", left, power());
            } else if (accept("/")) {
                left = binary("/", left, power());
            } else {
                return left;
            }
        }
    }

    private Node power() throws FormulaParseException {
        Node left = unary();
        while (accept("^")) {
            left = binary("^", left, unary());
        }
        return left;
    }

    private Node unary() throws FormulaParseException {
        if (accept("-") || accept("+")) {
            Node n = new Node('u');
            n.text = src.substring(pos - 1, pos);
            n.args = new Node[] { unary() };
            return n;
        }
        Node n = primary();
        while (accept("%")) {
            Node p = new Node('%');
            p.args = new Node[] { n };
            n = p;
        }
        return n;
    }

    private Node primary() throws FormulaParseException {
        skipSpaces();
        if (pos >= src.length()) {
            throw error();
        }
        char c = src.charAt(pos);
        if (src.startsWith("#REF!", pos)) {
            pos += 5;
            return refError();
        }
        if (c == '(') {
            pos++;
            Node n = new Node('p');
            n.args = new Node[] { comparison() };
            if (!accept(")")) {
                throw error();
            }
            return n;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= src.length()) {
                    throw error();
                }
                char ch = src.charAt(pos++);
                if (ch == '"') {
                    if (pos < src.length() && src.charAt(pos) == '"') {
                        sb.append('"');
                        pos++;
                    } else {
                        break;
                    }
                } else {
                    sb.append(ch);
                }
            }
            Node n = new Node('s');
            n.text = sb.toString();
            return n;
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            while (pos < src.length() && (Character.isDigit(src.charAt(pos)) || src.charAt(pos) == '.')) {
                pos++;
            }
            if (pos < src.length() && (src.charAt(pos) == 'E' || src.charAt(pos) == 'e')) {
                int save = pos++;
                if (pos < src.length() && (src.charAt(pos) == '+' || src.charAt(pos) == '-')) {
                    pos++;
                }
                if (pos < src.length() && Character.isDigit(src.charAt(pos))) {
                    while (pos < src.length() && Character.isDigit(src.charAt(pos))) {
                        pos++;
                    }
                } else {
                    pos = save;
                }
            }
            Node n = new Node('n');
            try {
                n.number = Double.parseDouble(src.substring(start, pos));
            } catch (NumberFormatException e) {
                pos = start;
                throw error();
            }
            return n;
        }
        String sheet = null;
        if (c == '\'') {
            int end = src.indexOf("'!", pos + 1);
            if (end < 0) {
                throw error();
            }
            sheet = src.substring(pos + 1, end);
            pos = end + 2;
        }
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || "$_.".indexOf(src.charAt(pos)) >= 0)) {
            pos++;
        }
        String word = src.substring(start, pos);
        if (word.isEmpty()) {
            throw error();
        }
        if (sheet == null && pos < src.length() && src.charAt(pos) == '!') {
            sheet = word;
            pos++;
            start = pos;
            while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '$')) {
                pos++;
            }
            word = src.substring(start, pos);
        }
        Node ref = new Node('r');
        if (readCell(word, ref, true)) {
            ref.sheet = sheet;
            ref.row2 = ref.row1;
            ref.col2 = ref.col1;
            ref.absRow2 = ref.absRow1;
            ref.absCol2 = ref.absCol1;
            if (accept(":")) {
                skipSpaces();
                int s = pos;
                while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '$')) {
                    pos++;
                }
                if (!readCell(src.substring(s, pos), ref, false)) {
                    pos = s;
                    throw error();
                }
            }
            return ref;
        }
        if (sheet != null) {
            pos = start;
            throw error();
        }
        String upper = word.toUpperCase();
        if (accept("(")) {
            Node f = new Node('f');
            f.text = upper;
            List<Node> args = new ArrayList<>();
            if (!accept(")")) {
                do {
                    args.add(comparison());
                } while (accept(","));
                if (!accept(")")) {
                    throw error();
                }
            }
            f.args = args.toArray(new Node[0]);
            return f;
        }
        if (upper.equals("TRUE") || upper.equals("FALSE")) {
            Node b = new Node('b');
            b.number = upper.equals("TRUE") ? 1 : 0;
            return b;
        }
        if (names.containsKey(word)) {
            Node m = new Node('m');
            m.text = word;
            return m;
        }
        pos = start;
        throw error();
    }

    /**
     * Reads a cell address such as B7 or $B$7 into the first or second corner of ref.
     */
    private static boolean readCell(String word, Node ref, boolean first) {
        int i = 0;
        boolean absCol = i < word.length() && word.charAt(i) == '$';
        if (absCol) {
            i++;
        }
        int colStart = i;
        while (i < word.length() && Character.isLetter(word.charAt(i))) {
            i++;
        }
        if (i == colStart || i - colStart > 2) {
            return false;
        }
        String letters = word.substring(colStart, i).toUpperCase();
        boolean absRow = i < word.length() && word.charAt(i) == '$';
        if (absRow) {
            i++;
        }
        int rowStart = i;
        while (i < word.length() && Character.isDigit(word.charAt(i))) {
            i++;
        }
        if (i == rowStart || i != word.length()) {
            return false;
        }
        int col = 0;
        for (int k = 0; k < letters.length(); k++) {
            col = col * 26 + (letters.charAt(k) - 'A' + 1);
        }
        int row = Integer.parseInt(word.substring(rowStart)) - 1;
        if (col - 1 > com.tf.cvcalc.doc.SheetBounds.MAX_COLUMN || row < 0 || row > com.tf.cvcalc.doc.SheetBounds.MAX_ROW) {
            return false;
        }
        if (first) {
            ref.row1 = row;
            ref.col1 = col - 1;
            ref.absRow1 = absRow;
            ref.absCol1 = absCol;
        } else {
            ref.row2 = row;
            ref.col2 = col - 1;
            ref.absRow2 = absRow;
            ref.absCol2 = absCol;
        }
        return true;
    }

    /**
     * @return the stored formula with its relative references moved by rows and cols, as a copy
     *         of its cell that distance away refers; a reference moved off the sheet becomes #REF!
     */
    public byte[] moveReferences(byte[] formula, int rows, int cols) throws FormulaParseException {
        return toText(move(parse(new String(formula, StandardCharsets.UTF_8)), rows, cols)).getBytes(StandardCharsets.UTF_8);
    }

    private static Node move(Node n, int rows, int cols) {
        if (n.kind == 'r') {
            n.row1 += n.absRow1 ? 0 : rows;
            n.row2 += n.absRow2 ? 0 : rows;
            n.col1 += n.absCol1 ? 0 : cols;
            n.col2 += n.absCol2 ? 0 : cols;
            if (Math.min(n.row1, n.col1) < 0 || n.row2 > com.tf.cvcalc.doc.SheetBounds.MAX_ROW
                    || n.col2 > com.tf.cvcalc.doc.SheetBounds.MAX_COLUMN) {
                return refError();
            }
        } else if (n.args != null) {
            for (int i = 0; i < n.args.length; i++) {
                n.args[i] = move(n.args[i], rows, cols);
            }
        }
        return n;
    }

    /**
     * @return the #REF! error, which stands where a reference to deleted cells was
     */
    public static Node refError() {
        return new Node('e');
    }

    /**
     * @return a constant holding the value: a number, a boolean, or else text; an empty cell
     *         is 0
     */
    public static Node literal(Object value) {
        Node n = new Node(value instanceof Boolean ? 'b' : value instanceof Double || value == null ? 'n' : 's');
        n.number = value instanceof Double ? (Double) value : Boolean.TRUE.equals(value) ? 1 : 0;
        n.text = String.valueOf(value);
        return n;
    }

    /**
     * @return the column letters of a zero-based column index: 0 is A, 26 is AA
     */
    public static String columnName(int col) {
        StringBuilder sb = new StringBuilder();
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            sb.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return sb.toString();
    }

    /**
     * @return the canonical text of a tree, without "="
     */
    public static String toText(Node n) {
        switch (n.kind) {
        case 'n':
            return n.number == (long) n.number ? Long.toString((long) n.number) : Double.toString(n.number);
        case 's':
            return '"' + n.text.replace("\"", "\"\"") + '"';
        case 'b':
            return n.number != 0 ? "TRUE" : "FALSE";
        case 'e':
            return "#REF!";
        case 'm':
            return n.text;
        case 'r': {
            String s = n.sheet == null ? "" : (n.sheet.matches("\\w+") ? n.sheet : "'" + n.sheet + "'") + "!";
            s += (n.absCol1 ? "$" : "") + columnName(n.col1) + (n.absRow1 ? "$" : "") + (n.row1 + 1);
            if (n.isRange()) {
                s += ":" + (n.absCol2 ? "$" : "") + columnName(n.col2) + (n.absRow2 ? "$" : "") + (n.row2 + 1);
            }
            return s;
        }
        case 'f': {
            StringBuilder sb = new StringBuilder(n.text).append('(');
            for (int i = 0; i < n.args.length; i++) {
                sb.append(i > 0 ? "," : "").append(toText(n.args[i]));
            }
            return sb.append(')').toString();
        }
        case 'u':
            return n.text + toText(n.args[0]);
        case '%':
            return toText(n.args[0]) + "%";
        case 'p':
            return "(" + toText(n.args[0]) + ")";
        default:
            return toText(n.args[0]) + n.text + toText(n.args[1]);
        }
    }
}
