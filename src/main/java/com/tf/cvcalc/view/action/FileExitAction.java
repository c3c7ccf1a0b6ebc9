/*
 * A singleton action that closes each displayable book window in turn through FileCloseAction, and
 * ends the application only when every one of them has closed.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcDocumentRegistry;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.FileCloseAction;
import com.tf.cvcalc.view.BookRegistry;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Closes the program.
 */
public class FileExitAction extends CalcAction {
    public static final FileExitAction INSTANCE = new FileExitAction();

    private FileExitAction() {
        super("file/exit", "ID_MENU_FILE_EXIT");
    }

    /**
     * Closes each open window as Close does; a window the user keeps open stops the exit.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        BookRegistry registry = (BookRegistry) CalcDocumentRegistry.getInstance();
        // The loop runs from the last window to the first, and skips windows that are no longer
        // displayable instead of closing them again.
        for (int i = registry.getWindowCount() - 1; i >= 0; i--) {
            if (((CalcBookFrame) registry.getWindow(i)).isDisplayable()
                    && !FileCloseAction.close((CalcBookFrame) registry.getWindow(i))) {
                // A single refused close ends the action, so the remaining windows stay open and
                // the program keeps running.
                return;
            }
        }
        com.tf.calc.view.CalcApplication.exit();
    }
}
