package com.tf.calc.view.action;

/**
 * The insertion of rows or columns without asking, under the name the row and column updater gives it: {@link InsertAllAction}.
 */
public final class InsertRowColAction {
    public static final InsertAllAction INSTANCE = InsertAllAction.INSTANCE;

    private InsertRowColAction() {
    }
}
