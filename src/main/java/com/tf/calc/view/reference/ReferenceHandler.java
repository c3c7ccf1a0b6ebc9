package com.tf.calc.view.reference;

import com.tf.calc.view.CalcSheetView;

import java.awt.Graphics2D;

/**
 * Paints the references of the edited formula over a sheet view and handles the mouse on them.
 */
public class ReferenceHandler {
    private final CalcSheetView view;

    public ReferenceHandler(CalcSheetView view) {
        this.view = view;
    }

    public void setListener(ReferenceMouseListener listener) {
        // TODO(edit)
    }

    /** Removes the reference highlights from this view. */
    public void clear() {
        // TODO(edit)
    }

    public void paint(Graphics2D g) {
        // TODO(edit)
    }

    public ReferenceEditor getReferenceEditor() {
        return view.getSpreadsheetView().getReferenceEditor();
    }
}
