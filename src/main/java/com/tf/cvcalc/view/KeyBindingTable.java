package com.tf.cvcalc.view;

import java.util.Map;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * The key strokes bound to each command. A command may have several; the first is the one
 * menus show.
 */
public class KeyBindingTable {
    private final Map<String, KeyStroke[]> keys;

    public KeyBindingTable(Map<String, KeyStroke[]> keys) {
        this.keys = keys;
    }

    /**
     * @return true when the platform's key file was read
     */
    public boolean isLoaded() {
        return !keys.isEmpty();
    }

    /**
     * @param which 1 for the first key stroke of the command, 2 for the second, ...
     * @return that key stroke, or null
     */
    public KeyStroke getKeyStroke(String command, int which) {
        KeyStroke[] k = keys.get(command);
        return k != null && which >= 1 && which <= k.length ? k[which - 1] : null;
    }

    /**
     * Binds every key stroke of the command to the command in the input map.
     */
    public void bind(InputMap map, String command) {
        KeyStroke[] k = keys.get(command);
        if (k != null) {
            for (KeyStroke ks : k) {
                map.put(ks, command);
            }
        }
    }
}
