package com.tf.calc.view.action;

/**
 * The Insert button of a toolbar, under the name the row and column updater gives it: {@link InsertCellsAction}.
 */
public final class InsertToolbarAction {
    public static final InsertCellsAction INSTANCE = InsertCellsAction.INSTANCE;

    private InsertToolbarAction() {
    }
}
