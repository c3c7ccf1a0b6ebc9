package com.tf.calc.view.dlg;

import com.tf.common.control.FloatableComponent;
import com.tf.cvcalc.view.ViewHost;

/**
 * The pivot table toolbar as a floatable bar of the window.
 */
public class PivotToolbarPanel extends PivotToolbar implements FloatableComponent {
    public PivotToolbarPanel(ViewHost host, boolean floating) {
        // TODO(pivot)
    }
}
