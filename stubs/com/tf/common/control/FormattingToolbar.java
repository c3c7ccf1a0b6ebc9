/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.control;

import javax.swing.JToolBar;

/** The base of a product's formatting toolbar. */
public class FormattingToolbar extends JToolBar implements FloatableComponent {
    /**
     * @param name the name a window knows the bar by
     * @param title the title shown when the bar floats
     */
    protected FormattingToolbar(String name, String title) {
        super(title);
        setName(name);
    }
}
