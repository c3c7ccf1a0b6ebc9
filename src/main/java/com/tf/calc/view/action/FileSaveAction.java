package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Saves the book.
 */
public class FileSaveAction extends CalcAction {
    public static final FileSaveAction INSTANCE = new FileSaveAction();

    private FileSaveAction() {
        super("file/save", "ID_MENU_FILE_SAVE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // TODO(files)
    }

    /** Saves the frame's book with the options through the filter of the given id. */
    public static void save(BookFrame frame, FilterOptions options, int filterId, boolean autoSave,
            boolean silent, int mode) {
        // TODO(files)
    }
}
