package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;

/**
 * Paints the cell texts of a sheet pane: numbers right-aligned, text left-aligned, both clipped
 * to their cell; text that does not fit runs on over empty neighbours to the right.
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
     * Paints the texts of the cells the pane shows.
     */
    public void paintCells(Graphics g, SheetView pane) {
        Sheet sheet = pane.getSheet();
        CellRect r = pane.getVisibleRange();
        g.setFont(getFont(sheet));
        FontMetrics fm = g.getFontMetrics();
        Shape clip = g.getClip();
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            int y = pane.getRowOffset(row);
            int h = sheet.getRowPixelHeight(row);
            if (h == 0) {
                continue;
            }
            for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
                Cell cell = sheet.get(row, col);
                if (cell == null || cell.getValue() == null) {
                    continue;
                }
                String text = cell.getDisplayText();
                int x = pane.getColumnOffset(col);
                int w = sheet.getColumnTable().getWidth(col, sheet.getZoom());
                if (w == 0) {
                    continue;
                }
                int tw = fm.stringWidth(text);
                int room = w;
                if (!cell.isNumeric()) {
                    for (int c = col + 1; tw > room - 4 && c <= r.getLastColumn() && sheet.get(row, c) == null; c++) {
                        room += sheet.getColumnTable().getWidth(c, sheet.getZoom());
                    }
                }
                g.setClip(clip);
                g.clipRect(x, y, room, h);
                g.setColor(Color.BLACK);
                int tx = cell.isNumeric() || cell.getValue() instanceof Boolean ? x + w - 3 - tw : x + 3;
                g.drawString(text, tx, y + h - 3 - fm.getDescent());
            }
        }
        g.setClip(clip);
    }
}
