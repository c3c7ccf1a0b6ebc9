/*
 * A singleton that copies the font of the active cell of the active spreadsheet view into the
 * selected state of the bold, italic, underline and strikeout actions, so controls bound to those
 * actions show the current font.
 */
package com.tf.cvcalc.view.ui;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.BoldAction;
import com.tf.calc.view.action.ItalicAction;
import com.tf.calc.view.action.StrikeAction;
import com.tf.calc.view.action.UnderlineAction;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

import javax.swing.Action;

/** Brings the enabled and selected states of the actions for the font of the active cell up to date. */
public class FontStateUpdater {
    public static final FontStateUpdater INSTANCE = new FontStateUpdater();

    private FontStateUpdater() {
    }

    public void update() {
        DocumentView dv = ViewManager.getActiveView();
        // Without an active spreadsheet view, the actions keep their last state.
        if (dv == null || !(dv.getBookView() instanceof SpreadsheetView)) {
            return;
        }
        SpreadsheetView view = (SpreadsheetView) dv.getBookView();
        FontFormat f = view.getActiveSheet().getActiveCellFormat().getFont();
        BoldAction.INSTANCE.putValue(Action.SELECTED_KEY, f.isBold());
        ItalicAction.INSTANCE.putValue(Action.SELECTED_KEY, f.isItalic());
        // Any underline style other than 0 counts as underlined.
        UnderlineAction.INSTANCE.putValue(Action.SELECTED_KEY, f.getUnderline() != 0);
        StrikeAction.INSTANCE.putValue(Action.SELECTED_KEY, f.isStrikeout());
    }
}
