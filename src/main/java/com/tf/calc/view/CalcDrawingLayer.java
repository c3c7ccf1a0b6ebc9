package com.tf.calc.view;

import com.tf.drawing.DrawingLayer;

/**
 * The drawing layer of a calc view, on which the shapes of the active sheet are painted.
 */
public class CalcDrawingLayer extends DrawingLayer {
}
