package com.tf.calc.ctrl.selection;

/**
 * Whether cells may be selected with the mouse. Only the protection of a sheet limits it, which
 * no sheet has yet: selection is always allowed.
 */
public class SelectionPolicy {
    /** @return false: cells may be selected */
    public static boolean isSelectionDisabled() {
        return false;
    }

    /** @return false: locked cells may be selected */
    public static boolean isLockedCellSelectionDisabled() {
        return false;
    }
}
