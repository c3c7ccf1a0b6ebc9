/*
 * Exports the view's printed pages to a PDF file the user chooses. PagePainter gives the page
 * format and page count and paints each page. For every page, iText's PdfWriter supplies a
 * Graphics2D that PagePainter draws into. Page 0's format sets the size of the document and of
 * every page's graphics. Any IOException or runtime failure ends the export and is shown as an
 * error message on the book frame.
 */
package com.tf.calc.view.action;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.tf.calc.view.PagePainter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Exports the book as a PDF file.
 */
public class FileSaveAsPdfAction extends CalcAction {
    public static final FileSaveAsPdfAction INSTANCE = new FileSaveAsPdfAction();

    private FileSaveAsPdfAction() {
        super("file/save as pdf", "ID_MENU_FILE_SAVE_AS_PDF");
    }

    /**
     * Writes the pages of the active sheet, as printed, into a PDF file that is asked for.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PagePainter pages = PagePainter.of(view);
        // The file dialog only opens when PagePainter.of returns a painter. A null painter or a
        // null choice both leave file null, which ends the action before anything is written.
        File file = pages == null ? null : PagePainter.chooseFile(view, "pdf");
        if (file == null) {
            return;
        }
        PageFormat f = pages.getPageFormat(0);
        Document doc = new Document(new Rectangle((float) f.getWidth(), (float) f.getHeight()));
        try {
            PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));
            // iText needs open before newPage and before any drawing into the direct content.
            doc.open();
            for (int i = 0; i < pages.getNumberOfPages(); i++) {
                doc.newPage();
                // Each page gets its own Graphics2D sized in points to page 0's format. Disposing
                // it writes what was drawn into that page's content.
                Graphics2D g = writer.getDirectContent().createGraphics((float) f.getWidth(), (float) f.getHeight());
                pages.print(g, f, i);
                g.dispose();
            }
            // Closing the document finishes the PDF and closes the FileOutputStream.
            doc.close();
        } catch (IOException | RuntimeException ex) {
            ActionMapBinder.showMessage(view.getBookFrame(), ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
