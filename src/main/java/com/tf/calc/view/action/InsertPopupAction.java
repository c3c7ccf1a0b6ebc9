package com.tf.calc.view.action;

/**
 * The Insert item of the cell menu, under the name the row and column updater gives it: {@link InsertCellsAction}.
 */
public final class InsertPopupAction {
    public static final InsertCellsAction INSTANCE = InsertCellsAction.INSTANCE;

    private InsertPopupAction() {
    }
}
