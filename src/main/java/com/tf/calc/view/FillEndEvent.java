package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.Selection;

import java.util.EventObject;

/**
 * Sent after an automatic formula (AutoSum and the like) was entered into a selection.
 */
public class FillEndEvent extends EventObject {
    final Selection selection;
    final byte fillStyle;

    public FillEndEvent(CalcSheet sheet, Selection selection, byte fillStyle) {
        super(sheet);
        this.selection = selection;
        this.fillStyle = fillStyle;
    }
}
