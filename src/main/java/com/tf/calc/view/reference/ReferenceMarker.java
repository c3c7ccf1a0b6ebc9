package com.tf.calc.view.reference;

import com.tf.calc.view.SpreadsheetView;

/**
 * Marks the reference being picked in a book view.
 */
public class ReferenceMarker {
    public ReferenceMarker(SpreadsheetView view) {
        // TODO(edit)
    }
}
