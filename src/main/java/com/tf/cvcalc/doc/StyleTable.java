package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell formats of a book; a cell refers to its format by index. Index 0 is the default
 * format.
 */
public class StyleTable {
    private final List<CellFormat> styles = new ArrayList<>();

    public StyleTable() {
        styles.add(CellFormat.DEFAULT);
    }

    /**
     * @return the format at index, the default format for an unknown index
     */
    public CellFormat getStyle(short index) {
        return index >= 0 && index < styles.size() ? styles.get(index) : styles.get(0);
    }

    public int getStyleCount() {
        return styles.size();
    }

    /**
     * @return the index of the format, added when not yet in the table
     */
    public short indexOf(CellFormat format) {
        int i = styles.indexOf(format);
        if (i < 0) {
            styles.add(format);
            i = styles.size() - 1;
        }
        return (short) i;
    }
}
