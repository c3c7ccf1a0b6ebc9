/*
 * Holds three shared property-change events whose source is ViewEvents.class and whose old and new
 * values are null, so only the property name or the instance itself tells them apart.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.base.ViewPropertyChangeEvent;

/**
 * Shared property changes that carry no values.
 */
public class ViewEvents {
    public static final ViewPropertyChangeEvent FORMULA_EDITING_CHANGED =
            new ViewPropertyChangeEvent(ViewEvents.class, "formulaEditing", null, null);

    public static final ViewPropertyChangeEvent REFERENCE_SELECTION_EVENT =
            new ViewPropertyChangeEvent(ViewEvents.class, "referenceSelection", null, null);

    public static final ViewPropertyChangeEvent EDITING_STARTED =
            new ViewPropertyChangeEvent(ViewEvents.class, "editingStarted", null, null);
}
