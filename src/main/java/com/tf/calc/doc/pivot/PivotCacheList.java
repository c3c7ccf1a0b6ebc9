package com.tf.calc.doc.pivot;

import java.util.ArrayList;

/**
 * The pivot caches of a book.
 */
public class PivotCacheList extends ArrayList<PivotCache> {
    /**
     * @return how many pivot tables on sheets use the cache
     */
    public int getUsageCount(PivotCache cache) {
        return cache.usageCount;
    }
}
