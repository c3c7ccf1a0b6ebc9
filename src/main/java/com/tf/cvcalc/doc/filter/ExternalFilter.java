package com.tf.cvcalc.doc.filter;

/**
 * A filter that writes a format of another program; a save through it to a remote path blocks
 * the window while it runs.
 */
public interface ExternalFilter extends Filter {
}
