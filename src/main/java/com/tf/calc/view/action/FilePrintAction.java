/*
 * Prints the active sheet's pages, using PagePainter as the job's Pageable; perform skips printing
 * when PagePainter.of returns null. print is shared with the preview dialog. With a print service
 * it shows the print dialog, otherwise it writes PostScript to a chosen file. Printer and I/O
 * failures are shown as error messages.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.PagePainter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.StreamPrintService;
import javax.swing.JOptionPane;

/**
 * Prints the book.
 */
public class FilePrintAction extends CalcAction {
    public static final FilePrintAction INSTANCE = new FilePrintAction();

    private FilePrintAction() {
        super("file/print", "ID_MENU_FILE_PRINT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PagePainter pages = PagePainter.of(view);
        if (pages != null) {
            print(view, pages);
        }
    }

    /**
     * Prints the pages after the print dialog where a printer is installed; with none, writes
     * them into a PostScript file that is asked for.
     */
    public static void print(SpreadsheetView view, PagePainter pages) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable(pages);
        try {
            // Once a service exists, cancelling the dialog just returns; no file output is tried.
            if (job.getPrintService() != null) {
                if (job.printDialog()) {
                    job.print();
                }
                return;
            }
            // A null file means the user chose none, and nothing is printed.
            File file = PagePainter.chooseFile(view, "ps");
            if (file != null) {
                try (OutputStream out = new FileOutputStream(file)) {
                    // The stream service writes into out, and the service is disposed before
                    // try-with-resources closes the stream.
                    StreamPrintService service = PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out);
                    job.setPrintService(service);
                    job.print();
                    service.dispose();
                }
            }
        } catch (PrinterException | IOException ex) {
            ActionMapBinder.showMessage(view.getBookFrame(), ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
