package com.tf.cvcalc.view.chart;

import javax.swing.JComponent;

import com.tf.cvcalc.view.BookView;

/**
 * The view of a chart; selected, it is the selection of its window.
 */
public class ChartView extends JComponent {
    /** Sets the book view that shows this chart. */
    public void setHostView(BookView view) {
        // TODO(drawing)
    }

    /** Ends the selection of the chart in the given book view. */
    public void deselect(BookView view) {
        // TODO(drawing)
    }
}
