package com.tf.calc.view.action;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.PagePainter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JOptionPane;

/**
 * Exports the book as a web page.
 */
public class FileSaveAsWebPageAction extends CalcAction {
    public static final FileSaveAsWebPageAction INSTANCE = new FileSaveAsWebPageAction();

    private FileSaveAsWebPageAction() {
        super("file/save as web page", "ID_MENU_FILE_SAVE_AS_WEB_PAGE");
    }

    /**
     * Writes the book into an HTML file that is asked for.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        File file = PagePainter.chooseFile(view, "html");
        try {
            if (file != null) {
                Files.writeString(file.toPath(), toHtml((CalcBook) view.getBook()));
            }
        } catch (IOException ex) {
            ActionMapBinder.showMessage(view.getBookFrame(), ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * @return the book as a web page: per sheet its name as a heading and a table of the text
     *         each cell shows, from A1 to its last row and column that hold a cell
     */
    public static String toHtml(CalcBook book) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"></head><body>\n");
        for (int i = 0; i < book.getSheetCount(); i++) {
            CalcSheet sheet = book.getCalcSheet(i);
            html.append("<h2>").append(escape(sheet.getName())).append("</h2>\n<table border=\"1\">\n");
            int w = sheet.getMaxColumn() + 1, lastRow = -1, lastColumn = -1;
            for (int key : sheet.getCellMap().keySet()) {
                lastRow = Math.max(lastRow, key / w);
                lastColumn = Math.max(lastColumn, key % w);
            }
            for (int row = 0; row <= lastRow; row++) {
                html.append("<tr>");
                for (int col = 0; col <= lastColumn; col++) {
                    html.append("<td>").append(escape(sheet.getCellText(row, col))).append("</td>");
                }
                html.append("</tr>\n");
            }
            html.append("</table>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    /** @return the text with &amp;, &lt;, &gt; and &quot; written as HTML entities */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
