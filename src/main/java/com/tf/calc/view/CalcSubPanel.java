package com.tf.calc.view;

import javax.swing.JPanel;

/**
 * The panel a calc book pane keeps for a second window on the same book.
 */
public class CalcSubPanel extends JPanel {
    private final SpreadsheetView view;

    public CalcSubPanel(SpreadsheetView view) {
        this.view = view;
    }
}
