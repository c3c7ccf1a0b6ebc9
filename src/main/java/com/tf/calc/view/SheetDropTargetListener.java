package com.tf.calc.view;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Takes what is dropped on a sheet pane: a book file opens.
 */
public class SheetDropTargetListener extends DropTargetAdapter {
    private final CalcSheetView view;

    public SheetDropTargetListener(CalcSheetView view) {
        this.view = view;
    }

    public void drop(DropTargetDropEvent e) {
        new FileDropHandler(view.getSpreadsheetView()::getBookFrame).dropFile(e);
    }
}
