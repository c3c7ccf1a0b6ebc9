package com.tf.calc.doc.pivot;

import java.util.ArrayList;

/**
 * The page fields of a pivot table, in order.
 */
public class PivotFieldGroup extends ArrayList<PivotPageField> {
    public ArrayList<PivotPageField> getFieldList() {
        return this;
    }

    /**
     * @return true when a page field refers to the field at fieldIndex
     */
    public boolean containsField(int fieldIndex) {
        for (PivotPageField f : this) {
            if (f.getFieldIndex() == fieldIndex) {
                return true;
            }
        }
        return false;
    }
}
