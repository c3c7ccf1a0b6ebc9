/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.DrawingBean;
import com.tf.drawing.ui.FloatingToolbar;

/** The shadow settings toolbar. */
public class ShadowToolbar extends FloatingToolbar {
    public ShadowToolbar(DrawingBean bean) {
        super("Shadow Settings");
        // TODO(drawing)
    }
}
