package com.tf.cvcalc.view;

/**
 * Knows the sheet view that has the user's attention, which actions work on.
 */
public class ViewManager {
    private static DocumentView activeView;

    /**
     * @return the active sheet view, or null before a book is shown
     */
    public static DocumentView getActiveView() {
        return activeView;
    }

    public static void setActiveView(DocumentView view) {
        activeView = view;
    }
}
