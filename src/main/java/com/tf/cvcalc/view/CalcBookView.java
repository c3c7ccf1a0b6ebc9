package com.tf.cvcalc.view;

import javax.swing.JComponent;

/**
 * The book view as the header mouse handlers see it.
 */
public abstract class CalcBookView extends SpreadsheetViewBase {
    /**
     * @return the sheet pane at index: 0 lower right, 1 upper right, 2 lower left, 3 main
     */
    public abstract JComponent getPane(int index);

    /**
     * @return the controller of the book view
     */
    public abstract Object getController();
}
