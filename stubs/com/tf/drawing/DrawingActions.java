/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import javax.swing.Action;
import javax.swing.ActionMap;

/** The shape insert and arrange actions of the drawing layer. */
public class DrawingActions {
    /** Enables or disables the shape insert actions of the map. */
    public static void setEnabled(ActionMap map, boolean enabled) {
        for (String key : com.tf.drawing.action.DrawingActions.keys()) {
            set(map, key, enabled);
        }
    }

    /** Enables the group and order actions of the map that apply to the selected shapes. */
    public static void updateArrangeActions(ActionMap map, SelectedShapeList selected) {
        boolean any = !selected.isEmpty();
        set(map, "GROUP", selected.size() > 1);
        set(map, "UNGROUP", selected.stream().anyMatch(ShapeGroup.class::isInstance));
        for (String key : new String[] {"BRINGTOFRONT", "SENDTOBACK", "BRINGFORWARD", "SENDBACKWARD", "SETAUTOSHAPEDEFAULTS",
            "ROTATELEFT90", "ROTATERIGHT90", "FLIPHORIZONTAL", "FLIPVERTICAL"}) {
            set(map, key, any);
        }
    }

    private static void set(ActionMap map, String key, boolean enabled) {
        Action a = map.get(key);
        if (a != null) {
            a.setEnabled(enabled);
        }
    }
}
