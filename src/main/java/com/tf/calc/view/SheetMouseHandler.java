/*
 * Handles the mouse on a column header, where a press either starts a width drag on a column
 * border or selects columns and may open the popup menu. mousePressed decides the gesture and
 * stores its state in the drag fields and the rightButton and selectingRange flags; mouseDragged
 * moves a guide line, and mouseReleased turns the final guide position into a width, applies it
 * with undo (on each selected sheet when group editing) and resets the flags. findColumnAt both
 * finds the border under x and records the border type that sets the cursor in mouseMoved. A
 * double left-click on a border auto-fits columns as one undo step.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.mode.EditMode;
import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.CalcWorkbook;
import com.tf.calc.view.action.ClickActions;
import com.tf.calc.view.action.DragActions;
import com.tf.calc.view.action.EditActions;
import com.tf.calc.view.edit.ActionContext;
import com.tf.calc.view.edit.PasteSpecialOption;
import com.tf.calc.view.ui.PointerActions;
import com.tf.calc.view.undo.SheetGroupEdit;
import com.tf.common.swing.MouseButtons;
import com.tf.common.util.Platform;
import com.tf.cvcalc.doc.CellBlock;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ColumnEntry;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetRefs;
import com.tf.cvcalc.view.CalcBookView;
import com.tf.cvcalc.view.ColumnRefresher;
import com.tf.cvcalc.view.HeaderMouseHandler;
import com.tf.cvcalc.view.edit.CellClipContent;
import com.tf.cvcalc.view.edit.ClipContent;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * 열 머리글의 마우스 처리: 열 선택, 열 너비 조절, 팝업 메뉴.
 */
public class SheetMouseHandler extends HeaderMouseHandler {

	/**
	 * Set in beginDrag to the x of the resized column's left edge, so x minus dragOffset is the
	 * new width in pixels.
	 */
	protected int dragOffset;
	/**
	 * Gap between the press x and the border x, subtracted from later pointer positions so the
	 * guide tracks the border rather than the pointer.
	 */
	private int pressOffset;
	/**
	 * Border x at the press; mouseReleased adds pressOffset to it to recover the press position.
	 */
	private int dragStart;
	/**
	 * Last guide x accepted by handleDragging, used by mouseReleased as the new right edge when
	 * the border moved right.
	 */
	private int dragEnd;
	
	/**
	 * True only between beginDrag and the release that applies the width; a press off a border
	 * clears it.
	 */
	protected boolean dragging = false;
	
	/**
	 * Marks a popup press; it blocks dragging and is cleared on release.
	 */
	private boolean rightButton = false;
	/**
	 * Set when a width drag starts, letting mouseDragged skip the isSelectable check.
	 */
	private boolean selectingRange = false;
	
	final ColumnHeaderView owner;
	/**
	 * Upper bound on the dragged width in pixels; beyond it the guide line stops moving.
	 */
	private static final short DRAG_LIMIT = 1223;
	
	public SheetMouseHandler(ColumnHeaderView owner) {
		super(owner);
		this.owner = owner;
	}

	/**
	 * The handler of a sheet pane: it runs the pane's mouse selections and has no header.
	 */
	public SheetMouseHandler(CalcSheetView view) {
		super(view);
		this.owner = null;
	}
	
	/**
	 * 해당 열을 선택할 수 있는 열인지 판단한다.
	 * 
	 * @param pos
	 *            해당 위치의 열
	 * @return 선택할 수 있으면 true를 반환
	 */
	private boolean isSelectable(int pos) {
		// Read-only mode blocks every column; protected mode blocks only columns in the sheet's
		// locked set.
		if (EditMode.isReadOnly()) {
			return false;
		}
		if (EditMode.isProtected()
				&& ColumnHeaderView.pane(owner).getSheet().getProtection().getLockedColumns().contains(pos)) {
			return false;
		}

		return true;
	}
	
	/**
	 * 마우스가 눌렸을 때 처리하는 메소드.
	 */
	public void mousePressed(MouseEvent e) {
		
		// Presses are ignored when the drawing container has no selected object or that object is
		// busy.
		DrawingContainer cont = (DrawingContainer) ColumnHeaderView.pane(owner).getHostView().getDrawingContainer();
		DrawingObject obj = (DrawingObject) cont.getSelectedObject();

		if ((obj == null) || obj.isBusy()) {
			return;
		}

		Sheet calcSheetDoc = ColumnHeaderView.pane(owner).getSheet();

		calcSheetDoc.getViewOptions().getSelectionOptions().setActive(false);
		
		SheetTab tab = (SheetTab) ((SpreadsheetView) owner.getParent()).getSheetTab();

		// A pending sheet-tab edit must commit first; if it cannot, the press is dropped.
		if (!tab.commitEdit()) {
			return;
		}

		// On Mac a control-click or platform popup click counts as a right press; elsewhere only
		// the right mouse button does.
		boolean popupTrigger = Platform.isMac();
		
		if ((popupTrigger && (e.isControlDown() || MouseButtons.isPopupClick(e)))
				|| (!popupTrigger && SwingUtilities.isRightMouseButton(e))) {

			rightButton = true;
		}

		// Non-negative only when the press hits a resizable border, in which case it is the column
		// left of that border.
		int columnNum = getColumnAt(e.getX());
		CalcBookView calcView = ColumnHeaderView.pane(owner).getHostView();

		if (columnNum != -1 && !calcView.isFormulaEditing()) {
			// A left press on a border in resizable mode starts a width drag (drag mode 2); a
			// right press on a border falls through to selection mode 1 and the popup.
			if (!rightButton && EditMode.isResizable()) {
				selectingRange = true;
				ColumnHeaderView.setDragMode(owner, 2);
				beginDrag(e, columnNum);
			} else {
				if (isSelectable(columnNum)) {
					ColumnHeaderView.setDragMode(owner, 1);

					// 오른쪽 버튼으로 이미 선택된 열을 누르면 선택을 유지한다.
					boolean keepSelection = rightButton && (calcSheetDoc.getSelection().isColumnSelection(calcSheetDoc))
							&& (calcSheetDoc.getSelection().containsColumn(columnNum));

					if (!keepSelection) {
						selectColumn(e, columnNum);
					}
				}
				handleRightClick(e);
			}
		} else {
			// Off a border the press selects the column under it; a column outside 0..max column
			// returns without any popup.
			dragging = false;
			int MousePressedColumn = ColumnHeaderView.columnAtPress(owner, e.getX());
			if (MousePressedColumn < 0 || MousePressedColumn > calcSheetDoc
					.getMaxColumn()) {
				return;
			}
			if (isSelectable(MousePressedColumn)) {
				owner.setSelectedColumn(MousePressedColumn);
				ColumnHeaderView.setDragMode(owner, 1);
				
				boolean keepSelection = rightButton && (calcSheetDoc.getSelection().isColumnSelection(calcSheetDoc))
						&& (calcSheetDoc.getSelection().containsColumn(MousePressedColumn));
				
				if (!keepSelection) {
					selectColumn(e, MousePressedColumn);
				}
			}

			handleRightClick(e);
		}
	}

	/**
	 * start dragging to change width
	 */
	protected void beginDrag(MouseEvent e, int colID) {
		Sheet calcSheetDoc = ColumnHeaderView.pane(owner).getSheet();

		// anchor is the border x; the local pressOffset here is the column's zoomed width and
		// shadows the field. For a column at x 100 with width 64 pressed at x 166: anchor 164,
		// dragOffset 100, field pressOffset 2.
		int anchor = calcSheetDoc.getColumnX(ColumnHeaderView.firstColumn(owner), colID + 1);
		int pressOffset = calcSheetDoc.getColumnTable().getWidth(colID, calcSheetDoc.getZoom());
		
		Point pt = e.getPoint();

		dragOffset 	 = anchor - pressOffset;
		this.pressOffset = pt.x - anchor;
		dragStart    = anchor;
		dragEnd      = anchor;
		dragging     = true;
		
		((ViewController) ColumnHeaderView.pane(owner).getHostView().getController()).getGuide().show(
				e.getPoint(), 
				owner, 
				owner.inputHandler.currentCursor(), 
				dragOffset, 
				dragStart);
	}
	
	/**
	 * 마우스 오른쪽 버튼을 클릭 처리
	 * 
	 * @param e event
	 */
	private void handleRightClick(MouseEvent e) {
		if (rightButton) {
			// While editing a formula with a reference selection, the popup is suppressed.
			SpreadsheetView sv = (SpreadsheetView) ColumnHeaderView.pane(owner).getHostView();
			if (sv.isFormulaEditing()) {
				if (sv.getReferenceSelection() != null) {
					return;
				}
			}
			sv.getPopupController().showPopup(
					3, owner, e.getX(), e.getY());
		}
	}

	/**
	 * 마우스가 클릭됐을 때 처리하는 메소드.
	 */
	public void mouseClicked(MouseEvent e) {
		// Only a double left-click on a border fits columns; elsewhere it does nothing here.
		if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
			int index = getColumnAt(e.getX());

			if (index != -1) {

				CalcDocument calcSheetDoc = (CalcDocument)ColumnHeaderView.pane(owner).getSheet();
				CellSelection selection = calcSheetDoc.getSelection();
				CellRange range = null;

				// The fit covers the whole column from row 0 to the max row, unless the column is
				// inside a whole-column selection, which is then fitted entirely.
				if (!selection.hasColumn(index) || !selection.isWholeColumns(calcSheetDoc)) {
					range = new CellRange(SheetRefs.refOf(calcSheetDoc), 0, index,
									calcSheetDoc.getMaxRow(), index);
				} else {
					range = selection;
				}
					
				CalcSheetView calcView = (CalcSheetView)ColumnHeaderView.pane(owner);
				fitColumns(calcView, range);

				// Re-running mouseMoved refreshes the cursor, since the border under the pointer
				// may have moved after fitting.
				mouseMoved(e);
			}
		}
	}

	
	protected com.tf.cvcalc.view.action.DragAction getDragAction() {
		return DragActions.COLUMN_HEADER;
	}
	
	protected com.tf.cvcalc.view.action.PointerAction getPointerAction() {
		return PointerActions.COLUMN_HEADER;
	}
	

	protected com.tf.cvcalc.view.action.ClickAction getClickAction() {
		return ClickActions.COLUMN_HEADER;
	}

	/**
	 * MOUSE RELESED : EVENT
	 */
	@Override
	public final void mouseReleased(MouseEvent e) {
		// The guide is hidden first so it does not outlive the drag on any later return path.
		ViewController cont = (ViewController)ColumnHeaderView.hostView(owner).getController();
		cont.getGuide().hide();
		
		SpreadsheetView bookView = (SpreadsheetView)cont.getBookView();
		
		// firstCol is the border column at the original press; lastCol is the column under the
		// release border. firstCol < lastCol means the border moved right into a later column.
		int firstCol = getColumnAt(dragStart + pressOffset);
		int lastCol = ColumnHeaderView.columnAtRelease(owner, e.getX() - pressOffset);
		
		CalcDocument sheetDoc = (CalcDocument)ColumnHeaderView.pane(owner).getSheet();
		
		int w = 0;
		// Widening uses dragEnd minus firstCol's left edge, divided by zoom: left edge 100,
		// dragEnd 180, zoom 2 gives w 40.
		if (firstCol < lastCol) {
			double firstColWidth = (dragEnd - sheetDoc.getColumnX(ColumnHeaderView.firstColumn(owner), firstCol));
			w = (int) ((firstColWidth) / sheetDoc.getZoom());
		} else {
			CellSelection selection = sheetDoc.getSelection();
			// Otherwise a whole-sheet or selected firstCol takes the width from the release x; an
			// unselected column measures from lastCol's left edge, since the columns after lastCol
			// up to firstCol are hidden later.
			if (selection.isWholeSheet(sheetDoc) || selection.isColumnSelected(sheetDoc, firstCol)) {
				double firstColWidth = (e.getX() - sheetDoc.getColumnX(ColumnHeaderView.firstColumn(owner), firstCol) - pressOffset);
				w = (int) ((firstColWidth) / sheetDoc.getZoom());
			} 
			else {
				double lastColWidth = (e.getX() - sheetDoc.getColumnX(ColumnHeaderView.firstColumn(owner), lastCol) - pressOffset);
				w = (int) ((lastColWidth) / sheetDoc.getZoom());
			}
		}
		
		CalcWorkbook wb = (CalcWorkbook)sheetDoc.getWorkbook();
		if(dragging){
			// Group editing wraps one ColumnWidthEdit per selected sheet in a SheetGroupEdit, and
			// super.mouseReleased runs only for the active sheet.
			bookView.beginUndoUpdate();
			if(wb.isGroupEditing()){
				SheetGroupEdit cu = new SheetGroupEdit(bookView, wb.getActiveIndex());
				bookView.addEdit(cu);
				try{
					for(int i = 0; i < wb.getSheetCount(); i++){
						if(wb.getSheetAt(i).isSelected()){
							CalcDocument sou = (CalcDocument)wb.getSheetAt(i);
							com.tf.calc.view.undo.ColumnWidthEdit undo = createUndoEdit(sou, firstCol, lastCol);
							undo.recordBefore();
							if(dragging){
								applyDragResult(sou, firstCol, lastCol, w);
							}
							
							ColumnHeaderView.setDragMode(owner, 0);
							if (i == wb.getActiveIndex()){
								super.mouseReleased(e);
							}
							
							undo.recordAfter();
							cu.addEdit(undo);
						}
					}
					cu.end();
					bookView.endUndoUpdate();
				}catch(Exception e1){
					// On failure the group edit is still closed and pending undo edits are flushed
					// instead of ended.
					cu.end();
					bookView.flushUndoEdits();
				}finally{
					dragging = false;
				}
			}else{
				// The edit is added before recordBefore, so a failure flushes it along with the
				// other pending edits.
				com.tf.calc.view.undo.ColumnWidthEdit undo = createUndoEdit(sheetDoc, firstCol, lastCol);
				bookView.addEdit(undo);
				undo.recordBefore();
				try{
					if(dragging){
						applyDragResult(sheetDoc, firstCol, lastCol, w);
						dragging = false;
					}
					
					ColumnHeaderView.setDragMode(owner, 0);
					super.mouseReleased(e);
					undo.recordAfter();
					bookView.endUndoUpdate();
				}catch(Exception e1){
					bookView.flushUndoEdits();
				}
				
			}
		}else{
				// Without a drag the release finishes selection, and cell clipboard content of
				// type 2 or 3 opens paste special for the new selection.
				ColumnHeaderView.setDragMode(owner, 0);
				super.mouseReleased(e);
				ClipContent content = com.tf.cvcalc.view.edit.ClipboardState.CURRENT.getContent();
				if (content instanceof CellClipContent) {
					if (content.getType() == 2 || content.getType() == 3) {
						openPasteSpecial();
					}
				}
		}
		
		if (bookView.isClosable()) {
			// Revalidation is needed only when columns may have narrowed or been hidden, the
			// firstCol >= lastCol case.
			if (firstCol >= lastCol)
				bookView.revalidate();
			bookView.repaint();
			owner.onDeactivate();
		}
		
		// Both flags are reset on every release so the next press starts clean.
		rightButton = false;
		selectingRange = false;
	}
	
	/**
	 * 드래그가 종료된 후 undo/redo 를 위한 편집을 생성한다.
	 */
	private com.tf.calc.view.undo.ColumnWidthEdit createUndoEdit(CalcDocument sheetDoc, int firstCol, int lastCol){
		CellSelection ranges = sheetDoc.getSelection();
		int minCol = firstCol;
		int maxCol = lastCol;
		// A whole-column selection containing either column makes the edit cover the selection
		// span; otherwise it covers only firstCol, or lastCol..firstCol when firstCol > lastCol,
		// matching the columns hidden.
		if (ranges.isWholeColumns(sheetDoc) && (ranges.containsColumn(firstCol) || ranges.containsColumn(lastCol))) {
			minCol = ranges.getStartColumn(sheetDoc);
			maxCol = ranges.getEndColumn();
		} else {
			if (firstCol <= lastCol) {
				maxCol = firstCol;
			}
		}
		return new com.tf.calc.view.undo.ColumnWidthEdit(ColumnHeaderView.hostView(owner).getActiveSheetView(), sheetDoc, ranges, minCol, maxCol);
	}
	
	/**
	 * 드래그가 끝난 뒤 변경된 열 너비를 반영한다.
	 */
	private void applyDragResult(CalcDocument sheetDoc, int firstCol, int lastCol, int w){
		SpreadsheetView sv = (SpreadsheetView) ColumnHeaderView.pane(owner).getHostView();
		// Nothing changes unless the host view is closable.
		if(sv.isClosable()){
			CellSelection ranges = sheetDoc.getSelection();
			if (firstCol < lastCol) {
				int curChar = sheetDoc.getColumnWidth(firstCol, firstCol);
				// An unchanged width is skipped, so no refresh happens for a no-op drag.
				if (w != curChar) {
					if (ranges.isWholeSheet(sheetDoc)) {
						sheetDoc.getColumnTable().setWidth(0, sheetDoc.getMaxColumn() , (short) w);
						ColumnRefresher.refresh(sheetDoc, ranges, false);
					} else if (ranges.isColumnSelected(sheetDoc, firstCol)) {
						sheetDoc.getColumnTable().setWidth(ranges, (short) w);
						ColumnRefresher.refresh(sheetDoc, ranges, false);
					} else {
						sheetDoc.getColumnTable().setWidth(firstCol, firstCol, (short) w);
						ColumnRefresher.refresh(sheetDoc, new CellBlock(lastCol + 1, 0, firstCol, sheetDoc.getMaxColumn()), true);
					}
				}
			} 
			else {
				if (ranges.isWholeSheet(sheetDoc)) {
					// A width of 0 or less hides the columns instead of setting a width.
					if(w <= 0){
						sheetDoc.getColumnTable().setHidden(0, sheetDoc.getMaxColumn(), true , true);
						ColumnRefresher.refresh(sheetDoc, ranges, true);						
					}else{
						sheetDoc.getColumnTable().setWidth(0, sheetDoc.getMaxColumn(), (short) w);
					}						
				} else {
					if (ranges.isColumnSelected(sheetDoc, firstCol)) {
						if(w <= 0){
							sheetDoc.getColumnTable().setHidden(ranges, true);
							ColumnRefresher.refresh(sheetDoc, ranges, true);						
						}else{
							sheetDoc.getColumnTable().setWidth(ranges, (short) w);
						}
					}
					// 드래그한 열이 선택 안에 들어 있지 않았을 때
					else {
						// For an unselected column, the columns from lastCol + 1 through firstCol
						// are hidden. lastCol is hidden when w is 0 or less and otherwise gets
						// width w.
						sheetDoc.getColumnTable().setHidden(lastCol + 1, firstCol, true, true);
						if (w <= 0) {
							sheetDoc.getColumnTable().getOrCreateEntry(lastCol).markHidden(true);
						} else {
							sheetDoc.getColumnTable().setWidth(lastCol, lastCol, (short) w);
						}
						ColumnRefresher.refresh(sheetDoc , new CellBlock(lastCol+1 , 0 , firstCol , sheetDoc.getMaxColumn()) , true);
					}
				}
			}
		}
	}
	
	/**
	 * Fits the columns of range to their contents, as one undo step.
	 */
	private void fitColumns(CalcSheetView calcView, CellRange range) {
		// Widths are recorded before and after the fit over the range's first to last column, and
		// the edit is added only after the change.
		com.tf.calc.doc.CalcSheet doc = calcView.getCalcSheet();
		com.tf.calc.view.undo.ColumnWidthEdit undo = new com.tf.calc.view.undo.ColumnWidthEdit(calcView, doc,
				doc.getSelection(), range.getBounds().getFirstColumn(), range.getBounds().getLastColumn());
		undo.recordBefore();
		doc.autoFitColumns(range);
		undo.recordAfter();
		calcView.getSpreadsheetView().addEdit(undo);
		calcView.getSpreadsheetView().revalidateView();
	}

	/**
	 * x 위치의 열 경계에 해당하는 열 번호를 구한다. 경계가 아니면 -1.
	 */
	public int getColumnAt(int x) {
		return findColumnAt(x);
	}
	
	/**
	 * x 위치의 열 경계에 해당하는 열 번호를 구하고 경계 종류를 기록한다.
	 */
	private int findColumnAt(int x) {
		
		// Walks the visible columns from the first shown one, summing zoomed widths into pos, and
		// tests x in (pos, pos + w]. With widths 64 from column 0, x 130 lands in column 2 at pos
		// 128.
		Sheet sheetDoc = ColumnHeaderView.pane(owner).getSheet();
		int start = ColumnHeaderView.firstColumn(owner);
		int last  = sheetDoc.getLastVisibleColumn(start, owner.getWidth());

		int pos = 0;
		short w = 0;
		ColumnTable ci = sheetDoc.getColumnTable();
		for (int i = start; i <= last; i++) {
			w = ci.getWidth(i, sheetDoc.getZoom());
			if (x > pos && x <= pos + w) {
				// hitTest type 1 gives the border to the previous column (i - 1) and type 3 to
				// column i; any other type means no border.
				int type = owner.inputHandler.hitTest(false, w, x - pos);
				if (type == 1) {
					// The left border of the first shown column has no column to its left in the
					// header, so it is not resizable.
					if (i == start) {
						owner.inputHandler.setBorderType((byte) 0);
						return -1;
					}
					owner.inputHandler.setBorderType((byte) 1);
					
					// Span Columns
					if (i > 0) {
						ColumnEntry jce = ci.getEntry(i - 1);
						// A collapsed previous column gets border type 2 instead of 1.
						if (jce != null && jce.isCollapsed()) {
							owner
							.inputHandler.setBorderType((byte) 2);
						}
					}
					
					return i - 1;
					
				} else if (type == 3) {
					owner.inputHandler.setBorderType((byte) 1);
					return i;
				} else {
					owner.inputHandler.setBorderType((byte) 0);
					return -1;
				}
			}
			pos += w;
		}

		// Past the last visible column the border type is 0 while the viewport limit is within the
		// sheet's max column, otherwise -1.
		if (ColumnHeaderView.pane(owner).getViewport().getColumnLimit() <= sheetDoc.getMaxColumn()) {
			owner.inputHandler.setBorderType((byte) 0);
		} else {
			owner.inputHandler.setBorderType((byte) -1);
		}
		return -1;
	}

	/**
	 * open paste special dialog
	 */
	private void openPasteSpecial() {
		ActionContext ctx = new ActionContext();

		Sheet sheetDoc = ColumnHeaderView.pane(owner).getSheet();

		CellSelection selection = sheetDoc.getSelection();

		// The paste-special action reads these four keys; mode 4 is set on the option before it
		// runs.
		ctx.put("bookView", ColumnHeaderView.pane(owner).getHostView());
		ctx.put("sheet", sheetDoc);
		ctx.put("ranges", selection.getRanges());
		PasteSpecialOption pasteSpecial = new PasteSpecialOption();
		pasteSpecial.setMode(4);
		ctx.put("pasteSpecial", pasteSpecial);
		EditActions.PASTE_SPECIAL.perform(ctx);
	}

	/**
	 * 마우스가 움직였을 때 처리하는 메소드.
	 */
	public void mouseMoved(MouseEvent e) {
		
		DrawingContainer cont = (DrawingContainer)ColumnHeaderView.pane(owner).getHostView().getDrawingContainer();
		DrawingObject obj = (DrawingObject)cont.getSelectedObject();

		if ((obj == null) || obj.isBusy())
			return;

		// 커서 모양을 정하기 위해 경계 종류를 갱신한다.
		getColumnAt(e.getX());
		// The cursor comes from the border type that getColumnAt just recorded.
		owner.setCursor(owner.inputHandler.currentCursor());
	}

	
	/**
	 * 마우스를 드래그해서 열의 크기를 조절한다.
	 */
	private void handleDragging(MouseEvent e) {
		
		// w is the border x and terminus the width in pixels: pressOffset 2, dragOffset 100 and
		// pointer x 250 give w 248 and terminus 148.
		int w = e.getX() - pressOffset;
		
		int terminus = w - dragOffset;
		CalcBookView calcView = ColumnHeaderView.pane(owner).getHostView();
		
		boolean inFrozenPane = ColumnHeaderView.pane(owner).equals(
				calcView.getPane(3))
				|| ColumnHeaderView.pane(owner).equals(
						calcView.getPane(2));
		
		// The allowed x range is pane 1's width, extended by pane 3's width when this header
		// belongs to pane 3 or 2.
		int limit = calcView.getPane(1).getWidth();
		if (inFrozenPane) {
			limit += calcView.getPane(3).getWidth();
		}
		
		// 끝점이 DRAG_LIMIT 이하이고 보이는 영역 안에 있을 때만 가이드 선을 옮긴다.
		if (terminus <= DRAG_LIMIT && e.getX() < limit) {
			// The old guide position is passed before dragEnd is replaced so the previous line can
			// be redrawn.
			owner.drawGuideLines(dragEnd, w);
			dragEnd = w;
		}
		((ViewController) calcView.getController()).getGuide().updateSize((short) Math
				.max(0, w - dragOffset));
	}
	
	/**
	 * 마우스를 드래그할 경우 처리하는 메소드.
	 */
	@Override
	public void mouseDragged(MouseEvent e) {
		
		// The dragged flag is set before any early return, so even ignored drags are recorded.
		this.owner.setDragged(true);
		
		DrawingContainer cont = (DrawingContainer)ColumnHeaderView.pane(owner).getHostView().getDrawingContainer();
		DrawingObject obj = (DrawingObject)cont.getSelectedObject();

		if ((obj == null) || obj.isBusy())
			return;
		if (rightButton) {
			return;
		}
		
		// Selection drags stop at columns that cannot be selected; width drags skip this check.
		if (!selectingRange) {
			if (!isSelectable(ColumnHeaderView.columnAtDrag(owner, e.getX()))) {
				return;
			}
		}
		
		if(owner.inputHandler.isBlocked()){
			return;
		}
		
		Sheet sheetDoc = ColumnHeaderView.pane(owner).getSheet();
		
		// Width drags are handled entirely here and never reach the superclass; a drag-locked
		// sheet blocks selection drags.
		if (dragging) {
			handleDragging(e);
			return;
		}else if(sheetDoc.isDragLocked()){
			return;
		}
		
        // The selection cursor is set before the superclass extends the selection.
        if (owner.getCursor() != owner.getSelectCursor()){
			owner.setCursor(owner.getSelectCursor());
		}
        
		super.mouseDragged(e);
	}
}
