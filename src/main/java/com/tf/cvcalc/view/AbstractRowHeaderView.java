package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.Cursor;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * The row numbers left of a sheet pane. Rows of the selection are marked, whole selected rows
 * more strongly. Mouse input goes to the helper the subclass creates.
 */
public abstract class AbstractRowHeaderView extends JComponent implements PropertyChangeListener {
    /** The pane whose rows this header shows. */
    protected final CalcViewBase calcView;
    /** 0 idle, 1 selecting, 2 resizing. */
    protected int dragMode;
    protected Cursor defaultCursor = Cursor.getDefaultCursor();

    protected AbstractRowHeaderView(CalcViewBase pane) {
        calcView = pane;
        RowHeaderViewHelper helper = createViewHelper();
        addMouseListener(helper);
        addMouseMotionListener(helper);
    }

    protected abstract RowHeaderViewHelper createViewHelper();

    public CalcViewBase getCalcView() {
        return calcView;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (SheetPaintUtil.isSheetLayoutProperty(e.getPropertyName())) {
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        SheetView pane = (SheetView) calcView;
        Sheet sheet = pane.getSheet();
        SheetSelection sel = sheet.getSelection();
        CellRect r = pane.getVisibleRange();
        HeaderPresenter p = pane.getBookView().getHeaderPresenter();
        p.prepare(g, this, sheet);
        for (int row = r.getFirstRow(); row <= r.getLastRow(); row++) {
            int h = sheet.getRowPixelHeight(row);
            if (h > 0) {
                boolean whole = sel.isWholeRow(sheet.getWorkbook(), row);
                p.paintLabel(g, 0, pane.getRowOffset(row), getWidth(), h, p.getRowLabel(row),
                        whole || p.crosses(sel, row, true), whole);
            }
        }
    }
}
