package com.tf.calc.view.ui;

/**
 * Makes the key map on platforms that use the alternate one: the same as the default one.
 */
public class AlternateUiMapFactory extends DefaultUiMapFactory {
    public static final AlternateUiMapFactory INSTANCE = new AlternateUiMapFactory();
}
