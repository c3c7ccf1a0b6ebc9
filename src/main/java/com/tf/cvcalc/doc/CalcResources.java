package com.tf.cvcalc.doc;

/**
 * The program's texts under the name the shared layer uses.
 */
public class CalcResources extends com.tf.calc.doc.CalcResources {
}
