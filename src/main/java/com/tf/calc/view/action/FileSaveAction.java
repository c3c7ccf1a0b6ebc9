package com.tf.calc.view.action;

import com.tf.calc.view.FileSaveTask;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.BookEvent;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFile;

import java.awt.event.ActionEvent;

/**
 * Saves the book.
 */
public class FileSaveAction extends CalcAction {
    public static final FileSaveAction INSTANCE = new FileSaveAction();

    private FileSaveAction() {
        super("file/save", "ID_MENU_FILE_SAVE");
    }

    /**
     * Writes the book to its file; a book without one, or one that is read-only, is saved
     * under a new name.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        UserOptions options = view.getUserOptions();
        String path = options.getString("String Path", null);
        if (path == null || options.getBoolean("boolean ReadOnly", false)) {
            FileSaveAsAction.INSTANCE.perform(view, e);
            return;
        }
        save(view.getBookFrame(), new FilterOptions(view.getBook(), new XFile(path)), options.getInt("int FilterID", 0),
                false, false, 1);
    }

    /**
     * Saves the frame's book with the options through the filter of the given id. The window is
     * told "beforeSave" first, which commits a running edit unless the save is silent.
     *
     * @param autoSave true to save on the frame's thread pool, false to save now
     * @param mode 1 save, 2 save as, 3 save copy, 4 export, 0 a recovery copy
     */
    public static void save(BookFrame frame, FilterOptions options, int filterId, boolean autoSave,
            boolean silent, int mode) {
        frame.propertyChange(new BookEvent(frame, "beforeSave", null, silent ? "silently" : null));
        options.setFilterId(filterId);
        FileSaveTask task = new FileSaveTask(frame, new CalcBinaryFilter(), options, false);
        task.setSaveMode(mode);
        task.setSilent(silent);
        if (autoSave) {
            frame.getThreadPool().execute(task);
        } else {
            task.run();
        }
    }
}
