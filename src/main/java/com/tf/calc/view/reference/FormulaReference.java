/*
 * Keeps the ranges of a RangeList on one sheet, each with its label text. The constructor turns
 * every rectangle into a CellRange tied to the list's sheet. Equality and hashing then compare
 * those ranges by their bounds.
 */
package com.tf.calc.view.reference;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.SheetBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranges a formula (or a chart) refers to, each with its label, on one sheet.
 */
public class FormulaReference {
    private final RangeList source;
    private final List<CellRange> ranges = new ArrayList<>();
    private final List<String> labels;

    public FormulaReference(RangeList source, List<String> labels) {
        this.source = source;
        this.labels = labels;
        // The ranges are built once, here, so later changes to source are not reflected in
        // getRanges.
        for (int i = 0; i < source.getRangeCount(); i++) {
            CellRect r = source.getRange(i);
            ranges.add(new CellRange(source.getSheetRef(), r.getFirstRow(), r.getFirstColumn(), r.getLastRow(), r.getLastColumn()));
        }
    }

    public List<CellRange> getRanges() {
        return ranges;
    }

    /** @return the sheet of the ranges; the active sheet when they name none */
    public int getSheetIndex(SheetBounds book) {
        return source.getSheetIndex(book);
    }

    @Override
    public boolean equals(Object o) {
        // Two references are equal only when their labels, sheet reference and range bounds all
        // match, in the same order.
        return o instanceof FormulaReference && labels.equals(((FormulaReference) o).labels)
                && source.getSheetRef() == ((FormulaReference) o).source.getSheetRef()
                && rects().equals(((FormulaReference) o).rects());
    }

    @Override
    public int hashCode() {
        // Only the bounds are hashed, so objects that are equal always share a hash.
        return rects().hashCode();
    }

    private List<CellRect> rects() {
        List<CellRect> list = new ArrayList<>();
        for (CellRange r : ranges) {
            list.add(r.getBounds());
        }
        return list;
    }
}
