package com.tf.cvcalc.view.edit;

/**
 * Cells held by the clipboard.
 */
public abstract class CellClipContent implements ClipContent {
}
