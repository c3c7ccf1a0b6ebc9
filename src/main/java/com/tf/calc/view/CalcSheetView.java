/*
 * Puts a spreadsheet sheet on screen and turns user actions on it into model edits. Cell text,
 * formulas and array formulas go through enterFormula, which wraps each change in an undoable
 * edit, locks drawing and refits rows and columns afterwards. Format, cut and clear commands
 * follow the same pattern: begin an edit, change the sheet, refresh the rows or columns, commit,
 * then add the edit to the window. Painting layers the cells, pivot tables, clipboard and
 * reference borders, special ranges, trace arrows and the chart outline, in that order. Key and
 * mouse handlers switch input modes and cursors and route mouse hits to pivot views before the
 * base class sees them.
 */
package com.tf.calc.view;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoableEdit;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.ctrl.pivot.PivotController;
import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcChart;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.CalcArrayException;
import com.tf.calc.doc.exception.CircularReferenceException;
import com.tf.calc.doc.pivot.PivotTableModel;
import com.tf.calc.view.chart.ChartHost;
import com.tf.calc.view.chart.ChartSelection;
import com.tf.calc.view.pivot.PivotEditGuard;
import com.tf.calc.view.pivot.PivotView;
import com.tf.calc.view.reference.ReferenceHandler;
import com.tf.calc.view.reference.ReferenceMode;
import com.tf.calc.view.reference.ReferenceMouseAdapter;
import com.tf.calc.view.reference.ReferenceMouseListener;
import com.tf.calc.view.ui.CalcChartEditorView;
import com.tf.calc.view.ui.CalcPopupPanel;
import com.tf.calc.view.ui.CellEditor;
import com.tf.calc.view.ui.CursorFactory;
import com.tf.calc.view.ui.DrawingEditor;
import com.tf.calc.view.ui.StatusBar;
import com.tf.calc.view.undo.ClearEdit;
import com.tf.calc.view.undo.CutEdit;
import com.tf.calc.view.undo.FormatEdit;
import com.tf.calc.view.undo.FormulaEntryEdit;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.debug.DebugCategory;
import com.tf.common.debug.DebugLog;
import com.tf.common.util.Platform;
import com.tf.cvcalc.base.format.BorderPainter;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.CellFormatInfo;
import com.tf.cvcalc.base.format.DateUtil;
import com.tf.cvcalc.base.format.FormatType;
import com.tf.cvcalc.base.util.UnitConverter;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.ChartElement;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.ColumnInfo;
import com.tf.cvcalc.doc.DrawingContent;
import com.tf.cvcalc.doc.DrawingObject;
import com.tf.cvcalc.doc.LayoutUtil;
import com.tf.cvcalc.doc.RangeList;
import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.doc.formula.FormulaParseException;
import com.tf.cvcalc.doc.util.NumberValue;
import com.tf.cvcalc.view.ActiveDocumentManager;
import com.tf.cvcalc.view.GridView;
import com.tf.cvcalc.view.MouseHandler;
import com.tf.cvcalc.view.RangeRepaintEvent;
import com.tf.cvcalc.view.SheetContainer;
import com.tf.cvcalc.view.SheetPaintUtil;
import com.tf.cvcalc.view.SheetPeer;
import com.tf.cvcalc.view.SheetView;
import com.tf.cvcalc.view.SheetViewController;
import com.tf.cvcalc.view.SpreadsheetViewBase;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.ui.ChartEditorView;
import com.tf.cvcalc.view.ui.PopupPanel;
import com.tf.cvcalc.view.ui.text.StyledTextUtil;
import com.tf.cvcalc.view.ui.text.TextEditorSupport;
import com.tf.drawing.DrawingBean;
import com.tf.drawing.Drawing;
import com.tf.drawing.DrawingEvent;
import com.tf.drawing.ShapeTextHolder;
import com.tf.drawing.handler.ActiveHandle;
import com.tf.drawing.handler.ShapeEditHandler;
import com.tf.drawing.undo.UndoSupport;

/**
 * Sheet view of the calc application: cell editing, formula entry, pivot tables and range painting.
 */
public class CalcSheetView extends SheetView implements ComponentListener, ChartHost, KeyListener {
	
	/** Available, or current size. Used internally to minimize memory usage. */
	private transient Rectangle cachedBounds = new Rectangle();
	
	/**
	 * Reused for the editor's minimum size each time it is placed, so no new Dimension is made per
	 * edit.
	 */
	private transient Dimension cachedSize = new Dimension();
	
	
	/** This view's cell editor component. */
    protected CellEditor cellEditor;
    
    
    /**
     * Registered on the book only while enterFormula runs, but kept here until the next paintSheet
     * clears it, so cellData events that arrive in between can still be dispatched with it.
     */
    private transient RangeListener rangeListener;
    
    
   
    /**
     * Scratch rectangle shared by every range painter in this view; each painter overwrites it
     * before drawing, so it holds no state between paints.
     */
    protected Rectangle selectionBounds = new Rectangle();


    /** ReferenceHandler Stuff */
    private ReferenceHandler referenceHandler;

	/**
	 * Receives every property change after this view has handled it, and is disposed together with
	 * the view.
	 */
	private EventHandler eventHandler;

	/**
	 * Pivot table model to its view, made lazily by paintPivotTables or getPivotView and emptied
	 * by disposePivotViews.
	 */
	private Map pivotViews;

	/**
     * Creates a new <code>SheetView</code> for the given spreadsheet view.
     */
    public CalcSheetView(SpreadsheetView owner, boolean flip, boolean rtl) {
        // The drop target is optional: if the platform rejects it, the error is logged and the
        // view is built without drag and drop.
        super(owner, flip, rtl);
        try {
            setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new SheetDropTargetListener(this)));
        } catch (UnsupportedOperationException uo) {
        	DebugLog.error(DebugCategory.CALC, uo.getMessage(), uo);
        }
        // Cell mouse clicks are handled by a separate listener, while the event handler made next
        // gets the property changes forwarded at the end of propertyChange.
        addMouseListener(new CellMouseListener(this));
		eventHandler = new EventHandler(this);
		addComponentListener(this);
		
		// The key listener goes on the owner, not on this view, so key presses reach every pane;
		// keyPressed and keyReleased then ignore events unless this pane is the active one.
		owner.addKeyListener(this);		
    }
    
    protected SheetViewController createController() {
        return new CalcSheetViewController(this);
    }

    /**
     * Builds the editor once; createCellEditor returns null when the drawing context has no text
     * support, and then no editor is added.
     */
    public void initCellEditor() {
        cellEditor = createCellEditor();
        if (cellEditor != null) {
            // The editor starts hidden and only becomes visible through configureCellEditor when a
            // cell is opened.
            cellEditor.setVisible(false);
            add(cellEditor);
        }
        
        // Runs even without an editor, so the window's editor state always matches this pane after
        // set-up.
        getSpreadsheetView().syncEditorState();
    }

    /**
     * Called when the document or the active sheet changes so that the view can be updated
     * accordingly.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    	
    	// The base class handles the event first; everything below only applies to a pane that has
    	// a parent and is visible.
    	super.propertyChange(evt);
		
		if (getParent() == null || !isVisible()) {
			return;
		}

		// Names are compared with ==, so each branch matches only when the event carries the same
		// String instance as the literal, as it does for interned literals.
		String pName = evt.getPropertyName();
		
		if (SheetPaintUtil.isSheetLayoutProperty(pName) || pName == "activeBookViewCompletlyLoaded") {

			CalcSheetViewController controller = (CalcSheetViewController) getController();
			
			// Page breaks follow the document flag whenever the layout changes or the book view
			// finishes loading.
			if (document.isPageBreakShown()) {
				controller.showPageBreaks();
			} else {
				controller.hidePageBreaks();
			}
		}
		
		if (pName == "pivotTableRebuilded") {
			
			// The new value is the list of rebuilt ranges; its first range is used to find which
			// pivot table was rebuilt.
			RangeList rebuildedRC = (RangeList) evt.getNewValue();
			
			if (this == owner.getActiveSheetView()) {
				// only for the active sheet: clear the rebuilt range if the pivot table is modified
				CellRect r = rebuildedRC.getFirstRange();
				PivotTableModel pvt = ((CalcSheet) document).getPivotTables().findByRange(r);
				
				if (pvt != null && pvt.getBuildState().isModified()) {
					clearRangeWithUndo(rebuildedRC);
				}
			}
			
			// Both the repaint of the rebuilt bounds and a fresh cell text go out for every pane,
			// not just the active one, so all panes show the rebuilt cells.
			getSpreadsheetView().getEditController().dispatch(new RangeRepaintEvent(rebuildedRC.getBounds()));

			getSpreadsheetView().getEditController().dispatch(getCellText());
		}
		
    	// While a formula is being entered, changes to cell data are sent on through the range
    	// listener that enterFormula set up.
    	if ((pName == "cellData" || pName == "cellDataUnsync") && rangeListener != null) {
            getSpreadsheetView().getEditController().dispatch(rangeListener);
    	}
    	
    	if (SheetPaintUtil.isViewportProperty(pName)) {
    		StatusBar.refresh();	
    		
    		CellEditor editor = getCellEditor();
		     
			 // After a scroll or zoom the open editor is moved to its cell's new pixel position,
			 // measured from the first visible row and column at the sheet's zoom.
			 if (editor != null && editor.isShowing()) {
		       
				 int r = editor.getRow();
				 int c = editor.getColumn();
				 editor.setLocation(LayoutUtil.getColumnX(getFirstVisibleColumn(), c, 
						 0, getCalcSheet(), getCalcSheet().getZoom()), LayoutUtil.getRowY(getFirstVisibleRow(), r, 
								 0, getCalcSheet(), getCalcSheet().getZoom()));
			 }
    	}
    	
    	// When protection changes, the current shape selection is checked again; when protected,
    	// this view is passed in as well.
    	if (pName == "protectionPermission") {
    		// re-apply the selection according to the protection permission
    		ShapeEditHandler se = ((DrawingContainer) getSpreadsheetView().getDrawingContext()).getShapeEditHandler();
    		if (se != null) {
				if (!CalcOptions.isProtected()) {
					se.applyPermission(se.getSelection());
	        	} else {
					se.applyPermission(se.getSelection(), this);
	        	}
    		}
    	} else if (pName == "shapeTextCommitRequest") {
    		commitShapeText();
    	} else if (pName == "formulaSelection") {
			getSpreadsheetView().getEditController().dispatch(getCellText());
    	} else if (pName == "pageBreak") {
    		if (((Boolean) evt.getNewValue()).booleanValue()) {
    			((CalcSheetViewController) viewController).showPageBreaks();
    		} else {
    			((CalcSheetViewController) viewController).hidePageBreaks();
    		}
    	} else if (pName == "inputMode" && document.isEditingMode()) {
    		repaint();
    	}
    	
		eventHandler.propertyChange(evt);
    }  

    /**
     * Walks every shape on the sheet and commits the text of each one whose styled document is
     * flagged as modified, clearing the flag so the text is not committed twice. The window is
     * marked modified even when nothing changed.
     */
    private void commitShapeText() {
		Drawing di = getCalcSheet().getDrawingModel().getShapes();
		
		for (int i = 0, count = di.getCount(); i < count; i++) {
			// Shapes without text return a null holder and are skipped.
			ShapeTextHolder node = getShapeView(di.get(i)).getTextHolder();
			if (node != null) {
				ShapeTextView tifb = (ShapeTextView) node;
				StyledDocument doc = tifb.getStyledDocument();
				if (StyledTextUtil.isModified(doc)) {
					tifb.commitText();
					StyledTextUtil.clearModified(doc);
				}
			}
		}
		
		getSpreadsheetView().markModified();
	}

	@Override
	public Selection getActiveSelection() {
        // Returns the selection that formula references are built from. When none is stored yet, a
        // copy of the current selection is stored and returned while a formula starting with "="
        // is being edited, or in reference mode; otherwise the reference sheet's live selection is
        // returned without storing it.
        SpreadsheetView quattroWrapper = getSpreadsheetView();
        Selection ref = (Selection) quattroWrapper.getReferenceSelection();
		
		if (ref == null) {
			if (quattroWrapper.isFormulaEditing()) {
				if (getCellEditor().getText().startsWith("=")) { //$NON-NLS-1$
					// A copy is stored so that later reference picking can change it without
					// moving the sheet's own selection.
					ref = getCalcSheet().getSelection().copy();
					quattroWrapper.setReferenceSelection(ref);
					return ref;
				}
			} else if (quattroWrapper.isReferenceMode()) {
				ref = quattroWrapper.getReferenceSheet().getSelection().copy();
				quattroWrapper.setReferenceSelection(ref);
				return ref;
			}
			return quattroWrapper.getReferenceSheet().getSelection();
		}
		return ref;
	}
	
	/**
	 * Commits the formula being edited, or enters the function or array formula of the current cell.
	 */	
	public final void commitFormulaEdit() {
		// Three cases: an open formula edit is simply committed; a single cell, or an array
		// formula whose range equals the active cell's merged region, gets a function formula;
		// anything else goes through array entry.
		SpreadsheetView quattroWrapper = getSpreadsheetView();
		
		if (quattroWrapper.isFormulaEditing()) {
			getCellEditor().commit();

		} else if ((getCalcSheet().getSelection().getRangeCount() == 1 && getCalcSheet().getSelection().getRange(0).isSingleCell()) ||
         (getCalcSheet().getSelection().getRangeCount() == 1 && getCalcSheet().getCell(getCalcSheet().getSelection().getActiveRow(), getCalcSheet().getSelection().getActiveColumn()).isArrayFormula() &&  
         getCalcSheet().getSelection().getRange(0).equals(getCalcSheet().getMergedRegions().findRegion(getCalcSheet().getSelection().getActiveRow(), getCalcSheet().getSelection().getActiveColumn())))) {			 	
			 insertFunctionFormula();
		} else { // deal with array commands here...
		   
			// The selection is copied before collapsing it, so the array lookup below reads the
			// active cell of the first range and the full selection can be put back afterwards.
			Selection srcsel = getCalcSheet().getSelection().copy();
		           
			if (getCalcSheet().getSelection().getRangeCount() > 1) {
				// dont allow multiple selection
				getCalcSheet().getSelection().collapseTo(srcsel.getRange(0).getFirstRow(), srcsel.getRange(0).getFirstColumn());
			}	
			
	        // Null means the active cell holds no array formula; the bytes are handed to
	        // enterArrayFormula or the formula parser without being read here.
	        byte[] arrayprops = getCalcSheet().getArrayFormula(getCalcSheet().getActiveRow(), getCalcSheet().getActiveColumn());
			
	        getCalcSheet().setSelection(srcsel.copy());
	        
			// A single cell or a range already holding an array formula, with no array formula at
			// the active cell, just gets a function formula inserted.
			if ((srcsel.getRange(0).isSingleCell() || getCalcSheet().containsArrayFormula(srcsel.getRange(0))) && arrayprops == null) {
				insertFunctionFormula();				
			} else if (srcsel.getRange(0).isEntireRow() || srcsel.getRange(0).isEntireColumn() || srcsel.getRangeCount() > 1 || !getCalcSheet().containsArrayFormula(srcsel.getRange(0))) {
				// The listener is registered before entry and told that editing started and
				// finished around enterArrayFormula, so array changes are reported as one block.
				ArrayFormulaListener ae = new ArrayFormulaListener(this);
				getCalcSheet().addArrayFormulaListener(ae);
                ae.arrayEditStarted(null);				
                try {					
					getCalcSheet().enterArrayFormula(getCalcSheet().getActiveRow(), getCalcSheet().getActiveColumn(), arrayprops);
				} catch (Exception circ) {
					insertFunctionFormula();
				}
				ae.arrayEditFinished(null);
				// Recalculation and repaint come before the failure check so the sheet shows the
				// result of the attempt.
				getCalcSheet().recalculate();
				getSpreadsheetView().repaint();					
					
				if (getCalcSheet().isArrayEntryFailed()) {
					insertFunctionFormula();				 
				} else if (getCalcSheet().getSelection().getRangeCount() < srcsel.getRangeCount() && getCalcSheet().isArrayFormulaRange(getCalcSheet().getSelection().getRange(0))) {
					extendSelectionToResult();				
				}
			} else {							 
				insertFunctionFormula();				
			}					
		}
	}
	
	/**
	 * Collapses a multiple selection to the first cell of its first range, then sets the selection
	 * to cover that first range with the active cell kept, and opens the formula of the result for
	 * editing.
	 */
	private void extendSelectionToResult() {
		if (getCalcSheet().getSelection().getRangeCount() > 1) {
		// dont allow multiple selection
			getCalcSheet().getSelection().moveTo(getCalcSheet().getSelection().getRange(0).getFirstRow(), getCalcSheet().getSelection().getRange(0).getFirstColumn());
		}	
		getCalcSheet().getSelection().set(getCalcSheet().getSelection().getActiveRow(), getCalcSheet().getSelection().getActiveColumn(), 
		                getCalcSheet().getSelection().getRange(0).getFirstRow(), 
		                getCalcSheet().getSelection().getRange(0).getFirstColumn(),
		                getCalcSheet().getSelection().getRange(0).getLastRow(), getCalcSheet().getSelection().getRange(0).getLastColumn());
		insertFunctionFormula();
	}
	
	/**
	 * Asks the user what to do with a circular reference. On cancel the formula being edited
	 * is entered again.
	 */
	public final boolean handleCircularReference(CircularReferenceException ce) {
		// Asks the user; a return of 0 gives true, which makes enterFormula undo the entry and
		// rethrow. Any other answer enters the edited text again as an array formula with no undo
		// record, and errors of that retry are ignored.
		int flag = CalcViewUtil.showConfirm("ID_MSG_CANNOT_EXCUTE_FORMULA_IF_IT_CREATE_CIRCULAR_REFERENCE", //$NON-NLS-1$
				2, 2); 
		boolean result = false;
		if (flag == 0) {
			resetCircularState();
			result = true;
		} else {
			try {
				if (getSpreadsheetView().isFormulaEditing()) {
					enterFormula(
							getCalcSheet().getSelection(),
							getCellEditor().getText(),
							true, true, ce.isParseFormula(), ce.isSplitCode());
				}
			} catch (Exception ignoreEx) {}
		}
		return result;
	}
	
	private void resetCircularState() {
	}
		
	/**
     * Inserts the function into the current cell 
     */
    private void insertFunctionFormula() {
		// A stray single cell at the front of a multiple selection is dropped and the active cell
		// moved to the next range, so the formula below is built for a real range.
		Selection srcsel = getCalcSheet().getSelection();
		if (srcsel.getRange(0).isSingleCell() && srcsel.getRangeCount() > 1) {
			srcsel.removeRange(0);
			srcsel.moveTo(getCalcSheet().getSelection().getRange(0).getFirstRow(), getCalcSheet().getSelection().getRange(0).getFirstColumn());
		}
		
		SpreadsheetView quattroWrapper = getSpreadsheetView();
		// Open editors are hidden first so startEditing begins from a closed editor.
		quattroWrapper.hideEditors();
		
		byte[] arrayprops = getCalcSheet().getArrayFormula(getCalcSheet().getActiveRow(), getCalcSheet().getActiveColumn());		

		String value = ""; //$NON-NLS-1$
		if (arrayprops == null) {
            // Without an array formula the editor opens with a call of the function at index 4 of
            // the function table and empty parentheses.
            value = "=" + getDocument().getFunctionTable().getFunctionName(4) + "()";  //$NON-NLS-1$ //$NON-NLS-2$
            quattroWrapper.startEditing(this, value);
        } else {
        	CalcBook doc = (CalcBook) getDocument();
            // With an array formula its text is rebuilt from the stored bytes at the active cell,
            // so the user edits the existing formula.
            value = doc.getFormulaEngine().getParser().toFormulaText((byte) 100, arrayprops, getCalcSheet().getSheetIndex(), srcsel.getActiveRow(), srcsel.getActiveColumn());        
            // The ranges of the formula's first reference, or of the selection when it has none, are
            // widened to cover any merged cells before becoming the reference selection.
            RangeList[] rcs = doc.getFormulaEngine().getReferences(arrayprops, doc.getSheetTable());
            // With no references in the formula, the current selection serves as the reference
            // range.
            RangeList outrc = rcs.length > 0 ? rcs[0] : srcsel;

        	// Each range is widened to whole merged regions, so a reference that cuts a merged
        	// block is shown over the full block.
        	CellRect gref = getCalcSheet().getMergedRegions().expandToMerged(outrc.getRange(0));
	
            Selection ref = new Selection(gref.getFirstRow(), gref.getFirstColumn(), gref.getLastRow(), gref.getLastColumn());
        	        	
            int cnt = outrc.getRangeCount();
        	for (int i = 1; i < cnt; i++) {
        		gref = getCalcSheet().getMergedRegions().expandToMerged(outrc.getRange(i));
        		ref.addRange(gref);
        	}
        	
        	// The reference selection is set only if editing actually started, so a refused edit
        	// leaves the old reference in place.
        	if (quattroWrapper.startEditing(this, value)) {
	            quattroWrapper.setReferenceSelection(ref);
        	}        	
        	
        }
        // Selects the text between the first "(" and the last character: for "=F(A1)" idx is 3 and
        // the end is 5, selecting "A1"; for "=F()" the range is empty and only places the caret.
        // Without "(" idx is 0 and nothing is selected.
        int idx = value.indexOf("(") + 1; //$NON-NLS-1$
        if (idx != 0) {
            quattroWrapper.selectEditorText(idx, value.length() - 1 );
        }
    }
    


	/** formats a numeric value based on the formatting of the current cell (returns string contents)
     *  @param value    the number
     */
    private String formatValueText(NumberValue value) {
        // The result depends on the format type of the active cell's style, not on the value's own
        // type.
        double v = value.getDouble();

        Selection selection = getCalcSheet().getSelection();
        short st = getCalcSheet().getCell(selection.getActiveRow(), selection.getActiveColumn()).getStyleIndex();
        int format_type = getDocument().getFormatManager().getFormatType(((CellFormat) getDocument().getStyleTable().getStyle(st)).getFormatIndex());

        if (FormatType.isDateOrTimeFormat(format_type)) {
			// A date or time format is only applied when the number is a valid date in the book's
			// date system; otherwise the general form is used.
			if (DateUtil.isValidDate(getDocument().getSettings().getDateSystem(), v)) {
				return formatNumber(v, format_type, getDocument());
			} else {
				return CellFormat.formatGeneral(v, false);
			}
		} else if (FormatType.isTimeCategory(format_type) && FormatType.isElapsedFormat(format_type)) {
        	// elapsed time formats keep minutes or seconds over 59
            return CellFormat.formatGeneral(v, true);
        } else {
            return CellFormat.formatGeneral(v, false);
        }
    }

	/** Formats a number. */
	public static String formatNumber(double number, int type, Book book) {
		// The type is first adjusted to the value by resolveNumberFormat. Only date, time and
		// date-time types produce text; for any other resolved type the result is null, so callers
		// must expect null.
		type = resolveNumberFormat(number, type);
		String value = null;
		if (FormatType.isDateFormat(type)) {
			value = book.getFormatManager().formatDate(number, book.getSettings().getDateSystem());
		} else if (FormatType.isTimeFormat(type)) {
			value = book.getFormatManager().formatTime(number, book.getSettings().getDateSystem());
		} else if (FormatType.isDateTimeFormat(type)) {
			value = book.getFormatManager().formatDateTime(number, book.getSettings().getDateSystem());
		}
		return value;
	}
	

	/**
	 * Keeps the given type only where it fits the value, else uses type 4. Zero keeps any type. A
	 * fraction such as 0.5 keeps it only if it is a time type. A whole number such as 45000 keeps
	 * it only if it is a date type. Any other value, such as 1.5, always becomes 4.
	 */
	private static int resolveNumberFormat(double v, int format_type) {
		if (v == 0) {
			;
		} else if (v < 1 && v > -1) {
			if (!FormatType.isTimeFormat(format_type)) {
				format_type = 4;
			}
		} else if (v == (long) v) {
			if (!FormatType.isDateFormat(format_type)) {
				format_type = 4;
			}
		} else {
			format_type = 4;
		}
		return format_type;
	}
    
    /**
     * Enters with undo recorded and without splitting the code; used by commitFormula.
     */
    final void enterFormulaSafely(Selection selection, String code, boolean isArray, boolean parseFormula) throws Exception {
    	enterFormula(selection, code, isArray, false, parseFormula, false);
    }	

	/** Enters a formula (parses the string) into the current cell. */
	void enterFormula(Selection sc, String code, boolean isArray, boolean noUndo, boolean parseFormula, boolean splitCode) throws Exception {
        
        /////////////////////////////////////////////////////////////////////
        // undo mechanism and lock drawing
        ////////////////////////////////////////////////////////////////////
        FormulaEntryEdit ae = new FormulaEntryEdit(
                this, 
                getCalcSheet(), 
                sc.getActiveRow(),
                sc.getActiveColumn(),
                sc, parseFormula, splitCode);        
        
        // The edit is begun before anything changes so it records the cells' previous state.
        ae.begin();                
       
        SpreadsheetView quattroWrapper = getSpreadsheetView();

        // Drawing stays locked until the finally block, so the sheet is not painted half-changed.
        quattroWrapper.lockDrawing();        
        
        try {
			// A new range listener is registered on the book for this entry only; the finally
			// block removes it again.
			rangeListener = new RangeListener(getCalcSheet());
			CalcBook doc = (CalcBook) getDocument();
			doc.getRangeListeners().add(rangeListener);
			
			// When the guard refuses, the sheet is left as it was and no edit is added.
			boolean ok = PivotEditGuard.canEdit(
					getSpreadsheetView(),
					getCalcSheet(), 
					sc.getActiveRow(), 
					sc.getActiveColumn(), code);
			if (ok) {
				// The last argument tells the sheet whether the window treats this code as array
				// input.
				getCalcSheet().setFormula(sc, code, isArray, parseFormula, splitCode, quattroWrapper.isArrayInput(code));
				
				// Rows are refitted first, then the selection's columns are refreshed through
				// pasteRangeWithOptions, so heights and widths match the new content before the
				// edit is committed.
				updateSelectedRows();
	
				pasteRangeWithOptions(getCalcSheet().getSelection(), false);	
	
				/////////////////////////////////////////////////////////////////////
				//save undo buffer and unlock drawing
				////////////////////////////////////////////////////////////////////
				ae.commit();
				// With noUndo the edit is still committed but not added to the undo list, as the
				// circular reference retry needs.
				if (!noUndo) {
					quattroWrapper.addEdit(ae);
				}				
			}
		} catch (CircularReferenceException e1) { // circular reference
			// The edit is committed and added before asking, so an accepted prompt can undo it
			// through the active undo manager and then rethrow the exception.
			ae.commit();
			quattroWrapper.addEdit(ae);
			if (handleCircularReference(e1)) {
                getUndoManager().getActiveUndoManager().undo();
                throw e1;
            }
		} finally {
			((CalcBook) getDocument()).getRangeListeners().remove(rangeListener);
		
				
			// Unlocking in finally keeps drawing usable after a failed entry.
			quattroWrapper.unlockDrawing();
		}
	}


	
   
    /** paints the clipboard border. */
    final void paintClipboardBorder(Graphics g) {
        // Nothing is drawn while reference picking is in progress, so the clipboard border does
        // not mix with the reference borders.
        Selection copyRef = getSpreadsheetView().copyRange;
        boolean skipDrawing = getSpreadsheetView().getReferenceState().getState() != ReferenceMode.IDLE;
		if (copyRef != null && !skipDrawing) {
			
            drawReferenceXor(g, copyRef);
        }
    }

	/**
	 * Draws a border around each range of ref in XOR mode, so drawing it twice erases it. Ranges
	 * outside the visible area are skipped and the rest are clipped to it.
	 */
	private void drawReferenceXor(Graphics g, Selection ref) {
		g.setXORMode(Color.WHITE);			
		CalcSheet doc = getCalcSheet();

		CellRect visibleRange = getVisibleRange();
		int visibleRangeTop = visibleRange.getFirstRow();
		int visibleRangeBottom = visibleRange.getLastRow();
		int visibleRangeLeft = visibleRange.getFirstColumn();
		int visibleRangeRight = visibleRange.getLastColumn();

		for (int index = 0, count = ref.getRangeCount(); index < count; index++) {
			CellRect p = ref.getRange(index);
			// Despite their names, left and right hold the rows and top and bottom the columns; r
			// and c below are the x and y offsets and rn and cn the width and height.
			int left = p.getFirstRow();
			int right = p.getLastRow();
			int top = p.getFirstColumn();
			int bottom = p.getLastColumn();
			if (right < visibleRangeTop || left > visibleRangeBottom || bottom < visibleRangeLeft || top > visibleRangeRight) {
				continue;
			}
			left = Math.max(left, visibleRangeTop);
			right = Math.min(right, visibleRangeBottom);
			top = Math.max(top, visibleRangeLeft);
			bottom = Math.min(bottom, visibleRangeRight);
			// Offsets start one pixel before the first clipped cell so the border sits on the grid
			// line.
			int r = doc.getColumnsWidth(visibleRangeLeft, top) - 1;
			int c = doc.getRowsHeight(visibleRangeTop, left) - 1;
			int rn = doc.getColumnsWidth(top, bottom + 1);
			int cn = doc.getRowsHeight(left, right + 1);

			// At row 0 or column 0 the border moves one pixel in and loses one pixel of size, so
			// it is not drawn above or left of the sheet; at the last row or column it also loses
			// a pixel on the far side.
			if (left == 0) {
				c++;
				cn--;
			}
			if (top == 0) {
				r++;
				rn--;
			}
			if (right == doc.getLastRow()) {
				cn--;
			}
			if (bottom == doc.getLastColumn()) {
				rn--;
			}

			BorderPainter.drawBorder(g, (byte) 2, (byte) 96, Color.black, r, c, rn, cn);
		}

		// Paint mode is restored so later painting is not XORed.
		g.setPaintMode();
	}

	/**
	 * Paints the copy border straight onto the component's graphics outside the paint cycle, and
	 * frees that graphics afterwards.
	 */
	final void repaintCopyBorder() {
		Graphics g = getGraphics();
		paintCopyBorder(g);
		g.dispose();
	}

	/* paints the clipboard border. */
	final void paintCopyBorder(Graphics g) {
		// Same clipping and pixel maths as drawReferenceXor, but with border style 0 and without
		// the edge adjustments for the first and last rows and columns.
		Selection copyRef = getSpreadsheetView().copyRange;
		if (copyRef != null) {
			g.setXORMode(Color.white);
			CalcSheet doc = getCalcSheet();
			CellRect visibleRange = getVisibleRange();
			int visibleRangeTop = visibleRange.getFirstRow();
			int visibleRangeBottom = visibleRange.getLastRow();
			int visibleRangeLeft = visibleRange.getFirstColumn();
			int visibleRangeRight = visibleRange.getLastColumn();

			for (int index = 0, count = copyRef.getRangeCount(); index < count; index++) {
				CellRect p = copyRef.getRange(index);
				int left = p.getFirstRow();
				int right = p.getLastRow();
				int top = p.getFirstColumn();
				int bottom = p.getLastColumn();
				if (right < visibleRangeTop || left > visibleRangeBottom || bottom < visibleRangeLeft || top > visibleRangeRight) {
					continue;
				}
				left = Math.max(left, visibleRangeTop);
				right = Math.min(right, visibleRangeBottom);
				top = Math.max(top, visibleRangeLeft);
				bottom = Math.min(bottom, visibleRangeRight);
				int r = doc.getColumnsWidth(visibleRangeLeft, top) - 1;
				int c = doc.getRowsHeight(visibleRangeTop, left) - 1;
				int rn = doc.getColumnsWidth(top, bottom + 1);
				int cn = doc.getRowsHeight(left, right + 1);

				BorderPainter.drawBorder(g, (byte) 2, (byte) 0, Color.black, r, c, rn, cn);
			}

			g.setPaintMode();
		}
	}

    /**
     * @return the sheet of this view
     */
	public CalcSheet getCalcSheet() {
        return (CalcSheet) super.getSheet();
    }
    
	/**
	 * The document view of the window is used as the undo manager; the cast assumes that type.
	 */
	public final UndoManager getUndoManager() {
        return (UndoManager) getSpreadsheetView().getDocumentView();
    }

	/** adjusts the rows of the current selection */
	public final void adjustSelectedRowHeights() {
		Selection sel = getCalcSheet().getSelection();
		// Fits the heights of every row touched by the selection; unlike updateRows, nothing is
		// repainted here.
		RowHeightFitter insert = new RowHeightFitter(getDocument(), getSheetId());
		insert.apply(sel);
	}
    
	/** cuts any cell data (creates proper undo action in the process). */
	public final void cutSelection() {
		cutRange(getCalcSheet().getSelection());
	}

	/** cuts cell data from each cell and creates proper undo action */
	public final void cutRange(RangeList ref) {
        // undo
		CutEdit ae = new CutEdit(this, getCalcSheet(), ref,
		        ref.collectCells(document), ref.getFlags());
        ae.begin();

        RangeCutter delete = new RangeCutter(getDocument(), getSheetId());
		delete.cut(ref);


        ae.commit();
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
        
    }

	/**
	 * The next messages only differ in their resource key; each is shown with level 2.
	 */
	public void showMergedCellsPasteError() {
		CalcViewUtil.showMessage("ID_MSG_CANNOT_PASTE_TO_PARTIALLY_INTERSECTED_MERGE_CELLS_RANGE", 2); //$NON-NLS-1$
	}

	public void showInvalidPasteSelection() {
		CalcViewUtil.showMessage("ID_MSG_CANNOT_PASTE_ON_INVALID_SELECTION", 2); //$NON-NLS-1$
	}
    
	public void showInvalidPasteTarget() {
		CalcViewUtil.showMessage("ID_MSG_CANNOT_PASTE_ON_INVALID_SELECTION", 2); //$NON-NLS-1$
	}

	public void showInvalidCutPasteSelection() {
		CalcViewUtil.showMessage("ID_MSG_CANNOT_PASTE_ON_INVALID_SELECTION_FROM_CUT", 2); //$NON-NLS-1$
	}

	public void showInvalidSelection() {
		CalcViewUtil.showMessage("ID_MSG_SELECTION_NOT_VALID", 2); //$NON-NLS-1$
	}
    
	public void showCellSizeMismatch() {
		CalcViewUtil.showMessage("ID_MSG_REQUIRES_CELLS_TO_BE_IDENTICALLY_SIZED", 2); //$NON-NLS-1$
	}
    
	/** sets the format of the selected cells to being GENERAL */
	public final void setGeneralFormat() {
        CalcSheet doc = getCalcSheet();
		// Every format setter follows the same order: begin and end the edit to take the snapshot,
		// change the format, refresh the selected columns, commit, then add the edit and repaint.
		FormatEdit ae = new FormatEdit("Set general", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatGeneral();

        updateSelectedColumns();
		ae.commit();
        
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
	}
    
	/** sets the format of the selected cells to being NUMBER */
	public final void setNumberFormat() {
        CalcSheet doc = getCalcSheet();
		FormatEdit ae = new FormatEdit("Set number", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatNumber();

        updateSelectedColumns();
		ae.commit();
        
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
	}
    
	/** sets the format of the selected cells to being TIME */
	public final void setTimeFormat() {
        CalcSheet doc = getCalcSheet();
		FormatEdit ae = new FormatEdit("Set time", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatTime();

        updateSelectedColumns();
		ae.commit();
        
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
	}    

	/** sets the format of the selected cells to being DATE */
	public final void setDateFormat() {
	    CalcSheet doc = getCalcSheet();
		FormatEdit ae = new FormatEdit("Set date", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatDate();

        updateSelectedColumns();
		ae.commit();
        
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
	}
    
	/** sets the format of the selected cells to being EXPONENT */
	public final void setExponentFormat() {
        CalcSheet doc = getCalcSheet();
		FormatEdit ae = new FormatEdit("Set exponent", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatExponent();

        updateSelectedColumns();
		ae.commit();
        
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
	}

	/** sets the format of the selected cells to being COMMA */
	public final UndoableEdit applyCommaStyle(CalcSheet doc) {
		// Unlike the setters above, these take the sheet as a parameter and return the committed
		// edit without adding it, so the caller adds it to the undo list and repaints.
		FormatEdit ae = new FormatEdit("Set comma", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatComma();

        updateSelectedColumns(doc);
		ae.commit();
		
		return ae;
	}

	/** sets the format of the selected cells to being PERCENT */
	public final UndoableEdit applyPercentStyle(CalcSheet doc) {
		FormatEdit ae = new FormatEdit("Set percent", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.formatPercent();

        updateSelectedColumns(doc);
		ae.commit();
        
		return ae;
	}
    
	/** Increases the decimal point of the selected cells */
	public final UndoableEdit increaseDecimals(CalcSheet doc) {
		FormatEdit ae = new FormatEdit("IncreaseDecimalPoint", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.increaseDecimal();

        updateSelectedColumns(doc);
		ae.commit();
        
		return ae;
	}

	/** Decreases the decimal point of the selected cells */
	public final UndoableEdit decreaseDecimals(CalcSheet doc) {
		FormatEdit ae = new FormatEdit("DecreaseDecimalPoint", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());
        ae.begin();
		ae.end();
		doc.decreaseDecimal();

        updateSelectedColumns(doc);
		ae.commit();
        
		return ae;
	}
	
	/**
	 * Applies the format painter to the cells just selected, when it is on.
	 */
	@Override
	protected void selectionReleased() {
		// Called when a mouse selection ends, so the format painter acts on the range just chosen.
		getSpreadsheetView().applyFormatPainter();
	}

	/**
	 * Changes the format of the selected cells as one undoable edit, in the order of the number
	 * format setters above, and grows the rows of a larger font.
	 */
	public final void applyCellFormat(String name, java.util.function.Consumer<CellFormat> change) {
		CalcSheet doc = getCalcSheet();
		FormatEdit ae = new FormatEdit(name, this, doc, doc.getSelection().copy());
		ae.begin();
		ae.end();
		// The change is applied to every format of the selection before rows are grown, so heights
		// are computed from the new fonts.
		doc.changeFormat(doc.getSelection(), change);
		doc.growRows(doc.getSelection());
		ae.commit();
		getSpreadsheetView().addEdit(ae);
		getSpreadsheetView().repaint();
		// A cellFormat event is sent to the owner frame after the repaint so toolbars can show the
		// new format.
		getSpreadsheetView().getOwnerFrame().propertyChange(new com.tf.cvcalc.base.ViewPropertyEvent(this, "cellFormat", null, null));
	}

	/** auto-fits the columns of the selected cells */
	public final UndoableEdit autoFitColumns(CalcSheet doc) {
        FormatEdit ae = new FormatEdit("Column Width", //$NON-NLS-1$
		    this, doc, doc.getSelection().copy());

        ae.begin();
        ae.end();

		// After fitting widths the rows are refreshed, since a new width can change wrapped text
		// heights.
		doc.autoFitColumns();
        
		updateSelectedRows(doc);
        ae.commit();
        
		return ae;
	}

	public final UndoableEdit setColumnWidth(CalcSheet doc) {
        FormatEdit ae = new FormatEdit("Column Width", this, doc, doc.getSelection().copy());
        ae.begin();
        ae.end();

		doc.applyColumnWidth();
        
		updateSelectedColumns(doc);
        ae.commit();
        
		return ae;
	}
   
	/** paints the interior and border components */
	@Override
	protected void paintSheet(Graphics graphics) {
	    // The header highlight mode is set before the base paint so the headers are drawn in the
	    // right mode.
	    updateHeaderHighlight();
		super.paintSheet(graphics);
       		
		// Range highlight and special ranges are painted when the selection is shown, while
		// editing, or always in the active pane.
		if (!getCalcSheet().isSelectionHidden() || getCalcSheet().isEditingMode() || owner.getActiveSheetView() == this) {
		    paintRangeHighlight((Graphics2D) graphics);
		}

       
		if (!getCalcSheet().isSelectionHidden() || getCalcSheet().isEditingMode() || owner.getActiveSheetView() == this) {
		    paintSpecialRanges((Graphics2D) graphics);
		}
        

		paintFormulaBorders((Graphics2D) graphics);
		
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.setPaintMode();
		// The active shape handle is painted only in the active pane, on top of the cells.
		ShapeEditHandler se = ((DrawingContainer) getSpreadsheetView().getDocumentView().getMainBean()).getShapeEditHandler(); 
		if (se != null) {
			ActiveHandle actHandler = se.getSelection().getActiveHandle();
			if (actHandler != null && owner.getActiveSheetView() == this) {
				actHandler.paint(g2d);
			}
		}

		// chart selection outline
		if (getSpreadsheetView().getActiveSheetView() == this) {
			ChartSelection chartSelection = ChartSelection.getInstance();
			if (chartSelection.isVisible()) {
				g2d.draw(chartSelection.getOutline());
			}
		}
		
		// The range listener is dropped after each paint, so cellData events after the next
		// repaint are no longer sent on through it.
		rangeListener = null;

	}

	/** paints the cells and their decorations */
	protected void paintCells(Graphics graphics) {

		// Background, cells and pivot tables come first; the header highlight and the borders
		// drawn after them are painted on top.
		paintBackground(graphics);
		viewController.paint(graphics);
		paintPivotTables(graphics);
		graphics.setColor(Color.BLACK);

		if (getSpreadsheetView().isHeaderHighlightEnabled()) {
			headerHighlighter.paint(graphics);
		}
		
		paintClipboardBorder(graphics);
		paintReferences(graphics);
		paintReferenceRanges(graphics);
		
	}
	
	private void paintPivotTables(Graphics graphics) {
		CalcSheet doc = getCalcSheet();
		// Only pivot tables in the visible range are painted, each through a cached view that is
		// created on first sight.
		List pivots = doc.getPivotTables().getPivotsIn( getVisibleRange() ) ;
		if( pivots == null ) return;
		int len = pivots.size() ;
		if( len != 0 && pivotViews == null ) pivotViews = new Hashtable();
		PivotView pview;
		Iterator iter = pivots.iterator();
		while( iter.hasNext() ) {
			PivotTableModel pivot = (PivotTableModel) iter.next();
			pview = (PivotView)pivotViews.get(pivot);
			if( pview == null ) {
				pview = new PivotView(this, new PivotController(pivot));
				pivotViews.put(pivot, pview);
			}
			pview.paint(graphics);
		}
	}
	
	public PivotView getPivotView(PivotTableModel pivot) {
		// Returns the cached view of the pivot table, making and caching one if needed; it never
		// returns null.
		if( pivotViews == null ) pivotViews = new Hashtable();
		PivotView pview = (PivotView)pivotViews.get(pivot);
		if( pview == null ) {
			pview = new PivotView(this, new PivotController(pivot));
			pivotViews.put(pivot, pview);
		}
		return pview ;
	}
	
	public PivotController getPivotAt(int x, int y) {
		CalcSheet doc = getCalcSheet();
		// The pivot table at the given point is looked up and then its view's controller is
		// returned.
		PivotTableModel pivot = doc.getPivotTables().getPivotAt( x, y );
		PivotView pview = this.getPivotView( pivot );
		return pview.getPivotController();
	}
	
	/**
	 * Forgets the view of a pivot table without disposing it; a later lookup makes a new view.
	 */
	public void removePivotView(PivotTableModel pivot) {
		if( pivotViews != null ) {
			pivotViews.remove(pivot);
		}
	}

	

	/**
	 * Paints the reference ranges while a reference action is in progress.
	 * @param g
	 */
	protected void paintReferenceRanges(Graphics g) {
		ActionState actionState = ((SpreadsheetView)owner).getActionState();
		// Reference ranges are drawn only in action states 1 and 2 and not when the previous
		// reference state was idle.
		if (actionState.getState() == 2 || actionState.getState() == 1) {
			boolean skipDrawing = getSpreadsheetView().getReferenceState().getPreviousState() == ReferenceMode.IDLE;
			if (skipDrawing) {
				return;
			}

			Selection ref = ((SpreadsheetView)owner).getReferenceRanges();

			if (ref != null) {
				drawReferenceXor(g, ref );
			}
		}
	}

	/** paints the array range, the copy source and the paste format range */
	private void paintSpecialRanges(Graphics2D g2d) {
		// Paints three overlays: the array range, the copy source (only when not printing and no
		// array range was drawn) and the paste format range. Each is clipped to the visible range
		// before being converted to pixels.
		SpreadsheetView quattroWrapper = (SpreadsheetView) owner;
		int visibleRange_top = getVisibleRange().getFirstRow();
		int visibleRange_bottom = getVisibleRange().getLastRow();
		int visibleRange_left = getVisibleRange().getFirstColumn();
		int visibleRange_right = getVisibleRange().getLastColumn();
		float zoom = getCalcSheet().getZoom();
		boolean isInternal = false;
		/* paints the array selection.*/
		if (quattroWrapper.getArrayRange() != null &&
		    quattroWrapper.getArrayRange().intersects(visibleRange_top, visibleRange_left,
		        visibleRange_bottom, visibleRange_right)) {
			isInternal = true;
			CellRect arr = quattroWrapper.getArrayRange();

			// The right and bottom edges use the cell after the last one, so the pixel span covers
			// the whole last cell.
			int left_c = LayoutUtil.getColumnX(visibleRange_left,
			                Math.max(arr.getFirstColumn(), visibleRange_left), 0, document, zoom);
			int right_c = LayoutUtil.getColumnX(visibleRange_left,
			                Math
		                    .min(arr.getLastColumn() + 1,
		                        visibleRange_right + 1), 0, document, zoom);
			int top_r = LayoutUtil.getRowY(visibleRange_top,
		                Math.max(arr.getFirstRow(), visibleRange_top), 0, document, zoom);
			int bottom_r = LayoutUtil.getRowY(visibleRange_top,
			                Math.min(arr.getLastRow() + 1,
			                    visibleRange_bottom + 1), 0, document, zoom);

			/*
			 * special rendering for printing
			 */
			if (GridView.printing) {
				// When printing the rectangle starts on the cell edge and is two pixels narrower;
				// on screen it starts one pixel before, e.g. left_c 100 and right_c 164 give x 99
				// and width 64 on screen, x 100 and width 62 in print.
				selectionBounds.setBounds(left_c, top_r, right_c - 2 - left_c,
				    bottom_r - 2 - top_r);
			} else {
				selectionBounds.setBounds(
		            left_c - 1,
					top_r - 1,
		            right_c - 1 - (left_c - 1),
					bottom_r - 1 - (top_r - 1));
			}

			drawRectOutline(g2d, selectionBounds);
		}
	
		// copy range
		if (!GridView.printing && !isInternal && quattroWrapper.getCopySourceRange() != null 
				&& quattroWrapper.getCopySourceRange().intersects(visibleRange_top, visibleRange_left, visibleRange_bottom, visibleRange_right)) {
			CellRect cpsrc = quattroWrapper.getCopySourceRange();

			int left_c = LayoutUtil.getColumnX(visibleRange_left, Math.max(cpsrc.getFirstColumn(), visibleRange_left), 0, document, zoom);
			
			int right_c = LayoutUtil.getColumnX(visibleRange_left, Math.min(cpsrc.getLastColumn() + 1, visibleRange_right + 1), 0, document, zoom);
			
			int top_r = LayoutUtil.getRowY(visibleRange_top, Math.max(cpsrc.getFirstRow(), visibleRange_top), 0, document, zoom);
			
			int bottom_r = LayoutUtil.getRowY(visibleRange_top, Math.min(cpsrc.getLastRow() + 1, visibleRange_bottom + 1), 0, document, zoom);

			/*
			 * special rendering for printing
			 */
			if (GridView.printing) {
				selectionBounds.setBounds(left_c, top_r, right_c - 2 - left_c, bottom_r - 2 - top_r);
			} else {
				selectionBounds.setBounds(left_c - 1, top_r - 1, right_c - 1 - (left_c - 1), bottom_r - 1 - (top_r - 1));
			}

			drawRectOutline(g2d, selectionBounds);
		}

		 //Paint Paste Format Range
		if (quattroWrapper.getPasteFormatRange() != null
				&& quattroWrapper.getPasteFormatRange().intersects(visibleRange_top, visibleRange_left,
		        visibleRange_bottom, visibleRange_right)) {
			CellRect cpsrc = quattroWrapper.getPasteFormatRange();
			int left_c = LayoutUtil.getColumnX(visibleRange_left,
			                Math.max(cpsrc.getFirstColumn(), visibleRange_left), 0, document, zoom);
			int right_c = LayoutUtil.getColumnX(visibleRange_left,
			                Math
		                    .min(cpsrc.getLastColumn() + 1,
		                        visibleRange_right + 1), 0, document, zoom);
			int top_r = LayoutUtil.getRowY(visibleRange_top,
		                Math.max(cpsrc.getFirstRow(), visibleRange_top), 0, document, zoom);
			int bottom_r = LayoutUtil.getRowY(visibleRange_top,
			                Math.min(cpsrc.getLastRow() + 1,
			                    visibleRange_bottom + 1), 0, document, zoom);
				
				// The paste format rectangle is inset inside the cells and filled: left_c 100 and
				// right_c 164 give x 102 and width 59.
				selectionBounds.setBounds(left_c + 2, top_r + 2, (right_c - 3) - (left_c + 2),
                        (bottom_r - 3) - (top_r + 2));
				fillRectOutline(g2d, selectionBounds);
		}
 
	}	

	/**
	 * Draws the outlining signifying selected range
	 * @param g2d the source Graphics2D
	 * @param rect inclusive Rectangle representing the selection area
	 */
	protected void drawRectOutline(Graphics2D g2d, Rectangle rect) {
		// In print the outline is plain red; on screen it uses the selection stroke and paint, and
		// XOR except on macOS.
		if (GridView.printing) {
            g2d.setColor(Color.RED);
        } else {
            g2d.setStroke(SheetMouseHandler.SELECTION_STROKE);            
            g2d.setPaint(SheetMouseHandler.SELECTION_PAINT);
            if (!Platform.isMacOS()) {
                g2d.setXORMode(Color.WHITE);
            }
        }
		g2d.draw(rect);		
	}
	
	/**
	 * Fills the outlined rectangle
	 * @param g2d the source Graphics2D
	 * @param rect inclusive Rectangle representing the selection area
	 */	
	protected void fillRectOutline(Graphics2D g2d, Rectangle rect) {
        // The stroke is set in print as well, but the paint only on screen, so printing fills with
        // whatever paint was set before.
        g2d.setStroke(SheetMouseHandler.SELECTION_STROKE);
		// special color for printing
		if (!GridView.printing) {
            g2d.setPaint(SheetMouseHandler.SELECTION_PAINT);
        }
		if (!Platform.isMacOS()) {
            g2d.setXORMode(Color.WHITE);
        }        
		g2d.fill(rect);
	}

	private void updateHeaderHighlight() {
		/* select the columns or rows */
		if (getCalcSheet().getSelection().isFullColumnSelection(document)) {
		    headerHighlighter.setMode(2);
		} else if (getCalcSheet().getSelection().isFullRowSelection(document)) {
		    headerHighlighter.setMode(1);
		} else {
		    headerHighlighter.setMode(0);
		}
	}

	private void paintReferences(Graphics graphics) {
		// References are not painted by this view while a reference dialog is open.
		if (getSpreadsheetView().getReferenceDialog() != null) {
			return;
		}
		referenceHandler.paint((Graphics2D) graphics);
	}

	/**
	 * Enters the formula to the current cell, closing missing parentheses.
	 * It is used for inserting autosum or free formula commands
	 * 
	 * @param  sc             Selection range
	 * @param  code  Code to insert
	 * @param  fillStyle  fill style of the entry
	 */
	public void enterAutoFormula(Selection sc, String code, byte fillStyle) throws Exception {
		SpreadsheetView quattroWrapper = getSpreadsheetView();
		// Input stays disabled for the whole entry and is enabled again in finally, whatever the
		// outcome.
		quattroWrapper.setInputEnabled(false);
		
		try {
			String parsed = code;
			// put brackets if needed
			int temp = CellEditor.countMissingParentheses(parsed);

			if (temp > 0) {
				// closing bracket(s) are missing
				StringBuffer buf = new StringBuffer();
				for (int idx = 0; idx < temp; idx++) {
					buf.append(')');
				}

				parsed += buf.toString();
			}

			// begin finish
            quattroWrapper.getEditController().dispatch(new FillStartEvent(getCalcSheet(), sc, fillStyle));

			// Fill style 1 enters the code as an array formula and style 2 parses it as a formula.
			commitFormula(sc, parsed, fillStyle == 1, fillStyle == 2);
			
            quattroWrapper.getEditController().dispatch(new FillEndEvent(getCalcSheet(), sc, fillStyle));  
            
		} catch (Exception ex) {
			// if parsing error occurs, move to formula edit mode
			// and highlight the error character
			SpreadsheetView wrapper = quattroWrapper;
			CellEditor editor = getCellEditor();
			// A parse error reopens the editor with its text, marks the error and shows it, then
			// is rethrown; a circular reference reopens the editor and is rethrown wrapped; an
			// array error only reopens the editor; any other error is logged and not passed on.
			if (ex instanceof FormulaParseException) {
				String text = editor.getText();
				editor.markErrorPosition();
				wrapper.startEditing(this, text);
	            wrapper.showFormulaError(ex);
	            DebugLog.error(DebugCategory.CALC, ex.getMessage(), ex);
		        throw ex;
			} else if (ex instanceof CircularReferenceException) {
				wrapper.startEditing(this, code);
				throw new RuntimeException(ex);
			} else if (ex instanceof CalcArrayException) {				
				wrapper.startEditing(this, code);
			} else {			
				DebugLog.error(DebugCategory.CALC, ex.getMessage(), ex);
			}
		} finally {
			quattroWrapper.setInputEnabled(true);
		}
	}	
	
	
	public final void clearClipboard() {
		// Clearing the sheet's clipboard range and repainting removes the copy border from this
		// pane.
		getCalcSheet().setClipboardRange( null );
		repaint();
	}
	

    /**
     * Creates the cell editor component.
     */
    protected CellEditor createCellEditor() {
    	// The editor depends on the drawing context's text support; without it the view has no
    	// cell editor.
    	TextEditorSupport readout = ((DrawingContainer)getSpreadsheetView().getDrawingContext()).getTextEditorSupport();
        if (readout == null) { 
            return null;
        } else {
            return new CellEditor(readout, this, getSpreadsheetView());
        }
    }

    @Override
    protected GridView createGridView() {
        GridView result = super.createGridView();
        // The grid view of this sheet is switched to calc mode.
        result.setCalcMode(true);
        return result;
    }

	public void addEdit(javax.swing.undo.UndoableEdit autoFormatEdit) {
		getSpreadsheetView().addEdit(autoFormatEdit);
	}


	protected MouseHandler createMouseHandler() {
		return new SheetMouseHandler(this);
	}

	protected SheetPeer createSheetPeer(SheetContainer cv, SheetView sv) {
		return new CalcSheetPeer(cv, sv);
	}    	
	

	/**
	 * Only keeps a child from being placed above or left of the sheet origin, allowing for the
	 * scroll offsets: with a horizontal offset of 30 pixels, x -50 becomes -30. The available area
	 * is not used.
	 */
	public Point clampLocation(Rectangle available, int x, int y) {
		int visibleColOffset = UnitConverter.toPixel(horizontalOffset);
		int visibleRowOffset = (int)UnitConverter.toPixelValue(verticalOffset);
		
		if (x + visibleColOffset < 0) {
			x = -visibleColOffset;
		}
		if (y + visibleRowOffset < 0) {
			y = -visibleRowOffset;
		}
		
		return new Point(x, y);
	}

	public Dimension clampSize(Rectangle available, int w, int h) {
		return new Dimension(w, h);
	}

	/**
	 * Moves a chart frame: the bounds are converted to model and then drawing bounds and set on
	 * the drawing object, inside one update of the drawing's undo support, which then posts the
	 * change as an edit.
	 */
	public void setChildBounds(Component childFrame, Rectangle r) {
		UndoSupport seHook = 
                    ((DrawingBean) getSpreadsheetView().getDocumentView().getMainBean()).getUndoSupport();

		seHook.beginUpdate();

		DrawingObject obj = findDrawingObject(childFrame);

		// A component that belongs to no chart object of the sheet is not moved.
		if (obj == null)
			return;

		obj.setBounds(toDrawingBounds(toModelBounds(r)));

		getTopLevelAncestor().repaint();

		seHook.endUpdate();

		seHook.postEdit();
	}

	/**
	 * Matches the component against the chart component of each chart object by identity; other
	 * drawing content is skipped.
	 */
	private DrawingObject findDrawingObject(Component childFrame) {
		DrawingObject[] objects = CalcViewUtil.getDrawingObjects(getCalcSheet().getDrawingModel());

		for (int i = 0; i < objects.length; i++) {
			DrawingObject currObj = objects[i];
			DrawingContent d = currObj.getContent();
			
			if (d instanceof ChartObject) {
				Component cmp = getChartComponent((ChartObject) d);
			
				if (cmp == childFrame) {
					return currObj;
				}
			}
		}
		
		return null;
	}

	@Override
	public void handleDrawingEvent(DrawingEvent x) {
		super.handleDrawingEvent(x);

		// Any drawing event marks the window modified and closes both popup panels.
		getSpreadsheetView().markModified();

		PopupPanel.INSTANCE.close();
		CalcPopupPanel.INSTANCE.close();
	}
	
	@Override
	public boolean canSelectReference() {
		// References cannot be selected while the sheet is in state 2.
		return getCalcSheet().getState() != 2;
	}

    public void keyPressed(KeyEvent event) {

    	// Each branch returns unless this pane is active and the sheet has no shapes.
    	byte mode = owner.getInputController().getMode();
    	
    	if( mode == 2 ) { // formula mode

    		if( owner.getActiveSheetView() != this ) return;
    		
            if (document.getDrawingModel().getShapes().getCount() > 0) return;

    		if( CalcViewUtil.isNavigationKey(event) ) {
    			
    			// keyLocked stops auto-repeated navigation keys from setting the cursor again
    			// until the key is released.
    			if( this.keyLocked ) return;
    			keyLocked = true;
    			
    			if( mode == 2 ) {
    				// draw cursor
    				updateCursor(this, SheetMouseHandler.FORMULA_DRAW_CURSOR);
    			}
    			
    		}

    	} else {

    		if( owner.getActiveSheetView() != this ) return;
    		
            if (document.getDrawingModel().getShapes().getCount() > 0) return;
            
            SheetMouseHandler handler = (SheetMouseHandler)mouseHandler;
    		if( CalcViewUtil.isNavigationKey(event) ) {
    			
    			if( this.keyLocked ) return;
    			keyLocked = true;
    			
    			// Shift with a navigation key in mode 1 switches the input controller to mode 3,
    			// which the code calls reference mode, and shows the reference cursor.
    			if( mode == 1 && event.isShiftDown() ) {
   					
    				// shift is down: switch to reference mode
    				shiftDown = true;
    				
    				owner.getInputController().setMode((byte) 3);
   					// reference cursor
   					updateCursor(this, CursorFactory.getReferenceCursor());
    				
   				} else  if( mode == 3 ) {
   					// reference cursor
   					updateCursor(this, CursorFactory.getReferenceCursor());
   					
   				} else if( mode == 1 ) {
   					// Without shift in mode 1 the cursor depends on whether the mouse handler
   					// reports the pointer inside the selection.
   					if( handler.isInsideSelection() ) {
   						updateCursor(this, SheetMouseHandler.DEFAULT_CURSOR);
   					} else {
   						updateCursor(this, SheetMouseHandler.NAVIGATE_CURSOR);
   					}
   				}
    			
   			} else if( event.getKeyCode() == KeyEvent.VK_SHIFT ) {
    			// shiftDown keeps a held shift key from switching modes again on repeat.
    			if( shiftDown ) return;

    			shiftDown = true;

   				if( mode == 3 ) {
   					// reference cursor
   					updateCursor(this, CursorFactory.getReferenceCursor());
   				} else if( mode == 1 ) {
    				owner.getInputController().setMode((byte) 3);
   					// reference cursor
   					updateCursor(this, CursorFactory.getReferenceCursor());
   				}
    			
    		}
    		
    	}
    }
    
    @Override
    public void keyReleased(KeyEvent event) {

    	// Releasing a navigation key, or shift outside mode 2, clears both locks and returns mode
    	// 1 or 3 to mode 1 with the default cursor; in mode 2 only the formula cursor is restored.
    	byte mode = owner.getInputController().getMode();
    	
    	if( mode == 2 ) { // formula mode

    		if( owner.getActiveSheetView() != this ) return;
    		
            if (document.getDrawingModel().getShapes().getCount() > 0) return;

    		if( CalcViewUtil.isNavigationKey(event) ) {

    			keyLocked = false;

    			if( mode == 2 ) {
    				setCursor(SheetMouseHandler.FORMULA_CURSOR);
    			}
    		}
    	} else {

    		if( owner.getActiveSheetView() != this ) return;

            if (document.getDrawingModel().getShapes().getCount() > 0) return;

            if( CalcViewUtil.isNavigationKey(event) || event.getKeyCode() == KeyEvent.VK_SHIFT ) {
    			
            	shiftDown = false;

    			keyLocked = false;

    			if( mode == 1 || mode == 3 ) {
   					// back to the default mode
    				owner.getInputController().setMode((byte) 1);
   					setCursor(SheetMouseHandler.DEFAULT_CURSOR);
    			}
    		}	
    	}
    }

    /**
     * Hit test for pivots first.
     */ 
    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
    	
		boolean used = false;

	    CalcSheet wb = getCalcSheet() ;
		// A mouse move over a visible pivot table goes to the first pivot view that contains it;
		// other motion, and moves elsewhere, go to the base class.
		List pivots = wb.getPivotTables().getPivotsIn( getVisibleRange() ) ;
		if( pivots != null ) {
			Iterator iter = pivots.iterator() ;
			PivotTableModel ct ;
			while( iter.hasNext() ) {
				ct = (PivotTableModel)iter.next();
				if( getPivotView(ct).contains(e) ) {
					if( e.getID() == MouseEvent.MOUSE_MOVED ) {
						getPivotView(ct).mouseMoved(e) ; 
						used = true ;
						break ;
					}
				}
			}
		}
		if( !used ) super.processMouseMotionEvent(e);
    }

    
    /**
     * Passes the event to the pivot view whose field region was hit.
     */
    @Override
    protected void processMouseEvent(MouseEvent e) {

        final int id = e.getID();

		// A press while the owner has no focus is dropped when the tab's active dialog is visible
		// and does not allow switching sheets.
		if (id == MouseEvent.MOUSE_PRESSED) {
			if (!owner.hasFocus()) {
				SheetTab labtp = (SheetTab) owner.getSheetTab();
    			if (labtp.getActiveDialog() != null) {
                	if (labtp.getActiveDialog().isVisible() && !labtp.isSheetSwitchAllowed()) {
                		// do not activate
                		return;
                	}
                }
			}
		}

		// In multi-document mode a press activates this window's document view if the owner
		// belongs to another one.
		if (Platform.isMultiDocumentMode()
				&& id == MouseEvent.MOUSE_PRESSED) {
			if (owner.getDocumentView() != getSpreadsheetView().getDocumentView()) {
				ActiveDocumentManager.getInstance().activate(getSpreadsheetView().getDocumentView());
			}
		}

        // When editing is not allowed, double presses and clicks are dropped and all else goes to
        // the base class, so pivot tables get no events.
        if (!((SpreadsheetView)owner).isEditingAllowed()) {
            if (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_CLICKED) {
                if (e.getClickCount() > 1) {
                    return;
                }
            } 
            super.processMouseEvent(e);
            
        } else {
    		
            boolean used = false;
                     
            // Pivot tables only get events when pivot interaction is on and no selection tool is
            // active. A press goes to the first pivot view that contains it; a double click inside
            // one is consumed so it does not open the cell.
            if (CalcOptions.isPivotInteractionEnabled() && !(getSpreadsheetView().hasSelectionTool() && getSpreadsheetView().getSelectionTool().isActive())) {
                CalcSheet wb = getCalcSheet() ;
    			List pivots = wb.getPivotTables().getPivotsIn(getVisibleRange()) ;
    			
    			if( pivots != null ) {
    				Iterator iter = pivots.iterator() ;
    				PivotTableModel ct ;
    				
    				while( iter.hasNext() ) {
    					ct = (PivotTableModel)iter.next();
    					if( getPivotView(ct).contains(e) ) {
    						if( id == MouseEvent.MOUSE_PRESSED ) {
    							getPivotView(ct).mousePressed(e);
    							used = true;
        						break ;
    						}
    						if( (id == MouseEvent.MOUSE_CLICKED) && e.getClickCount()==2) {
    							// double click is consumed
    							used = true;
    						}
    					}
    				}
    			}
            }
    		
    		if( !used ) super.processMouseEvent(e);
    		else e.consume();
    	}
        
        // The status bar is refreshed on every press, even one consumed by a pivot view.
        if(id == MouseEvent.MOUSE_PRESSED){
        	StatusBar.refresh();
        }
    	
    }

	protected boolean isEditorOverlapping() {
		// Without a drawing editor nothing can overlap.
		DrawingEditor drawingEditor = ((DrawingContainer) getUndoManager().getMainBean()).getDrawingEditor();
		if (drawingEditor == null) {
			return false;
		}
			
		Rectangle sheetViewBounds = getSpreadsheetView().getBounds();
		Rectangle viewBounds = getBounds();
		// getBounds returns a new rectangle, so shifting it by the spreadsheet view's origin puts
		// it in the same coordinates as the drawing editor without moving the component.
		viewBounds.setLocation(sheetViewBounds.x + viewBounds.x, sheetViewBounds.y + viewBounds.y);
		
		if (drawingEditor.getBounds().intersects(viewBounds)) {
			return true;
		}
		
		return false;
	}


	// ReferenceHandler Stuff
	void initReferenceHandler() {
		
		// The reference handler is made first and wired to one listener that gets mouse, motion
		// and document view events; it must run before paintReferences, which uses the handler.
		referenceHandler = new ReferenceHandler(this);		
		
		ReferenceMouseAdapter referenceMouse = new ReferenceMouseAdapter(referenceHandler);
		ReferenceMouseListener referenceListener = new ReferenceMouseListener(referenceMouse);
		
		referenceHandler.setListener(referenceListener);
		
		addMouseListener(referenceListener);
		addMouseMotionListener(referenceListener);
		
		getSpreadsheetView().getDocumentView().addListener(referenceListener);
		
	}

	public ReferenceHandler getReferenceHandler() {
		return referenceHandler;
	}

	@Override
	public void processSelectionEvent(MouseEvent event) {
		// While reference picking is active and the source pane's cell text differs from the
		// sheet's active form, the active pane's reference edit is finished and the form updated
		// before the base class handles the selection.
		if (getSpreadsheetView().getReferenceState().getState() != ReferenceMode.IDLE) {
			CalcSheetView updateForm = (CalcSheetView) event
					.getSource();
			// update the full form if it is changed
			if (updateForm.getCellText() != getCalcSheet().getActiveForm()) {
				getSpreadsheetView().getActiveSheetView()
						.getReferenceHandler().getReferenceEditor().finishReference();
				getCalcSheet().setActiveForm(updateForm.getCellText());
			}
		}
		super.processSelectionEvent(event);
	}

	// paint the range highlight is same as referenced selection rectangle
	private void paintRangeHighlight(Graphics2D g2d) {
		// The highlight is clipped to the visible range and outlined one pixel before the first
		// cell, covering up to the edge after the last visible cell.
		CellRect range = ((SpreadsheetView) owner).getHighlightRange();
		CellRect visibleRange = getVisibleRange();
		
		if (range == null || !visibleRange.intersects(range)) {
			return;
		}			
		
		float zoom = getCalcSheet().getZoom();

		// x axis
		int r1 = Math.max(range.getFirstColumn(), visibleRange.getFirstColumn());
		int r2 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r1, 0, document, zoom);
		int r3 = Math.min(range.getLastColumn() + 1, visibleRange.getLastColumn() + 1);
		int r4 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r3, 0, document, zoom);

		// y axis
		int c1 = Math.max(range.getFirstRow(), visibleRange.getFirstRow());
		int c2 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c1, 0, document, zoom);
		int c3 = Math.min(range.getLastRow() + 1, visibleRange.getLastRow() + 1);
		int c4 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c3, 0, document, zoom);

		// Set the selection bounds
		selectionBounds.setBounds(r2 - 1, c2 - 1, r4 - 1 - (r2 - 1), c4 - 1 - (c2 - 1));
		SheetPaintUtil.drawRangeBorder(g2d, selectionBounds);
	}

	// paint the formula borders
	private void paintFormulaBorders(Graphics2D g2d) {
		// Nothing is drawn unless tracing is active and its range is visible.
		TraceArrowState fb = ((SpreadsheetView)owner).getTraceState();
		
		if (!fb.isActive()) {
			return;
		}
		
		CellRect visibleRange = getVisibleRange();		
		CellRect range = fb.getRange();
		float zoom = getCalcSheet().getZoom();
		
		if (range != null && 
		    visibleRange.intersects(range)) {
		    	
		    //paint dependents/precedents borders    	
	    	if (fb.hasArrows()) {
	    		Line2D.Float[] arrowLines = getArrowLines();
	    		
				// x axis
	    		int r1 = Math.max(range.getFirstColumn(), visibleRange.getFirstColumn());
				int r2 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r1, 0, document, zoom);
		    	
				// y axis
				int c1 = Math.max(range.getFirstRow(), visibleRange.getFirstRow());
				int c2 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c1, 0, document, zoom);

		    	if (fb.isVertical()) {
					int c3 = Math.min(range.getLastRow() + 1, visibleRange.getLastRow() + 1);				
					int c4 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c3, 0, document, zoom);
					
					arrowLines[1].x1 = r2;
					arrowLines[1].x2 = r2;
					arrowLines[1].y1 = c2;
					arrowLines[1].y2 = c4;

					int xOffset = range.getFirstRow() < visibleRange.getFirstRow() ? 0 : 10;
					arrowLines[0].x1 = r2-xOffset;
					arrowLines[0].x2 = r2+xOffset;
					arrowLines[0].y1 = c2;
					arrowLines[0].y2 = c2;

					xOffset = range.getLastRow() > visibleRange.getLastRow() ? 0 : 10;
					arrowLines[2].x1 = r2-xOffset;
					arrowLines[2].x2 = r2+xOffset;
					arrowLines[2].y1 = c4;
					arrowLines[2].y2 = c4;
		    		
				} else {
		    		
					int r3 = Math.min(range.getLastColumn() + 1, visibleRange.getLastColumn() + 1);				
					int r4 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r3, 0, document, zoom);
					arrowLines[1].x1 = r2;
					arrowLines[1].x2 = r4;
					arrowLines[1].y1 = c2;
					arrowLines[1].y2 = c2;

					int yOffset = range.getFirstColumn() < visibleRange.getFirstColumn() ? 0 : 10;
					arrowLines[0].x1 = r2;
					arrowLines[0].x2 = r2;
					arrowLines[0].y1 = c2-yOffset;
					arrowLines[0].y2 = c2+yOffset;


					yOffset = range.getLastColumn() > visibleRange.getLastColumn() ? 0 : 10;
					arrowLines[2].x1 = r4;
					arrowLines[2].x2 = r4;
					arrowLines[2].y1 = c2-yOffset;
					arrowLines[2].y2 = c2+yOffset;
					
				}	    		
				SheetPaintUtil.drawArrowLines(g2d, arrowLines);
	    	} else {
				// x axis
	    		int r1 = Math.max(range.getFirstColumn(), visibleRange.getFirstColumn());
				int r2 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r1, 0, document, zoom);
				int r3 = Math.min(range.getLastColumn() + 1, visibleRange.getLastColumn() + 1);				
				int r4 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r3, 0, document, zoom);
		    	
				// y axis
				int c1 = Math.max(range.getFirstRow(), visibleRange.getFirstRow());
				int c2 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c1, 0, document, zoom);
				int c3 = Math.min(range.getLastRow() + 1, visibleRange.getLastRow() + 1);				
				int c4 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c3, 0, document, zoom);
		    	// Set the selection bounds
				selectionBounds.setBounds(r2-1, c2-1, r4-1-(r2-1), c4-1-(c2-1));
				SheetPaintUtil.drawRangeBorder(g2d, selectionBounds);	    		
	    	}
		}
	}
    
	private void paintPasteRange( Graphics2D g2d )
	{
		// Outlines the window's highlight range the same way as paintRangeHighlight.
		CellRect cpsrc = ((SpreadsheetView)owner).getHighlightRange();
		CellRect visibleRange = getVisibleRange();
		
		if (cpsrc == null || !visibleRange.intersects(cpsrc)) {
			return;
		}			
		
		float zoom = getCalcSheet().getZoom();

		// x axis
		int r1 = Math.max(cpsrc.getFirstColumn(), visibleRange.getFirstColumn());
		int r2 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r1, 0, document, zoom);
		int r3 = Math.min(cpsrc.getLastColumn() + 1, visibleRange.getLastColumn() + 1);
		int r4 = LayoutUtil.getColumnX(visibleRange.getFirstColumn(), r3, 0, document, zoom);

		// y axis
		int c1 = Math.max(cpsrc.getFirstRow(), visibleRange.getFirstRow());
		int c2 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c1, 0, document, zoom);
		int c3 = Math.min(cpsrc.getLastRow() + 1, visibleRange.getLastRow() + 1);
		int c4 = LayoutUtil.getRowY(visibleRange.getFirstRow(), c3, 0, document, zoom);

		// Set the selection bounds
		selectionBounds.setBounds(r2 - 1, c2 - 1, r4 - 1 - (r2 - 1), c4 - 1 - (c2 - 1));
		SheetPaintUtil.drawRangeBorder(g2d, selectionBounds);

	}

	public String getCellTextAt(int y, int x) {
    	return getCalcSheet().getCellText(y, x);
    }  

	public void processDragEvent(MouseEvent event, int x, int y) {}
	
	/**
	 * Enters the formula and hides the editors.
	 */
	public void commitFormula(Selection sc, String code,
			boolean isArray, boolean parseFormula) throws Exception {

		SpreadsheetView quattroWrapper = getSpreadsheetView();
		
		try {
			// Any entry exception is passed on, and then the editors stay open; they are hidden
			// only after a successful entry.
			enterFormulaSafely(sc, code, isArray, parseFormula);
		} catch (Exception ex) {
			throw ex;
		}
		quattroWrapper.hideEditors();
	}

    public final void pasteRange(RangeList ref) {
        pasteRangeWithOptions(ref, false);
    }  
    
	public final void pasteRangeWithOptions(RangeList ref, boolean transpose) {
		Book doc = getDocument();

		// Applies the selection change to the ranges; only when something changed is the area from
		// row 0 at the active column to the sheet's last row and column repainted, e.g. active
		// column 3 repaints columns 3 to the maximum.
		SheetSelection insert = new SheetSelection(doc, getSheetId(), transpose);
		insert.apply(ref);
		
		if(insert.isChanged())
		{
			CellRect location = new CellRect(
					0,
					getActiveSelection().getActiveColumn(), 
					doc.getMaxRow(), 
					doc.getMaxColumn()
			);
			
	        getSpreadsheetView().getEditController().dispatch(new RangeRepaintEvent(location));
		}
	}	  
	
	
	public final void updateSelectedColumns() {
		pasteRange(getCalcSheet().getSelection());
	}

	public final void updateSelectedColumns(CalcSheet doc) {		
		pasteRange(doc.getSelection());	
	}

	public final void updateSelectedRows() {
		updateRows(getCalcSheet().getSelection());
	}

	public final void updateSelectedRows(CalcSheet doc) {		
		updateRows(doc.getSelection());	
	}	
	
	/**
	 * @param ref
	 */
	public final void updateRows(RangeList ref) {
		// Fits row heights to the ranges and, if any height changed, repaints from the active row
		// at column 0 down to the last row and column, since rows below move.
		Book doc = getSpreadsheetView().getBook();

		RowHeightFitter insert = new RowHeightFitter(doc, getSheetId());
		insert.apply(ref);
		if(insert.isChanged())
		{
			CellRect location = new CellRect(
					getActiveSelection().getActiveRow(),
					0, 
					doc.getMaxRow(), 
					doc.getMaxColumn()
			);
			
	        getSpreadsheetView().getEditController().dispatch(new RangeRepaintEvent(location));
		}
	}	  
	
	public void showCellEditor(int row, int col, CellFormatInfo fmt, boolean selectAll) {
        // The editor is placed before it is configured and made visible.
        positionCellEditor(row, col);
        configureCellEditor(row, col, fmt, selectAll);
    }	
	

	private void configureCellEditor(int row, int col, CellFormatInfo fmt, boolean selectAll) {
        getCellEditor().setCell(row, col);
        getCellEditor().setFormat(fmt);
        getCellEditor().setSelectAll(selectAll);
        getCellEditor().setVisible(true);
    }

	private void positionCellEditor(int row, int col) {  	
		Rectangle bounds = computeEditorBounds(row, col);
		
		// The editor's minimum size is set to the cell size so the editor never shrinks below its
		// cell.
		cachedSize.setSize(bounds.width, bounds.height);
		getCellEditor().setMinimumSize(cachedSize);
		getCellEditor().setBounds(bounds);
	}    

	/**
	 * Returns the shared cachedBounds rectangle, overwritten on every call. A plain cell gets its
	 * own bounds less one pixel; a merged cell gets the whole region: for columns at offsets 100
	 * and 292, the width is 291 minus 100, i.e. 191.
	 */
	private Rectangle computeEditorBounds(int row, int col) {
        Sheet doc = getCalcSheet();
		
        // find bounds of editor. First, get the bounds of the merged region
        CellRect mergedRegion = doc.getMergedRegions().findRegion(row, col);
                
        int x, y;
        int w, h;

        if (mergedRegion == null) {
            // the cell is not merged => simply get the bounds of it
			x = getColumnOffset(col);
			y = getRowOffset(row);
            w = getCalcSheet().getColumnInfos().getWidth(col, getCalcSheet().getZoom()) - 1;
            h = getCalcSheet().getRowPixelHeight(row) - 1;
            
        } else {
            x = getColumnOffset(mergedRegion.getFirstColumn());
            y = getRowOffset(mergedRegion.getFirstRow());
            
			//find out merged region bounds
			int right = getColumnOffset(mergedRegion.getLastColumn() + 1)
					- getColumnOffset(mergedRegion.getFirstColumn()) - 1;
            int bottom = getRowOffset(mergedRegion.getLastRow() + 1) - getRowOffset(mergedRegion.getFirstRow()) - 1;
            w = right;
            h = bottom;

            // set the selection anchor
            doc.getSelection().setAnchorRow(mergedRegion.getFirstRow());
            doc.getSelection().setAnchorColumn(mergedRegion.getFirstColumn());
        }
        cachedBounds.setBounds(x, y, w , h);
		
		return cachedBounds;
    }	

	public final CellEditor getCellEditor() {
		return cellEditor;
	}    	
    
	public void moveCellFocus(int row, int col) {
		// Moving focus goes through command 1 of the window's command handler with this view as
		// the target.
		getCommandHandler().execute(1, this, row, col);
	}

	private CommandHandler getCommandHandler() {
		return getSpreadsheetView().getCommandHandler();
	}	

	public void componentHidden(ComponentEvent e) 	{}
	public void componentShown(ComponentEvent e) 	{}
	public void componentMoved(ComponentEvent e) 	{}
	public void componentResized(ComponentEvent e) 	{}

	public JComponent getEditorComponent() {
		return getCellEditor();
	}

	protected boolean supportsFormulaDrag() {
		return true;
	}

	public final void clearSelectionRange() {
		clearRange(getCalcSheet().getSelection());
	}

	public final void clearRange(RangeList range) {
        // undo
		Selection sel = getCalcSheet().getSelection();
		// The snapshot of the selection is taken before clearing, so undo can bring the cells
		// back.
		ClearEdit ae = new ClearEdit(this, getCalcSheet(), sel, sel.snapshot(document), sel.getSnapshotType());
        ae.begin();

		clearRangeWithUndo(range);
		RangeClearer clear = new RangeClearer(getDocument(), getSheetId());
		clear.clear(range);

        ae.commit();
        getSpreadsheetView().addEdit(ae);
        getSpreadsheetView().repaint();
    }
	
	final public void clearRangeWithUndo(RangeList range)
	{
		RangeClearer clear = new RangeClearer(getDocument(), getSheetId());
		clear.clear(range);
	}

	public void keyTyped(KeyEvent event) {}


	protected void updateCursor(SheetView kvHook, Cursor cursor) {
    	// The cursor is compared by identity, so setCursor is skipped only when the same cursor
    	// object is already set.
    	if(getCursor() != cursor) {
            setCursor(cursor);
    	}
	}
	
	
	public ChartView createChartView(ChartObject chart) {
		// Each chart view is made for this sheet and hosted by the window.
		ChartView chartView = new CalcChartView(chart, getCalcSheet(), true);
		chartView.setHostView(getSpreadsheetView());
		
		return chartView;
	}
	
	public ChartEditorView createEditorFor(ChartElement chart) {
		return new CalcChartEditorView(getSpreadsheetView().getDocumentView(), chart);
	}
	
	public void registerChartView(ChartModel chart, ChartView chartView) {
		// A view already registered for the chart is replaced; it is detached from the chart only
		// when the chart is a CalcChart.
		ChartView oldView = (ChartView)chartViews.get(chart);
		if (oldView != null) {
			if (chart instanceof CalcChart) {
				((CalcChart)chart).removeChartView((CalcChartView)oldView);
				
				chartViews.remove(chart);
			}
		}
		
		chartView.setHostView(getSpreadsheetView());
		chartViews.put(chart, chartView);
	}
	
	@Override
	public void dispose() {
        // The base class is disposed first, then the pivot views and last the event handler.
        super.dispose();
        disposePivotViews();
		eventHandler.dispose();
	}

	/**
	 * Disposes every cached pivot view and empties the cache; an absent or empty cache is left as
	 * it is.
	 */
	private void disposePivotViews() {
		if (pivotViews == null || pivotViews.size() == 0) {
			return;
		}
		Iterator iter = pivotViews.values().iterator();
		while (iter.hasNext()) {
			((PivotView) iter.next()).dispose();
		}
		pivotViews.clear();
	}
	
	@Override
	protected void onRelease() {
		// Releasing also drops the pivot views and closes the calc popup panel, so no popup
		// outlives the pane.
		super.onRelease();
		disposePivotViews();
		CalcPopupPanel.INSTANCE.close();
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	//		Miscellaneous static lookup functions
	/////////////////////////////////////////////////////////////////////////////////

	/**
     * Advances or retreats through the columns looking for the next break.
     *
     * @param initialStart  the initial starting point
     * @param horizontalDistance is the distance from initialStart to look (can be positive or negative)
     */
	public static int findRowBoundary(Sheet doc, float zoom, int initialStart, int horizontalDistance) {
		
        // Walks column widths from initialStart and returns the column where the accumulated width
        // first passes the distance. With 64 pixel columns, start 2 and distance 100: width 64,
        // next column 3 gives 128, result 3. A negative distance starts one column to the left;
        // start 0 with distance -10 returns 0.
        int start = initialStart + (horizontalDistance >= 0 ? 0 : -1);
        
        if (start < 0) {
        	return initialStart;
        }
        
		int dist = doc.getColumnInfos().getWidth(start, zoom);
        int abs = Math.abs(horizontalDistance);

		// The walk stops at column 0 or the last column, and when the width exactly equals the
		// distance at a hidden column.
		while (dist <= abs) {
			start = horizontalDistance >= 0 ? start + 1 : start - 1;
			if (start < 0) {
				start = 0;
				break;
			} else if (start > doc.getLastColumn()) {
				start = doc.getLastColumn();
				break;
			}
			
			ColumnInfo info = doc.getColumnInfos().getInfo(start);
			
			if (dist == abs && info != null && info.isHidden()) {
				break;
			}
			dist += doc.getColumnInfos().getWidth(start, zoom);
		}
		
		return start;
	}

	/**
	 * Advances or retreats through the rows looking for the next break.
     *
	 * @param prevStart  the initial starting point
     * @param distance is the distance from start to look (can be positive or negative)
	 */
	public static int findColumnBoundary(Sheet doc, float zoom, int prevStart, int distance) {
		
		// Walks row heights from prevStart like findRowBoundary walks columns: with 20 pixel rows,
		// start 5 and distance 30, height 20 then 40 gives row 6.
		int start = prevStart + (distance >= 0 ? 0 : -1);
		
		if (start < 0) {
			return prevStart;
		}

        int result = doc.getRowHeight(start, zoom, true);
        int abs = Math.abs(distance);

        while (result <= abs) {
            start = distance >= 0 ? start + 1 : start - 1;
            if (start < 0) {
            	start = 0;
            	break;
            } else if (start > doc.getLastRow()) {
            	start = doc.getLastRow();
            	break;
            }
            RowInfo curColInfo = doc.getRowInfo(start);
            // An exact match on a hidden row ends the walk there.
            if (result == abs && curColInfo != null && curColInfo.isHidden()) {
                break;
            }
            result += doc.getRowHeight(start, zoom, true);
        }
        return start;
	}	
	
    public final SpreadsheetView getSpreadsheetView() {
        // The owner view is cast to the window type used throughout this view.
        return (SpreadsheetView)super.getOwnerView();
    }

	/**
	 * Lazily made by getArrowLines and reused by paintFormulaBorders on every paint.
	 */
	protected Line2D.Float[] arrowLines;
	
	private Line2D.Float[] getArrowLines() {
		if (arrowLines == null) {
			arrowLines = new Line2D.Float[3];
			
			for (int i=0; i<arrowLines.length; i++) {
				arrowLines[i] = new Line2D.Float();
			}
		}
		
		return arrowLines;
	}
	
	/**
	 * Set while shift is held so a repeated shift press does not switch modes again; cleared on
	 * release.
	 */
	private boolean shiftDown = false;	
	protected boolean keyLocked = false;

	@Override
	protected void releaseChartViews() {
		
		// Each CalcChart key drops its view before the base class releases the views.
		Enumeration keys = chartViews.keys();
		while (keys.hasMoreElements()) {
			Object object = keys.nextElement();
			if (object instanceof CalcChart) {
				((CalcChart)object).removeChartView(
						(CalcChartView)chartViews.get(object));
			}
		}
		super.releaseChartViews();
	}

	@Override
	public Sheet getSheet() {
		return getCalcSheet();
	}

	@Override
	public SpreadsheetViewBase getOwnerView() {
		return getSpreadsheetView();
	}

	// ---- cell entry and cell texts --------------------------------------------------------

	private ResizeTooltip resizeTooltip;

	/**
	 * Enters text into the cells of the selection: mode 0 as typed, 1 as a formula, 2 as an
	 * array formula. A formula that does not parse is reported with the view's own message and
	 * the cell keeps its old content; the exception is passed on so that editing goes on.
	 */
	public void commitFormulaText(com.tf.cvcalc.doc.SheetSelection selection, String text, byte mode) throws Exception {
		try {
			// The text passes through the autocorrect step before entry. Mode 0 enters it as
			// typed, mode 2 as an array formula, and any mode but 0 parses it.
			enterFormula((Selection) selection, com.tf.calc.view.action.ToolsAutocorrectAction.correct(text), mode == 2, false, mode != 0, false);
		} catch (FormulaParseException e) {
			getSpreadsheetView().showFormulaError(e);
			getCellEditor().markErrorPosition();
			throw e;
		}
		// The editors are hidden and the window marked modified only when entry succeeds.
		getSpreadsheetView().hideEditors();
		getSpreadsheetView().markModified();
	}

	/**
	 * Commits text into the active cell as Enter does, whichever pane shows the edit; isArray
	 * enters it as an array formula, parseFormula as a formula even without "=".
	 */
	public void commitInput(com.tf.cvcalc.doc.SheetSelection selection, String code, boolean isArray, boolean parseFormula) {
		// The text counts as a formula when parseFormula is set or it starts with "="; the
		// window's commit path does the entry.
		getSpreadsheetView().commitEdit(new com.tf.calc.view.event.CommitEvent(this, code, parseFormula || code.startsWith("="), isArray));
	}

	/**
	 * Changes the cells of area, which the caller keeps unchanged, as one undoable edit, and tells
	 * the window under the name given.
	 */
	public void editCells(RangeList area, String name, Runnable change) {
		FormulaEntryEdit ae = new FormulaEntryEdit(this, getCalcSheet(), area);
		// The edit begins before the change runs so it can restore the cells, and the sheet is
		// told about the change before the edit is committed.
		ae.begin();
		change.run();
		getCalcSheet().cellsChanged(name, area);
		ae.commit();
		getSpreadsheetView().addEdit(ae);
		getSpreadsheetView().repaint();
	}

	/**
	 * Tells that a calculation of the book failed.
	 */
	public void showCalcError(com.tf.calc.doc.exception.CalcException e) {
		// The exception's message is shown with level 0.
		com.tf.cvcalc.view.ViewUtil.showMessage(e.getMessage(), 0);
	}

	/**
	 * @return the text in this pane's cell editor, the same object while it is unchanged, or null
	 *         without an editor
	 */
	public String getCellText() {
		// Interning makes texts that are equal the same String instance, so callers can compare
		// them with ==.
		return cellEditor == null ? null : cellEditor.getText().intern();
	}

	/**
	 * Paints the cell texts again.
	 */
	public void refreshCellTexts() {
		// The text methods below all just repaint the pane.
		repaint();
	}

	/**
	 * Drops the laid-out texts of the sheet's cells, as rotated text needs.
	 */
	public void clearCellTexts(CalcSheet sheet) {
		repaint();
	}

	/**
	 * Lays out the texts of the sheet's cells again.
	 */
	public void rebuildCellTexts(CalcSheet sheet) {
		repaint();
	}

	/**
	 * Paints the highlighted references again.
	 */
	public void repaintReferenceHighlight() {
		repaint();
	}

	/**
	 * @return the tool tip that shows sizes and the new-sheet hint, made on first use
	 */
	public ResizeTooltip getResizeTooltip() {
		// Made on first request and kept for the life of the view.
		if (resizeTooltip == null) {
			resizeTooltip = new ResizeTooltip(getSpreadsheetView());
		}
		return resizeTooltip;
	}
}
