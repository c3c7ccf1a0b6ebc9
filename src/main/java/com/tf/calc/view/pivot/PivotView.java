package com.tf.calc.view.pivot;

import com.tf.calc.ctrl.pivot.PivotController;
import com.tf.calc.doc.pivot.PivotAxisItem;
import com.tf.calc.doc.pivot.PivotTableModel;
import com.tf.calc.view.CalcSheetView;
import com.tf.cvcalc.doc.CellRect;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JPopupMenu;

/**
 * Paints the field buttons of a pivot table on a sheet pane, a box with ▾ at the right of each
 * row, column and page field's cell, and opens the field's drop-down on a press in the box.
 */
public class PivotView {
    private final CalcSheetView sheetView;
    private final PivotController controller;
    private JPopupMenu popup;

    public PivotView(CalcSheetView sheetView, PivotController controller) {
        this.sheetView = sheetView;
        this.controller = controller;
    }

    public PivotController getPivotController() {
        return controller;
    }

    public void paint(Graphics g) {
        for (Map.Entry<Integer, PivotAxisItem> e : controller.getModel().getLayout().getCells().entrySet()) {
            Rectangle b = box(e);
            if (b != null) {
                g.setColor(Color.LIGHT_GRAY);
                g.fillRect(b.x, b.y, b.width, b.height);
                g.setColor(Color.BLACK);
                int x = b.x + b.width / 2, y = b.y + b.height / 2 - 1;
                g.fillPolygon(new int[] { x - 4, x + 4, x }, new int[] { y - 2, y - 2, y + 3 }, 3);
            }
        }
    }

    /** @return the box of the cell's field button, or null when it has none */
    private Rectangle box(Map.Entry<Integer, PivotAxisItem> cell) {
        if (cell.getValue().getKind() != 1 && cell.getValue().getKind() != 2) {
            return null;
        }
        int row = cell.getKey() / 256, col = cell.getKey() % 256;
        Rectangle r = sheetView.getRangeBounds(new CellRect(row, col, row, col));
        return new Rectangle(r.x + r.width - 15, r.y + 1, 14, r.height - 2);
    }

    /** @return the cell whose field button is at the point, or null */
    private Map.Entry<Integer, PivotAxisItem> buttonAt(Point p) {
        for (Map.Entry<Integer, PivotAxisItem> e : controller.getModel().getLayout().getCells().entrySet()) {
            Rectangle b = box(e);
            if (b != null && b.contains(p)) {
                return e;
            }
        }
        return null;
    }

    /**
     * @return true when the event is over a field button of the table
     */
    public boolean contains(MouseEvent e) {
        return buttonAt(e.getPoint()) != null;
    }

    public void mouseMoved(MouseEvent e) {
        sheetView.setCursor(Cursor.getDefaultCursor());
    }

    public void mousePressed(MouseEvent e) {
        Map.Entry<Integer, PivotAxisItem> cell = buttonAt(e.getPoint());
        popup = controller.showPopup(sheetView, cell.getKey() / 256, cell.getKey() % 256, box(cell));
    }

    /** Closes the drop-down this view opened. */
    public void dispose() {
        if (popup != null) {
            popup.setVisible(false);
        }
    }
}
