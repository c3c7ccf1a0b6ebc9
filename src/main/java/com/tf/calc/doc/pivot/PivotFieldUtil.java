package com.tf.calc.doc.pivot;

/**
 * Item lookups on pivot fields.
 */
public class PivotFieldUtil {
    /**
     * @return the position of the item at index among the items listed for the field, -1 when it
     *         has no such item
     */
    public static int getItemIndex(PivotField field, int index) {
        return index < field.getItems().size() ? index : -1;
    }
}
