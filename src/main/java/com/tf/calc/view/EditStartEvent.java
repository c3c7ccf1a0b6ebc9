package com.tf.calc.view;

/**
 * The start of a cell edit: the cell, and the sheet pane it started in, or null when it
 * started in the formula bar.
 */
public class EditStartEvent {
    public final Object source;
    public int row;
    public int column;
    public CalcSheetView view;

    public EditStartEvent(Object source) {
        this.source = source;
    }
}
