package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.BookHandle;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.KeyStroke;

/**
 * The register of the book windows of the program and of their key bindings.
 */
public abstract class BookRegistry extends com.tf.cvcalc.doc.DocumentRegistry {
    private final List<BookWindow> windows = new ArrayList<>();
    private KeyBindingTable keyBindings;
    private Properties uiResources;

    protected BookRegistry(String key) {
        super(key);
    }

    /**
     * @return the key strokes of this platform
     */
    protected abstract AcceleratorKeys createUiView();

    /**
     * @return the commands with their key strokes, made from {@link #getUiResources()}
     */
    protected abstract Map createUiMap();

    /**
     * Brings the active book's window to the front.
     */
    public abstract void activateWindow();

    /**
     * @return the entries of the platform's key file
     */
    public Properties getUiResources() {
        if (uiResources == null) {
            uiResources = createUiView().load();
        }
        return uiResources;
    }

    @SuppressWarnings("unchecked")
    public KeyBindingTable getKeyBindings() {
        if (keyBindings == null) {
            keyBindings = new KeyBindingTable((Map<String, KeyStroke[]>) createUiMap());
        }
        return keyBindings;
    }

    public void addWindow(BookWindow window) {
        windows.add(window);
        fireRegisterChange("windowAdded", null, window);
    }

    public void removeWindow(BookWindow window) {
        windows.remove(window);
        fireRegisterChange("windowRemoved", window, null);
    }

    public int getWindowCount() {
        return windows.size();
    }

    public BookWindow getWindow(int index) {
        return windows.get(index);
    }

    /**
     * @return the handle of the book whose window has the focus, or null
     */
    public BookHandle getActiveBookHandle() {
        for (BookWindow w : windows) {
            if (w instanceof Window && ((Window) w).isFocused()) {
                return new WindowBookHandle(w);
            }
        }
        return null;
    }
}
