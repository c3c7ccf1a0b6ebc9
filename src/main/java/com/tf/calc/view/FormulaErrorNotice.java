package com.tf.calc.view;

import com.tf.calc.view.util.CalcViewUtil;

/**
 * Tells that a recalculation met an error in a formula.
 */
class FormulaErrorNotice implements Runnable {
    FormulaErrorNotice(RecalcTask task) {
    }

    public void run() {
        CalcViewUtil.showMessage("ID_MSG_FORMULA_ERROR", 0);
    }
}
