/*
 * Hands out one shared instance whose getDecimalSeparator reads the decimal separator of the
 * default format locale anew on each call.
 */
package com.tf.cvcalc.base.util;

import java.text.DecimalFormatSymbols;

/**
 * The number settings of the user's locale.
 */
public class NumberSettings {
    private static final NumberSettings INSTANCE = new NumberSettings();

    public static NumberSettings getInstance() {
        return INSTANCE;
    }

    public char getDecimalSeparator() {
        return DecimalFormatSymbols.getInstance().getDecimalSeparator();
    }
}
