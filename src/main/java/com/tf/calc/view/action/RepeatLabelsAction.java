/*
 * Turns repeated item labels on or off for every field of the pivot table at once. Field 0 alone
 * decides the new state.
 */
package com.tf.calc.view.action;

/**
 * Repeats the item labels of the pivot field.
 */
public class RepeatLabelsAction extends PivotAction {
    public static final RepeatLabelsAction INSTANCE = new RepeatLabelsAction();

    private RepeatLabelsAction() {
        super("PivotRepeatLabels", "ID_MENU_PIVOT_REPEAT_LABELS", null, c -> {
            // Every field gets the opposite of field 0's current flag. For example, fields that
            // are on, off and on all end up off. The table needs at least one field.
            boolean on = !c.table().getField(0).isRepeatLabels();
            for (int i = 0; i < c.table().getFieldCount(); i++) {
                c.table().getField(i).setRepeatLabels(on);
            }
            return true;
        }, t -> t.getField(0).isRepeatLabels());
    }
}
