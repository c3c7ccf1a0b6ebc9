/*
 * Fills the given menu in its constructor with three action groups: sorting, then filtering, then
 * grouping.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.action.*;
import com.tf.cvcalc.view.ui.CalcMenu;

/** Fills the Data menu. */
public class DataMenuUpdater {
    public DataMenuUpdater(CalcMenu menu) {
        menu.addGroup(SortAscendingAction.INSTANCE, SortDescendingAction.INSTANCE, DataSortAction.INSTANCE);
        menu.addGroup(DataFilterAction.INSTANCE, DataFilterShowAllAction.INSTANCE);
        menu.addGroup(DataGroupAction.INSTANCE, DataUngroupAction.INSTANCE);
    }
}
