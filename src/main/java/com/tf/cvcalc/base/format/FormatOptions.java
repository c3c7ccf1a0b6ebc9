package com.tf.cvcalc.base.format;

import java.util.Locale;

/**
 * How a code is parsed: the locale its local form is written for.
 */
public record FormatOptions(Locale locale) {
}
