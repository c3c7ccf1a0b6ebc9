package com.tf.cvcalc.view;

/**
 * Knows the sheet view that has the user's attention, which actions work on.
 */
public class ViewManager {
    private static DocumentView activeView;
    private static final ViewManager INSTANCE = new com.tf.calc.view.CalcViewManager();

    /**
     * @return the manager of the program's views
     */
    public static ViewManager getInstance() {
        return INSTANCE;
    }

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
