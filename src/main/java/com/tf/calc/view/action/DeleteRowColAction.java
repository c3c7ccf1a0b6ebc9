package com.tf.calc.view.action;

/**
 * The deletion of rows or columns without asking, under the name the row and column updater gives it: {@link DeleteAllAction}.
 */
public final class DeleteRowColAction {
    public static final DeleteAllAction INSTANCE = DeleteAllAction.INSTANCE;

    private DeleteRowColAction() {
    }
}
