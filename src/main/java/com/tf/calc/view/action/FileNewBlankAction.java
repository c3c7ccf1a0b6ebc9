package com.tf.calc.view.action;

import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Creates a new blank book.
 */
public class FileNewBlankAction extends CalcAction {
    public static final FileNewBlankAction INSTANCE = new FileNewBlankAction();

    private FileNewBlankAction() {
        super("file/new blank", "ID_MENU_FILE_NEW_BLANK");
    }

    /**
     * Opens a new book in a window of its own.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        new CalcBookFrame().setVisible(true);
    }
}
