package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetViewOptions;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * Ties the scroll bars of a book view to the top-left cell of its active sheet. A bar reaches a
 * little past the last used cell or the cell shown, whichever is further.
 */
public class ScrollPanel implements AdjustmentListener {
    protected final AbstractBookView view;
    protected final JScrollBar horizontal;
    protected final JScrollBar vertical;
    private boolean updating;

    public ScrollPanel(AbstractBookView view, JScrollBar horizontal, JScrollBar vertical) {
        this.view = view;
        this.horizontal = horizontal;
        this.vertical = vertical;
        horizontal.addAdjustmentListener(this);
        vertical.addAdjustmentListener(this);
    }

    /**
     * Sets the bars from the active sheet.
     */
    public void update() {
        Sheet sheet = view.getActiveSheet();
        SheetViewOptions o = sheet.getViewOptions();
        int[] last = SelectionHandler.getLastCell(sheet);
        int rows = view.getSelectionHandler().getPageRows();
        int cols = view.getSelectionHandler().getPageColumns();
        updating = true;
        vertical.setValues(o.getTopRow(), rows, 0,
                Math.min(sheet.getMaxRow() + 1, Math.max(last[0], o.getTopRow() + rows) + rows));
        vertical.setBlockIncrement(rows);
        horizontal.setValues(o.getLeftColumn(), cols, 0,
                Math.min(sheet.getMaxColumn() + 1, Math.max(last[1], o.getLeftColumn() + cols) + cols));
        horizontal.setBlockIncrement(cols);
        updating = false;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (updating) {
            return;
        }
        SheetViewOptions o = view.getActiveSheet().getViewOptions();
        o.setTopLeft(vertical.getValue(), horizontal.getValue());
        view.repaint();
    }
}
