/*
 * Handles mouse presses and releases on the cell pane of a SpreadsheetView. Presses act only while
 * a drawing object is active and not being edited. A press may open the cell popup menu. It then
 * extends a formula's reference selection, commits the formula text and hands the press to the
 * base handler, or sets the cell selection on the active sheet and on its grouped sheets. A
 * release shows the popup where the platform triggers it there, and opens Paste Special when the
 * clipboard holds cell content of type 2 or 3.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.selection.SelectionPolicy;
import com.tf.calc.view.action.EditActions;
import com.tf.calc.view.edit.ActionContext;
import com.tf.calc.view.edit.PasteSpecialOption;
import com.tf.calc.view.ui.CellEditor;
import com.tf.common.swing.MouseEventUtil;
import com.tf.common.util.PlatformUtil;
import com.tf.cvcalc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.CellMouseHandler;
import com.tf.cvcalc.view.edit.CellClipContent;
import com.tf.cvcalc.view.edit.ClipContent;
import com.tf.cvcalc.view.edit.EditTarget;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class PaneMouseHandler extends CellMouseHandler implements EditTarget {
	private SpreadsheetView bookView;

	PaneMouseHandler(BookView bookView) {
		super(bookView);
		this.bookView = (SpreadsheetView) bookView;
	}

	/**
	 * Refuses a selection when selection is disabled outright. It also refuses when locked cells
	 * may not be selected and the locked ranges contain the whole sheet, from (0,0) to the sheet's
	 * maximum row and column.
	 */
	private boolean canStartSelection() {
		if (SelectionPolicy.isSelectionDisabled()) {
			return false;
		}

		CalcSheet sheet = bookView.getActiveSheet();
		if (SelectionPolicy.isLockedCellSelectionDisabled()) {
			if (sheet.getProtection().getLockedRanges().contains(new CellRange(0, 0, sheet.getMaxRow(), sheet.getMaxColumn()))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void mousePressed(MouseEvent e) { 
		DrawingObject object = (DrawingObject) ((DrawingContainer) view.getDrawingContainer()).getActiveObject();
		if (object != null && !object.isEditing()) {	
			CalcSheetView sheetView = (CalcSheetView) view.getCurrentSheetView();
			CalcSheet doc = sheetView.getCalcSheet();
			// Turns off the drawing layer's selection model before the press is treated as a cell
			// press.
			doc.getDrawingLayer().getSelectionModel().setEnabled(false);			
			CellEditor cellEditor = sheetView.getCellEditor();
			// on the Mac a control-click opens the popup menu as well
			boolean ctrlRule = PlatformUtil.isMac();
			if (ctrlRule && (e.isControlDown() || MouseEventUtil.isSecondaryButton(e))
					|| !ctrlRule && SwingUtilities.isRightMouseButton(e)) {
				// While a formula is picking a reference, a menu click shows no menu and ends the
				// handling.
				if (view.isFormulaEditing() && bookView.getReferenceSelection() != null) {
					return;
				}
				view.getPopupManager().showPopup(4, this, e.getX(), e.getY());
			}
			if (view.isFormulaEditing()) {
				if (bookView.getReferenceSelection() == null) {
					if (bookView.getReferenceHighlighter().isActive()) {
						selectCell(e);
					} else {
						// With no reference selection and the highlighter idle, the typed text is
						// committed to the first sheet view's selection before normal handling.
						// Any failure is shown as a formula error instead of propagating.
						try {
							CalcSheetView av = (CalcSheetView) view.getSheetView(0);
							av.commitInput(av.getCalcSheet().getSelection(), cellEditor
									.getText(), false, false);
							SpreadsheetView spreadsheetView = (SpreadsheetView) view;
							if (spreadsheetView.isFormulaEditing()) {
								spreadsheetView.finishFormulaInput();
							}
							super.mousePressed(e);

							if (e.isPopupTrigger()) {
								showPopupMenu(e.getX(), e.getY());
							}
						} catch (Exception ex) {
							bookView.showFormulaError(ex);
						}
					}
				} else {
					selectCell(e);
				}
			} else {
				// Outside formula editing, a press is ignored completely when a selection is not
				// allowed.
				if (!canStartSelection()) {
					return;
				}
				SpreadsheetView acv = (SpreadsheetView) view;
				if (acv.isFormulaEditing()) {
					acv.finishFormulaInput();
				}
				CalcSheet ccd = view.getActiveSheet();
				// The new selection comes from the pointer position relative to the current active
				// range, and the sheet's selection type is set to 3 before it is applied.
				SheetSelection ss = selectionAt(e, ccd
						.getSelection().getActiveRange());
				ccd.setSelectionType((short) 3);
				ccd.setSelection(ss);

				// grouped sheets take the same selection
				for (int si = 0; si < view.getBook().getSheetCount(); si++) {
					if (view.getBook().getSheet(si).isSelected()
							&& si != ccd.getIndex()) {
						// Each grouped sheet gets its own copy, so the sheets do not share one
						// selection object.
						view.getBook().getSheet(si).setSelection(ss.copy());
					}
				}
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);

		// On platforms that signal the popup trigger on release rather than on press, the menu
		// opens here.
		if (e.isPopupTrigger()) {
			showPopupMenu(e.getX(), e.getY());
		}

		ClipContent content = clipboard.getContent();
		// After the base release handling, a cell clip of type 2 or 3 opens Paste Special in mode
		// 4 on the active sheet's current ranges.
		if (content instanceof CellClipContent
				&& (content.getType() == 2 || content.getType() == 3)) {
			openPasteSpecial();
		}
	}

	private void openPasteSpecial() {
		ActionContext ctx = new ActionContext();
		CalcSheet doc = view.getActiveSheet();
		SheetSelection selection = doc.getSelection();
		ctx.put("bookView", view);
		ctx.put("sheet", doc);
		ctx.put("ranges", selection.getRanges());

		PasteSpecialOption option = new PasteSpecialOption();
		option.setMode(4);

		ctx.put("pasteSpecial", option);
		EditActions.PASTE_SPECIAL.perform(ctx);
	}

	/**
	 * If the selection is locked, the visible views are refreshed first. The new reference range
	 * is built relative to the previous reference selection, then recorded and highlighted, and
	 * the lock is cleared.
	 */
	protected final void selectCell(MouseEvent e) {
		if (bookView.isSelectionLocked()) {
			bookView.refreshVisibleViews();
		}
		SheetSelection ss = selectionAt(e, bookView
				.getReferenceSelection());

		bookView.setReferenceSelection(ss);
		bookView.getReferenceHighlighter().highlight(ss);
		bookView.setSelectionLocked(false);
	}

	private void showPopupMenu(int x, int y) {
		view.getPopupManager().showPopup(4, this, x, y);
	}
}
