package com.tf.cvcalc.view;

import com.tf.calc.view.undo.CalcUndoManager;
import com.tf.cvcalc.doc.Book;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * A sheet pane as the window addresses it: the active one stands for the book's document in
 * the window. It reaches the window's main bean and undo manager through its book view.
 */
public abstract class DocumentView extends JComponent implements com.tf.calc.view.UndoManager, PropertyChangeListener {
    public abstract AbstractBookView getBookView();

    public Book getBook() {
        return getBookView().getBook();
    }

    public Object getMainBean() {
        return getBookView().getMainBean();
    }

    public CalcUndoManager getActiveUndoManager() {
        return getBookView().getOwnerFrame().getActiveUndoManager();
    }

    /**
     * Adds a listener that follows the property changes of the window.
     */
    public void addListener(PropertyChangeListener listener) {
        getBookView().addViewListener(listener);
    }
}
