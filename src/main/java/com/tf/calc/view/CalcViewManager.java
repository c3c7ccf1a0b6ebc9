package com.tf.calc.view;

import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The manager of the calc views: it passes view changes to the window of the active view, which
 * hands them to its views.
 */
public class CalcViewManager extends ViewManager implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent e) {
        DocumentView view = getActiveView();
        if (view != null) {
            view.getBookView().getOwnerFrame().propertyChange(e);
        }
    }
}
