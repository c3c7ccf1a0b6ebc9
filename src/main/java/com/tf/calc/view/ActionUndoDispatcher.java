/*
 * Turns row and column hide/unhide requests from the headers into undoable edits. Each handler
 * asks a shared action instance to build an edit from the selection and the document. When an edit
 * comes back, it is recorded on the spreadsheet view. The handlers cast the generic window and
 * book to SpreadsheetView and CalcDocument, so callers must pass those types. Property changes go
 * to the superclass first, and certain property names then refresh the action states.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ActionMapBinder;

import java.beans.PropertyChangeEvent;

import javax.swing.undo.UndoableEdit;

/**
 * ActionUndoDispatcher
 * 
 */
public class ActionUndoDispatcher extends com.tf.cvcalc.view.HeaderActionDispatcher {
	/**
	 * @param windowView
	 * @param weak
	 * @param autoRegister
	 */
	public ActionUndoDispatcher(com.tf.cvcalc.view.WindowView windowView, boolean weak, boolean autoRegister) {
		super(windowView, weak, autoRegister);
	}

	/**
	 * order : Hide
	 * 
	 * @see com.tf.cvcalc.view.HeaderActionDispatcher#handleRowHide(com.tf.cvcalc.view.WindowView,
	 *      com.tf.cvcalc.doc.CvDocument,
	 *      com.tf.cvcalc.doc.SheetSelection)
	 */
	public void handleRowHide(com.tf.cvcalc.view.WindowView windowView, com.tf.cvcalc.doc.CVDocument book, SheetSelection selection) {
		// The cast throws ClassCastException when the book is not a CalcDocument. The action gets
		// the whole selection and decides itself which rows it affects.
		UndoableEdit edit = FormatRowHideAction.INSTANCE.createEdit(selection, (CalcDocument)book);
		// A null edit means there is nothing to record, so the undo history stays untouched.
		if (edit != null) {
			((SpreadsheetView) windowView).addEdit(edit);
		}
	}

	/**
	 * order : unHide
	 * 
	 * @see com.tf.cvcalc.view.HeaderActionDispatcher#handleRowUnhide(com.tf.cvcalc.view.WindowView,
	 *      com.tf.cvcalc.doc.CvDocument,
	 *      com.tf.cvcalc.doc.SheetSelection)
	 */
	public void handleRowUnhide(com.tf.cvcalc.view.WindowView windowView, com.tf.cvcalc.doc.CVDocument book, SheetSelection selection) {
		// Unlike the hide action, the unhide action takes an extra flag, which is always passed as
		// true here.
		UndoableEdit edit = FormatRowUnhideAction.INSTANCE.createEdit(selection,  (CalcDocument)book, true);
		if (edit != null) {
			((SpreadsheetView) windowView).addEdit(edit);
		}
	}

	/**
	 * order : Hide
	 * 
	 * @see com.tf.cvcalc.view.HeaderActionDispatcher#handleColHide(com.tf.cvcalc.view.WindowView,
	 *      com.tf.cvcalc.doc.CvDocument,
	 *      com.tf.cvcalc.doc.SheetSelection)
	 */
	public void handleColHide(com.tf.cvcalc.view.WindowView windowView, com.tf.cvcalc.doc.CVDocument book, SheetSelection selection) {
		// This mirrors handleRowHide but uses the column action on the same selection.
		UndoableEdit edit = com.tf.calc.view.action.FormatColumnHideAction.INSTANCE.createEdit(selection, (CalcDocument)book);
		if (edit != null) {
			((SpreadsheetView) windowView).addEdit(edit);
		}
	}

	/**
	 * order : unHide
	 * 
	 * @see com.tf.cvcalc.view.HeaderActionDispatcher#handleColUnhide(com.tf.cvcalc.view.WindowView,
	 *      com.tf.cvcalc.doc.CvDocument,
	 *      com.tf.cvcalc.doc.SheetSelection)
	 */
	public void handleColUnhide(com.tf.cvcalc.view.WindowView windowView, com.tf.cvcalc.doc.CVDocument book, SheetSelection selection) {
		UndoableEdit edit = com.tf.calc.view.action.FormatColumnUnhideAction.INSTANCE.createEdit(selection,  (CalcDocument)book, true);
		if (edit != null) {
			((SpreadsheetView) windowView).addEdit(edit);
		}
	}
	
    /**
     * A property change handler.
     *
     * @param propertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        // The base dispatcher handles the event before the action states are refreshed, so the
        // refresh sees its result.
        super.propertyChange(propertyChangeEvent);
        
        String propertyName = propertyChangeEvent.getPropertyName();
        
        // Only outline changes, action properties and active-window changes trigger a refresh; all
        // other names stop after the superclass call.
        if (propertyName == "outlineChanged" || ActionMapBinder.isActionProperty(propertyName) || propertyName == "activeWindow") {
            // refresh the action states
            com.tf.calc.view.ui.ActionStateUpdater.INSTANCE.update();
        }
    }
}
