package com.tf.cvcalc.view.edit;

/**
 * The context menus of a book view, by menu type; the view shows them on right-clicks and on
 * Shift+F10.
 */
public interface ContextMenuProvider {
}
