package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.RangeList;

import java.util.HashMap;
import java.util.Map;

/**
 * Widens the columns of ranges of a sheet, just entered or pasted (transposed or not), to fit
 * their contents: a shown column without a width of its own grows to the widest number of its
 * cells in the ranges, which would not show in full; text runs on into its neighbours instead.
 */
public class SheetSelection {
    private final CalcSheet sheet;
    private boolean changed;

    public SheetSelection(Book book, int sheetIndex, boolean transpose) {
        sheet = (CalcSheet) book.getSheet(sheetIndex);
    }

    public void apply(RangeList ranges) {
        ColumnTable table = sheet.getColumnTable();
        Map<Integer, Integer> widest = new HashMap<>();
        int w = sheet.getMaxColumn() + 1;
        for (Map.Entry<Integer, Cell> e : sheet.getCellMap().entrySet()) {
            if (e.getValue().isNumeric() && ranges.containsCell(e.getKey() / w, e.getKey() % w)) {
                widest.merge(e.getKey() % w, sheet.getTextSize(e.getKey() / w, e.getKey() % w).width, Math::max);
            }
        }
        widest.forEach((col, need) -> {
            int width = table.getWidth(col, 1f);
            if (!table.hasOwnWidth(col) && width > 0 && need > width) {
                table.setWidth(col, col, need.shortValue());
                changed = true;
            }
        });
    }

    /** @return true when a column width changed */
    public boolean isChanged() {
        return changed;
    }
}
