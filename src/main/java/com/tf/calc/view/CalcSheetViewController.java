package com.tf.calc.view;

import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.ui.CalcPopupPanel;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.doc.RangeList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;

/**
 * Paints the content of a calc sheet pane, with the buttons of its AutoFilter, and its page
 * breaks when they are shown. A press on a filter button opens its drop-down. A cell with a
 * comment gets a red triangle in its corner; the note shows as a yellow box beside the cell
 * while the pointer is on the cell, while it is kept shown, or while the view shows all notes.
 */
public class CalcSheetViewController extends com.tf.cvcalc.view.SheetViewController {
    private static final Stroke MANUAL_BREAK = new BasicStroke(2f);
    private static final Stroke AUTOMATIC_BREAK = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
            new float[] { 5f, 3f }, 0f);

    private boolean pageBreaks;

    private static final Color NOTE = new Color(255, 255, 204);

    /** The book view and its cell under the pointer, whose note shows, as row * 256 + column. */
    private static Object pointedView;
    private static int pointed = -1;

    {
        MouseAdapter tracker = new MouseAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                point(view.rowAt(e.getY()) * 256 + view.columnAt(e.getX()));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                point(-1);
            }
        };
        view.addMouseMotionListener(tracker);
        view.addMouseListener(tracker);
    }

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
        if (com.tf.cvcalc.view.GridView.printing) {
            return;
        }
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
        CellRect r = view.getVisibleRange();
        for (int key : sheet.getComments().getCells()) {
            int row = key / 256;
            int col = key % 256;
            boolean note = isNoteShown(row, col);
            if (note || r.contains(row, col)) {
                Rectangle b = view.getRangeBounds(new CellRect(row, col, row, col));
                g.setColor(Color.RED);
                g.fillPolygon(new int[] { b.x + b.width - 7, b.x + b.width - 1, b.x + b.width - 1 },
                        new int[] { b.y, b.y, b.y + 6 }, 3);
                if (note) {
                    paintNote(g, sheet.getComments().getComment(row, col), b.x + b.width + 8, b.y);
                }
            }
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

    private void point(int cell) {
        if (cell != pointed || pointedView != view.getBookView()) {
            pointed = cell;
            pointedView = view.getBookView();
            view.getBookView().repaint();
        }
    }

    /** @return true when the note of the cell shows in this pane */
    public boolean isNoteShown(int row, int col) {
        Comment c = view.getSheet().getComments().getComment(row, col);
        return c != null && (c.isVisible() || pointedView == view.getBookView() && pointed == row * 256 + col
                || ((SpreadsheetView) view.getBookView()).getViewOptions().isShowComments());
    }

    private static void paintNote(Graphics g, Comment c, int x, int y) {
        String[] lines = c.getText().split("\n");
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
        FontMetrics fm = g.getFontMetrics();
        int w = 0;
        for (String line : lines) {
            w = Math.max(w, fm.stringWidth(line));
        }
        g.setColor(NOTE);
        g.fillRect(x, y, w + 8, lines.length * fm.getHeight() + 6);
        g.setColor(Color.BLACK);
        g.drawRect(x, y, w + 8, lines.length * fm.getHeight() + 6);
        g.drawLine(x - 8, y, x, y + 4);
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], x + 4, y + 3 + fm.getAscent() + i * fm.getHeight());
        }
    }
}
