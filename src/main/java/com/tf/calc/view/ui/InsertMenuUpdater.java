/*
 * Fills an Insert menu with four groups: cells, rows, columns and worksheet; chart, pictures and
 * shape; symbol, function, the Name submenu, comment and hyperlink; and page break. The Name
 * submenu is built with Define and Create before it joins the third group.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.action.*;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcMenu;

/** Fills the Insert menu. */
public class InsertMenuUpdater {
    public InsertMenuUpdater(CalcMenu menu) {
        CalcMenu name = ActionMapBinder.createMenu(InsertNameAction.INSTANCE);
        name.addGroup(InsertNameDefineAction.INSTANCE, InsertNameCreateAction.INSTANCE);
        menu.addGroup(InsertCellsAction.INSTANCE, InsertRowsAction.INSTANCE, InsertColumnsAction.INSTANCE,
                InsertWorksheetAction.INSTANCE);
        menu.addGroup(InsertChartAction.INSTANCE, InsertPictureAction.INSTANCE, InsertClipArtAction.INSTANCE,
                InsertPictureFromFlickrAction.INSTANCE, InsertShapeAction.INSTANCE);
        menu.addGroup(InsertSymbolAction.INSTANCE, InsertFunctionAction.INSTANCE, name,
                InsertCommentAction.INSTANCE, InsertHyperlinkAction.INSTANCE);
        menu.addGroup(InsertPageBreakAction.INSTANCE);
    }
}
