package com.tf.calc.view;

/**
 * Runs once the formula editor's text has changed: repaints the references of a new text in the
 * visible views.
 */
class FormulaEditRunnable implements Runnable {
    private final FormulaEditListener listener;

    FormulaEditRunnable(FormulaEditListener listener) {
        this.listener = listener;
    }

    public void run() {
        String text = ((CalcMainBean) listener.view.getMainBean()).getFormulaBar().getText();
        if (!text.equals(listener.lastText)) {
            listener.lastText = text;
            listener.view.refreshVisibleViews();
        }
    }
}
