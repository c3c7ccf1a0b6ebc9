/*
 * Two shared actions, registered by name in an action map, replace the drawing selection of the
 * spreadsheet view that fired the event with the shape after or before it in the drawing's shape
 * list, wrapping at both ends, then send a "shapeSelection" notice. Only the first selected shape
 * counts, and an empty selection does nothing.
 */
package com.tf.cvcalc.view;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.SelectionList;
import com.tf.drawing.handler.DrawingControl;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Selects the shape after (or before) the selected one in paint order, going round.
 */
public class ShapeNavigationActions extends AbstractAction {
    public static final Action SELECT_NEXT = new ShapeNavigationActions("selectNextShape", 1);
    public static final Action SELECT_PREVIOUS = new ShapeNavigationActions("selectPreviousShape", -1);

    private final int step;

    private ShapeNavigationActions(String name, int step) {
        super(name);
        this.step = step;
    }

    public static void install(ActionMap map) {
        map.put(SELECT_NEXT.getValue(NAME), SELECT_NEXT);
        map.put(SELECT_PREVIOUS.getValue(NAME), SELECT_PREVIOUS);
    }

    public void actionPerformed(ActionEvent e) {
        // The event source must be a SpreadsheetView whose main bean is a CalcView, or these casts
        // throw.
        DrawingControl c = ((CalcView) ((SpreadsheetView) e.getSource()).getMainBean()).getDrawingControl();
        List<ShapeBase> shapes = c.getDrawing().getShapes();
        SelectionList sel = c.getSelection();
        if (!sel.isEmpty()) {
            // Adding n keeps the sum non-negative before the remainder: with four shapes, index 0
            // and step -1, (0 - 1 + 4) % 4 gives 3, the last shape.
            int n = shapes.size(), i = (shapes.indexOf(sel.get(0)) + step + n) % n;
            sel.clear();
            sel.add(shapes.get(i));
            c.fire("shapeSelection");
        }
    }
}
