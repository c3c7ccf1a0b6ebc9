package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Selection;

import java.util.EventObject;

/**
 * Sent before an automatic formula (AutoSum and the like) is entered into a selection.
 */
public class FillStartEvent extends EventObject {
    final Selection selection;
    final byte fillStyle;

    public FillStartEvent(CalcSheet sheet, Selection selection, byte fillStyle) {
        super(sheet);
        this.selection = selection;
        this.fillStyle = fillStyle;
    }
}
