package com.tf.calc.view;

import com.tf.calc.view.util.CalcViewUtil;

/**
 * Tells that a recalculation ran out of memory and was stopped.
 */
class OutOfMemoryNotice implements Runnable {
    OutOfMemoryNotice(RecalcTask task) {
    }

    public void run() {
        CalcViewUtil.showMessage("ID_MSG_OUT_OF_MEMORY", 0);
    }
}
