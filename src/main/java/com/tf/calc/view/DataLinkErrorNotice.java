package com.tf.calc.view;

import com.tf.calc.view.util.CalcViewUtil;

/**
 * Tells that the links of a book to other data could not be updated.
 */
class DataLinkErrorNotice implements Runnable {
    DataLinkErrorNotice(RecalcTask task) {
    }

    public void run() {
        CalcViewUtil.showMessage("ID_MSG_DATA_LINK_NOT_UPDATED", 2);
    }
}
