package com.tf.calc.view;

import com.tf.cvcalc.view.SaveTask;
import com.tf.cvcalc.view.ViewUtil;

/**
 * Runs once a save has finished: titles the window with the name the book now has.
 */
class AfterSaveTask implements Runnable {
    private final SaveTask task;

    AfterSaveTask(SaveTask task) {
        this.task = task;
    }

    public void run() {
        ViewUtil.updateTitle(task.getBookFrame());
    }
}
