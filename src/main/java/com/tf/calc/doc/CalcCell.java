package com.tf.calc.doc;

import com.tf.cvcalc.doc.Hyperlink;

/**
 * A cell of a calc sheet, which may carry a hyperlink.
 */
public class CalcCell extends com.tf.cvcalc.doc.Cell {
    private Hyperlink hyperlink;

    public Hyperlink getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(Hyperlink hyperlink) {
        this.hyperlink = hyperlink;
    }
}
