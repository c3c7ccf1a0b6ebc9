package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.DeleteShapeAction;
import com.tf.calc.view.action.FormatGroupAction;
import com.tf.calc.view.action.FormatObjectPropertiesAction;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/** Brings the enabled and selected states of the actions for selected shapes up to date. */
public class ObjectSelectionState {
    public static final ObjectSelectionState INSTANCE = new ObjectSelectionState();

    private ObjectSelectionState() {
    }

    /** Object properties, group and delete are on while shapes are selected. */
    public void update() {
        DocumentView view = ViewManager.getActiveView();
        if (view != null) {
            boolean selected = !view.getBook().getActiveSheet().getShapeList().getSelectedShapes().isEmpty();
            FormatObjectPropertiesAction.INSTANCE.setEnabled(selected);
            FormatGroupAction.INSTANCE.setEnabled(selected);
            DeleteShapeAction.INSTANCE.setEnabled(selected);
        }
    }
}
