/*
 * Edits a shape's text in a pane laid over that shape. open reuses or replaces the view's single
 * drawing editor. commitText writes the text back through the view's undo support. close asks
 * listeners to commit before it detaches the pane and refocuses the main pane.
 */
package com.tf.calc.view;

import java.awt.Container;

import com.tf.calc.view.ui.DrawingEditor;
import com.tf.cvcalc.view.ui.text.StyledTextUtil;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeTextHolder;

/**
 * The text pane that edits the text of a shape.
 */
public class ShapeTextView extends DrawingEditor implements ShapeTextHolder {
    private final CalcView view;
    private final ShapeBase shape;

    private ShapeTextView(CalcView view, ShapeBase shape) {
        this.view = view;
        this.shape = shape;
        setText(shape.getText());
        setForeground(shape.getFontColor());
        // Any edit to the document, whether typing or styling, flags the styled document as
        // modified.
        getDocument().addUndoableEditListener(e -> StyledTextUtil.setModified(getStyledDocument()));
    }

    /** @return the editor of the shape's text, opened over it */
    public static ShapeTextView open(CalcView view, ShapeBase shape) {
        ShapeTextView t = (ShapeTextView) view.getDrawingEditor();
        // Reopening on the same shape keeps the current editor, so text typed so far is not lost.
        if (t != null && t.shape == shape) {
            return t;
        } else if (t != null) {
            t.close();
        }
        t = new ShapeTextView(view, shape);
        DrawingPane pane = view.getDrawingPane();
        // The shape's bounds are in drawing coordinates, and toView maps them to the pane's
        // pixels.
        t.setBounds(pane.toView(shape.getBounds()).getBounds());
        pane.add(t);
        view.setDrawingEditor(t);
        t.requestFocusInWindow();
        return t;
    }

    public ShapeBase getShape() {
        return shape;
    }

    /** Stores the edited text in the shape. */
    public void commitText() {
        String text = getText();
        view.getUndoSupport().execute("shapeBounds", () -> shape.setText(text));
    }

    public void close() {
        // Listeners get the shape as the new value and can commit before the editor is
        // unregistered and removed.
        view.firePropertyChange("shapeTextCommitRequest", null, shape);
        view.setDrawingEditor(null);
        Container pane = getParent();
        pane.remove(this);
        pane.repaint();
        view.getMainPane().requestFocusInWindow();
    }
}
