/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.handler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

import com.tf.drawing.DrawingModel;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ShapeBase;

/** An undoable change of a drawing selection; type 1 clears it. */
public class ChangeSelectionAction extends AbstractUndoableEdit {
    private final DrawingHandler handler;
    private final SelectionList selection;
    private final List<ShapeBase> before, after;

    public ChangeSelectionAction(DrawingHandler handler, DrawingModel drawing, SelectionList selection, int type) {
        this.handler = handler;
        this.selection = selection;
        before = new ArrayList<>(selection);
        after = type == 1 ? new ArrayList<>() : before;
    }

    /** Applies the change. */
    public void run() {
        set(after);
    }

    @Override
    public boolean isSignificant() {
        return false;
    }

    @Override
    public void undo() {
        super.undo();
        set(before);
    }

    @Override
    public void redo() {
        super.redo();
        set(after);
    }

    private void set(List<ShapeBase> shapes) {
        selection.clear();
        selection.addAll(shapes);
        handler.getContext().fire("shapeSelection");
    }
}
