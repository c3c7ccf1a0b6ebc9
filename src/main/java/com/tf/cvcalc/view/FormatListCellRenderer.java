package com.tf.cvcalc.view;

import javax.swing.DefaultListCellRenderer;

/**
 * Shows a sample row of the format dialog's date and time lists.
 */
public class FormatListCellRenderer extends DefaultListCellRenderer {
}
