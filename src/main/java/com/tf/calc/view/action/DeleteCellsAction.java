package com.tf.calc.view.action;

/**
 * The Delete Cells action, under the name the row and column updater gives it: {@link DeleteCellAction}.
 */
public final class DeleteCellsAction {
    public static final DeleteCellAction INSTANCE = DeleteCellAction.INSTANCE;

    private DeleteCellsAction() {
    }
}
