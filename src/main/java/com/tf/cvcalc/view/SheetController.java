package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetViewOptions;

/**
 * Keeps the scroll position of the active sheet of a book view, which the sheet itself stores
 * as its top-left cell.
 */
public class SheetController {
    protected final AbstractBookView view;
    protected final Sheet sheet;
    protected final SheetLayout layout;

    public SheetController(AbstractBookView view, Sheet sheet, SheetLayout layout) {
        this.view = view;
        this.sheet = sheet;
        this.layout = layout;
    }

    public AbstractBookView getBookView() {
        return view;
    }

    /**
     * Passes a change of the sheet's content to the window, as "miscModified" when a
     * recalculation changed values, which marks the book modified.
     */
    public void propertyChange(java.beans.PropertyChangeEvent e) {
        view.getOwnerFrame().propertyChange(e);
    }

    /**
     * Scrolls as little as needed for the cell to be wholly inside a pane of the given size. A
     * cell above or left of a split is in an upper or left pane, which this does not scroll.
     */
    public void scrollTo(int row, int col, int width, int height) {
        SheetViewOptions o = sheet.getViewOptions();
        row = row < o.getSplitRow() ? o.getTopRow() : row;
        col = col < o.getSplitColumn() ? o.getLeftColumn() : col;
        int top = Math.min(o.getTopRow(), row);
        int left = Math.min(o.getLeftColumn(), col);
        while (top < row && sheet.getRowsHeight(top, row + 1) > height) {
            top++;
        }
        while (left < col && sheet.getColumnsWidth(left, col + 1) > width) {
            left++;
        }
        o.setTopLeft(top, left);
    }
}
