package com.tf.calc.view.ui;

import java.util.Map;
import java.util.Properties;

import javax.swing.KeyStroke;

/**
 * Makes the key map on platforms that use the alternate one.
 */
public class AlternateUiMapFactory extends DefaultUiMapFactory {
    public static final AlternateUiMapFactory INSTANCE = new AlternateUiMapFactory();

    @Override
    public Map<String, KeyStroke[]> create(Properties resources) {
        // TODO(edition)
        return super.create(resources);
    }
}
