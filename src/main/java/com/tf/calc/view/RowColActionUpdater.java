/*
 * Listens for selection changes and keeps the insert and delete cell actions in step: their
 * captions and descriptions, whether they ask for a direction, and whether they are enabled under
 * sheet protection. One shared instance keeps the previous selection's state: its ranges, active
 * and multi-select flags, selection type and recorded view. refreshSelectionState compares each
 * new selection against that state, and updateRowColActions rewrites action values only when
 * something changed. selectionChanged runs the general captions first and the pivot captions after
 * them, so the pivot captions overwrite the general ones before the enabled state is set.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.protection.SheetProtection;
import com.tf.calc.doc.CalcStrings;
import com.tf.calc.view.action.DeleteCellsAction;
import com.tf.calc.view.action.DeleteRowColAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.InsertMenuAction;
import com.tf.calc.view.action.InsertPopupAction;
import com.tf.calc.view.action.InsertRowColAction;
import com.tf.calc.view.action.InsertToolbarAction;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRangeUtil;
import com.tf.cvcalc.doc.PivotTable;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.edit.EditMode;
import com.tf.cvcalc.view.edit.EditSelection;
import com.tf.cvcalc.view.edit.SelectionChangeListener;
import com.tf.cvcalc.view.edit.SelectionMode;

public class RowColActionUpdater implements SelectionChangeListener {
	
	/**
	 * The constructor is private, so this field is the only instance.
	 */
	public static RowColActionUpdater INSTANCE = new RowColActionUpdater();
	
    /**
     * Set by refreshSelectionState and cleared at the end of the next caption update; while it is
     * true, insert does not ask for a direction.
     */
    boolean pendingRowCol = false;
	
    /**
     * The view recorded when selection mode first became active; a later selection from a
     * different view clears insertAllowed.
     */
    private SheetBounds document;
    private CellRange[] selectedRanges;
    private boolean wasActive;
    private boolean wasMultiSelect;
    /**
     * Reset to true after every caption update, so a false value affects only one update.
     */
    boolean insertAllowed;
    private EditSelection currentSelection;
    /**
     * Starts at -1, which classifySelection never returns, so the first refresh always reports a
     * change.
     */
    private int selectionType;

	
	private RowColActionUpdater() {
        this.insertAllowed = true;
        this.wasActive = false;
        this.wasMultiSelect = false;
        this.selectionType = -1;
    }
	
	/**
	 * Captions are updated before the pivot check so pivot captions can replace them; the enabled
	 * state is set last, from the selection type the refresh just stored.
	 */
	public void selectionChanged(SheetBounds view, SheetSelection newSelection) {
        updateRowColActions(view, newSelection);
        
        PivotTable pvtTbl = view.getBook().getActivePivotTable();
        
        if ( pvtTbl != null && pvtTbl.isActive() ) {
        	updatePivotCaptions(view);
        }
        
        updateEnabledState();
        
	}
	
	/**
	 * With an active pivot table the descriptions are switched to pivot strings, and in selection
	 * mode the insert-cells menu caption is too. Otherwise both descriptions go back to the
	 * default row and column strings.
	 */
	public void updatePivotCaptions(SheetBounds sheetBounds) {
		
		PivotTable pvtTbl = sheetBounds.getBook().getActivePivotTable();
        
        if ( pvtTbl != null && pvtTbl.isActive() ) {
        	
        	EditMode selMode = EditModeManager.getCurrentMode();
        	if ( selMode instanceof SelectionMode ){
        		InsertCellsAction.INSTANCE.putValue( "MenuCaption", CalcStrings.getString( 6 ));
        		InsertRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( 6 ));
        		DeleteRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( 5 ));
        	} else {
        		InsertRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( 4 ));
        		DeleteRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( 5 ));
        	}
        	
        } else {
        	InsertRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( "ID_POPUP_ITEM_ROW_COL_INSERT" ));
        	DeleteRowColAction.INSTANCE.putValue( "ShortDescription", CalcStrings.getString( "ID_POPUP_ITEM_ROW_COL_DELETE" ));
        }
	}
	
	/**
	 * Does nothing unless the refresh reports a change. One range selected while active picks one
	 * of two string pairs, by multi-select or disallowed insert; every other case uses the
	 * insert-cell defaults. Only type 8 makes the actions ask for a direction.
	 */
	private void updateRowColActions( SheetBounds view, SheetSelection selection ) {
        String text;
        String captionText;
        boolean askInsert;
        boolean askDelete;
        askInsert = false;
        askDelete = false;
        
        if ( this.refreshSelectionState( view, selection ) ){
        	
	        if ( wasActive && selectedRanges.length == 1 ) {
	            if ( wasMultiSelect || !insertAllowed ) {
	                text = CalcStrings.getString( 0 );
	                captionText = CalcStrings.getString( 2 );
	            } else {
	                text = CalcStrings.getString( 1 );
	                captionText = CalcStrings.getString( 3 );
	            }
	            // The selection reference is dropped once its single range has been used here.
	            currentSelection = null;
	        } else {
	            text = CalcStrings.getString( "ID_MENU_ITEM_INSERT_CELL" );
	            captionText = CalcStrings.getString( "ID_POPUP_ITEM_INSERT" );
	        }
	        if ( selectionType == 8 ) {
	            askInsert = !pendingRowCol;
	            askDelete = true;
	        }
	        // Both flags are one-shot and are reset here, after they have been read above.
	        pendingRowCol = false;
	        insertAllowed = true;
	        InsertPopupAction.INSTANCE.putValue( "ShortDescription", captionText );
	        InsertRowColAction.INSTANCE.putValue( "ShortDescription", captionText );
	        InsertToolbarAction.INSTANCE.putValue( "ShortDescription", captionText );
	        InsertMenuAction.DEFAULT_INSTANCE.putValue( "ShortDescription", captionText );
	        InsertCellsAction.INSTANCE.putValue( "MenuCaption", text );
	        InsertCellsAction.INSTANCE.putValue( "ShortDescription", captionText );
	        InsertCellsAction.INSTANCE.setAskDirection( askInsert );
	        DeleteCellsAction.INSTANCE.setAskDirection( askDelete );
        }
	}
	
	/**
	 * On an unprotected sheet both are enabled. On a protected sheet, entire rows (type 5) follow
	 * the row permissions and entire columns (type 3) follow the column permissions. Any other
	 * type disables delete and leaves insert as it was.
	 */
	private void updateEnabledState(){
		if( SheetProtection.isProtected() ) {
			if( selectionType == 5 ) {
				if( SheetProtection.canDeleteRows() ) {
					DeleteCellsAction.INSTANCE.setEnabled(true);
				} else {
					DeleteCellsAction.INSTANCE.setEnabled(false);
				}
				
				if( SheetProtection.canInsertRows() ) {
					InsertCellsAction.INSTANCE.setEnabled(true);
				} else {
					InsertCellsAction.INSTANCE.setEnabled(false);
				}
			} else if( selectionType == 3 ) {
				if( SheetProtection.canDeleteColumns() ) {
					DeleteCellsAction.INSTANCE.setEnabled(true);
				} else {
					DeleteCellsAction.INSTANCE.setEnabled(false);
				}
				
				if( SheetProtection.canInsertColumns() ) {
					InsertCellsAction.INSTANCE.setEnabled(true);
				} else {
					InsertCellsAction.INSTANCE.setEnabled(false);
				}
			} else {
				DeleteCellsAction.INSTANCE.setEnabled(false);
			}
		} else {
			DeleteCellsAction.INSTANCE.setEnabled(true);
			InsertCellsAction.INSTANCE.setEnabled(true);
		}
	}
	
    /**
     * Checks run in the order whole sheet, entire rows, entire columns, and the first match wins.
     * A selection that matches none of the three gives 8.
     */
    private int classifySelection( Sheet sheet, SheetSelection sel ) {
        int selnType;
        selnType = 8;
        if ( sel.isAllSelected( sheet ) ) {
            selnType = 1;
        } else if ( sel.isEntireRowSelected( sheet ) ) {
            selnType = 5;
        } else if ( sel.isEntireColumnSelected( sheet ) ) {
            selnType = 3;
        }
        return selnType;
    }
    
    /**
     * Returns true when anything tracked differs from the previous call. In selection mode it
     * compares ranges, activation, multi-select state and type, and stores the new values. Outside
     * it, only leaving selection mode or a new type counts as a change.
     */
    private boolean refreshSelectionState( SheetBounds view, SheetSelection selection ) {
    	boolean selectionStateChanged;
    	int currentSelectionType;
    	currentSelectionType = classifySelection( view.getActiveSheet(), selection );
    	selectionStateChanged = false;
    	EditMode curMode = EditModeManager.getCurrentMode();
        if ( curMode instanceof SelectionMode ) {
        	
            currentSelection = ( (SelectionMode) curMode ).getSelection();
            if ( !CellRangeUtil.rangesEqual( currentSelection.getRanges(), selectedRanges ) ) {
                selectionStateChanged = true;
            }
            if ( !wasActive ) {
                document = view;
                selectionStateChanged = true;
                wasActive = true;
            }
            selectedRanges = currentSelection.getRanges();
            // A selection arriving from a view other than the recorded one turns insert off for
            // this update.
            if ( view != document ) {
                insertAllowed = false;
            }
            // States 0 and 5 are treated as multi-select; a change counts only on entering or
            // leaving that state.
            if ( currentSelection.getState() == 0 || currentSelection.getState() == 5 ) {
                if ( !wasMultiSelect ) {
                    selectionStateChanged = true;
                    wasMultiSelect = true;
                }
            } else {
            	
                if ( wasMultiSelect ) {
                    selectionStateChanged = true;
                    wasMultiSelect = false;
                }
                // A plain cell selection reports a change on every call. In state 1, pendingRowCol
                // is set when the active range shares a start row or start column with the first
                // range. Example: first range B2:D4 and an active range starting at B7 share
                // column B.
                if ( currentSelectionType == 8 ) {
                    CellRange selectionRange;
                    CellRange curSelRange;
                    curSelRange = currentSelection.getRanges()[ 0 ];
                    selectionRange = new CellRange( selection.getActiveRange() );
                    if ( currentSelection.getState() == 1 && ( selectionRange.getStartRow() == curSelRange.getStartRow() || selectionRange.getStartColumn() == curSelRange.getStartColumn() ) ) {
                        pendingRowCol = true;
                    }
                    selectionStateChanged = true;
                }
            }
            if ( currentSelectionType != selectionType ) {
                selectionStateChanged = true;
                // The selection's own type is stored unless it is 8, in which case the computed
                // classification is stored instead.
                selectionType = currentSelection.getSelectionType();
                if ( selectionType == 8 ) {
                    selectionType = currentSelectionType;
                }
            }
        } else if ( wasActive ) {
            selectionStateChanged = true;
            wasActive = false;
        } else if ( selectionType != currentSelectionType ) {
            selectionType = currentSelectionType;
            selectionStateChanged = true;
        }
        return selectionStateChanged;
    }
    
    /**
     * Only the recorded view is forgotten; removing any other view leaves the state unchanged.
     */
    public void sheetRemoved( SheetBounds view ) {
        if ( document == view ) {
            document = null;
            currentSelection = null;
        }
    }
}
