package com.tf.calc.view;

import java.beans.PropertyChangeEvent;

/**
 * Passes the property changes of a sheet pane on to the charts shown in it.
 */
public class EventHandler {
    private final CalcSheetView view;

    public EventHandler(CalcSheetView view) {
        this.view = view;
    }

    public void propertyChange(PropertyChangeEvent e) {
        // TODO(drawing)
    }

    public void dispose() {
        // TODO(drawing)
    }
}
