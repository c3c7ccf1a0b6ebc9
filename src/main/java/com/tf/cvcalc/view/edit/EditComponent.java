package com.tf.cvcalc.view.edit;

/**
 * A component whose content can be edited with the edit commands.
 */
public interface EditComponent {
}
