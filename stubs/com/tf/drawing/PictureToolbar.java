/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.ui.FloatingToolbar;

/** The picture toolbar: colour, crop and picture format. */
public class PictureToolbar extends FloatingToolbar {
    public PictureToolbar() {
        super("Picture");
        // TODO(drawing)
    }
}
