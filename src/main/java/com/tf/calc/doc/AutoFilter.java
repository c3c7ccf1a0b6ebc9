package com.tf.calc.doc;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The AutoFilter of a sheet: a range whose first row holds the filter buttons, and for each
 * column the texts whose rows it hides. Filtered rows are hidden rows.
 */
public class AutoFilter implements java.io.Serializable {
    private final CellRect range;
    private final Map<Integer, Set<String>> hidden = new HashMap<>();

    public AutoFilter(CellRect range) {
        this.range = range;
    }

    public CellRect getRange() {
        return range;
    }

    /**
     * @return the texts whose rows the column hides; a change shows once the filter is applied
     */
    public Set<String> getHiddenTexts(int col) {
        return hidden.computeIfAbsent(col, c -> new HashSet<>());
    }

    /**
     * @return true when the column hides some rows
     */
    public boolean isFiltered(int col) {
        return hidden.containsKey(col) && !hidden.get(col).isEmpty();
    }

    /**
     * @return the texts of the column below the first row, each once, sorted
     */
    public List<String> getTexts(Sheet sheet, int col) {
        Set<String> texts = new TreeSet<>();
        for (int row = range.getFirstRow() + 1; row <= range.getLastRow(); row++) {
            texts.add(sheet.getCellText(row, col));
        }
        return new ArrayList<>(texts);
    }

    /**
     * Drops every criterion; the rows show once the filter is applied.
     */
    public void clear() {
        hidden.clear();
    }

    /**
     * Hides the rows below the first row whose text in some column that column hides, shows the
     * others and announces "sheetAutofilter".
     */
    public void apply(Sheet sheet) {
        for (int row = range.getFirstRow() + 1; row <= range.getLastRow(); row++) {
            boolean shown = true;
            for (Map.Entry<Integer, Set<String>> e : hidden.entrySet()) {
                shown &= !e.getValue().contains(sheet.getCellText(row, e.getKey()));
            }
            sheet.getOrCreateRowInfo(row).setHidden(!shown);
        }
        sheet.getWorkbook().firePropertyChange("sheetAutofilter", null, sheet);
    }
}
