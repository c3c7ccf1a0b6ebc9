package com.tf.cvcalc.view.edit;

/**
 * What a popup menu's edit commands work on.
 */
public interface EditTarget {
}
