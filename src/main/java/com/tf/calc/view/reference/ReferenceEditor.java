package com.tf.calc.view.reference;

import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.formula.FormulaParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edits the references of the formula being entered in a book view: finds them in the formula
 * text, which may be unfinished, and writes them.
 */
public class ReferenceEditor {
    /** A cell or range reference in a formula, with its sheet if it names one. */
    public static final Pattern REFERENCE = Pattern.compile(
            "(?<![\\w$.'!])(?:('[^']+'|\\w+)!)?\\$?[A-Za-z]{1,2}\\$?\\d+(?::\\$?[A-Za-z]{1,2}\\$?\\d+)?(?![\\w(!])");

    private final SpreadsheetView view;

    public ReferenceEditor(SpreadsheetView view) {
        this.view = view;
    }

    /** Removes the reference rectangles shown. */
    public void clear() {
        view.refreshVisibleViews();
    }

    /**
     * @return the references of a formula entered at row, col of the sheet that are on that
     *         sheet, each labelled with its text
     */
    public FormulaReference parse(String formula, int sheet, int col, int row) {
        RangeList ranges = new RangeList();
        List<String> labels = new ArrayList<>();
        String name = view.getBook().getSheet(sheet).getName();
        for (Matcher m = REFERENCE.matcher(formula); m.find();) {
            try {
                FormulaParser.Node n = new FormulaParser().parse(m.group());
                if (n.sheet == null || n.sheet.equalsIgnoreCase(name)) {
                    ranges.addRange(new CellRect(n.row1, n.col1, n.row2, n.col2));
                    labels.add(m.group());
                }
            } catch (FormulaParseException e) {
                // not a reference the sheet has
            }
        }
        ranges.setSheetRef(sheet);
        return new FormulaReference(ranges, labels);
    }

    /**
     * @return the text of a reference to the cells of r, as A1 or A1:B3
     */
    public static String toText(CellRect r) {
        String first = FormulaParser.columnName(r.getFirstColumn()) + (r.getFirstRow() + 1);
        return r.isSingleCell() ? first : first + ":" + FormulaParser.columnName(r.getLastColumn()) + (r.getLastRow() + 1);
    }

    /** Ends the reference being picked: its text is in the formula already, the panes show it. */
    public void finishReference() {
        view.refreshVisibleViews();
    }

    /** Holds nothing to let go of. */
    public void dispose() {
    }
}
