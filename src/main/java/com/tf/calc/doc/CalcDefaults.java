package com.tf.calc.doc;

/**
 * Defaults shared by every book of the program.
 */
public class CalcDefaults {
    /**
     * Prepares the defaults. The defaults of a book are compiled into {@link Book}, so there is
     * nothing to load.
     */
    public void initialize() {
    }
}
