package com.tf.cvcalc.view.edit;

/**
 * What the clipboard holds.
 */
public interface ClipContent {
    /** @return the kind of content; cell content of kind 2 or 3 is pasted through paste special */
    int getType();
}
