package com.tf.calc.view.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.KeyStroke;

/**
 * Makes the key map of the registry from the entries of the platform's key file: each entry
 * "command=key stroke;key stroke" gives the command its key strokes.
 */
public class DefaultUiMapFactory {
    public static final DefaultUiMapFactory INSTANCE = new DefaultUiMapFactory();

    protected DefaultUiMapFactory() {
    }

    public Map<String, KeyStroke[]> create(Properties resources) {
        Map<String, KeyStroke[]> map = new HashMap<>();
        for (String command : resources.stringPropertyNames()) {
            String[] parts = resources.getProperty(command).split(";");
            KeyStroke[] keys = new KeyStroke[parts.length];
            for (int i = 0; i < parts.length; i++) {
                keys[i] = KeyStroke.getKeyStroke(parts[i].trim());
                if (keys[i] == null) {
                    throw new IllegalArgumentException("Bad key stroke for " + command + ": " + parts[i]);
                }
            }
            map.put(command, keys);
        }
        return map;
    }
}
