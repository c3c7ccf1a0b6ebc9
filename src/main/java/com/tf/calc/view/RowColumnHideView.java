/*
 * Handles row and column hide and unhide for a spreadsheet's hidden bar. The four apply methods
 * hand the selection to singleton format actions and cast the book to CalcDocument. Both change
 * methods merge the hide and show ranges into one selection, record an undoable edit, change the
 * hidden state, fire "hiddenAttributeChanged" through the view manager, and then revalidate and
 * repaint the host. They differ in how state changes: one goes through HiddenModel and hidden
 * indexes, recording state between steps; the other calls book.setHidden directly. mouseReleased
 * fires the same event after the superclass has handled the release.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.calc.view.undo.HiddenAttributeEdit;
import com.tf.calc.view.undo.HiddenChangeEdit;
import com.tf.cvcalc.doc.CVDocument;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.HiddenModel;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.ViewManager;

import java.awt.event.MouseEvent;

/**
 * 셀 영역의 Hide 작업을 수행할 때 Apply하는 메소드의 실별 셀 영역 Hide 작업을 수행한다.
 */
public class RowColumnHideView extends com.tf.cvcalc.view.HiddenBar {

    /**
     * 생성자
     * 
     * @param name 이름
     * @param aHost 하위 에디터의 수행을 총괄하는 view
     * @param inflatable 전체영역까지 hidden 기능을 수행할 수 있도록 한다.
     */
    public RowColumnHideView(String name, com.tf.cvcalc.view.CVSpreadsheetView aHost, boolean inflatable) {
        super(name, aHost, inflatable);
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyColumnHide(com.tf.cvcalc.view.CVSpreadsheetView, com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection)
     */
    public void applyColumnHide(com.tf.cvcalc.view.CVSpreadsheetView view, com.tf.cvcalc.doc.CVDocument book, com.tf.cvcalc.doc.CellSelection selection) {
    	// Passing a document that is not a CalcDocument fails at this cast.
    	com.tf.calc.view.action.FormatColumnHideAction.INSTANCE.perform(selection, (CalcDocument) book);
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyColumnUnhide(com.tf.cvcalc.view.CVSpreadsheetView, com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection)
     */
    public void applyColumnUnhide(com.tf.cvcalc.view.CVSpreadsheetView view, com.tf.cvcalc.doc.CVDocument book, com.tf.cvcalc.doc.CellSelection selection) {
    	// The unhide actions take a third flag, set to true here and in applyRowUnhide; the hide
    	// actions take none.
    	com.tf.calc.view.action.FormatColumnUnhideAction.INSTANCE.perform(selection, (CalcDocument) book, true);
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyRowHide(com.tf.cvcalc.view.CVSpreadsheetView, com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection)
     */
    public void applyRowHide(com.tf.cvcalc.view.CVSpreadsheetView view, com.tf.cvcalc.doc.CVDocument book, com.tf.cvcalc.doc.CellSelection selection) {
    	FormatRowHideAction.INSTANCE.perform(selection, (CalcDocument) book);
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyRowUnhide(com.tf.cvcalc.view.CVSpreadsheetView, com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection)
     */
    public void applyRowUnhide(com.tf.cvcalc.view.CVSpreadsheetView view, com.tf.cvcalc.doc.CVDocument book, com.tf.cvcalc.doc.CellSelection selection) {
    	FormatRowUnhideAction.INSTANCE.perform(selection, (CalcDocument) book, true);
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyHiddenChange(com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection, com.tf.cvcalc.doc.CellSelection)
     */
    protected void applyHiddenChange(CVDocument book, CellSelection showSelection, CellSelection hideSelection) {

        // Hide ranges go in first, then show ranges; the merged selection's active range becomes
        // the undo's active range.
        com.tf.cvcalc.doc.CellSelection selection = new com.tf.cvcalc.doc.CellSelection();

        // hide 항목을 전체 선택 영역에 추가한다..
        com.tf.cvcalc.doc.CellRange[] rects = hideSelection.getRanges();
        for (int i = 0; i < rects.length; i++) {
            selection.addRange(rects[i]);
        }
        // show 항목을 전체 선택 영역에 추가한다..
        rects = showSelection.getRanges();
        for (int i = 0; i < rects.length; i++) {
            selection.addRange(rects[i]);
        }

        // The affected area is computed from the merged ranges before any state changes, so the
        // edit can capture it.
        CellSelection affectedSelection = selection.getAffectedSelection(book);
		HiddenChangeEdit undo = new HiddenChangeEdit(((SpreadsheetView) host).getActiveSheetView(),
                (CalcDocument) book, selection, affectedSelection, selection.getActiveRange());
        // State is recorded before the change, again after the shows are applied, and the edit is
        // finished after the hides.
        undo.recordState();

        HiddenModel model = book.getHiddenModel();
        // first, set the shown ranges visible
        model.setHidden(showSelection, false);
        for (int i = 0; i < showSelection.getRangeCount(); i++) {
            CellRange showRect = showSelection.getRanges()[i];
            
            ActionMapBinder.updateHidden(book, showRect, false);
            // Only the start index of each range is flagged. For example, columns 3 to 5 in
            // column-header mode mark index 3, and rows 10 to 12 otherwise mark 10.
            int dim = -1;
            if (book.isColumnHeader()) {
                dim = showRect.getStartColumn();
            } else {
                dim = showRect.getStartRow();
            }
            book.getHiddenModel().setHiddenIndex(dim, false);
        }
        undo.recordState();
        // then, hide the newly hidden ranges
        model.setHidden(hideSelection, true);
        for (int i = 0; i < hideSelection.getRangeCount(); i++) {
            CellRange hideRect = hideSelection.getRanges()[i];
                        
            ActionMapBinder.updateHidden(book, hideRect, true);
            int dim = -1;
            if (book.isColumnHeader()) {
                dim = hideRect.getStartColumn();
            } else {
                dim = hideRect.getStartRow();
            }
            book.getHiddenModel().setHiddenIndex(dim, true);
        }
        // The edit is finished and handed to the view before the event fires and the table
        // repaints.
        undo.finish();
        ((SpreadsheetView) host).addEdit(undo);

        // fire event
        com.tf.cvcalc.base.CVPropertyChangeEvent event = new com.tf.cvcalc.base.CVPropertyChangeEvent(this, "hiddenAttributeChanged", null, selection);
        ((CalcViewManager) ViewManager.getInstance()).propertyChange(event);

        // refresh the table
        if (book.needsRevalidate()) {
            host.revalidate();
        }
        host.repaint();
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#applyHiddenChangeRefreshless(com.tf.cvcalc.doc.CVDocument, com.tf.cvcalc.doc.CellSelection, com.tf.cvcalc.doc.CellSelection)
     */
    protected void applyHiddenChangeRefreshless(CVDocument book, CellSelection showSelection, CellSelection hideSelection) {
        // Builds the same merged selection, hide ranges first, for the edit and the event.
        com.tf.cvcalc.doc.CellSelection selection = new com.tf.cvcalc.doc.CellSelection();
        
        // Hide 항목을 전체 선택 영역에 추가한다..
        com.tf.cvcalc.doc.CellRange[] rects = hideSelection.getRanges();
        for (int i = 0; i < rects.length; i++) {
            selection.addRange(rects[i]);
        }
        
        // Show 항목을 전체 선택 영역에 추가한다..
        rects = showSelection.getRanges();
        for (int i = 0; i < rects.length; i++) {
            selection.addRange(rects[i]);
        }

        // for undo/redo
        CellSelection affectedSelection = selection.getAffectedSelection(book);
		HiddenAttributeEdit undo = new HiddenAttributeEdit(((SpreadsheetView) host).getActiveSheetView(),
                (CalcDocument) book, selection, affectedSelection, selection.getActiveRange());
        // Unlike applyHiddenChange, state is recorded once before the change, and no hidden index
        // is updated.
        undo.recordState();

        // SET HIDE ATTRIBUTES
        book.setHidden(showSelection, false, true);
        book.setHidden(hideSelection, true, true);

        for (int i = 0; i < showSelection.getRangeCount(); i++) {
            CellRange showRect = showSelection.getRanges()[i];            
            ActionMapBinder.updateHidden(book, showRect, false);
        }

        for (int i = 0; i < hideSelection.getRangeCount(); i++) {
            CellRange hideRect = hideSelection.getRanges()[i];
            ActionMapBinder.updateHidden(book, hideRect, true);
        }

        undo.finish();
        ((SpreadsheetView) host).addEdit(undo);

        // fire event
        com.tf.cvcalc.base.CVPropertyChangeEvent event = new com.tf.cvcalc.base.CVPropertyChangeEvent(this, "hiddenAttributeChanged", null, selection);
        ((CalcViewManager) ViewManager.getInstance()).propertyChange(event);

        // refresh the table
        if (book.needsRevalidate()) {
            host.revalidate();
        }
        host.repaint();
    }

    /*
     *  (non-Javadoc)
     * @see com.tf.cvcalc.view.HiddenBar#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e) {
        // The document is fetched before the superclass handles the release, and the event then
        // carries that document's selection as it stands afterwards.
        CVDocument book = host.getDocument();
        super.mouseReleased(e);
        ((CalcViewManager) ViewManager.getInstance()).propertyChange(new com.tf.cvcalc.base.CVPropertyChangeEvent(this, "hiddenAttributeChanged", null, book.getSelection()));
    }
}
