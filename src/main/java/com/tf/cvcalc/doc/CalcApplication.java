package com.tf.cvcalc.doc;

import com.tf.cvcalc.view.EditorController;

import java.util.HashMap;
import java.util.Map;

/**
 * The running program as its documents and windows see it: the editor of the active view, and
 * properties all windows share, such as "dateTimeLocale", the locale the format dialog last
 * showed dates and times in. Its one instance is the start class.
 */
public class CalcApplication {
    private static final CalcApplication INSTANCE = new com.tf.calc.view.CalcApplication();

    private final Map<String, Object> properties = new HashMap<>();

    public static CalcApplication getInstance() {
        return INSTANCE;
    }

    public EditorController getActiveEditor() {
        return new EditorController();
    }

    /**
     * @return the property's value, null when it was never set
     */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }
}
