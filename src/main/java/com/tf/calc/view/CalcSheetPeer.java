package com.tf.calc.view;

import com.tf.cvcalc.view.SheetContainer;
import com.tf.cvcalc.view.SheetView;

/**
 * Links the charts of a calc sheet with the pane they are shown on.
 */
public class CalcSheetPeer extends com.tf.cvcalc.view.SheetPeer {
    public CalcSheetPeer(SheetContainer container, SheetView view) {
        super(container, view);
    }
}
