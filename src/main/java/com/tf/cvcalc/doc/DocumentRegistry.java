package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the document registers of the program, one per key, and the current one.
 */
public abstract class DocumentRegistry extends DocumentRegister {
    /** The current register. */
    protected static DocumentRegister instance;

    /** Every register made so far. */
    protected static final List<DocumentRegister> documents = new ArrayList<>();

    protected DocumentRegistry(String key) {
        super(key);
    }

    /**
     * @return the current register, or null before the program set one up
     */
    public static DocumentRegister getInstance() {
        return instance;
    }
}
