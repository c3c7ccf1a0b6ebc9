/*
 * Declares a public class with no fields, methods or state.
 */
package com.tf.cvcalc.doc.util;

public class EditUtility {
}
