package com.tf.cvcalc.doc;

/**
 * A part of a chart: title, axis, legend or series, with its text.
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
