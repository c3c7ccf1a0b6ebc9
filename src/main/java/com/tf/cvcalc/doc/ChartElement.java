package com.tf.cvcalc.doc;

/**
 * A part of a chart: title, axis, legend or series.
 */
public class ChartElement {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
