package com.tf.cvcalc.doc;

/**
 * What a drawing object shows.
 */
public class DrawingContent {
}
