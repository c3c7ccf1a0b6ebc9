package com.tf.calc.view.dlg;

import com.tf.calc.view.CalcViewHost;
import com.tf.common.control.FloatableComponent;

/**
 * The field list as a floatable panel of the window.
 */
public class PivotFieldListPanel extends PivotFieldListPane implements FloatableComponent {
    public PivotFieldListPanel(CalcViewHost host) {
        super(host);
    }
}
