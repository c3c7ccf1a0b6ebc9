package com.tf.calc.view;

/**
 * The display options of a book view: whether cells show their formulas instead of their
 * values, and whether all comments are shown.
 */
public class ViewOptions {
    private boolean showFormulas;
    private boolean showComments;

    public boolean isShowFormulas() {
        return showFormulas;
    }

    public void setShowFormulas(boolean show) {
        showFormulas = show;
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void setShowComments(boolean show) {
        showComments = show;
    }
}
