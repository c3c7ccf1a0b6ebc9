package com.tf.cvcalc.view;

import com.tf.calc.doc.formula.FormulaParser;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Tells the headers what to show: the labels of rows and columns, and whether the selection is
 * whole columns (mode 2), whole rows (mode 1) or cells (mode 0), which the headers mark
 * more strongly.
 */
public class HeaderPresenter {
    private AbstractBookView view;
    private int mode;

    /**
     * Sets the book view whose headers this presenter serves.
     */
    public void setView(AbstractBookView view) {
        this.view = view;
    }

    public String getColumnLabel(int col) {
        return FormulaParser.columnName(col);
    }

    public String getRowLabel(int row) {
        return Integer.toString(row + 1);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Called while a sheet pane paints: the headers are painted again so that they mark the
     * selection the pane now shows.
     */
    public void paint(Graphics g) {
        for (int i = 0; i < 2; i++) {
            view.getColumnHeader(i).repaint();
            view.getRowHeader(i).repaint();
        }
    }

    /**
     * Clears a header and sets its font for the sheet's zoom.
     */
    public void prepare(Graphics g, JComponent header, Sheet sheet) {
        g.setColor(new Color(0xEE, 0xEE, 0xEE));
        g.fillRect(0, 0, header.getWidth(), header.getHeight());
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11).deriveFont(11f * Math.max(0.5f, sheet.getZoom())));
    }

    /**
     * @return true when a range of the selection reaches into the row (rows true) or column
     */
    public boolean crosses(SheetSelection sel, int index, boolean rows) {
        for (int i = 0; i < sel.getRangeCount(); i++) {
            CellRect r = sel.getRange(i);
            if (rows ? index >= r.getFirstRow() && index <= r.getLastRow()
                    : index >= r.getFirstColumn() && index <= r.getLastColumn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Paints one row or column label, marked when in the selection, strongly when wholly
     * selected.
     */
    public void paintLabel(Graphics g, int x, int y, int w, int h, String label, boolean marked, boolean whole) {
        if (marked) {
            g.setColor(whole ? new Color(0xB0, 0xC4, 0xE0) : new Color(0xD8, 0xE2, 0xF0));
            g.fillRect(x, y, w, h);
        }
        g.setColor(Color.GRAY);
        g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
        g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
        g.setColor(Color.BLACK);
        FontMetrics fm = g.getFontMetrics();
        g.drawString(label, x + (w - fm.stringWidth(label)) / 2, y + (h + fm.getAscent() - fm.getDescent()) / 2);
    }
}
