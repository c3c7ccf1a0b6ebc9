package com.tf.calc.ctrl.edit;

/**
 * The auto-fill options a document is edited with.
 */
public class AutoFillSettings {
    private int options;

    /** @param options the auto-fill options, 1 to fill series */
    public void setOptions(int options) {
        this.options = options;
    }
}
