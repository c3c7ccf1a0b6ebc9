package com.tf.cvcalc.doc;

/**
 * A handle on an open book, by which the register refers to it.
 */
public abstract class BookHandle {
    public abstract Book getBook();
}
