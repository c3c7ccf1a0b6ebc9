/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import javax.swing.JPopupMenu;

/** A popup menu of the program. */
public class ControlPopupMenu extends JPopupMenu {
}
