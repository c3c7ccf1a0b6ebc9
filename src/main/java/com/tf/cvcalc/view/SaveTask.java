package com.tf.cvcalc.view;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.common.util.Messages;
import com.tf.cvcalc.doc.filter.Filter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ui.SaveProgress;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Saves a book through a filter: the book is written into the temporary file of the options,
 * or straight into the output file when there is none, then {@link #onSaveCompleted} finishes
 * the save. A failure is shown unless the save is silent.
 */
public class SaveTask implements Runnable {
    protected final BookFrame bookFrame;
    protected final Filter filter;
    protected final FilterOptions filterOptions;
    protected final boolean isAsync;

    /** True for a save that shows nothing, such as a recovery copy. */
    protected boolean silent;

    public SaveTask(BookFrame bookFrame, Filter filter, FilterOptions options, boolean isAsync) {
        this.bookFrame = bookFrame;
        this.filter = filter;
        this.filterOptions = options;
        this.isAsync = isAsync;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public BookFrame getBookFrame() {
        return bookFrame;
    }

    public void run() {
        File tmp = filterOptions.getTempFile();
        boolean isSuccess = true;
        try {
            filter.write(filterOptions, tmp != null ? tmp : filterOptions.getOutputFile());
        } catch (IOException e) {
            isSuccess = false;
            // a half-written file must not be put in place
            if (tmp != null) {
                tmp.delete();
            }
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
        try {
            onSaveCompleted(new SaveProgress(), isSuccess, isAsync);
        } catch (IOException e) {
            showFailure(e.getMessage());
        }
    }

    /**
     * Finishes the save; this one shows the message of a failed save.
     */
    protected void onSaveCompleted(SaveProgress ds, boolean isSuccess, boolean isAsync) throws IOException {
        if (!isSuccess) {
            showFailure(getResultMessage(false));
        }
    }

    /**
     * @return the message of a failed save; none for a successful one
     */
    protected String getResultMessage(boolean isSuccess) {
        return isSuccess ? null : Messages.get("SAVE_ERROR_FAILED");
    }

    private void showFailure(String message) {
        if (!silent) {
            ActionMapBinder.showMessage(bookFrame, message, JOptionPane.ERROR_MESSAGE);
        }
    }
}
