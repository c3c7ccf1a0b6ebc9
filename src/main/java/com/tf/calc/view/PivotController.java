package com.tf.calc.view;

/**
 * Creates pivot tables for the main bean.
 */
public class PivotController {
    private DrawingContainer container;

    public PivotController(DrawingContainer container) {
        this.container = container;
    }

    public void setDrawingContainer(DrawingContainer container) {
        this.container = container;
    }
}
