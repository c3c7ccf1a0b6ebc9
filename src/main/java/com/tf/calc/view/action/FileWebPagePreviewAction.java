/*
 * Shows the HTML that FileSaveAsWebPageAction.toHtml builds for the current book in a HelpViewer
 * window. No file is written.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.SpreadsheetView;
import com.tf.common.help.HelpViewer;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Shows the book as the web page Save as Web Page writes.
 */
public class FileWebPagePreviewAction extends CalcAction {
    public static final FileWebPagePreviewAction INSTANCE = new FileWebPagePreviewAction();

    private FileWebPagePreviewAction() {
        super("file/web page preview", "ID_MENU_FILE_WEB_PAGE_PREVIEW");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // The window title is this action's NAME value. The cast throws ClassCastException if the
        // view's book is not a CalcBook.
        HelpViewer.show(getValue(NAME).toString(), FileSaveAsWebPageAction.toHtml((CalcBook) view.getBook()));
    }
}
