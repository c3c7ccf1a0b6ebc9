package com.tf.calc.view;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Comment;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Paints the content of a calc sheet pane, and its page breaks when they are shown. A cell with
 * a comment gets a red triangle in its corner; the note shows as a yellow box beside the cell
 * while the pointer is on the cell, while it is kept shown, or while the view shows all notes.
 */
public class CalcSheetViewController extends com.tf.cvcalc.view.SheetViewController {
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
    }

    public void showPageBreaks() {
        // TODO(commands)
    }

    public void hidePageBreaks() {
        // TODO(commands)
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

    /** Paints the triangles of the cells shown and the notes that show, also of cells in other panes. */
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Sheet sheet = view.getSheet();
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
