/*
 * A singleton menu action that delegates to the blank-book action, so New and New Blank both open
 * a fresh book window the same way.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a new book.
 */
public class FileNewAction extends CalcAction {
    public static final FileNewAction INSTANCE = new FileNewAction();

    private FileNewAction() {
        super("file/new", "ID_MENU_FILE_NEW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        FileNewBlankAction.INSTANCE.perform(view, e);
    }
}
