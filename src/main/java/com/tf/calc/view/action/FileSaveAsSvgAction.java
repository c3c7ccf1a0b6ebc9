/*
 * Exports the active sheet's printed area as one SVG picture through Apache Batik. An
 * SVGGraphics2D is built on a new DOM document and sized to the printed cells at scale 1. The
 * sheet view paints that range into it, and the result is streamed to the chosen file as UTF-8.
 * Any exception, from the DOM parser setup through writing, is caught and shown as an error
 * message.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.PagePainter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.LayoutUtil;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.batik.svggen.SVGGraphics2D;

/**
 * Exports the sheet as an SVG file.
 */
public class FileSaveAsSvgAction extends CalcAction {
    public static final FileSaveAsSvgAction INSTANCE = new FileSaveAsSvgAction();

    private FileSaveAsSvgAction() {
        super("file/save as svg", "ID_MENU_FILE_SAVE_AS_SVG");
    }

    /**
     * Writes the printed cells of the active sheet, with its shapes and charts, as one picture
     * at 100% into an SVG file that is asked for.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        // PagePainter.of only gates the dialog here. When it is null, no file is asked for and
        // nothing is written.
        File file = PagePainter.of(view) == null ? null : PagePainter.chooseFile(view, "svg");
        if (file == null) {
            return;
        }
        CalcSheet sheet = view.getActiveSheet();
        // getBounds gives one rectangle over all printed ranges, so the cells lying between
        // separate ranges are painted as well.
        CellRect r = sheet.getPrintedRanges().getBounds();
        // The writer is closed by try-with-resources after streaming, and also when painting
        // fails.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            SVGGraphics2D g = new SVGGraphics2D(DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation()
                    .createDocument("http://www.w3.org/2000/svg", "svg", null));
            // The width is the summed width of the range's columns. The height is measured from
            // the first row to the row after the last at scale 1f, so it includes the last row's
            // own height.
            g.setSVGCanvasSize(new Dimension(sheet.getColumnWidth(r.getFirstColumn(), r.getLastColumn()),
                    LayoutUtil.getRowY(r.getFirstRow(), r.getLastRow() + 1, 0, sheet, 1f)));
            view.getActiveSheetView().paintPage(g, r);
            // The true flag makes Batik write styles as CSS style attributes.
            g.stream(out, true);
        } catch (Exception ex) {
            ActionMapBinder.showMessage(view.getBookFrame(), ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }
}
