package com.tf.cvcalc.view.ui;

import com.tf.calc.view.action.FormatSheetHideAction;
import com.tf.calc.view.action.FormatSheetUnhideAction;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;

/** Brings the enabled and selected states of the actions for the sheets and the sheet selection up to date. */
public class SheetStateUpdater {
    public static final SheetStateUpdater INSTANCE = new SheetStateUpdater();

    private SheetStateUpdater() {
    }

    /**
     * Unhide is on only while a sheet is hidden; Hide is off when hiding the selected sheets
     * would leave no visible sheet. Protect or Unprotect Sheet, and the AutoFilter check mark,
     * follow the active sheet.
     */
    public void update() {
        DocumentView view = ViewManager.getActiveView();
        if (view == null) {
            return;
        }
        SheetBounds book = view.getBook();
        boolean hidden = false;
        boolean visibleLeft = false;
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.isSheetHidden(i)) {
                hidden = true;
            } else if (!book.getSheet(i).isSelected()) {
                visibleLeft = true;
            }
        }
        FormatSheetUnhideAction.INSTANCE.setEnabled(hidden);
        FormatSheetHideAction.INSTANCE.setEnabled(visibleLeft);
        com.tf.calc.view.util.CalcViewUtil.updateProtectionStatus(view.getBook());
        com.tf.calc.view.action.DataFilterAutofilterAction.INSTANCE.putValue(javax.swing.Action.SELECTED_KEY,
                ((com.tf.calc.doc.CalcSheet) book.getActiveSheet()).getAutoFilter() != null);
    }
}
