package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.CalcView;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFile;

import java.awt.event.ActionEvent;

/**
 * Opens a book file.
 */
public class FileOpenAction extends CalcAction {
    public static final FileOpenAction INSTANCE = new FileOpenAction();

    private FileOpenAction() {
        super("file/open", "ID_MENU_FILE_OPEN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }

    /** Opens the file into the view's window, replacing an empty book. */
    public void open(CalcView view, XFile file) {
        // TODO(files)
    }

    /** Opens the file at the path in the frame. */
    public void openFile(BookFrame frame, String path) {
        // TODO(files)
    }
}
