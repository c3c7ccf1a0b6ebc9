package com.tf.calc.view;

import com.tf.calc.doc.PageSetup;
import com.tf.calc.view.action.FileOpenAction;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.base.ViewPropertyEvent;
import com.tf.cvcalc.base.util.ScreenMetrics;
import com.tf.cvcalc.doc.CellRect;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The pages of the active sheet of a book view, as the sheet's page layout splits it, for the
 * preview, the printer, PDF and SVG. A page is painted by the sheet pane as printed, its header
 * centred in the top margin and its footer in the bottom one.
 */
public class PagePainter implements Pageable, Printable {
    private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
    private final CalcSheetView pane;
    private final PageSetup setup;
    private final PageFormat format;
    /** The cells of each page. */
    public final List<CellRect> pages;

    /** Tells the window "beforePrint" and lays out the pages. */
    public PagePainter(SpreadsheetView view) {
        view.getBookFrame().propertyChange(new ViewPropertyEvent(view.getBookFrame(), "beforePrint", null, null));
        pane = view.getActiveSheetView();
        setup = view.getActiveSheet().getPageSetup();
        format = setup.getPageFormat();
        pages = view.getActiveSheet().getPages();
    }

    /** @return the pages of the view, or null after the message that there is nothing to print */
    public static PagePainter of(SpreadsheetView view) {
        PagePainter p = new PagePainter(view);
        if (p.pages.isEmpty()) {
            CalcViewUtil.showMessage("ID_MSG_NOTHING_TO_PRINT", JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        return p;
    }

    /** @return the file of an export, named after the book, that is asked for, ending in "." + ext; null if none */
    public static File chooseFile(SpreadsheetView view, String ext) {
        JFileChooser chooser = FileOpenAction.createChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(ext.toUpperCase(), ext));
        chooser.setSelectedFile(new File(chooser.getCurrentDirectory(),
                CalcViewUtil.getDocumentTitle(false, view.getBook(), false) + "." + ext));
        if (chooser.showSaveDialog(view.getBookFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File f = chooser.getSelectedFile();
        return f.getName().endsWith("." + ext) ? f : new File(f.getPath() + "." + ext);
    }

    public int getNumberOfPages() {
        return pages.size();
    }

    public PageFormat getPageFormat(int index) {
        return format;
    }

    public Printable getPrintable(int index) {
        return this;
    }

    public int print(Graphics g, PageFormat f, int index) {
        if (index >= pages.size()) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.BLACK);
        g2.setFont(FONT);
        double y = f.getImageableY();
        drawCentred(g2, setup.header(), f, y / 2);
        drawCentred(g2, setup.footer(), f, (y + f.getImageableHeight() + f.getHeight()) / 2);
        g2.translate(f.getImageableX(), y);
        g2.clip(new Rectangle2D.Double(0, 0, f.getImageableWidth(), f.getImageableHeight()));
        double scale = setup.scale() / 100.0 / ScreenMetrics.getPixelsPerPoint(true);
        g2.scale(scale, scale);
        pane.paintPage(g2, pages.get(index));
        g2.dispose();
        return PAGE_EXISTS;
    }

    /** Draws the text centred across the page, its middle at y. */
    private static void drawCentred(Graphics2D g, String text, PageFormat f, double y) {
        g.drawString(text, (float) (f.getWidth() - g.getFontMetrics().stringWidth(text)) / 2, (float) y + g.getFontMetrics().getAscent() / 3f);
    }
}
