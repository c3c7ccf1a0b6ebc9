package com.tf.cvcalc.view;

/**
 * The editor of the view that has the user's attention.
 */
public class EditorController {
    /**
     * @return the active view, as {@link ViewManager#getActiveView()}
     */
    public DocumentView getView() {
        return ViewManager.getActiveView();
    }
}
