/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui.dlg;

import java.awt.Frame;

import javax.swing.JDialog;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.DrawingBean;
import com.tf.drawing.IShapeList;

/** The Format Object dialog: fill, line and size of the selected shapes. */
public class FormatShapeDialog extends JDialog {
    public FormatShapeDialog(Frame owner) {
        super(owner);
    }

    public void createFillTab() {
        // TODO(drawing)
    }

    public void createLineTab() {
        // TODO(drawing)
    }

    public void createSizeTab() {
        // TODO(drawing)
    }

    public void initComponents() {
        // TODO(drawing)
    }

    /** Sets up the colour actions of the fill colour chooser. */
    public void setFillColors(int x, int y, int z) {
        // TODO(drawing)
    }

    /** Sets up the colour actions of the line colour chooser. */
    public void setLineColors(int x, int y, int z) {
        // TODO(drawing)
    }

    public TFColorChooser getFillColorChooser() {
        // TODO(drawing)
        return null;
    }

    public TFColorChooser getLineColorChooser() {
        // TODO(drawing)
        return null;
    }

    /** Sets the shapes that the dialog formats. */
    public void setShapes(IShapeList shapes) {
        // TODO(drawing)
    }

    public void setDrawingContainer(DrawingBean bean) {
        // TODO(drawing)
    }
}
