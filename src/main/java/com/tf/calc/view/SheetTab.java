package com.tf.calc.view;

import com.tf.calc.ctrl.ActionStates;
import com.tf.calc.doc.CalcDocInternal;
import com.tf.calc.doc.PageBreaker;
import com.tf.calc.view.action.SheetTabActions;
import com.tf.calc.view.event.NameEditEvent;
import com.tf.calc.view.event.NameEditListener;
import com.tf.calc.view.ui.SheetNameField;
import com.tf.calc.view.ui.SheetTabImages;
import com.tf.common.font.FontUtils;
import com.tf.common.util.PlatformUtils;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.NamedLayout;
import com.tf.cvcalc.view.SheetTabBase;
import com.tf.cvcalc.view.ViewEvents;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ViewUtils;
import com.tf.cvcalc.view.chart.util.WindowUtils;
import com.tf.cvcalc.view.ui.ImageSelectionState;
import com.tf.cvcalc.view.ui.ObjectSelectionState;
import com.tf.cvcalc.view.ui.TabStripComponent;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.SelectionList;
import com.tf.drawing.handler.ChangeSelectionAction;
import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.handler.DrawingControl;
import com.tf.drawing.handler.DrawingHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class SheetTab extends SheetTabBase implements NameEditListener {
	/** the edit-field to change name of the sheet. */
	private SheetNameField sheetNameField;
	/* 選択範囲アンカー位置のシートのインデックス 0起点*/
	private int activeSheet;
	
	/* 選択範囲アンカー位置のc位置 0起点*/
	private int anchorX;

	
	/* 選択範囲アンカー位置のr位置 0起点*/
	private int anchorY;

	private boolean[] selectedFlags;

	/** The active sheet index recorded at the last property change. */
	private int lastSheet;

	/** The current drop target. */
	private int dropIndex = -1;

	/** The edge area which was hit while dragging. */
	private int hitArea;

	/** Indicates that the mouse is inside the area where a sheet can be dropped. */
	private boolean inSheetArea;
	
	/** Indicates that mouse is entering right-side margin area. */
	private boolean edgeRight;
	
	/** Indicates that auto-scrolling is running. */
	private boolean autoScrolling;

	/** Indicates that this tab selection is "multi-sheet-selection". */
	private boolean multiSheetSelection;

	/** Indicates that the Name editor field is active */
	private boolean editing = false;

	/** Indicates that either Undo or Redo action is running */
	private boolean undoRedoSelecting = false;

	/** Indicates that sheet tab is clicked and selected */
	private boolean clickSelected;

	/** the Cursor shown next to the mouse when moving a tab. */
	static private Cursor moveCursor;
	
	/** the Cursor shown next to the mouse when copying a tab. */
	static private Cursor copyCursor;

	/** the Cursor shown next to the mouse when the tab can't be dropped. */
	static private Cursor invalidCursor;
	
	/** A Timer to auto-scroll book tabs while dragging. */
	private Timer scrollTimer;

	/** Indicates the hit-test result is nothing. */
	private static final int HIT_NONE = 0;
	
	/** Indicates the hit-test result is left edge of this SheetTab. */
	private static final int HIT_LEFT_EDGE = 1;
	
	/** Indicates the hit-test result is right edge of this SheetTab. */
	private static final int HIT_RIGHT_EDGE = 2;
	
	static {
		Toolkit tk = Toolkit.getDefaultToolkit();
		// The hotspot is the top-left pixel of each cursor image.
		Point hs = new Point(0, 0);
		moveCursor = tk.createCustomCursor(SheetTabImages.getMoveCursorImage(), hs, "Move");
		copyCursor = tk.createCustomCursor(SheetTabImages.getCopyCursorImage(), hs, "Copy");
		invalidCursor = tk.createCustomCursor(SheetTabImages.getInvalidCursorImage(), hs, "Invalid");
		tabIcon = SheetTabImages.getTabIcon();
	}
	
	private boolean selectOnly = true;
	
	/**
	 * Constructor taking book view argument.
	 * 
	 * @param view view to draw
	 */
	public SheetTab(BookView view) {
		bookView = view;
		
		initLayout();
		
		controlPanel = new TabControlPanel(view);
		
		add(controlPanel);
		
		setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		addMouseMotionListener(this);
		
		createScrollTimer();
	}
	
	/**
	 * Initializes the sheet name edit text field.
	 * @category Sheet Name
	 */
	public void createSheetNameField() {		
		this.sheetNameField = new SheetNameField();
		sheetNameField.setVisible(false);
		// The editor font size is tabHeight - tabGap, so the text fits inside the tab.
		sheetNameField.getTextField().setFont(FontUtils.createFont(tabFont.getFontName(), Font.PLAIN, (float)tabHeight - tabGap));
		add(sheetNameField);
		sheetNameField.addNameEditListener(this);
	}
	
	/**
	 * set the flag that indicates the Name editor is active.
	 * 
	 * @param editing true if the Name editor field is visible.
	 */
	public final void setEditing(boolean editing) {
		this.editing = editing;
	}
	
	/**
	 * return true if the Name editor is active.
	 * 
	 * @return true if the Name editor is active.
	 */
	public final boolean isEditing() {
		return editing;
	}
	
	/**
	 * return the sheet name edit field.
	 * 
	 * @return the sheet name edit field.
	 */
	public SheetNameField getSheetNameField() {
		return sheetNameField;
	}
	
	public void nameEdited(NameEditEvent e) {
		if (!commitEdit()) {
			return;	// if the value is invalid, do not proceed.
		}
	}
	
	/**
	 * Cancels switching to the name editing state. 
	 */
	public void cancelEdit() {
		sheetNameField.setSheetName("");
		sheetNameField.setVisible(false);
		// Set the focus to the SpreadsheetView object, so that the keybring is
		// started at the view object.
		getSheetView().requestFocus();
		repaint();
	}
	
	/**
	 * Commits the name edit data.
	 * 
	 * @return if commit is cancelled, return false. if filed is hidden, return true.
	 * @category Sheet Name
	 */
	public boolean commitEdit() {
		if (sheetNameField != null && sheetNameField.isVisible()) {
			// On a failed rename the field stays visible and keeps focus, and false stops the
			// caller from continuing.
			if(!renameSheet(sheetNameField.getSheetName())) {
				sheetNameField.requestFocus();
				return false;
			}
			sheetNameField.setVisible(false);
		}
		
		if (sheetNameField != null) {
			sheetNameField.setSheetName("");
		}
		/* 選択時以外は、コントロールを渡す。 */
		if (!clickSelected) {
			getSheetView().requestFocus();
		}
		return true;
	}

	private boolean hasVisibleOwnedDialog(Window frame) {
		Window[] ownedDialogs = frame.getOwnedWindows();
		for(int i = 0; i < ownedDialogs.length; i++) {
			if(ownedDialogs[i] instanceof JDialog && ownedDialogs[i].isVisible()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rename the sheet with the specified name.
	 * 	If the input is not proper name, display some message on a dialog.
	 * @category Sheet Name
	 */
	private final boolean renameSheet(String newname) {
		CalcDocInternal doc = (CalcDocInternal)getBook();
		Window frame = WindowUtils.getWindow(bookView.getDocumentView());
		
		// A rename is refused while a visible JDialog owned by the frame is open. The false return
		// keeps the edit field visible.
		if(hasVisibleOwnedDialog(frame)) {
			return false;
		}
		/*-----------------------------------------------------------------
		 * check the sheet name is valid or not.
		 *-----------------------------------------------------------------*/
		if(newname.equals("")) {
			com.tf.calc.view.util.MessageUtils.showMessage("ID_MSG_SHEET_NAME_EMPTY", 2);
			return false;
		}

		// The current name is compared without case, so a rename that changes only letter case
		// skips the duplicate check.
		if(!doc.getActiveSheet().getName().equalsIgnoreCase(sheetNameField.getSheetName())) {
			if(doc.hasSheetNamed(newname)) {
				com.tf.calc.view.util.MessageUtils.showMessage("ID_MSG_SHEET_NAMED_UP", 2);
				sheetNameField.setVisible(true);
				sheetNameField.getTextField().selectAll();
				// Focus is returned to the field after the message has been handled, through the
				// event queue.
				SwingUtilities.invokeLater(new SheetNameFocusTask(this));
				return false;
			}
		}// end if
		
		/*-----------------------------------------------------------------
		 * start setting <newname> to the new sheet name
		 *-----------------------------------------------------------------*/
		Sheet sht = doc.getSheet(doc.getActiveSheetIndex());
		/* シート名を変更する */
		sht.setName(newname);
		
		// remove the edit field
		sheetNameField.setVisible(false);
		sheetNameField.setSheetName("");
		// Set the focus to the SpreadsheetView object, so that the keybring is
		// started at the view object.
		getSheetView().requestFocus();
		repaint();
		return true;
	
	}

	/**
	 * return true if current selection of this tab is multi-sheet-selection.
	 * 
	 * @return true if current selection is multi-sheet-selection.
	 */
	public boolean isMultiSheetSelection() {
		return multiSheetSelection;
	}

	/**
	 * Get active Sheet インデックス。 マルチシート選択開始時の選択シートのインデックス、とも言う
	 * @return int
	 */
	public int getActiveSheet() {
		return activeSheet;
	}
	
	/**
	 * アンカー位置のcインデックスを取得
	 * @return int
	 */
	public int getAnchorX() {
		return anchorX;
	}
	
	/**
	 * アンカー位置のrインデックスを取得
	 * @return int
	 */
	public int getAnchorY() {
		return anchorY;
	}

	public int getLastSheet() {
		return lastSheet;
	}
	
	/**
	 * Only adds selection from the snapshot and never clears a sheet. Sheets selected since the
	 * snapshot stay selected.
	 */
	private void applySelectedFlags() {
		if (selectedFlags != null) {
			for (int idx = 0; idx < selectedFlags.length; ++idx) {
				Sheet sh = getBook().getSheet(idx);
				if (!sh.isSelected() && selectedFlags[idx]) {
					sh.setSelected(selectedFlags[idx]);
				}
			}
		} else {
			if (!getBook().getSheet(activeSheet).isSelected()) {
				getBook().getSheet(activeSheet).setSelected(true);
			}
		}
	}

	/**
	 * Makes each sheet's selected state match the snapshot exactly, or with no snapshot, reduces
	 * it to the active sheet.
	 */
	private void restoreSelection() {
		for (int idx = 0; idx < getBook().getSheetCount(); ++idx) {
			Sheet sh = getBook().getSheet(idx);
			if (selectedFlags != null) {
				// if previous selection isn't the current selection
				if (selectedFlags[idx] != sh.isSelected()) {
					//restore previous selection
					sh.setSelected(selectedFlags[idx]);
				}
			} else {
				if (idx == activeSheet) {
					getBook().getSheet(idx).setSelected(true);
				} else {
					getBook().getSheet(idx).setSelected(false);
				}
			}
		}
	}
	
	/**
	 * Begins or ends the multi-sheet selection.
	 *  
	 * @param flag true to begin, false to end and restore the selection
	 * @param ax
	 * @param ay
	 */
	public void updateSelection(boolean flag, int ax, int ay) {
		
		// true takes a snapshot: the active sheet, the anchor, and the selected state of each
		// sheet. The per-sheet flags are recorded only when several sheets are selected. Otherwise
		// selectedFlags stays null, which means only activeSheet counts as selected.
		if (flag) {
			activeSheet = getBook().getActiveSheetIndex();
			anchorX = ax;
			anchorY = ay;
			
			if (getBook().isMultiSheetSelected()) {
				// when multiSheetSelection, keep sheet-selection per Sheet, per tab action;
				selectedFlags = new boolean[getBook().getSheetCount()];
				for (int idx = 0; idx < getBook().getSheetCount(); ++idx) {					
					Sheet sh = getBook().getSheet(idx);
					selectedFlags[idx] = sh.isSelected();
				}
			}
		} else {
			// false puts back the active sheet and the snapshot selection, then clears the
			// snapshot and sets the anchor to -1.
			((SpreadsheetView) bookView).setSelectedSheet(activeSheet);
			restoreSelection();
			selectedFlags = null;
			anchorX = -1;
			anchorY = -1;
			// make sure, this sheet is selected
			bookView.getBook().getSheet(activeSheet).setSelected(true);	
		}
		multiSheetSelection = flag;
	}
	
	/**
	 *  make the sheet :<code>index</code> selected exclusively.
	 * 
	 * @param index index of the sheet to be selected.
	 */
	public void selectSheetOnly(int index) {
		CalcDocInternal bk = (CalcDocInternal)bookView.getBook();

		boolean state = !bk.getSheet(index).isSelected();
		// only when the name editor is not shown.
		if (sheetNameField == null || !sheetNameField.isVisible()) {
			
			if (bk != null) { 
			
				// The other sheets are cleared when a group is selected or the target was not
				// already selected. In every case the target becomes active. Nothing happens while
				// the name editor is shown.
				if (bk.hasGroupSelection() || (index < bk.getSheetCount() && state)) {
					for (int idx = 0; idx < bk.getSheetCount(); ++idx) {
						if (index != idx) {
							bk.getSheet(idx).setSelected(false);
						}
					}
				}
				bk.setActiveSheetIndex(index);
				bk.getSheet(index).setSelected(true);
			}
		}
	}
	
	public void selectAllSheets() {
		SheetBounds book = bookView.getBook();
		for(int i = 0; i < book.getSheetCount(); i++) {
			if(!book.getSheet(i).isChartSheet()) { //if not a chart sheet
				book.getSheet(i).setSelected(true);
			}
		}
		ViewUtils.updateView(bookView.getDocumentView());
	}
	
	/**
	 * enables / disables mouse events.
	 */
	private boolean enabled = true;
	/**
	 * super is not called, so Swing's enabled state is left unchanged, and only mouse events are
	 * blocked through processMouseEvent.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	@Override
	public boolean isEnabled() {
		return this.enabled;
	}
	
	@Override
	public void processMouseEvent(MouseEvent e) {
		if (!enabled) {
			return;
		}
		super.processMouseEvent(e);
	}
	
	/**
	 * Return true if draggin the sheet.
	 * 
	 * @return true if dragging.
	 */
	public final boolean isDragging() {
		return dragging;
	}
	
	/**
	 * Return true if the dragged sheet can be dropped at the current position.
	 * 
	 * @return true if the sheet can be dropped.
	 */
	public final boolean canDrop() {
		return dragging
			&&inSheetArea
			&&!edgeRight
			&&!autoScrolling
			;
	}

	/**
	 * Return the current drop target or -1.
	 * 
	 * @return the current drop target or -1.
	 */
	public final int getDropIndex() {
		return dropIndex;
	}

	/** True if dragging the sheet. */
	private boolean dragging;

	/**
	 * copy or move the source sheet to <code>index</code>.
	 * 
	 * <pre>
	 * sheet#1     sheet#2     
	 * #0          #1          
	 * +--+--+--+--+--+        
	 * |  |  |  |  |  |        <copy> 
	 * |1 |2 |3 |4 |5 | dest=#1 =>
	 * |  |  |  |  |  |        insert <src> before <dest>
	 * +--+--+--+--+--+        +--+--+--+--+--+--+        
	 *                         |  |  |  |  |  |  |        
	 *                         |1 |2 |* |3 |4 |5 |        
	 *                         |  |  |  |  |  |  |        
	 *                         +--+--+--+--+--+--+        
	 * </pre>
	 *
	 * @param flag true if moving, false if copying.
	 */
	private final void moveOrCopySheet(boolean flag, int dest) {
		// do not copy/move to the current position.
		SpreadsheetView tw = (SpreadsheetView)getSheetView();
		if (dest != bookView.getBook().getActiveSheetIndex()) {
			if (flag) {
				if (bookView.getBook().isMultiSheetSelected()) {
					moveSelectedSheets(dest);
				} else {
					tw.applyAt(dest);
				}
				// After a move the moved (active) sheet is selected. After a copy, dest itself is
				// selected.
				selectSheetOnly(bookView.getBook().getActiveSheetIndex());
			} else {
				if (bookView.getBook().isMultiSheetSelected()) {
					copySelectedSheets(dest);
				} else {
					((CalcDocInternal) getBook()).copySheet(dest);
				}
				selectSheetOnly(dest);
				ViewUtils.notifySheetChanged(tw.getCurrentSheet().getIndex());
			}
			tw.refreshView();
			ViewUtils.updateView(bookView.getDocumentView());
		}		
	}
	
	/**
	 * Moves all selected sheets to <code>dest</code>.
	 * 
	 * @param dest
	 */
	private void moveSelectedSheets(int dest) {
		
		SpreadsheetView tw = (SpreadsheetView)bookView;
		CalcDocInternal bk = (CalcDocInternal)bookView.getBook();
		
		int seltotal = bk.getSelectedSheetCount();
		
		PageBreaker pbk = (PageBreaker) bk.getActiveSheet();
		int sheetNum = pbk.getIndex();
		
		// This compares dest with the active sheet only, not with each source. The index
		// adjustment below depends on this single flag.
		boolean afterActive = (dest < sheetNum);
		
		// make a list for indirecting src sheet #
		int[] srcindex = new int[seltotal];
		// setup the source list, using selection information.
		int selidx = 0;
		for (int idx = 0; idx < bk.getSheetCount(); ++idx) {
			Sheet sh = bk.getSheet(idx);
			if (sh.isSelected()) {
				srcindex[selidx] = idx;
				++selidx;
			}
		}
		
		// Each pass moves one source sheet to dest, so the indices still to be moved have to be
		// corrected. When dest is at or after the active sheet, the removed sheet sat before the
		// remaining sources, so they all move down one. Otherwise they stay put and dest moves up
		// one instead, which keeps the moved sheets in their original order. Example: sources
		// 1,2,3 moved to 5 are read as 1, then 1, then 1.
		for (int idx = 0; idx < srcindex.length;) {
			bk.setActiveSheetIndex(srcindex[idx]);
			tw.applyAt(dest);
			++idx;
			
			if (idx < srcindex.length && !afterActive) {
				// the remaining source sheets shift down by one
				for (int n = 0; n < srcindex.length; ++n) {
					--srcindex[n];
				}
			} else if (idx < srcindex.length && afterActive) {
				dest += 1;
			}
		}
		// select the sheet
		bk.setActiveSheetIndex(pbk.getIndex());
		
		ViewUtils.notifySheetChanged(pbk.getIndex());
		
	}
	
	/**
	 * Duplicate multiple sheets.
	 * 
	 * @param dest
	 */
	private void copySelectedSheets(int dest) {
		SpreadsheetView tw = (SpreadsheetView)bookView;
		CalcDocInternal bk = (CalcDocInternal)bookView.getBook();
		
		int seltotal = bk.getSelectedSheetCount();
		
		PageBreaker pbk = (PageBreaker)bk.getActiveSheet();
		
		// make a list for indirecting src sheet #
		int[] srcindex = new int[seltotal];
		// setup the source list, using selection information.
		int selidx = 0;
		for (int idx = 0; idx < bk.getSheetCount(); ++idx) {
			Sheet sh = bk.getSheet(idx);
			if (sh.isSelected()) {
				srcindex[selidx] = idx;
				++selidx;
			}
		}
		
		// Each copy inserts a new sheet at dest, so dest moves up one per copy to keep the copies
		// in order. The inserted copy sits in front of the sources at or after dest, so their
		// indices move up one as well. Example: sources 0,2 copied to 1 are read as 0 then 3, and
		// the copies land at 1 and 2.
		for (int idx = 0; idx < srcindex.length; ++idx) {
			bk.setActiveSheetIndex(srcindex[idx]);
			bk.copySheet(dest);

			if (idx < srcindex.length) {
				shiftIndices(srcindex, dest);
				dest += 1;
			}
		}
		
		bk.setActiveSheetIndex(pbk.getIndex());
		ViewUtils.notifySheetChanged(pbk.getIndex());
	}
	
	/**
	 * Increment indices at or after <code>from</code> by one. 
	 *  
	 * @param indices array of indices to increment.
	 */
	private void shiftIndices(int[] indices, int from) {
		for (int idx = 0; idx < indices.length; ++idx) {
			if (indices[idx] >= from) {
				indices[idx] += 1;
			}
		}
	}
	
	/**
	 * Return a sheet index from x-coordinate.
	 * 
	 * @param x x-coordinate
	 * @return a sheet index at x-coord.
	 */
	private final int sheetIndexAt(int x) {
		int STfirst = bookView.getBook().getFirstVisibleTab();
		int STlast = bookView.getBook().getSheetCount();
		int iw = tabHeight + tabGap;
		
		// adjust measure
		if (STfirst > 0) {
			x -= tabPadding;
		}
		
		// Walks the visible tabs from left to right, adding each tab's text width and then its
		// fixed part (tabHeight + tabGap). A hidden sheet adds only the fixed part. Example:
		// text 30, tabHeight 16, tabGap 2 means x below 48 is the first tab, as in getSheetX, and
		// the next tab starts counting from 66.
		for (int i = STfirst; i < STlast; ++i) {
			if (x <= 0) {
				return STfirst;
			}
			if (!bookView.getBook().isSheetHidden(i)) {
				iw += getTextWidth(getBook(), tabFontMetrics, i);
			}
			if (x < iw) {
				return i;
			}
			iw += tabHeight + tabGap;
		}
		// A position past the last tab returns the sheet count, which means a drop after the last
		// sheet.
		return STlast;
	}


	/**
	 * Return the x-coordinate where the drop target at the given mouse position is drawn.
	 * 
	 * @param tgt x-coordinate of the mouse.
	 * @return x-coordinate of the drop target.
	 */	
	private final int getSheetX(int tgt) {
		int STfirst = bookView.getBook().getFirstVisibleTab();
		int STlast = bookView.getBook().getSheetCount();
		int orgX = this.tabPadding;
		int pw = 0;
		int cw = 0;
		
		// adjust measure
		if (STfirst > 0) {
			pw = cw = orgX;
		}
		
		if (tgt == 237) {
			System.out.println("SheetCtrlTab.getDropTargetPoint()");
		}
		
		// The loop returns the left x of the tab under tgt rather than an index. The caller stores
		// it in dropIndex, and paintDropMarker uses it as a pixel position.
		for (int i = STfirst; i < STlast; ++i) {
			cw += getTextWidth(getBook(), tabFontMetrics, i) + tabHeight + tabGap;
			
			if (tgt < cw + leadingWidth) {
				return pw + leadingWidth;
			}
			// Remember the beginning position of the current sheet tab.
			pw = cw;
		}
		
		return pw + leadingWidth;
	}
	
	
	/**
	 * Updates the current cursor.
	 * 
	 * @param c cursor to be set
	 */
	private final void updateCursor(Cursor c) {
		
		DocumentView view = this.bookView.getDocumentView();
		
		/* 毎回カーソルを変更すると、animated gif みたいになるので変化がある場合だけ */
		if (!((Component) view).getCursor().equals(c)) {
			
			((Component) view).setCursor(c);
		}

	}
	
	/**
	 * Tells which of this SheetTab's edge areas the mouse is entering.
	 * 
	 * @return HIT_LEFT_EDGE, HIT_RIGHT_EDGE or HIT_NONE.
	 */
	private final int edgeAt(int x, int y) {
		// The left edge is the leading area. The right edge is past this strip's width and stops 5
		// px before the sheet view's right edge. Both count only within the strip's height.
		if (y > 0 && y < getHeight()) {
			if (x > 0 && x < leadingWidth) {
				return HIT_LEFT_EDGE;
			} else if (x > getWidth() && x < getSheetView().getWidth() - 5) {
				return HIT_RIGHT_EDGE;
			}
		}
		return HIT_NONE;
	}
	
	/** 
	 * Creates the scroll timer.
	 */
	private final void createScrollTimer() {
		// Fires every 100 ms while dragging over a scrollable edge.
		scrollTimer = new Timer(100, new TabScrollAction(this));
	}
	
	public void mouseDragged(MouseEvent e) {
		
		int x = e.getX();
		int e_y = e.getY();
		
		if (x <= 0) {
			return;
		}

		/* マルチタッチ選択時と、Drawing Object・Chart Object 掴み中のドラッグと区別する為に
		 * マルチタッチ選択時の場合は処理しない */
		if(!selectOnly) {
			if (e.isControlDown()) {
				return;
			} else if (getBook() != null && getBook().isMultiSheetSelected() && e.isShiftDown()) {
				return;
			}
		}

		/* シートのドラッグ中 */ 
		if (dragPending) {
			
			DrawingContainer drawCont = (DrawingContainer) bookView.getDrawingContainer();
			CalcDrawingControl ctl = (CalcDrawingControl) drawCont.getDrawingControl();
			/* 描画コントロールが無いとき、またはマルチ選択中はドラッグしない */
			if (ctl == null || ctl.isMultipleSelection()) {
				return;
			}
			dragging = true;
			
			// get index number of the drop target
			int dropX = getSheetX(x);
			boolean wasInArea = inSheetArea;
			boolean wasEdgeRight = edgeRight;
			boolean wasScrolling = autoScrolling;
			Cursor cursor;
			
			SpreadsheetView tw = (SpreadsheetView)getSheetView();
			// The copy modifier is Meta on Mac and Control elsewhere. mouseReleased uses the same
			// test to choose between move and copy.
			if (PlatformUtils.isMac() ?
								e.isMetaDown() : e.isControlDown()) {
				cursor = copyCursor;
			} else {
				cursor = moveCursor;
			}
			if (getBook().isMultiSheetSelected()) {
				// when selecting multiple sheets,  always copy
				cursor = copyCursor;
			}
			// Drops are accepted anywhere over the sheet view above the strip. The vertical range
			// runs from the top of the view (a negative y relative to this strip) down to the
			// strip's bottom, and it stops 5 px before the view's right edge.
			if (x > 0
			&& x < tw.getWidth() - 5
			&& e_y > -(tw.getHeight() - getHeight())
			&& e_y < getHeight()) {
				// The right-edge state applies only above the strip (y < 0), right of the strip,
				// and when there is room to scroll right. canDrop rejects a drop while it holds.
				edgeRight = x > getWidth()
					&& canScrollRight()
					&& e_y < 0; // shows only vertical scroll bar
				inSheetArea = true;
			} else {
				inSheetArea = false;
				cursor = invalidCursor;
			}
			
			updateCursor(cursor);
			
			int ht = edgeAt(x, e_y);
			hitArea = ht;
			// Auto-scroll runs only while the pointer is on an edge that can still scroll.
			// autoScrolling stays true until the timer is stopped, and canDrop refuses a drop
			// while it is set.
			if ((ht == HIT_LEFT_EDGE && canScrollLeft())
			||	(ht == HIT_RIGHT_EDGE && canScrollRight())) {
				scrollTimer.start();
				autoScrolling = true;
			} else {
				if (scrollTimer.isRunning()) {
					scrollTimer.stop();
					autoScrolling = false;
				}
			}
			// paint drop indicator.
			if (dropX != dropIndex) {			
				dropIndex = dropX;	// update target anyway
				tw.repaint();		// update canvas
			} else if (wasInArea != inSheetArea || wasEdgeRight != edgeRight || wasScrolling != autoScrolling) {
				tw.repaint();
			}
		}
	}
	
	
	protected void endDragHandler() {
			
		DrawingContainer drawCont = (DrawingContainer) bookView.getDrawingContainer();
		DrawingControl control = drawCont.getDrawingControl();
		CalcSheetView view = (CalcSheetView) bookView.getDocumentView();
			
		if(control.getHandler() instanceof DragHandler) {
			view.getDrawingArea().cancelDrag();
			control.setView(bookView.getCurrentView());
		}		
	}

	public void mouseReleased(MouseEvent e) {
		/* ホバー中のタブの上で離された場合 */
		if (hovering) {
			CalcSheetView view = (CalcSheetView)ViewManager.getActiveView();
			if (view != null) {
				
				SpreadsheetView mview = (SpreadsheetView) view.getBookView();
				mview.selectAt(bookView.getBook().getSheetCount());
				bookView.getBook().setActiveSheetIndex(bookView.getBook().getSheetCount() -1);
				scrollSheetsIntoView();
				view.getBook().getProperties().setProperty("boolean Modified", true);
				if (!isMultiSheetSelection()) {
					ViewUtils.updateView(bookView.getDocumentView());
					endDragHandler();
					finishMouseAction();
				}
				view.getBookView().requestFocus();				
				return;
			}
		}
		if (!isMultiSheetSelection()) {
			ViewUtils.updateView(bookView.getDocumentView());
			endDragHandler();
			finishMouseAction();
		}
	
		if (dragging) {
			SpreadsheetView stw = (SpreadsheetView)bookView;
			if (stw.isClosable()) {
				// Tab positions are measured without the leading area, so leadingWidth is removed
				// before the hit test.
				int x = e.getX() - leadingWidth;
				int tgt = sheetIndexAt(x);
				if (tgt >= 0 && canDrop()) {
					// The flag means move, so a drop without the copy modifier moves the sheet.
					moveOrCopySheet(
						PlatformUtils.isMac() ?
										!e.isMetaDown() : !e.isControlDown(), tgt
					);
				}
			}
			updateCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			bookView.repaint();
		}
		// All drag state is reset and the timer is stopped on every release, including releases
		// that never started a drag.
		dragging = false;
		dragPending = false;
		inSheetArea = false;
		edgeRight = false;
		autoScrolling = false;
		dropIndex = -1;
		scrollTimer.stop();
	}

	private void scrollSheetsIntoView() {
		BookView bk = bookView;
		int tx = ((NamedLayout) bk.getLayout()).getLayoutComponent("MAIN_H_SCROLL_BAR").getX();

		int STfirst = bk.getBook().getFirstVisibleTab();
		int STlast = bk.getBook().getSheetCount();

		int iw = 0;
		for (int i = STfirst; i < STlast; ++i) {
			if (!bookView.getBook().isSheetHidden(i)) {
				iw += getTextWidth(getBook(), tabFontMetrics, i) + tabHeight + tabPadding;
			}
			// While the accumulated tab widths, plus the leading area and three tab heights, reach
			// past the horizontal scroll bar's x, the first visible tab is advanced and the
			// measurement starts again.
			if (tx < iw + leadingWidth + tabHeight + tabHeight + tabHeight) {
				bk.getBook().setFirstVisibleTab(bk.getBook().getFirstVisibleTab() + 1);

				STfirst = bk.getBook().getFirstVisibleTab();
				STlast = bk.getBook().getSheetCount();

				iw = 0;
				i = STfirst - 1;
			}
		}
		repaint();
	}
	
	/**
	 * Shows the name editor when the active sheet tab is double-clicked.
	 * 
	 * @param e mouse event
	 * 
	 * @category events
	 */	
	@Override
	public void mouseClicked(MouseEvent e) {
		super.mouseClicked(e);
		int x = e.getX();
		int y = e.getY();
		if (e.getClickCount() == 2) {   // double-click
			if (bookView.getBook().getBookState().isEditable()
			&& !getSheetView().isFormulaEditing()	// do not activate the editor while formula editing.
			&& getSheetAt(x, y) == bookView.getBook().getActiveSheetIndex()) {
				
				boolean canEdit = true;
				// Renaming is refused while the active sheet has pending edits.
				if (getBook().getActiveSheet().getEditQueue().size() > 0) {
					canEdit = false;
				}
				
				if (canEdit) {
					showNameEditor();
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		
		hovering = false;
		super.mouseMoved(e);
		
		if (hovering) {
			forwardMouseMove(e);			
		} else {
			ResizeTooltip tooltip = getTooltip();
			if ( tooltip != null ) {
				tooltip.hideTooltip();
			}
		}
	}
	
	public void mousePressed(MouseEvent e) {
		
		if (e.getX() < leadingWidth) {
			return;
		}
		
		int sht = getSheetAt(e.getX(), e.getY());
		
		if (hovering) {
			commitEdit();
		}
		// A left press on a tab other than the active one turns selectOnly off, so mouseDragged
		// then ignores Control or Shift drags used for multi-selection.
		if (e.getButton() == e.BUTTON1 && bookView.getBook().getActiveSheetIndex() != sht) {
			selectOnly = false;
		} else {
			selectOnly = true;
		}
		
		CalcDrawingControl ctl = (CalcDrawingControl) ((DrawingContainer)bookView.getDrawingContainer()).getDrawingControl();
		if (ctl == null || ctl.isMultipleSelection()) { // For select multiple objects.
			return;
		}
		boolean isPopupTrigger = checkPopupTrigger(e);
		int x = e.getX();
		int y = e.getY();
		Object src = e.getSource();
		SpreadsheetView tc = (SpreadsheetView)getSheetView();
		if (src instanceof TabStripComponent && isPopupTrigger) {
			tc.getPopupMenus().showPopup(0, this, x, y);
			return;
		}
		
		// treat hit-test and check the index
		int idx = getSheetAt(x, y);
		if (idx < 0) {
			return;
		}		
		
		boolean nav  = PlatformUtils.isMac() ? e.isMetaDown() : e.isControlDown();
		
		if (isMultiSheetSelection() && nav) {
			return;
		}
		
		if (!commitEdit()) {
			return;
		}

		SheetBounds sb = getBook();
		int prev = sb.getActiveSheetIndex();

		// A press over the first tab is mapped to the first visible tab's sheet index.
		if (isOverFirstTab(x - leadingWidth, y)) {
			idx = sb.toSheetIndex(sb.getFirstVisibleTab());
		}
		
		if (nav) {
			handleControlClick(sb, prev, idx, isPopupTrigger, src, x, y);
		} else {
			if (e.isShiftDown()) {
				/* 前から後ろへ */				
				selectSheetRange(
					idx > prev ? prev : idx, 
					idx > prev ? idx : prev
				);
				handleShiftClick(sb, prev, idx, isPopupTrigger, src, x, y);
			} else {
				selectSheetRange(idx, idx);
				handleClick(sb, prev, idx, isPopupTrigger, src, x, y);
			}
		}
	
		// A drag can start only from a plain selection that did not open a popup.
		if(!isMultiSheetSelection()) {
			if (!isPopupTrigger){
				dragPending = true;
			}
		}
		// シート選択後のイメージの選択ステートを変更するためのダミーメソッドを呼び出し
		ImageSelectionState.INSTANCE.update();
		ObjectSelectionState.INSTANCE.update();
	}
	
	/**
	 * Selects the range of sheets while formula editing.
	 * 
	 * @param anchorC first sheet index of the range
	 * @param lastC last sheet index of the range
	 * @category Cell Edit
	 * @return always true.
	 */
	public boolean selectSheetRange(int anchorC, int lastC) {

		// This has an effect only while a formula is being edited, and it always returns true. The
		// first and last sheet indices are stored in anchorX and anchorY.
		SpreadsheetView bk = (SpreadsheetView)getSheetView();
		CellAreaView v = bk.getCellAreaView();
		
		if (bk.isFormulaEditing()) { 
			if (bk.isSelecting() || bk.getSheetSelector().isActive()) {
				anchorX = anchorC;
				anchorY = lastC;
				beginSelectionDrag(anchorC, lastC);
				return true;
			} else {
				if (bk.getOptionsDialog() == null) {	// Options ダイアログを編集中でなければ
					v.getCellEditor().stopEditing();
				}
				return true;
			}
		}
		
		
		return true;
	}
	
	/**
	 * Begins drag-selection.
	 * 
	 * @param cc first sheet index
	 * @param cr last sheet index
	 * @category Drag Selection
	 */
	private void beginSelectionDrag(int cc, int cr) {		
		
		SpreadsheetView view = (SpreadsheetView)getSheetView();
		// The editing flag makes sure EDITING_STARTED is sent only once per edit.
		if (!editing) {						// notify once that editing has started
			editing = true;
			view.getDocumentView().propertyChange(ViewEvents.EDITING_STARTED);
		}
		if (!isMultiSheetSelection()) {
			updateSelection(true, cc, cr);
		}
		view.setEditorsVisible(cc == getActiveSheet());
		view.getSheetSelector().select(cc, cr);
	}	
	
	/**
	 * Set the name editor on the active sheet tab.
	 * 
	 * @category Sheet Name
	 */
	public final void showNameEditor() {

		int acs = bookView.getBook().getActiveSheetIndex();
		if (acs < bookView.getBook().getFirstVisibleTab()) {
			// should not edit a the tab which is not visible.
			return;
		}
		
		if (isMultiSheetSelection()) {
			return;
		}
		
		if (sheetNameField == null) {
			createSheetNameField();
		}
		
		// The first visible tab has no neighbour overlapping it, so the field is offset by
		// tabPadding. Other tabs are offset by tabHeight to clear the slanted edge.
		if (acs == bookView.getBook().getFirstVisibleTab()) {
			sheetNameField.setBounds(
				getActiveTabX(null)
					+ tabPadding,
				textTop,
				1,
				14
			);
			
		} else {
			sheetNameField.setBounds(
					getActiveTabX(null)
						+ tabHeight,
					textTop,
					1,
					14
			); 
		}
		sheetNameField.setSheetName(getBook().getSheet(getBook().getActiveSheetIndex()).getName());
		sheetNameField.getTextField().selectAll();
		sheetNameField.setVisible(true);
		sheetNameField.requestFocus();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() instanceof JButton) {
			commitEdit();
		}

		super.actionPerformed(e);
	}
	
	/**
	 * Handles all calc-specific property changes.
	 * then pass this event to super class.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (bookView.getBook() != null) {
			String name = evt.getPropertyName();
			// Property names are compared by reference (==), so events have to carry the same
			// string literals as used here. lastSheet is updated for every event, including ones
			// that are ignored.
			if (name == "activeBook"
			     || (name == "activeSheet" && !undoRedoSelecting)) {
				// nothing to do
			} else if (name == "multiSheetSelectionUndoRedoEnd") {
				undoRedoSelecting = false;
			} else if (name == "multiSheetSelectionUndoRedoStart") {
				undoRedoSelecting = true;	
			} else if (name == "multiSheetAllSelection") {
				selectAllSheets();
				
				ActionStates.SHEET_SELECTION.update();
			} else if (name == "multiSheetSelectionClear") {
				selectSheetOnly(bookView.getBook().getActiveSheetIndex());
			} else if (name == "sheetTabColorChanged") {
				repaint();
			} else if (name == "multiSheetSelectionChanged") {
				/*
				 * マルチシートが正確に選択されたら、ドローオブジェクトの選択状態を初期化する。
				 */
				syncDrawingSelection();
			}
			lastSheet = bookView.getBook().getActiveSheetIndex();
		}

		super.propertyChange(evt);
	}

	/**
	 * ChartObjectの選択状態を解除しておく
	 */
	public void syncDrawingSelection() {
		DrawingContainer drawCont = (DrawingContainer) bookView.getDrawingContainer();
		DrawingControl control = drawCont.getDrawingControl();
		if(control == null) {
			return;
		}
		
		DrawingHandler dh = control.getHandler();
		if (dh != null) {
			DrawingModel drawing = dh.getContext().getDrawing();
			SelectionList sl = drawing.getSelectionModel().getSelection();
			// Adjusting is switched off first, and the clear is run through the undo support, but
			// only when something is selected.
			sl.setAdjusting(false);
			
			// 選択をクリア
			if(sl.size() != 0) {
				ChangeSelectionAction ce =
						new ChangeSelectionAction(dh, drawing, sl, 1);
						dh.getContext().getUndoSupport().execute(ce);
			}
		}
	}
	
	
	@Override
	protected void handleControlClick(
		SheetBounds inSheet, int anchorC, int lastC,
		boolean popup, Object src, int x, int y
	) {
		if (popup) {
			handleClick(inSheet, anchorC, lastC, popup, src, x, y);
		} else if (!isMultiSheetSelection()){
			super.handleControlClick(inSheet, anchorC, lastC, popup, src, x, y);
		}
	}
	
	@Override
	protected void handleShiftClick(
		SheetBounds inSheet, int anchorC, int lastC,
		boolean popup, Object src, int x, int y
	) {
		if (popup) {
			handleClick(inSheet, anchorC, lastC, popup, src, x, y);
		} else {
			super.handleShiftClick(inSheet, anchorC, lastC, popup, src, x, y);
			if (isMultiSheetSelection()) {
				applySelectedFlags();
			}
		}
	}
	
	/**
	 * With no snapshot, only the active sheet counts as selected.
	 */
	private boolean isSelected(int n) {
		if (selectedFlags != null) {
			return selectedFlags[n];
		} else {
			return activeSheet == n;
		}
	}
	
	@Override
	protected void handleClick(
		SheetBounds inSheet, int anchorC, int lastC,
		boolean popup, Object src, int x, int y
	) {
		// During multi-sheet selection, a click on a sheet in the snapshot only changes the active
		// sheet and puts the snapshot back. A click outside it runs the normal click and then
		// re-adds the snapshot sheets.
		if (isMultiSheetSelection()) {
			if (isSelected(lastC)) {
				inSheet.setActiveSheetIndex(lastC);
				restoreSelection();
			} else {
				super.handleClick(inSheet, anchorC, lastC, popup, src, x, y);
				applySelectedFlags();
			}
		} else {
			super.handleClick(inSheet, anchorC, lastC, popup, src, x, y);
		}
		
		// The popup location is stored before the menu opens. clickSelected tells commitEdit not
		// to take focus away.
		if (!isMultiSheetSelection() && popup) {
			SheetTabActions.popupLocation.x = x;
			SheetTabActions.popupLocation.y = y;
			bookView.getPopupMenus().showPopup(5, (JComponent)src, x, y);
			clickSelected = true;
		} else {
			clickSelected = false;
		}
		
	}

	/**
	 * Return  the char-width of the text. the sheet name editor, if it's active
	 */
	@Override
	protected int getTextWidth(SheetBounds ib, FontMetrics fm, int k) {
		// While the name is being edited, the active tab's width follows the typed text, so the
		// tab grows or shrinks as the user types.
		if (k == bookView.getBook().getActiveSheetIndex() 
			&& sheetNameField != null
			&& sheetNameField.isVisible()
		) {
			return fm.stringWidth(sheetNameField.getSheetName());
		}
		return super.getTextWidth(ib, fm, k);
	}

	/**
	 * returns the label width of the underlying <code>sb</code>
	 * 
	 * @return the label width of the underlying <code>sb</code>
	 */
	@Override
	protected int getLabelWidth(SheetBounds ib, FontMetrics fm, int k) {
		if (k == bookView.getBook().getActiveSheetIndex() 
			&& sheetNameField != null
			&& sheetNameField.isVisible()
		) {
			return fm.stringWidth(sheetNameField.getSheetName());
		}
		return super.getLabelWidth(ib, fm, k);	
	}
		
	@Override
	public void mouseExited(MouseEvent e) {
		hovering = false;
		
		ResizeTooltip tooltip = getTooltip();
		if ( tooltip != null ) {
			tooltip.hideTooltip();
		}
		super.mouseExited(e);
	}
	
	/**
	 * Always returns -1. The only effect is setting hovering, which mouseMoved clears before
	 * calling super so that this can set it again.
	 */
	protected int checkHover(int[]xPoints, int[] yPoints, int bnd, int abs, int rel) {
		if (hitTest(xPoints, yPoints, bnd, abs, rel)) {
			hovering = true;
			return -1;
		}
		return -1;
	}
	
	/**
	 * Move Sheet Shape
	 */
	protected void paintDropMarker(Graphics g, int dropIndex) {
		// Here dropIndex is the x coordinate from getSheetX, and -1 means there is no drop target.
		if (dropIndex == -1) {
			return;
		}
		int x = dropIndex;

		int[] tlx = new int[7];
		int[] tly = new int[7];

		tlx[0] = x + tabHeight - 1;
		tly[0] = 0;
		/* left-bottom of arrowhead */
		tlx[1] = x + 4;
		tly[1] = tabHeight - 5;
		tlx[2] = x + 4;
		tly[2] = tabHeight - 2;
		/* left-bottom of the sheet tab */
		tlx[3] = x+ 5;
		tly[3] = tabHeight - 2;
		tlx[4] = x + 5;
		tly[4] = tabHeight - 1;
		/* right-bottom of the sheet tab */
		tlx[5] = x + tabHeight + tabHeight + tabPadding;
		tly[5] = tabHeight - 1;
		/* right-bottom of the arrowhead */
		tlx[6] = x + tabHeight + tabHeight + tabHeight + tabPadding - 1;
		tly[6] = 0;

		Color leftC  = this.tabBackground;
		Color rightC = Color.WHITE;
		// The gradient direction is reversed while hovering, which gives the mouse-over look.
		if (hovering) {
			/* mouse-over look */
			g.setColor(Color.WHITE);
			ViewUtils.fillGradientPolygon(
								 3,
								 g, tlx[1], 0,
								 tabHeight + tabGap, tabHeight,
								 leftC, rightC,
								 tlx, tly, 7
			);	
		} else {
			ViewUtils.fillGradientPolygon(
								 3,
								 g, tlx[1], 0,
								 tabHeight + tabGap, tabHeight,
								 rightC, leftC,
								 tlx, tly, 7
			);
		}
		
		// draw an icon on the tab.
		int cellx = (dropIndex + ((x + tabHeight + tabHeight + tabHeight + tabPadding - 1) - dropIndex)/2) - tabIcon.getWidth(this)/2;
		int celly = tabPadding - tabIcon.getHeight(this)/2 - 1;   
		g.drawImage(
								tabIcon,
								cellx, celly, this);
		
		// draw the outline of the sheet tab.
		g.setColor(new Color(0x7B, 0x7B, 0x7A));
		g.drawPolygon(tlx, tly, 7);
		
	}

	/** True if beginning drag. */
	private boolean dragPending;

	/** The icon shown in the default move.  */
	static private Image tabIcon;

	/** indicates the mouse is hover over a tab. */
	private boolean hovering = false;
	
	private int textTop;
	
	
	private void forwardMouseMove(MouseEvent e) {
		
		ResizeTooltip tooltip = getTooltip();
		
		if ( tooltip != null ) {
			
			tooltip.showTooltip(e.getPoint(), this, new Cursor(Cursor.DEFAULT_CURSOR), 0, 0 );
		}
	}
	
	
	private ResizeTooltip getTooltip() {
		
		DocumentView view = ViewManager.getActiveView();
		
		if ( view != null ) {
			
			return ((CalcSheetView)view.getBookView().getDocumentView()).getResizeTooltip();
		}
		return null;
	}
	
	@Override
	protected void paintTabText(Graphics g, int firstX, int firstY, SheetBounds stb, int k, int iw, Color fg, int fm) {
		
		// The active tab's text and selected look are not painted while the editor is visible, so
		// the field is drawn on its own.
		if(k != bookView.getBook().getActiveSheetIndex() 
				|| sheetNameField == null
				|| !sheetNameField.isVisible()
			) {
			
			super.paintTabText(g, firstX, firstY, stb, k, iw, fg, fm);
		} 
	}
	
	@Override
	protected void paintSelectedTab(Graphics g, int y, SheetBounds stb, int k) {
		if( sheetNameField == null
				|| !sheetNameField.isVisible()) {

			super.paintSelectedTab(g, y, stb, k);
		}
	}	
	
	@Override
	public void updateUI() {
		super.updateUI();
		
		if (sheetNameField != null) {
			sheetNameField.setFont(getFont());
			sheetNameField.getTextField().setFont(this.tabFontMetrics.getFont());
		}
	}

	@Override
	protected void layoutMetrics() {
		super.layoutMetrics();
		FontMetrics fm = getLabelMetrics();
		int ascent = fm.getAscent();

		// Centres the text vertically, rounding half of the spare height up, and applies the
		// offset only when it is larger than 3 px. Example: tabHeight 20 and ascent 11 give spare
		// 9, so the offset is 4+1=5. Ascent 14 gives 3, so textTop is 0.
		int diffPix = this.tabHeight - ascent;
		if( diffPix < 2 ){
			this.textTop = 0;

		}else{
			int div = diffPix / 2; 
			div = div + (diffPix % 2);
			if( div > 3 ){
				this.textTop = div;
			}else{
				this.textTop = 0;
			}
		}
	}
	
	/**
	 * return the length of the sheet tabs.
	 * 
	 * @return length of the sheet tabs.
	 */
	protected int getTabWidth() {
		// This is only the fixed part of a tab and leaves out the text width.
		return tabHeight + tabGap;
	}
	
	/**
	 * Return the edge area which was hit while dragging.
	 * 
	 * @return HIT_LEFT_EDGE (1), HIT_RIGHT_EDGE (2) or HIT_NONE (0).
	 */
	public int getHitArea() {
		return hitArea;
	}

	/**
	 * Scrolls the tabs so that the tab of the last sheet is shown.
	 */
	public void scrollToLastSheet() {
		scrollSheetsIntoView();
	}
}
