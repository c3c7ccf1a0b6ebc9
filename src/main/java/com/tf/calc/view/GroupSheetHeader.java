package com.tf.calc.view;

import com.tf.calc.doc.Outline;
import com.tf.cvcalc.view.SheetView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * The bars beside the headers that show the outline groups: those of the columns above the
 * column header, those of the rows left of the row header. Each group has a bracket and, in
 * the row or column after it, a button that collapses it ("−") or expands it ("+"). The bar
 * takes the book pane's sheet area with the headers laid out inside it, and only its edges are
 * its own; they take no room while the sheet has no groups.
 */
public class GroupSheetHeader extends JComponent {
    /** The room one outline level takes. */
    private static final int STEP = 14;

    private final SpreadsheetView view;

    public GroupSheetHeader(SpreadsheetView view) {
        this.view = view;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                Outline outline = view.getActiveSheet().getOutline();
                for (boolean rows : new boolean[] { true, false }) {
                    for (int[] group : outline.getGroups(rows)) {
                        if (getButton(rows, group).contains(e.getPoint())) {
                            outline.setCollapsed(rows, group, !outline.isCollapsed(rows, group));
                            view.revalidateView();
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * @return the width of the row bar and the height of the column bar
     */
    @Override
    public Dimension getPreferredSize() {
        Outline outline = view.getActiveSheet().getOutline();
        return new Dimension(size(outline.getMaxLevel(true)), size(outline.getMaxLevel(false)));
    }

    private static int size(int levels) {
        return levels == 0 ? 0 : (levels + 1) * STEP;
    }

    @Override
    public boolean contains(int x, int y) {
        Dimension bars = getPreferredSize();
        return super.contains(x, y) && (x < bars.width || y < bars.height);
    }

    /**
     * @return where the row (rows true) or column at index begins in this bar, along it
     */
    private int offset(boolean rows, int index) {
        return rows ? view.getRowHeader(1).getY() + ((SheetView) view.getRowHeader(1).getCalcView()).getRowOffset(index)
                : view.getColumnHeader(1).getX() + ((SheetView) view.getColumnHeader(1).getCalcView()).getColumnOffset(index);
    }

    /**
     * @return the button of the group, in the row or column after it
     */
    private Rectangle getButton(boolean rows, int[] group) {
        int across = (group[0] - 1) * STEP + 2;
        int along = offset(rows, group[2] + 1) + 2;
        return rows ? new Rectangle(across, along, STEP - 3, STEP - 3) : new Rectangle(along, across, STEP - 3, STEP - 3);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Dimension bars = getPreferredSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, bars.width, getHeight());
        g.fillRect(0, 0, getWidth(), bars.height);
        Outline outline = view.getActiveSheet().getOutline();
        for (boolean rows : new boolean[] { true, false }) {
            // each bar paints only beside its header
            Graphics c = g.create();
            c.clipRect(rows ? 0 : view.getColumnHeader(1).getX(), rows ? view.getRowHeader(1).getY() : 0,
                    rows ? bars.width : getWidth(), rows ? getHeight() : bars.height);
            for (int[] group : outline.getGroups(rows)) {
                Rectangle b = getButton(rows, group);
                int start = offset(rows, group[1]);
                int mid = rows ? b.x + b.width / 2 : b.y + b.height / 2;
                c.setColor(Color.DARK_GRAY);
                if (rows) {
                    c.drawLine(mid, start, mid, b.y);
                    c.drawLine(mid, start, b.x + b.width, start);
                } else {
                    c.drawLine(start, mid, b.x, mid);
                    c.drawLine(start, mid, start, b.y + b.height);
                }
                c.setColor(Color.WHITE);
                c.fillRect(b.x, b.y, b.width, b.height);
                c.setColor(Color.DARK_GRAY);
                c.drawRect(b.x, b.y, b.width, b.height);
                c.drawLine(b.x + 3, b.y + b.height / 2, b.x + b.width - 3, b.y + b.height / 2);
                if (outline.isCollapsed(rows, group)) {
                    c.drawLine(b.x + b.width / 2, b.y + 3, b.x + b.width / 2, b.y + b.height - 3);
                }
            }
            c.dispose();
        }
    }
}
