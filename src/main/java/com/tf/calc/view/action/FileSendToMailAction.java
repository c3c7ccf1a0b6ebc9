package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Sends the book as a mail attachment.
 */
public class FileSendToMailAction extends CalcAction {
    public static final FileSendToMailAction INSTANCE = new FileSendToMailAction();

    private FileSendToMailAction() {
        super("file/send to mail recipient(as attachment)", "ID_MENU_FILE_SEND_TO_MAIL");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(output)
    }
}
