package com.tf.calc.doc.pivot;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.PivotCacheException;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data pivot tables are built from: the fields read from the source and the groupings made
 * of them.
 */
public class PivotCache implements Serializable {
    private PivotSource source;
    private final CacheFieldList fields = new CacheFieldList();
    private final List<Grouping> groupings = new ArrayList<>();
    private transient boolean refreshing;
    private boolean refreshOnLoad;
    /** How many pivot tables on sheets use this cache. */
    transient int usageCount;
    private PivotCacheData data;

    public PivotCache(PivotSource source) {
        this.source = source;
    }

    public PivotSource getSource() {
        return source;
    }

    public CacheFieldList getFields() {
        return fields;
    }

    public CacheField getField(int index) {
        return fields.get(index);
    }

    public int getFieldCount() {
        return fields.size();
    }

    public Grouping getGrouping(int index) {
        return groupings.get(index);
    }

    public int getGroupingCount() {
        return groupings.size();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isRefreshOnLoad() {
        return refreshOnLoad;
    }

    public void setRefreshOnLoad(boolean refreshOnLoad) {
        this.refreshOnLoad = refreshOnLoad;
    }

    public PivotCacheData getData() {
        return data;
    }

    /**
     * Reads the source again: the fields named in its first row, the records below, which the
     * cache keeps.
     *
     * @return the new data, or null when the source sheet is gone
     * @throws PivotCacheException code 0 when a field has no name
     */
    public PivotCacheData refresh(CalcBook book) throws PivotCacheException {
        RangeSource s = (RangeSource) source;
        CellRect r = s.getRange();
        for (int i = 0; i < book.getSheetCount(); i++) {
            CalcSheet sheet = book.getCalcSheet(i);
            if (sheet.getName().equals(s.getSheetName())) {
                CacheFieldList names = new CacheFieldList();
                Object[][] records = new Object[r.getLastRow() - r.getFirstRow()][];
                for (int c = r.getFirstColumn(); c <= r.getLastColumn(); c++) {
                    String name = sheet.getCellText(r.getFirstRow(), c).trim();
                    if (name.isEmpty()) {
                        throw new PivotCacheException(0);
                    }
                    names.add(new SourceCacheField(names.size(), name));
                }
                for (int k = 0; k < records.length; k++) {
                    records[k] = new Object[names.size()];
                    for (int c = 0; c < names.size(); c++) {
                        Cell cell = sheet.get(r.getFirstRow() + 1 + k, r.getFirstColumn() + c);
                        records[k][c] = cell == null || cell.getValue() == null ? "" : cell.getValue();
                    }
                }
                fields.clear();
                fields.addAll(names);
                return data = new PivotCacheData(records);
            }
        }
        return null;
    }

    /** Cache fields grouped into one field. */
    public static class Grouping implements Serializable {
        private final CacheFieldRefs fields = new CacheFieldRefs();

        public CacheFieldRefs getFields() {
            return fields;
        }
    }
}
