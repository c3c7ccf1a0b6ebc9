package com.tf.calc.view.reference;

/**
 * Turns mouse gestures on a sheet view into reference moves and resizes.
 */
public class ReferenceMouseAdapter {
    public ReferenceMouseAdapter(ReferenceHandler handler) {
        // TODO(edit)
    }
}
