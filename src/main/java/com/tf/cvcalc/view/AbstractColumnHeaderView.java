/*
 * Paints a label for each visible column of a sheet pane and repaints when a sheet layout property
 * changes. Each label is marked when its column crosses the selection, and marked more strongly
 * when the whole column is selected. The subclass supplies the mouse helper, which the constructor
 * registers for both clicks and drags.
 */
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
 * The column letters above a sheet pane. Columns of the selection are marked, whole selected
 * columns more strongly. Mouse input goes to the helper the subclass creates.
 */
public abstract class AbstractColumnHeaderView extends JComponent implements PropertyChangeListener {
    /** The pane whose columns this header shows. */
    protected final CalcViewBase calcView;
    /** 0 idle, 1 selecting, 2 resizing. */
    protected int dragMode;
    protected Cursor defaultCursor = Cursor.getDefaultCursor();
    protected int selectedColumn = -1;
    private boolean dragged;

    protected AbstractColumnHeaderView(CalcViewBase pane) {
        calcView = pane;
        // createViewHelper runs inside the superclass constructor, before the subclass constructor
        // body, so the helper must not depend on subclass fields set there.
        ColumnHeaderViewHelper helper = createViewHelper();
        addMouseListener(helper);
        addMouseMotionListener(helper);
    }

    protected abstract ColumnHeaderViewHelper createViewHelper();

    public CalcViewBase getCalcView() {
        return calcView;
    }

    public void setSelectedColumn(int col) {
        selectedColumn = col;
    }

    public void setDragged(boolean dragged) {
        this.dragged = dragged;
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (SheetPaintUtil.isSheetLayoutProperty(e.getPropertyName())) {
            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The cast requires the pane to be a SheetView; any other CalcViewBase throws
        // ClassCastException here.
        SheetView pane = (SheetView) calcView;
        Sheet sheet = pane.getSheet();
        SheetSelection sel = sheet.getSelection();
        CellRect r = pane.getVisibleRange();
        HeaderPresenter p = pane.getBookView().getHeaderPresenter();
        p.prepare(g, this, sheet);
        for (int col = r.getFirstColumn(); col <= r.getLastColumn(); col++) {
            int w = sheet.getColumnTable().getWidth(col, sheet.getZoom());
            // A width of 0 is a hidden column, which gets no label and takes no space.
            if (w > 0) {
                boolean whole = sel.isWholeColumn(sheet.getWorkbook(), col);
                // A fully selected column passes true for both the marked and the strong flag; a
                // column the selection only crosses passes true and false.
                p.paintLabel(g, pane.getColumnOffset(col), 0, w, getHeight(), p.getColumnLabel(col),
                        whole || p.crosses(sel, col, false), whole);
            }
        }
    }
}
