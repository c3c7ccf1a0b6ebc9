package com.tf.calc.view.reference;

import com.tf.calc.view.CalcSheetView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

/**
 * Paints the references of the edited or selected formula over a sheet view, each in its
 * colour, and hands the mouse on them to the reference picking.
 */
public class ReferenceHandler {
    private static final Color[] COLORS = { Color.BLUE, new Color(0, 128, 0), new Color(153, 0, 204), new Color(204, 0, 0),
        new Color(0, 153, 153), new Color(255, 102, 0) };
    private final CalcSheetView view;
    private ReferenceMouseListener listener;

    public ReferenceHandler(CalcSheetView view) {
        this.view = view;
    }

    CalcSheetView getView() {
        return view;
    }

    public void setListener(ReferenceMouseListener listener) {
        this.listener = listener;
    }

    /** Removes the reference highlights from this view. */
    public void clear() {
        view.repaint();
    }

    public void paint(Graphics2D g) {
        FormulaReference ref = view.getSpreadsheetView().getFormulaReference();
        if (ref == null || ref.getSheetIndex(view.getSheetBounds()) != view.getSheetId() || com.tf.cvcalc.view.GridView.printing) {
            return;
        }
        Stroke stroke = g.getStroke();
        g.setStroke(new BasicStroke(2f));
        for (int i = 0; i < ref.getRanges().size(); i++) {
            g.setColor(COLORS[i % COLORS.length]);
            Rectangle b = view.getRangeBounds(ref.getRanges().get(i).getBounds());
            g.drawRect(b.x, b.y, b.width - 1, b.height - 1);
        }
        g.setStroke(stroke);
    }

    public ReferenceEditor getReferenceEditor() {
        return view.getSpreadsheetView().getReferenceEditor();
    }
}
