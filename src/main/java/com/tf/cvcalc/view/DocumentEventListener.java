package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.DocumentContext;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes the changes of one document to the window that shows it. Helpers that work on the
 * document for the window, such as its auto-fill settings, are registered by name.
 */
public class DocumentEventListener implements PropertyChangeListener {
    private final DocumentContext document;
    private final BookFrame frame;
    private final Map<String, Object> helpers = new HashMap<>();

    public DocumentEventListener(DocumentContext document, BookFrame frame) {
        this.document = document;
        this.frame = frame;
    }

    public void register(String name, Object helper) {
        helpers.put(name, helper);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() == document && frame.getBook() == document) {
            frame.propertyChange(e);
        }
    }
}
