/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

/** Builds the drawing parts of a view. */
public class DrawingSupport {
    public static PictureToolbar createPictureToolbar(DrawingBean bean) {
        return new PictureToolbar(bean);
    }

    /** Installs the mouse and key handlers of the drawing layer on the view. */
    public static void installHandlers(DrawingBean bean) {
        bean.getDragHandler();
    }
}
