/*
 * Rebuilds the cache of the cell's pivot table from the book, then tells the owning frame with a
 * pivotCacheRefreshed property event that carries the new cache data.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.exception.PivotCacheException;
import com.tf.calc.doc.pivot.PivotCacheData;
import com.tf.calc.view.pivot.PivotMessages;
import com.tf.cvcalc.base.ViewPropertyEvent;

/**
 * Refreshes the active pivot table from its source.
 */
public class PivotRefreshAction extends PivotAction {
    public static final PivotRefreshAction INSTANCE = new PivotRefreshAction();

    private PivotRefreshAction() {
        super("data/pivottable/refresh", "ID_MENU_PIVOT_REFRESH", c -> {
            CalcBook book = (CalcBook) c.view().getBook();
            try {
                PivotCacheData data = c.table().getCache().refresh(book);
                // The event is sent only after refresh returns; if refresh throws, no event is
                // sent and the error is shown instead.
                c.view().getOwnerFrame().propertyChange(new ViewPropertyEvent(c.table().getCache(), "pivotCacheRefreshed", null, data));
            } catch (PivotCacheException ex) {
                PivotMessages.showPivotException(ex);
            }
            // Always false: the refresh is announced through the event, not reported as a table
            // change.
            return false;
        });
    }
}
