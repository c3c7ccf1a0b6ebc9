package com.tf.calc.view.action;

/**
 * The editing of cell contents, named as the source of the changes it tells the window of.
 */
public class CellEditAction {
}
