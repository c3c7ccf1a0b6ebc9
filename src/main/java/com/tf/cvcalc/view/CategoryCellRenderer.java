package com.tf.cvcalc.view;

import javax.swing.DefaultListCellRenderer;

/**
 * Shows a row of the format dialog's category list.
 */
public class CategoryCellRenderer extends DefaultListCellRenderer {
}
