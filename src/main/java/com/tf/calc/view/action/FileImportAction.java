/*
 * Imports the sheets of a chosen .cbf book into the open book, inserting them right after the
 * active sheet through the binary filter. The sheet count taken before the read tells how many
 * sheets arrived, so only those are deselected before the book is updated and the view
 * revalidated.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.base.util.MessageFormatUtil;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Imports a file into the book.
 */
public class FileImportAction extends CalcAction {
    public static final FileImportAction INSTANCE = new FileImportAction();

    private FileImportAction() {
        super("file/import", "ID_MENU_FILE_IMPORT");
    }

    /**
     * Adds the sheets of a .cbf book after the active sheet; a name the book has already gets
     * a copy number.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JFileChooser chooser = FileOpenAction.createChooser();
        if (chooser.showOpenDialog(view.getBookFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        Book book = (Book) view.getBook();
        // With the active sheet at index 2, the imported sheets start at index 3.
        int at = book.getActiveSheetIndex() + 1;
        int count = book.getSheetCount();
        try {
            new CalcBinaryFilter().read(file, book, at);
        } catch (IOException ex) {
            DebugLog.error(LogCategory.CALC, ex.getMessage(), ex);
            String msg = MessageFormatUtil.format(CalcResources.getString("ID_MSG_NOT_CALC_BOOK"), file.getName());
            ActionMapBinder.showMessage(view.getBookFrame(), msg, JOptionPane.ERROR_MESSAGE);
        }
        // the active sheet stays the only selected one
        for (int i = at; i < at + book.getSheetCount() - count; i++) {
            book.getSheet(i).setSelected(false);
        }
        book.update();
        view.revalidateView();
    }
}
