package com.tf.cvcalc.view;

/**
 * Makes the document of a window the active one when several are open.
 */
public class ActiveDocumentManager {
    private static final ActiveDocumentManager INSTANCE = new ActiveDocumentManager();

    public static ActiveDocumentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the sheet pane's document the one actions work on.
     */
    public void activate(DocumentView view) {
        ViewManager.setActiveView(view);
    }
}
