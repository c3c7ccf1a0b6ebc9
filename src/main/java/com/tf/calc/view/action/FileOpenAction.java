/*
 * Opens .cbf books from disk, each in a new window. perform asks for a file with the shared
 * chooser and brings an already open book to the front instead of reading it twice. Otherwise it
 * goes through openFile to open, which reads the book through the binary filter, records its path,
 * replaces a reusable frame and takes the file lock. A file lying directly in the recovery folder
 * is treated as a recovery copy: it opens marked modified, keeps no path and is deleted after
 * loading. createChooser is also used by the import and save-as actions.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSettings;
import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcDocumentRegistry;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.RecoveryPaths;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.util.MessageFormatUtil;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.BookRegistry;
import com.tf.cvcalc.view.CalcApplication;
import com.tf.cvcalc.view.CalcView;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.action.OpenedBookChecker;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.custom.CustomIO;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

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
        JFileChooser chooser = createChooser();
        if (chooser.showOpenDialog(view.getBookFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = chooser.getSelectedFile().getAbsolutePath();
        CalcApplication app = (CalcApplication) view.getBookFrame().getApplication();
        // The check goes by the full path, while showOpenedBook below matches only by file name.
        if (OpenedBookChecker.isOpen(path, app)) {
            String name = PathUtil.getFileName(path);
            ActionMapBinder.showMessage(MessageFormatUtil.format(CalcResources.getString("ID_MSG_ALREADOPEN"), name), 0);
            showOpenedBook(name, app);
            return;
        }
        openFile(view.getBookFrame(), path);
    }

    /**
     * @return a chooser of .cbf books that starts in the folder of the book saved last
     */
    public static JFileChooser createChooser() {
        String last = CalcSettings.getLastSavedPath();
        // An empty last path gives a null directory, which JFileChooser takes as the user's
        // default directory.
        JFileChooser chooser = new JFileChooser(last.isEmpty() ? null : new File(last).getParentFile());
        chooser.setFileFilter(new FileNameExtensionFilter(CalcResources.getString("ID_FILE_TYPE_CBF"), "cbf"));
        return chooser;
    }

    /**
     * Opens the file in a window of its own; the window of an untouched new book is replaced. A
     * recovery copy opens modified and keeps no path. A file another user has locked opens
     * read-only.
     */
    public void open(CalcView view, XFile file) {
        Book book = new Book();
        try {
            // The value the filter returns becomes the active sheet index of the new book.
            book.setActiveSheetIndex(new CalcBinaryFilter().read(file, book, 0));
        } catch (IOException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            // After a failed read no frame is made and no lock is taken.
            ActionMapBinder.showMessage(view, MessageFormatUtil.format(CalcResources.getString("ID_MSG_NOT_CALC_BOOK"),
                    file.getName()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        book.update();
        // Only the immediate parent folder is compared, so a file in a subfolder of the recovery
        // folder counts as an ordinary file.
        boolean recovered = file.getAbsoluteFile().getParentFile()
                .equals(new File(RecoveryPaths.recoveryDir).getAbsoluteFile());
        UserOptions options = book.getProperties();
        // A recovery copy gets no path and no opened flag, so closing or saving it as a new name
        // does not try to unlock a file.
        if (!recovered) {
            options.setString("String Path", file.getAbsolutePath());
            options.setBoolean("Opened File", true);
            options.setInt("int FilterID", 0);
        }
        // The old frame is closed only after the new one exists, so the new window takes its place
        // and size.
        CalcBookFrame old = ActionMapBinder.canReuseFrame()
                ? ((SpreadsheetView) ViewManager.getActiveView().getBookView()).getBookFrame() : null;
        CalcBookFrame frame = new CalcBookFrame(book);
        if (old != null) {
            frame.setBounds(old.getBounds());
            old.close();
        }
        frame.setVisible(true);
        // A recovery copy returns before locking; once it is loaded and marked modified its file
        // is deleted.
        if (recovered) {
            // the book is in memory again; its timer writes the next copy
            frame.getBookView().markModified();
            file.delete();
            return;
        }
        try {
            // A failed lock is only logged; the book stays open and editable.
            XFUtil.lock(frame, file);
        } catch (IOException e) {
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
        }
        // When locking reports an error, the book is flagged read-only, which sends a later Save
        // to Save As and makes close skip the unlock.
        if (CustomIO.hasError()) {
            ActionMapBinder.showMessage(frame, CustomIO.getErrorMessage(), JOptionPane.WARNING_MESSAGE);
            options.setBoolean("boolean ReadOnly", true);
        }
    }

    /** Opens the file at the path in the frame. */
    public void openFile(BookFrame frame, String path) {
        open(frame, new XFile(path));
    }

    /**
     * Brings the window of the open book with that file name to the front.
     */
    public static void showOpenedBook(String name, CalcApplication app) {
        BookRegistry registry = (BookRegistry) CalcDocumentRegistry.getInstance();
        // Every registered window is checked and every match is brought forward, so books with the
        // same file name in different folders all come to the front.
        for (int i = 0; i < registry.getWindowCount(); i++) {
            String path = registry.getWindow(i).getBook().getProperties().getString("String Path", "");
            if (name.equals(PathUtil.getFileName(path))) {
                ((Window) registry.getWindow(i)).toFront();
            }
        }
    }
}
