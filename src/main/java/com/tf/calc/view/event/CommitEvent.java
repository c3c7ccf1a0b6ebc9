package com.tf.calc.view.event;

import java.util.EventObject;

/**
 * The commit of the text edited in a cell: plain, as a formula, or as an array formula.
 */
public class CommitEvent extends EventObject {
    private final String text;
    private final boolean formula;
    private final boolean array;

    public CommitEvent(Object source, String text, boolean formula, boolean array) {
        super(source);
        this.text = text;
        this.formula = formula;
        this.array = array;
    }

    public String getText() {
        return text;
    }

    public boolean isFormulaCommit() {
        return formula;
    }

    public boolean isArrayCommit() {
        return array;
    }
}
