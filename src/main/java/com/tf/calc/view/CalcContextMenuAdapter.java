/*
 * Builds and caches the spreadsheet's right-click popup menus, one per type code, creating each
 * lazily on its first request in getPopupMenu and re-preparing or refreshing it on every later
 * request. Menu classes with their own prepare step receive the type code, while the sheet-tab,
 * text-edit and status menus are assembled here from the book view's action map and shared action
 * singletons. The status menu's check marks mirror CalcOptions.getStatusFunctionType: they are set
 * when the menu is built and resynced by scanning its items on later requests. dispose releases
 * every cached menu and nulls its field, so a later request builds a fresh one. Where
 * EnvironmentUtil.requiresPopupListener is true, the cell and pivot menus notify this adapter on
 * closing so the grid mouse handler can end its action.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.calc.view.action.CellEditMenuAction;
import com.tf.calc.view.action.PivotSheetTabAction;
import com.tf.calc.view.action.SheetTabMenuAction;
import com.tf.calc.view.action.SheetTabOptionAction;
import com.tf.calc.view.action.StatusAverageAction;
import com.tf.calc.view.action.StatusCountaAction;
import com.tf.calc.view.action.StatusCountAction;
import com.tf.calc.view.action.StatusMaxAction;
import com.tf.calc.view.action.StatusMinAction;
import com.tf.calc.view.action.StatusNoneAction;
import com.tf.calc.view.action.StatusSumAction;
import com.tf.common.control.ControlPopupMenu;
import com.tf.common.util.EnvironmentUtil;
import com.tf.cvcalc.doc.LineRange;
import com.tf.cvcalc.doc.LineRangeList;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.MenuAdapter;
import com.tf.cvcalc.view.edit.ContextMenuProvider;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * context menu with some check of current ui states.
 */
public class CalcContextMenuAdapter extends MenuAdapter implements ContextMenuProvider, PopupMenuListener {
    
    /**
     * Type codes accepted by getPopupMenu. MENU_CELL_EDIT and MENU_EDITOR share one text menu; other
     * codes go to the superclass.
     */
    public static final byte MENU_CELL              = 1; // cell 
    public static final byte MENU_SHAPE             = 2; // shape
    public static final byte MENU_LIST              = 3; // list
    public static final byte MENU_BASE              = 4; // base
    public static final byte MENU_SHEET_TAB         = 5; // sheet tab
    public static final byte MENU_CELL_EDIT         = 6; // cell's edit box
	public static final byte MENU_EDITOR            = 7; // editor pane (cell, shape and chart)
    public static final byte MENU_STATUS            = 8; // status line
	public static final byte MENU_DRAWING           = 9; // drawing
    public static final byte MENU_PIVOT             = 10; // pivot
	

	/**
	 * Each cached menu field stays null until its type is first requested and is reset to null in
	 * dispose.
	 */
	JPopupMenu sheetTabMenu, sheetTabPivotMenu;
	JPopupMenu textMenu, statusMenu;
    BaseContextMenu baseMenu;
    CellContextMenu cellMenu;
    ShapeContextMenu shapeMenu;
    ListContextMenu listMenu;
    DrawingPopupMenu drawingMenu;
	PivotContextMenu pivotMenu;

    public CalcContextMenuAdapter(BookView bookBean) {
        super(bookBean);
    }
	

    /**
	 * 넘어오는 type의 대한 pop-up menu를 조회/생성해서 반환한다.
     * @param type The menu type.
	 */
    @Override
    protected JPopupMenu getPopupMenu(int type) {
		switch (type) {
		case MENU_CELL: // cell
			if (cellMenu == null) {
				cellMenu = new CellContextMenu(bookBean);
				// Only the cell and pivot menus register this listener, so
				// popupMenuWillBecomeInvisible fires just for those two.
				if (EnvironmentUtil.requiresPopupListener()) {
					cellMenu.addPopupMenuListener(this);
				}
				
			}
			// prepare runs on every request, not only after creation, so a cached menu is brought
			// up to date each time it is shown.
			cellMenu.prepare(type);
			return cellMenu;
		case MENU_SHAPE: // shape
			if (shapeMenu == null) {
				shapeMenu = new ShapeContextMenu(bookBean);
			}
			shapeMenu.prepare(type);
			return shapeMenu;
		case MENU_LIST: // list
			if (listMenu == null) {
				listMenu = new ListContextMenu(bookBean);
			}
			listMenu.prepare(type);
			return listMenu;
		case MENU_BASE: // base
			if (baseMenu == null) {
				baseMenu = new BaseContextMenu(bookBean);
			}
			baseMenu.prepare(type);
			return baseMenu;
		case MENU_SHEET_TAB: // sheet tab menu.
			// Both sheet-tab variants are created on the first sheet-tab request, even if only one
			// is used.
			if (sheetTabMenu == null) {
				sheetTabMenu = createSheetTabMenu();
			}
			if (sheetTabPivotMenu == null) {
				sheetTabPivotMenu = createSheetTabPivotMenu();
			}
			// The variant is chosen on each call from whether the current sheet bounds are a
			// pivot, so switching sheets switches menus.
			return bookBean.getSheetBounds().isPivot() ? sheetTabPivotMenu : sheetTabMenu;
		case MENU_CELL_EDIT:
		case MENU_EDITOR: // editor pane (cell, shape and chart)
			if (textMenu == null) {
				textMenu = createCellEditMenu();
			}
			// The cast requires bookBean to be a SpreadsheetView; the formula bar's text decides
			// the state of the shared CellEditMenuAction.
			String text = ((SpreadsheetView)bookBean).getFormulaBar().getEditor().getText();
			// Text starting with "=" disables CellEditMenuAction and any other text enables it,
			// e.g. "=A1" disables it and "abc" enables it; INSTANCE is a single shared object, so
			// the state holds wherever that action is bound.
			if (text.startsWith("=")){
				CellEditMenuAction.INSTANCE.setEnabled(false);
			} else {
				CellEditMenuAction.INSTANCE.setEnabled(true);
			}
			return textMenu;
		case MENU_STATUS: // status menu.
			// A newly built status menu already has its check marks set by createStatusMenu, so
			// only an existing one needs updateStatusItems.
			if (statusMenu == null) {
				statusMenu = createStatusMenu();
			} else {
				updateStatusItems();
			}
			return statusMenu;
		case MENU_DRAWING: // drawing menu
			if (drawingMenu == null) {
				drawingMenu = new DrawingPopupMenu(bookBean);
			}
			drawingMenu.prepare(type);
			return drawingMenu;
		case MENU_PIVOT: // pivot
			if (pivotMenu == null) {
				pivotMenu = new PivotContextMenu(bookBean);
				if (EnvironmentUtil.requiresPopupListener()) {
					pivotMenu.addPopupMenuListener(this);
				}
			}
			pivotMenu.prepare(type);
			return pivotMenu;
		default:
			// Any code outside 1 to 10 falls through to MenuAdapter.
			return super.getPopupMenu(type);
		}
    }

	
	/**
	 * Check the selected item
	 */
	private void updateStatusItems(){
	    // Codes 0 to 6 map in order to none, average, counta, count, max, min and sum, and only
	    // the matching item is checked, e.g. 4 checks only Max; a code outside that range leaves
	    // every item unchecked.
	    int groupingType = CalcOptions.getStatusFunctionType();
		JMenuItem menuItem;
		
        // findMenuItem returns null when no item carries the action, so each lookup is guarded
        // before use.
        menuItem = findMenuItem(statusMenu, StatusNoneAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 0);
	    }
	    
        menuItem = findMenuItem(statusMenu, StatusAverageAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 1);
	    }
	    
        menuItem = findMenuItem(statusMenu, StatusCountaAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 2);
	    }

        menuItem = findMenuItem(statusMenu, StatusCountAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 3);
	    }

        menuItem = findMenuItem(statusMenu, StatusMaxAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 4);
	    }
	    
        menuItem = findMenuItem(statusMenu, StatusMinAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 5);
	    }
	    
        menuItem = findMenuItem(statusMenu, StatusSumAction.INSTANCE);
	    if (menuItem != null){
	        menuItem.setSelected(groupingType == 6);
	    }
	}
	
	/**
	 * Scans only the menu's direct children, skipping non-JMenuItem components such as separators,
	 * and matches by action identity; returns the first match or null, without searching submenus.
	 */
	private JMenuItem findMenuItem(JPopupMenu menu, Action action){
		Component comp;
		JMenuItem ret = null;
		for (int i=0; i<menu.getComponentCount(); i++){
			comp = menu.getComponent(i);
			if (comp instanceof JMenuItem){
				ret = (JMenuItem)comp;
				if (ret.getAction() == action){
					return ret;
				}
			}
		}
		return null;
	}
	/**
	 * sheet들의 status 정보를 보여주기 위한 menu를 생성해서 반환한다.
	 */
	private JPopupMenu createStatusMenu() {
		// Stays null when bookBean is null; getPopupMenu then caches null and tries to build the
		// menu again on the next status request.
		JPopupMenu popup = null;

		if (bookBean != null) {
			popup = new ControlPopupMenu();

	        AbstractButton button;

	        // Uses the same code-to-item mapping as updateStatusItems, so the two must keep the
	        // same codes for the same actions.
	        int groupingType = CalcOptions.getStatusFunctionType();
	        // none
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusNoneAction.INSTANCE);
	        button.setSelected(groupingType == 0);
	        popup.add(button);
	        // Only the None item is set apart by a separator; the six functions follow as one
	        // group.
	        popup.addSeparator();
	        
	        // avg
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusAverageAction.INSTANCE);
	        button.setSelected(groupingType == 1);
	        popup.add(button);
	        
	        // counta
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusCountaAction.INSTANCE);
	        button.setSelected(groupingType == 2);
	        popup.add(button); 
	        
	        // count
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusCountAction.INSTANCE);
	        button.setSelected(groupingType == 3);
	        popup.add(button);
	        
	        // max
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusMaxAction.INSTANCE);
	        button.setSelected(groupingType == 4);
	        popup.add(button);
	        
	        // min
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusMinAction.INSTANCE);
	        button.setSelected(groupingType == 5);
	        popup.add(button);
	        
	        // sum
	        button = createCheckBoxItem(com.tf.calc.view.action.StatusSumAction.INSTANCE);
	        button.setSelected(groupingType == 6);
	        popup.add(button);
	  	}

		return popup;
	}

	/**
	 * Items are looked up by key in the book view's action map; createSheetTabPivotMenu uses the
	 * same keys.
	 */
	protected JPopupMenu createSheetTabMenu() {
		ControlPopupMenu popup = new ControlPopupMenu();
		
		Action insertWorkSheetAction = bookBean.getActionMap().get("insert/worksheet");
		Action deleteSheetAction = bookBean.getActionMap().get("edit/delete sheet");
		Action renameSheetAction = bookBean.getActionMap().get("format/sheet/rename");
		Action moveCopySheetAction = bookBean.getActionMap().get("edit/move or copy sheet");
		
		
		popup.add(createMenuItem(insertWorkSheetAction));
		popup.add(createMenuItem(deleteSheetAction));
		popup.add(createMenuItem(renameSheetAction));
		popup.add(createMenuItem(moveCopySheetAction));
		popup.add(createMenuItem(SheetTabMenuAction.INSTANCE));
		popup.addSeparator();
		popup.add(createMenuItem(SheetTabOptionAction.INSTANCE));

		return popup;
	}
	
	/**
	 * Same items and order as createSheetTabMenu, with PivotSheetTabAction added as the first
	 * entry.
	 */
	protected JPopupMenu createSheetTabPivotMenu() {
		ControlPopupMenu popup = new ControlPopupMenu();
		
		Action insertWorkSheetAction = bookBean.getActionMap().get("insert/worksheet");
		Action deleteSheetAction = bookBean.getActionMap().get("edit/delete sheet");
		Action renameSheetAction = bookBean.getActionMap().get("format/sheet/rename");
		Action moveCopySheetAction = bookBean.getActionMap().get("edit/move or copy sheet");

		popup.add(createMenuItem(PivotSheetTabAction.INSTANCE));
		popup.add(createMenuItem(insertWorkSheetAction));
		popup.add(createMenuItem(deleteSheetAction));
		popup.add(createMenuItem(renameSheetAction));
		popup.add(createMenuItem(moveCopySheetAction));
		popup.add(createMenuItem(SheetTabMenuAction.INSTANCE));
		popup.addSeparator();
		popup.add(createMenuItem(SheetTabOptionAction.INSTANCE));

		return popup;
	}

	/**
	cell의 편집 창에 대한 option menu.
	
		--------------------------------
		  Cut
		  Copy
		  Paste
		--------------------------------
		  Font
		--------------------------------
		  PickFormDropDownList
	 */
	protected JPopupMenu createCellEditMenu() {
		JPopupMenu popup = new ControlPopupMenu();
		
		Action cutAction = bookBean.getActionMap().get("edit/cut");
		Action copyAction = bookBean.getActionMap().get("edit/copy");
		Action pasteAction = bookBean.getActionMap().get("edit/paste");
		popup.add(createMenuItem(cutAction));
		popup.add(createMenuItem(copyAction));
		popup.add(createMenuItem(pasteAction));
		popup.addSeparator();
		
		popup.add(createMenuItem(bookBean.getActionMap().get("FontAction")));
		
		// In limited mode both the separator and the pick-from-list item are omitted, so the menu
		// ends with the font item.
		if(!bookBean.getBookModel().isLimitedMode()) {
			popup.addSeparator();
			
			popup.add(createMenuItem(bookBean.getActionMap().get("PickFromDropDownAction")));
			
		}
		
		return popup;
	}
	
	
	/*
	 *  Tells whether the selection lies in one of the sheet's row or column ranges.
	 */
	static boolean isInReferenceRange(Sheet sheet, SheetSelection sel) {
	    int col = sel.getColumn();
	    int row = sel.getRow();
        LineRangeList rowRanges = sheet.getRowRanges();
        LineRangeList colRanges = sheet.getColumnRanges();
        
        // Whole-row and whole-column selections always give false, before any range is checked.
        if(sel.isWholeRow(sheet) || sel.isWholeColumn(sheet)){
            return false;
        }
	    
        // compare to row range or column range
        for (int i=0; i<rowRanges.size(); i++) {
            LineRange range = rowRanges.getList().get(i);
            if (range.getIndex() == col && 
                   row >= range.getStart() && row <= range.getEnd()) {
            	return true;
            }
        }
        // Column ranges are checked the other way round: index against the selection's row, span
        // against its column.
        for (int i=0; i<colRanges.size(); i++) {
            LineRange range = colRanges.getList().get(i);
            if (range.getIndex() == row && 
                   col >= range.getStart() && col <= range.getEnd()) {
            	return true;
            }
        }
        
        return false;
	}

	
    @Override
    public void dispose() {
        super.dispose();
        
        // Menus built in this class are released with ActionMapBinder.unbind, while menu classes
        // with their own dispose method are disposed.
        if (sheetTabMenu != null) {
        	com.tf.cvcalc.view.ActionMapBinder.unbind(sheetTabMenu);
            sheetTabMenu = null;
        }
        if (sheetTabPivotMenu != null) {
        	com.tf.cvcalc.view.ActionMapBinder.unbind(sheetTabPivotMenu);
        	sheetTabPivotMenu = null;
        }
        if (baseMenu != null) {
            baseMenu.dispose();
            baseMenu = null;
        }
        if (shapeMenu != null) {
            shapeMenu.dispose();
            shapeMenu = null;
        }
        if (listMenu != null) {
            listMenu.dispose();
            listMenu = null;
        }
        if (cellMenu != null) {
            cellMenu.dispose();
            cellMenu = null;
        }
        
        if (statusMenu != null) {
        	com.tf.cvcalc.view.ActionMapBinder.unbind(statusMenu);
            statusMenu = null;
        }
        if (drawingMenu != null) {
			drawingMenu.dispose();
			drawingMenu = null;
		}
		if (textMenu != null) {
			com.tf.cvcalc.view.ActionMapBinder.unbind(textMenu);
			textMenu = null;
		}
		if (pivotMenu != null) {
			pivotMenu.dispose();
			pivotMenu = null;
		}
    }
	
	public void popupMenuCanceled(PopupMenuEvent e) {
		// do nothing
	}
	
	/**
	 * Called only for menus that registered this listener.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Ends the grid mouse handler's pending action whenever a registered menu closes.
		bookBean.getGridView().getMouseHandler().endAction();
	}
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// do nothing
	}
}
