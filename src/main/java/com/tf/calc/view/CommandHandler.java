package com.tf.calc.view;

/**
 * Runs cell commands of a book view. Command 1 moves the active cell to a cell.
 */
public class CommandHandler {
    private final SpreadsheetView view;

    public CommandHandler(SpreadsheetView view) {
        this.view = view;
    }

    public void execute(int command, CalcSheetView sheetView, int row, int col) {
        if (command == 1) {
            view.getSelectionHandler().select(sheetView.getCalcSheet().getSelection(), row, col, false);
        }
    }
}
