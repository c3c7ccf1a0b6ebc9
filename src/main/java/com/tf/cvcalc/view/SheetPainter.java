package com.tf.cvcalc.view;

import com.tf.cvcalc.base.format.BorderPainter;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FormatManager;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.ui.text.IndentUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Paints the cells of a sheet pane with their formats: fill (that of the first conditional format
 * the cell meets comes first), text in the cell's number format, font, colour, alignment and
 * indent, and borders. Text is clipped to its cell; left-aligned text that does not fit runs on
 * over empty neighbours to the right. A merged region is painted as one cell showing its
 * top-left cell. A cell with a hyperlink shows blue and underlined.
 */
public class SheetPainter {
    protected final AbstractBookView view;
    private Font font;

    public SheetPainter(AbstractBookView view) {
        this.view = view;
    }

    /**
     * Drops the font, so the next paint takes it up again from the look and feel.
     */
    public void reset() {
        font = null;
    }

    public void dispose() {
        font = null;
    }

    protected Font getFont(Sheet sheet) {
        if (font == null || font.getSize2D() != 11f * sheet.getZoom()) {
            font = new Font(Font.SANS_SERIF, Font.PLAIN, 11).deriveFont(11f * sheet.getZoom());
        }
        return font;
    }

    /**
     * Paints the cells the pane shows.
     */
    public void paintCells(Graphics g, SheetView pane) {
        Sheet sheet = pane.getSheet();
        FormatManager formats = ((Book) sheet.getWorkbook()).getFormatManager();
        CellRect r = pane.getVisibleRange();
        Shape clip = g.getClip();
        for (int pass = 0; pass < 3; pass++) {
            for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
                for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                    Cell cell = sheet.get(row, col);
                    CellRect merged = sheet.getMergeTable().findRegion(row, col);
                    if (cell == null && merged == null || merged != null && (merged.getFirstRow() != row || merged.getFirstColumn() != col)) {
                        continue;
                    }
                    Rectangle b = pane.getRangeBounds(merged != null ? merged : new CellRect(row, col, row, col));
                    if (b.width == 0 || b.height == 0) {
                        continue;
                    }
                    CellFormat f = sheet.getCellFormat(row, col);
                    Color fill = ((com.tf.calc.doc.CalcSheet) sheet).getConditionalFill(row, col);
                    fill = fill != null ? fill : f.getFillColor();
                    g.setClip(clip);
                    if (pass == 0 && (merged != null || fill != null)) {
                        g.setColor(fill != null ? fill : Color.WHITE);
                        int inner = fill == null ? 1 : 0;
                        g.fillRect(b.x, b.y, b.width - inner, b.height - inner);
                    } else if (pass == 1 && cell != null && cell.getValue() != null) {
                        paintText(g, pane, sheet, formats, cell, f, row, col, b, merged != null, r);
                    } else if (pass == 2 && f.getBorder() != 0) {
                        BorderPainter.drawBorder(g, (byte) 1, (byte) 0, Color.BLACK, b.x - 1, b.y - 1, b.width, b.height);
                    }
                }
            }
        }
        g.setClip(clip);
    }

    private void paintText(Graphics g, SheetView pane, Sheet sheet, FormatManager formats, Cell cell, CellFormat f,
            int row, int col, Rectangle b, boolean merged, CellRect r) {
        String code = formats.getFormatCode(f.getFormatIndex());
        String text = getText(sheet, cell, row, col);
        g.setFont(f.getFont().equals(FontFormat.DEFAULT) ? getFont(sheet) : f.getFont().toFont(sheet.getZoom()));
        FontMetrics fm = g.getFontMetrics();
        int tw = fm.stringWidth(text);
        // a formula shown in place of its value is text
        int align = f.getEffectiveAlignment(!text.startsWith("=") && (cell.isNumeric() || cell.getValue() instanceof Boolean));
        int indent = Math.round(IndentUtil.computeIndent(f.getIndent(), 7f * sheet.getZoom()));
        int room = b.width;
        if (align == CellFormat.ALIGN_LEFT && !merged) {
            for (int c = col + 1; tw + indent > room - 4 && c <= r.getLastColumn() && sheet.get(row, c) == null; c++) {
                room += sheet.getColumnTable().getWidth(c, sheet.getZoom());
            }
        }
        g.clipRect(b.x, b.y, room, b.height);
        Color color = formats.getEngine().getColor(code, cell.getValue());
        boolean link = sheet.getHyperlink(row, col) != null;
        g.setColor(link ? Color.BLUE : color != null ? color : f.getFontColor() != null ? f.getFontColor() : Color.BLACK);
        int tx = align == CellFormat.ALIGN_RIGHT ? b.x + b.width - 3 - tw - indent
                : align == CellFormat.ALIGN_CENTER ? b.x + (b.width - tw) / 2 : b.x + 3 + indent;
        int baseline = b.y + b.height - 3 - fm.getDescent();
        g.drawString(text, tx, baseline);
        if (link) {
            g.drawLine(tx, baseline + 1, tx + tw, baseline + 1);
        }
    }

    /**
     * @return the text the cell shows: its value in its number format
     */
    protected String getText(Sheet sheet, Cell cell, int row, int col) {
        return sheet.getCellText(row, col);
    }
}
