/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.manager;

import java.util.prefs.Preferences;

/** The user's preferences, kept with java.util.prefs. */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private final Preferences prefs = Preferences.userNodeForPackage(PreferenceManager.class);

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return prefs.get(key, def);
    }

    public void setValue(String key, String value) {
        prefs.put(key, value);
    }
}
