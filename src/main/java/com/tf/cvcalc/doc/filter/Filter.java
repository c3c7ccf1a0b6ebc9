package com.tf.cvcalc.doc.filter;

import java.io.File;
import java.io.IOException;

/**
 * Writes a book in one file format.
 */
public interface Filter {
    /**
     * Writes the book of the options into out.
     */
    void write(FilterOptions options, File out) throws IOException;
}
