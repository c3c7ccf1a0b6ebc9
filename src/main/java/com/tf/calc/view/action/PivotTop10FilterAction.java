package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.view.util.CalcViewUtil;

/**
 * Filters the pivot field to its top items.
 */
public class PivotTop10FilterAction extends PivotAction {
    public static final PivotTop10FilterAction INSTANCE = new PivotTop10FilterAction();

    private PivotTop10FilterAction() {
        super("Top10 filter", "ID_MENU_PIVOT_TOP10_FILTER", c -> top(c.field()));
    }

    /** Asks how many items of the largest values the field shows, 0 for all. */
    static boolean top(PivotField f) {
        Double n = f == null ? null : CalcViewUtil.askNumber("ID_MENU_PIVOT_TOP10_FILTER", f.getTop() == 0 ? 10 : f.getTop(), 32767);
        if (n != null) {
            f.setTop(n.intValue());
        }
        return n != null;
    }
}
