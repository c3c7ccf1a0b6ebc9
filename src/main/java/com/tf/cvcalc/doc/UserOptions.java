package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

/**
 * A store of typed document options. Keys carry their type in front, as in "boolean Modified" or
 * "String Path"; a missing key gives the default passed in.
 */
public class UserOptions {
    private final Map<String, Object> values = new HashMap<>();

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public String getString(String key, String def) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : def;
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Stores any value under the key.
     */
    public void setProperty(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Same as {@link #setProperty}.
     */
    public void put(String key, Object value) {
        setProperty(key, value);
    }
}
