package com.tf.cvcalc.ctrl;

/**
 * A controller of a context menu or tip, disposed with its view.
 */
public interface ContextMenuController {
    void dispose();
}
