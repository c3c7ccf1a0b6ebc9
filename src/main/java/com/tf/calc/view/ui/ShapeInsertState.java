package com.tf.calc.view.ui;

/**
 * Whether shapes may be inserted now; the drawing toolbar and actions follow it.
 */
public final class ShapeInsertState {
    public static final ShapeInsertState INSTANCE = new ShapeInsertState();

    private ShapeInsertState() {
    }

    /** @return true while the book may be edited */
    public boolean isEnabled() {
        return com.tf.calc.ctrl.EditPermission.INSTANCE.isEnabled();
    }
}
