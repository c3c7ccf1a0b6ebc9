package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.mail.MailClient;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFile;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Sends the book as a mail attachment.
 */
public class FileSendToMailAction extends CalcAction {
    public static final FileSendToMailAction INSTANCE = new FileSendToMailAction();

    private FileSendToMailAction() {
        super("file/send to mail recipient(as attachment)", "ID_MENU_FILE_SEND_TO_MAIL");
    }

    /**
     * Saves a copy of the book, named as the book, and hands it to the mail client under the
     * book's name; tells where the client put the message.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String name = CalcViewUtil.getDocumentTitle(false, view.getBook(), false);
        try {
            File copy = new File(Files.createTempDirectory("mail").toFile(), name + ".cbf");
            FileSaveAction.save(view.getBookFrame(), new FilterOptions(view.getBook(), new XFile(copy.getPath())), 0, false, true, 3);
            ActionMapBinder.showMessage(view.getBookFrame(), MessageFormat.format(CalcResources.getString("ID_MSG_MAIL_WRITTEN"),
                    MailClient.send(name, "", copy)), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            ActionMapBinder.showMessage(view.getBookFrame(), ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
