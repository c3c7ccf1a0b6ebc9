package com.tf.calc.view;

import com.tf.cvcalc.view.CVSpreadsheetView;

/**
 * The context menu of shapes under its menu type's name: the drawing menu.
 */
class ShapeContextMenu extends DrawingPopupMenu {
    ShapeContextMenu(CVSpreadsheetView view) {
        super(view);
    }
}
