/*
 * Declares a public class that has no fields or methods.
 */
package com.tf.calc.view;

public class CellCache {
}
