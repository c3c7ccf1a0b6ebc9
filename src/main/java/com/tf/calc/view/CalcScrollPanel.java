package com.tf.calc.view;

import javax.swing.JScrollBar;

/**
 * Ties the scroll bars of a calc book pane to its active sheet.
 */
public class CalcScrollPanel extends com.tf.cvcalc.view.ScrollPanel {
    public CalcScrollPanel(SpreadsheetView view, JScrollBar horizontal, JScrollBar vertical) {
        super(view, horizontal, vertical);
    }
}
