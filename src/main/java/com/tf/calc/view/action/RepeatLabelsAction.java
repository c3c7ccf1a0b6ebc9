package com.tf.calc.view.action;

import com.tf.cvcalc.view.ui.CalcAction;

/**
 * Repeats the item labels of the pivot field.
 */
public class RepeatLabelsAction extends CalcAction {
    public static final RepeatLabelsAction INSTANCE = new RepeatLabelsAction();

    private RepeatLabelsAction() {
        super("PivotRepeatLabels", "ID_MENU_PIVOT_REPEAT_LABELS");
    }

    // TODO(pivot): perform
}
