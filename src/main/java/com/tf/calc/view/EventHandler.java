package com.tf.calc.view;

import java.beans.PropertyChangeEvent;

/**
 * Passes the property changes of a sheet pane on to the charts shown in it.
 */
public class EventHandler {
    private CalcSheetView view;

    public EventHandler(CalcSheetView view) {
        this.view = view;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (view != null && e.getPropertyName() == "cellData") {
            view.getDrawingArea().repaint();
        }
    }

    /** Stops passing changes on, as the pane is taken out of use. */
    public void dispose() {
        view = null;
    }
}
