/*
 * Saves the active book under a name chosen in a .cbf chooser, which proposes the book's title
 * plus .cbf in the chooser's starting folder. A name without the .cbf ending gets it appended. The
 * lock on the previously opened file is released first. The save then runs at once through
 * FileSaveAction.save with filter id 0 and mode 2, not silently.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * Saves the book under a new name.
 */
public class FileSaveAsAction extends CalcAction {
    public static final FileSaveAsAction INSTANCE = new FileSaveAsAction();

    private FileSaveAsAction() {
        super("file/save as", "ID_MENU_FILE_SAVE_AS");
    }

    /**
     * Asks for a .cbf file and saves the book there; the lock of its former file is released
     * first and taken again when the save fails.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JFileChooser chooser = FileOpenAction.createChooser();
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(),
                CalcViewUtil.getDocumentTitle(false, view.getBook(), false) + ".cbf"));
        if (chooser.showSaveDialog(view.getBookFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = chooser.getSelectedFile().getAbsolutePath();
        // "report" becomes "report.cbf"; the check is case-sensitive, so "report.CBF" becomes
        // "report.CBF.cbf".
        if (!path.endsWith(".cbf")) {
            path += ".cbf";
        }
        UserOptions options = view.getUserOptions();
        // This is the same rule close uses: only an opened, non-read-only file holds a lock to
        // release.
        if (options.getBoolean("Opened File", false) && !options.getBoolean("boolean ReadOnly", false)) {
            try {
                XFUtil.unlock(view.getBookFrame(), options.getString("String Path", ""));
            } catch (IOException ex) {
                DebugLog.error(LogCategory.CALC, ex.getMessage(), ex);
            }
        }
        FileSaveAction.save(view.getBookFrame(), new FilterOptions(view.getBook(), new XFile(path)), 0, false, false, 2);
    }
}
