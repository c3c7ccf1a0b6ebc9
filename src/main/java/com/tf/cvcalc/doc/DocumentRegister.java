package com.tf.cvcalc.doc;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * A register of open documents under a key: it passes each document's changes to the
 * listeners that follow that document, and tells its own listener when windows come and go.
 */
public abstract class DocumentRegister {
    private final String key;
    private PropertyChangeListener listener;
    private final List<PropertyChangeListener> documentListeners = new ArrayList<>();

    protected DocumentRegister(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Sets the listener told of register changes such as "windowRemoved".
     */
    public void setListener(PropertyChangeListener listener) {
        this.listener = listener;
    }

    protected void fireRegisterChange(String name, Object oldValue, Object newValue) {
        if (listener != null) {
            listener.propertyChange(new PropertyChangeEvent(this, name, oldValue, newValue));
        }
    }

    public void addListener(PropertyChangeListener l) {
        documentListeners.add(l);
    }

    /**
     * Passes a change of a document to the listeners; each listener picks its own document's.
     */
    public void fireDocumentChange(DocumentContext document, PropertyChangeEvent event) {
        for (PropertyChangeListener l : new ArrayList<>(documentListeners)) {
            l.propertyChange(event);
        }
    }
}
