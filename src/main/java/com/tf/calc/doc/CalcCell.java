package com.tf.calc.doc;

/**
 * A cell of a calc sheet, which may carry a hyperlink.
 */
public class CalcCell extends com.tf.cvcalc.doc.Cell {
    private String hyperlink;

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }
}
