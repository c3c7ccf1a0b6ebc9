package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.RangeList;

/**
 * Takes the cells of ranges out of a sheet, content and formats, as the paste of cut cells
 * moves them.
 */
public class RangeCutter {
    private final CalcSheet sheet;

    public RangeCutter(Book book, int sheetIndex) {
        sheet = (CalcSheet) book.getSheet(sheetIndex);
    }

    public void cut(RangeList ranges) {
        sheet.clearFormats(ranges, true);
        sheet.cellsChanged("cellData", null);
    }
}
