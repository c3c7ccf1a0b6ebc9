package com.tf.calc.view;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.ui.CalcPopupPanel;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;

/**
 * Paints the content of a calc sheet pane, with the buttons of its AutoFilter, and its page
 * breaks when they are shown. A press on a filter button opens its drop-down.
 */
public class CalcSheetViewController extends com.tf.cvcalc.view.SheetViewController {
    private static final Stroke MANUAL_BREAK = new BasicStroke(2f);
    private static final Stroke AUTOMATIC_BREAK = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
            new float[] { 5f, 3f }, 0f);

    private boolean pageBreaks;

    public CalcSheetViewController(CalcSheetView view) {
        super(view);
        view.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                AutoFilter filter = view.getCalcSheet().getAutoFilter();
                int col = view.columnAt(e.getX());
                if (filter != null && filter.getRange().contains(filter.getRange().getFirstRow(), col)
                        && getFilterButton(filter.getRange().getFirstRow(), col).contains(e.getPoint())) {
                    CalcPopupPanel.INSTANCE.show(view, col);
                }
            }
        });
    }

    /**
     * @return the bounds of the filter button in the cell
     */
    private Rectangle getFilterButton(int row, int col) {
        Rectangle cell = view.getRangeBounds(new CellRect(row, col, row, col));
        int size = Math.min(cell.height, 18) - 4;
        return new Rectangle(cell.x + cell.width - size - 2, cell.y + cell.height - size - 2, size, size);
    }

    public void showPageBreaks() {
        pageBreaks = true;
        view.repaint();
    }

    public void hidePageBreaks() {
        pageBreaks = false;
        view.repaint();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        CalcSheet sheet = (CalcSheet) view.getSheet();
        AutoFilter filter = sheet.getAutoFilter();
        for (int col = filter == null ? 1 : filter.getRange().getFirstColumn(); filter != null && col <= filter.getRange().getLastColumn(); col++) {
            Rectangle b = getFilterButton(filter.getRange().getFirstRow(), col);
            g.setColor(new Color(0xE8, 0xE8, 0xE8));
            g.fillRect(b.x, b.y, b.width, b.height);
            g.setColor(Color.GRAY);
            g.drawRect(b.x, b.y, b.width, b.height);
            // the arrow of a column that hides rows is blue
            g.setColor(filter.isFiltered(col) ? Color.BLUE : Color.BLACK);
            int x = b.x + b.width / 2;
            int y = b.y + b.height / 2;
            g.fillPolygon(new int[] { x - 4, x + 5, x }, new int[] { y - 2, y - 2, y + 3 }, 3);
        }
        if (pageBreaks) {
            paintPageBreaks((Graphics2D) g, sheet);
        }
    }

    /**
     * Greys what is not printed, frames each printed range and draws its page breaks: manual
     * ones solid, automatic ones dashed.
     */
    private void paintPageBreaks(Graphics2D g, CalcSheet sheet) {
        RangeList printed = sheet.getPrintedRanges();
        Area outside = new Area(new Rectangle(0, 0, view.getWidth(), view.getHeight()));
        for (int i = 0; i < printed.getRangeCount(); i++) {
            outside.subtract(new Area(view.getRangeBounds(printed.getRange(i))));
        }
        g.setColor(new Color(0x80, 0x80, 0x80, 0x90));
        g.fill(outside);
        g.setColor(Color.BLUE);
        for (int i = 0; i < printed.getRangeCount(); i++) {
            CellRect r = printed.getRange(i);
            Rectangle b = view.getRangeBounds(r);
            g.setStroke(MANUAL_BREAK);
            g.drawRect(b.x, b.y, b.width - 1, b.height - 1);
            for (boolean rows : new boolean[] { true, false }) {
                int first = rows ? r.getFirstRow() : r.getFirstColumn();
                int last = rows ? r.getLastRow() : r.getLastColumn();
                g.setStroke(MANUAL_BREAK);
                for (int index : sheet.getManualBreaks(rows).subSet(first + 1, last + 1)) {
                    drawBreak(g, rows, index, b);
                }
                g.setStroke(AUTOMATIC_BREAK);
                for (int index : sheet.getAutomaticBreaks(rows, first, last, sheet.getPageSize(rows))) {
                    drawBreak(g, rows, index, b);
                }
            }
        }
    }

    /**
     * Draws the break before row or column index across the printed range at b.
     */
    private void drawBreak(Graphics2D g, boolean rows, int index, Rectangle b) {
        if (rows) {
            int y = view.getRowOffset(index) - 1;
            g.drawLine(b.x, y, b.x + b.width - 1, y);
        } else {
            int x = view.getColumnOffset(index) - 1;
            g.drawLine(x, b.y, x, b.y + b.height - 1);
        }
    }
}
