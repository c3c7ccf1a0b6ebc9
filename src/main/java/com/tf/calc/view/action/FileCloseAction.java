/*
 * Closes a book window in a fixed order. The frame is told "beforeBookClose" and a modified book
 * is offered for saving. The lock taken when the file was opened is released, the recovery copy is
 * updated, and only then is the frame closed. The static close is shared with other callers and
 * reports whether the window really closed, while perform just passes the active view's frame.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.util.MessageFormatUtil;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookCloseEvent;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFUtil;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Closes the book.
 */
public class FileCloseAction extends CalcAction {
    public static final FileCloseAction INSTANCE = new FileCloseAction();

    private FileCloseAction() {
        super("file/close", "ID_MENU_FILE_CLOSE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        close(view.getBookFrame());
    }

    /**
     * Closes the window of a book: a modified book is offered for saving first. The lock and the
     * recovery copy of the book go with the window.
     *
     * @return false when the window stays open: the user cancelled, or the save did not happen
     */
    public static boolean close(CalcBookFrame frame) {
        frame.processBeforeClose(new BookCloseEvent(frame, "beforeBookClose", null, null));
        SpreadsheetView view = frame.getCalcView().getMainPane();
        if (frame.getCalcView().isModified()) {
            String msg = MessageFormatUtil.format(CalcResources.getString("ID_MSG_SAVE_CHANGES"),
                    CalcViewUtil.getDocumentTitle(false, view.getBook(), true));
            int answer = ActionMapBinder.showConfirmDialog(msg, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            // Yes runs the ordinary save, so a book without a path or a read-only one goes on to
            // the save-as dialog.
            if (answer == JOptionPane.YES_OPTION) {
                FileSaveAction.INSTANCE.perform(view, null);
            }
            // Cancel, a closed dialog, or Yes with a save that left the book still modified (for
            // example a save-as chooser the user dismissed) keeps the window open; No falls
            // through and the changes are dropped.
            if (answer != JOptionPane.NO_OPTION && frame.getCalcView().isModified()) {
                return false;
            }
        }
        UserOptions options = view.getUserOptions();
        // Only a file that was opened and is not read-only holds a lock to release; a failed
        // unlock is logged and the close still goes ahead.
        if (options.getBoolean("Opened File", false) && !options.getBoolean("boolean ReadOnly", false)) {
            try {
                XFUtil.unlock(frame, options.getString("String Path", ""));
            } catch (IOException e) {
                DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            }
        }
        view.getAutoRecovery().update();
        frame.close();
        return true;
    }
}
