/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.awt.geom.Rectangle2D;

import javax.swing.Action;
import javax.swing.ActionMap;

/** The align actions of the drawing layer. */
public class AlignActions {
    private static final String[] KEYS = {"AlignLeftAction", "AlignCenterAction", "AlignRightAction"};

    /** Enables the align actions of the map that apply to the selected shapes. */
    public static void update(ActionMap map, SelectedShapeList selected) {
        for (String key : KEYS) {
            Action a = map.get(key);
            if (a != null) {
                a.setEnabled(selected.size() != 1);
            }
        }
    }

    /** Lines up the selected shapes on their left edge (0), centre (1) or right edge (2); false for none. */
    public static boolean align(DrawingBean bean, int side) {
        SelectionList sel = bean.getDrawingControl().getSelection();
        if (sel.isEmpty()) {
            return false;
        }
        Rectangle2D all = sel.get(0).getBounds().getBounds2D();
        for (ShapeBase s : sel) {
            all.add(s.getBounds());
        }
        bean.getUndoSupport().execute("shapeBounds", () -> sel.forEach(s -> {
            Rectangle2D b = s.getBounds();
            double x = side == 0 ? all.getX() : side == 1 ? all.getCenterX() - b.getWidth() / 2 : all.getMaxX() - b.getWidth();
            s.setBounds(new Rectangle2D.Double(x, b.getY(), b.getWidth(), b.getHeight()));
        }));
        return true;
    }
}
