package com.tf.calc.view;

import com.tf.cvcalc.view.ViewHost;

/** Makes the toolbars of a view's editor panel for the window that hosts it. */
public class ToolbarFactory {
    public ToolbarFactory(ViewHost host) {
        // TODO(edit)
    }
}
