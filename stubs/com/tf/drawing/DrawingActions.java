/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing;

import com.tf.drawing.util.ShapeTypeUtil;

import javax.swing.Action;
import javax.swing.ActionMap;

/** The enabled states of the drawing actions of a map. */
public class DrawingActions {
    /** Enables or disables all drawing actions of the map, the shape insert actions among them. */
    public static void setEnabled(ActionMap map, boolean enabled) {
        for (String key : com.tf.drawing.action.DrawingActions.keys()) {
            set(map, key, enabled);
        }
    }

    /**
     * Enables the group, order, turn and flip actions of the map that apply to the selected
     * shapes: group two or more, ungroup a group, turn and flip a shape that may turn.
     */
    public static void updateArrangeActions(ActionMap map, SelectedShapeList selected) {
        boolean any = !selected.isEmpty();
        set(map, "GROUP", selected.size() > 1);
        set(map, "UNGROUP", selected.stream().anyMatch(ShapeGroup.class::isInstance));
        for (String key : new String[] {"BRINGTOFRONT", "SENDTOBACK", "BRINGFORWARD", "SENDBACKWARD", "SETAUTOSHAPEDEFAULTS"}) {
            set(map, key, any);
        }
        boolean turn = selected.stream().anyMatch(s -> !ShapeTypeUtil.isFixedOrientation(s.getShapeType()));
        for (String key : new String[] {"ROTATELEFT90", "ROTATERIGHT90", "FLIPHORIZONTAL", "FLIPVERTICAL"}) {
            set(map, key, turn);
        }
    }

    private static void set(ActionMap map, String key, boolean enabled) {
        Action a = map.get(key);
        if (a != null) {
            a.setEnabled(enabled);
        }
    }
}
