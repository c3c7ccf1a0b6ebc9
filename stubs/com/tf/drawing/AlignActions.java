/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import java.awt.geom.Rectangle2D;

import javax.swing.Action;
import javax.swing.ActionMap;

/** Aligns the selected shapes; the view's align actions do so while shapes are selected. */
public class AlignActions {
    private static final String[] KEYS = {"AlignLeftAction", "AlignCenterAction", "AlignRightAction"};

    /** Enables the align actions of the map unless a lone shape is selected, which has nothing to align with. */
    public static void update(ActionMap map, SelectedShapeList selected) {
        for (String key : KEYS) {
            Action a = map.get(key);
            if (a != null) {
                a.setEnabled(selected.size() != 1);
            }
        }
    }

    /**
     * Aligns the selected shapes of the view on the left edge (0), the centre (1) or the right
     * edge (2) of the bounds they have together, as one edit.
     *
     * @return false when no shape is selected
     */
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
