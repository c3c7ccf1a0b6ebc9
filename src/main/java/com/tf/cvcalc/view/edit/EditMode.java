package com.tf.cvcalc.view.edit;

/**
 * A mode of editing the sheet. The plain mode is the usual cell editing; a {@link SelectionMode}
 * is entered while cells are picked for a command.
 */
public class EditMode {
}
