/*
 * Fills an Edit menu with four groups of actions: undo and redo; the clipboard commands; the fill,
 * clear, delete and sheet commands; and find, replace and go to. The Fill and Clear submenus are
 * built from their own actions first, so they can sit in the third group beside plain actions.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.action.*;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ui.CalcMenu;

/** Fills the Edit menu. */
public class EditMenuUpdater {
    public EditMenuUpdater(CalcMenu menu) {
        CalcMenu fill = ActionMapBinder.createMenu(EditFillAction.INSTANCE);
        fill.addGroup(EditFillDownAction.INSTANCE, EditFillRightAction.INSTANCE, EditFillUpAction.INSTANCE,
                EditFillLeftAction.INSTANCE, EditFillSeriesAction.INSTANCE);
        CalcMenu clear = ActionMapBinder.createMenu(EditClearAction.INSTANCE);
        clear.addGroup(EditClearAllAction.INSTANCE, EditClearFormatsAction.INSTANCE,
                EditClearContentsAction.INSTANCE, EditClearCommentAction.INSTANCE);
        menu.addGroup(EditUndoAction.INSTANCE, EditRedoAction.INSTANCE);
        menu.addGroup(EditCutAction.INSTANCE, EditCopyAction.INSTANCE, EditPasteAction.INSTANCE,
                EditPasteSpecialAction.INSTANCE);
        menu.addGroup(fill, clear, EditDeleteAction.INSTANCE, EditDeleteSheetAction.INSTANCE,
                EditMoveOrCopySheetAction.INSTANCE);
        menu.addGroup(EditFindAction.INSTANCE, EditReplaceAction.INSTANCE, EditGoToAction.INSTANCE);
    }
}
