package com.tf.cvcalc.view;

/**
 * The mouse handling of a row header: a press selects rows, a drag grows the selection.
 */
public class RowHeaderViewHelper extends MouseHandler {
    public RowHeaderViewHelper(CalcViewBase pane) {
        super(pane);
    }
}
