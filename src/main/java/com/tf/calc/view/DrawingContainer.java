package com.tf.calc.view;

import com.tf.calc.view.ui.DrawingEditor;
import com.tf.cvcalc.view.ui.text.TextEditorSupport;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.handler.ShapeEditHandler;

/**
 * The main bean as the sheet views and headers reach its drawing parts and text editing.
 */
public interface DrawingContainer extends CalcMainBean, com.tf.drawing.DrawingBean {
    DrawingControl getDrawingControl();

    /**
     * @return the open drawing editor window, or null
     */
    DrawingEditor getDrawingEditor();

    /**
     * @return the object that takes mouse presses on the sheet; presses are handled only while
     *         it is there and idle
     */
    Object getSelectedObject();

    Object getActiveObject();

    /**
     * @return the handler of the shape being edited, or null
     */
    ShapeEditHandler getShapeEditHandler();

    /**
     * @return the text editing support the cell editors are built on
     */
    TextEditorSupport getTextEditorSupport();

    /** @return the action map of the window, which holds the drawing actions */
    javax.swing.ActionMap getDrawingActionMap();
}
