package com.tf.calc.view;

import com.tf.drawing.SelectionList;
import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.handler.DrawingHandler;

/**
 * The drawing object of a calc view: the handler that drags its shapes. Cell, header and tab
 * presses go through only while it is not busy, locked or editing.
 */
public class DrawingObject extends DragHandler {
    private final CalcView view;

    public DrawingObject(CalcView view) {
        this.view = view;
    }

    @Override
    public DrawingControl getContext() {
        return view.getDrawingControl();
    }

    /** @return the handler that now takes the mouse */
    public DrawingHandler getHandler() {
        return getContext().getHandler();
    }

    /** @return true while a shape is being moved, resized or created */
    public boolean isBusy() {
        return isDragging();
    }

    /** @return true while the selected shapes may not be moved */
    public boolean isLocked() {
        SelectionList sel = getContext().getSelection();
        return sel.isLocked() && !sel.isEmpty();
    }

    /** @return true while the text of a shape is being edited */
    public boolean isEditing() {
        return view.getDrawingEditor() != null;
    }

    @Override
    protected void endTextEdit() {
        if (isEditing()) {
            ((ShapeTextView) view.getDrawingEditor()).close();
        }
    }
}
