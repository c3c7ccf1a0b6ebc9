package com.tf.cvcalc.view.ui;

/**
 * The progress of a save, handed to the task when the save has finished. The program saves a
 * book in one step, so there is nothing to report on the way.
 */
public class SaveProgress {
}
