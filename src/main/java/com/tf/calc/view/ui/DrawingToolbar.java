package com.tf.calc.view.ui;

import java.beans.PropertyChangeEvent;

import com.tf.calc.view.CalcView;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.ViewListener;
import com.tf.xcom.control.TFXColorChooser;

/**
 * The drawing toolbar of a calc view; it follows the changes of the window. The book pane finds
 * its fill, line and font colour choosers by name.
 */
public class DrawingToolbar extends com.tf.drawing.ui.DrawingToolbar implements ViewListener {
    public DrawingToolbar(CalcView view, boolean vertical, String name, String title) {
        super(title);
        setName(name);
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        // TODO(drawing) shape, arrange and colour actions
        colour(new TFXColorChooser(), "FillColorChooserInDrawing");
        colour(new TFColorChooser(), "LineColorChooserInDrawing");
        colour(new TFColorChooser(), "FontColorChooserInDrawing");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // TODO(drawing)
    }

    private void colour(TFColorChooser c, String name) {
        c.setName(name);
        add(c);
    }
}
