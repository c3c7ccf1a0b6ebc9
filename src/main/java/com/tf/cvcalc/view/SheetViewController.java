package com.tf.cvcalc.view;

import java.awt.Graphics;

/**
 * Paints the content of a sheet pane: the grid lines, then the cell texts.
 */
public class SheetViewController {
    protected final SheetView view;

    /** @return the shapes of the pane's sheet, which know the selected ones */
    public com.tf.drawing.IShapeList getSelectionManager() {
        return view.getSheet().getShapeList();
    }

    public SheetViewController(SheetView view) {
        this.view = view;
    }

    public void paint(Graphics g) {
        view.getGridView().paint(g, view);
        view.getBookView().getRenderer().paintCells(g, view);
    }
}
