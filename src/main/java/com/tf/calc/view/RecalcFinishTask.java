package com.tf.calc.view;

/**
 * Ends a recalculation: the editors show the new values and editing is unblocked.
 */
class RecalcFinishTask implements Runnable {
    private final RecalcTask task;

    RecalcFinishTask(RecalcTask task) {
        this.task = task;
    }

    public void run() {
        new UnsyncNotifier(task.bookView.getEditController()).run();
    }
}
