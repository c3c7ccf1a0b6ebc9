package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.RowInfo;

/**
 * Fits the heights of the rows of ranges of a sheet to their contents: a row grows to its
 * tallest text; it never shrinks, so a height given by hand stays.
 */
public class RowHeightFitter {
    private final CalcSheet sheet;
    private boolean changed;

    public RowHeightFitter(Book book, int sheetIndex) {
        sheet = (CalcSheet) book.getSheet(sheetIndex);
    }

    public void apply(RangeList ranges) {
        int w = sheet.getMaxColumn() + 1;
        for (Integer key : sheet.getCellMap().keySet()) {
            int row = key / w;
            RowInfo info = sheet.getRowInfo(row);
            int need = sheet.getTextSize(row, key % w).height;
            if (containsRow(ranges, row) && (info == null || !info.isHidden())
                    && need > sheet.getRowHeight(row, 1f, false)) {
                sheet.setRowHeight(row, row, need);
                changed = true;
            }
        }
    }

    private static boolean containsRow(RangeList ranges, int row) {
        for (int i = 0; i < ranges.getRangeCount(); i++) {
            if (row >= ranges.getRange(i).getFirstRow() && row <= ranges.getRange(i).getLastRow()) {
                return true;
            }
        }
        return false;
    }

    /** @return true when a row height changed */
    public boolean isChanged() {
        return changed;
    }
}
