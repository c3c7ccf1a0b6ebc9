package com.tf.cvcalc.base.format;

/**
 * The underline kinds of a {@link FontFormat} and the script positions of its text.
 */
public interface FontStyleConstants {
    byte UNDERLINE_NONE = 0;
    byte UNDERLINE_SINGLE = 1;
    byte UNDERLINE_DOUBLE = 2;
    byte UNDERLINE_SINGLE_ACCOUNTING = 33;
    byte UNDERLINE_DOUBLE_ACCOUNTING = 34;

    byte SCRIPT_NONE = 0;
    byte SCRIPT_SUPER = 1;
    byte SCRIPT_SUB = 2;
}
