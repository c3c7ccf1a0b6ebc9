/*
 * Shows one information message about the active book: its title, the folder of its saved path,
 * its sheet count, and whether its options mark it modified and read-only. The yes and no words
 * are taken from Swing's own option pane button texts.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.base.util.MessageFormatUtil;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Shows the properties of the book.
 */
public class FilePropertiesAction extends CalcAction {
    public static final FilePropertiesAction INSTANCE = new FilePropertiesAction();

    private FilePropertiesAction() {
        super("file/properties", "ID_MENU_FILE_PROPERTIES");
    }

    /**
     * Shows the name, folder and sheet count of the book and whether it is modified or
     * read-only.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        UserOptions options = view.getUserOptions();
        String path = options.getString("String Path", "");
        String msg = MessageFormatUtil.format(CalcResources.getString("ID_MSG_BOOK_PROPERTIES"),
                CalcViewUtil.getDocumentTitle(false, view.getBook(), true),
                path.isEmpty() ? "" : new File(path).getParent(), view.getBook().getSheetCount(),
                yesNo(options.getBoolean("boolean Modified", false)), yesNo(options.getBoolean("boolean ReadOnly", false)));
        ActionMapBinder.showMessage(view.getBookFrame(), msg, JOptionPane.INFORMATION_MESSAGE);
    }

    private static String yesNo(boolean b) {
        return UIManager.getString(b ? "OptionPane.yesButtonText" : "OptionPane.noButtonText");
    }
}
