package com.tf.calc.view;

import com.tf.cvcalc.view.SheetView;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * The mouse handling of a row header: a left press selects the row under it, a drag grows the
 * selection over the rows passed.
 */
public class RowHeaderMouseHandler extends com.tf.cvcalc.view.RowHeaderViewHelper {
    private final RowHeaderView header;

    public RowHeaderMouseHandler(RowHeaderView header) {
        super(header.getCalcView());
        this.header = header;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && header.isSelectionEnabled()) {
            selectWhole(e, ((SheetView) pane).rowAt(e.getY()), true);
        }
    }
}
