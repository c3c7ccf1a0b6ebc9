/*
 * Hides the item at the active cell within its field, and refuses with a message when that would
 * leave no item visible.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.view.pivot.PivotMessages;

/**
 * Hides the selected pivot item.
 */
public class PivotTableHideAction extends PivotAction {
    public static final PivotTableHideAction INSTANCE = new PivotTableHideAction();

    private PivotTableHideAction() {
        super("PivotTableHideAction", "ID_MENU_PIVOT_TABLE_HIDE", c -> {
            PivotField f = c.field();
            // Example: with items A and B both visible the count is 2, so one may be hidden; with
            // only A visible the count is 1, so the request is refused.
            if (f == null || c.at().getIndex() < 0 || f.getItems().stream().filter(f::isVisible).count() < 2) {
                PivotMessages.showHideSelectionInvalid();
                return false;
            }
            f.getHiddenItems().add(f.getItems().get(c.at().getIndex()));
            return true;
        });
    }
}
