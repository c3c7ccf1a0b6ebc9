package com.tf.cvcalc.view;

import java.beans.PropertyChangeEvent;

/**
 * A window that holds a book and passes property changes on to its views.
 */
public interface BookWindow {
    com.tf.cvcalc.doc.Book getBook();

    void propertyChange(PropertyChangeEvent event);
}
