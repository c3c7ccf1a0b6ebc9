package com.tf.calc.doc.pivot;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.exception.PivotCacheException;

import java.util.ArrayList;
import java.util.List;

/**
 * The data pivot tables are built from: the fields read from the source and the groupings made
 * of them.
 */
public class PivotCache {
    private PivotSource source;
    private final CacheFieldList fields = new CacheFieldList();
    private final List<Grouping> groupings = new ArrayList<>();
    private boolean refreshing;
    private boolean refreshOnLoad;
    /** How many pivot tables on sheets use this cache. */
    int usageCount;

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

    /**
     * Reads the source again.
     *
     * @return the new data, or null when nothing was read
     */
    public PivotCacheData refresh(CalcBook book) throws PivotCacheException {
        // TODO(pivot)
        return null;
    }

    /** Cache fields grouped into one field. */
    public static class Grouping {
        private final CacheFieldRefs fields = new CacheFieldRefs();

        public CacheFieldRefs getFields() {
            return fields;
        }
    }
}
