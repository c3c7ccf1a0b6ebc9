/*
 * Builds the right-click menu for cells inside a pivot table, choosing among several layouts from
 * the view's pivot edit state. The constructor runs initMenu, which creates every item, submenu
 * and separator once. buildMenu clears the popup, adds the common items, then lets
 * buildContextMenu pick a field, value, layout, cell or pivot layout from the region, cell type,
 * field index and item count. Each layout ends with addPivotViewItems, which shows toolbar and
 * field-list toggles according to what is visible now. The sum, count, average, max, min and
 * settings items are shared between summaryMenu and groupMenu, so only one of those two menus is
 * filled for any single build.
 */
package com.tf.calc.view;

import com.tf.calc.doc.pivot.PivotTableModel;
import com.tf.calc.view.action.EditCopyAction;
import com.tf.calc.view.action.EditCutAction;
import com.tf.calc.view.action.DeleteMenuAction;
import com.tf.calc.view.action.DeleteRowAction;
import com.tf.calc.view.action.EditDeleteSheetAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAverageAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByCountAction;
import com.tf.calc.view.action.CompactLayoutAction;
import com.tf.calc.view.action.PivotDataFieldSettingsAction;
import com.tf.calc.view.action.GrandTotalsAction;
import com.tf.calc.view.action.GroupMenuAction;
import com.tf.calc.view.action.PivotTableHideAction;
import com.tf.calc.view.action.InsertMenuAction;
import com.tf.calc.view.action.InsertWorksheetAction;
import com.tf.calc.view.action.LayoutMenuAction;
import com.tf.calc.view.action.LayoutResetAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMaxAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMinAction;
import com.tf.calc.view.action.OutlineLayoutAction;
import com.tf.calc.view.action.PivotTableFieldListAction;
import com.tf.calc.view.action.PivotSortAscendingAction;
import com.tf.calc.view.action.PivotSortDescendingAction;
import com.tf.calc.view.action.PivotTableFieldExpandDefault;
import com.tf.calc.view.action.PivotTableHideToolbarAction;
import com.tf.calc.view.action.PivotTableRemoveAction;
import com.tf.calc.view.action.PivotTableRemoveGrandAction;
import com.tf.calc.view.action.PivotTableRemoveValueSetAction;
import com.tf.calc.view.action.PivotTableShowFieldListAction;
import com.tf.calc.view.action.PivotTableShowToolbarAction;
import com.tf.calc.view.action.PivotTableSubtotalsAction;
import com.tf.calc.view.action.DeleteCellAction;
import com.tf.calc.view.action.PivotRefreshAction;
import com.tf.calc.view.action.RepeatLabelsAction;
import com.tf.calc.view.action.ShowAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.InsertRowsAction;
import com.tf.calc.view.action.PivotSortMenuAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeBySumAction;
import com.tf.calc.view.action.TabularLayoutAction;
import com.tf.calc.view.dlg.PivotToolbarPanel;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.common.control.TFCheckBoxMenuItem;
import com.tf.common.kong.Kong;
import com.tf.common.kong.layout.FloatableContainer;
import com.tf.cvcalc.ctrl.ContextMenuController;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.MenuFactory;
import com.tf.cvcalc.view.SheetView;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu.Separator;

/**
 * Also implements ContextMenuController; the item fields are package-visible, and the separators
 * are private to this class.
 */
class PivotContextMenu extends BaseContextMenu implements ContextMenuController {
    
    // Cell
    JMenuItem cutItem;
    JMenuItem copyItem;
    JMenu insertMenu;
    JMenuItem insertCellsItem;
    JMenuItem insertRowsItem;
    JMenuItem insertSheetItem;
    JMenu deleteMenu;
    JMenuItem deleteCellsItem;
    JMenuItem deleteRowsItem;
    JMenuItem deleteSheetItem;
    
    // Pivot
    JMenuItem pivotFieldListItem;
    JMenuItem removeFieldItem;
    JMenuItem hideFieldItem;
    JMenuItem removeAllItem;
    JMenu sortMenu; 
    JMenuItem sortAscItem;
    JMenuItem sortDescItem;
    JMenuItem filterItem;
    JMenu summaryMenu;
    JMenu groupMenu;
    JMenuItem sumItem;
    JMenuItem countItem;
    JMenuItem averageItem;
    JMenuItem maxItem;
    JMenuItem minItem;
    JMenuItem fieldSettingsItem;

    JMenuItem hideMenuItem;
    
    // show
    JMenuItem showItem;
    
    JMenuItem refreshItem;
    JMenuItem showPivotToolbarItem;
    JMenuItem hidePivotToolbarItem;
    JMenuItem showFieldListItem;
    TFCheckBoxMenuItem fieldListCheckBox;

    // layout
    JMenu layoutMenu;
    JMenuItem compactLayoutItem;
    JMenuItem outlineLayoutItem;
    JMenuItem tabularLayoutItem;
    JMenuItem repeatLabelsItem;
    JMenuItem subtotalsItem;
    JMenuItem grandTotalsItem;
    JMenuItem layoutResetItem;
    
    private Separator firstSeparator;
    private Separator secondSeparator;
    private Separator thirdSeparator;
    private Separator fourthSeparator;
    
    public PivotContextMenu(com.tf.cvcalc.view.CVSpreadsheetView view) {
        super(view);
        
        // initMenu runs here in the constructor, so every field that dispose touches is assigned
        // before the menu can be built.
        initMenu();
    }
    
    /**
     * InitMenu
     */
    @Override
    void initMenu() {
        // The separators are created after createMenuItems, so the bottomSeparator set there is
        // replaced by the one set here.
        initBaseItems();
        initCommonItems();
        createMenuItems();
        
        this.topSeparator = new Separator();
        this.middleSeparator = new Separator();
        this.bottomSeparator = new Separator();
        firstSeparator = new Separator();
        secondSeparator = new Separator();
        thirdSeparator = new Separator();
        fourthSeparator = new Separator();
    }
    
    /**
     * Create Items
     */
    private void createMenuItems() {
        // Cell
        this.cutItem = createItem(EditCutAction.INSTANCE);
        this.copyItem = createItem(EditCopyAction.INSTANCE);
        
        this.insertMenu = MenuFactory.createMenu(InsertMenuAction.INSTANCE);
        this.insertCellsItem = createItem(InsertCellsAction.INSTANCE);
        this.insertRowsItem = createItem(InsertRowsAction.INSTANCE);
        this.insertSheetItem = createItem(InsertWorksheetAction.INSTANCE);

        this.deleteMenu = MenuFactory.createMenu(DeleteMenuAction.INSTANCE);
        this.deleteCellsItem = createItem(DeleteCellAction.INSTANCE);
        this.deleteRowsItem = createItem(DeleteRowAction.INSTANCE);
        this.deleteSheetItem = createItem(EditDeleteSheetAction.INSTANCE);
        
        // Pivot
        this.pivotFieldListItem = MenuFactory.createToggleItem(PivotTableSubtotalsAction.INSTANCE);
        this.removeFieldItem = createItem(PivotTableRemoveAction.INSTANCE);
        this.hideFieldItem = createItem(PivotTableRemoveGrandAction.ACTION);
        this.removeAllItem = createItem(PivotTableRemoveValueSetAction.INSTANCE);
       
        this.sortMenu = MenuFactory.createMenu(PivotSortMenuAction.INSTANCE);
        this.sortAscItem = createItem(PivotSortAscendingAction.INSTANCE);
        this.sortDescItem = createItem(PivotSortDescendingAction.INSTANCE);
        
        this.filterItem = createItem(PivotTableFieldExpandDefault.INSTANCE);
        this.summaryMenu = MenuFactory.createMenu(PivotDataFieldSummarizeByAction.INSTANCE);
        this.groupMenu = MenuFactory.createMenu(GroupMenuAction.INSTANCE);
        this.sumItem = createItem(PivotDataFieldSummarizeBySumAction.INSTANCE);
        this.countItem = createItem(PivotDataFieldSummarizeByCountAction.INSTANCE);
        this.averageItem = createItem(PivotDataFieldSummarizeByAverageAction.INSTANCE);
        this.maxItem = createItem(PivotDataFieldSummarizeByMaxAction.INSTANCE);
        this.minItem = createItem(PivotDataFieldSummarizeByMinAction.INSTANCE);
        this.fieldSettingsItem = createItem(PivotDataFieldSettingsAction.INSTANCE);

        this.bottomSeparator = new Separator();
        
        this.hideMenuItem = createItem(PivotTableHideAction.INSTANCE);
        
        this.showItem = createItem(ShowAction.INSTANCE);
        
        this.refreshItem = createItem(PivotRefreshAction.INSTANCE);
        this.showPivotToolbarItem = createItem(PivotTableShowToolbarAction.INSTANCE);
        this.hidePivotToolbarItem = createItem(PivotTableHideToolbarAction.INSTANCE);
        this.showFieldListItem = createItem(PivotTableShowFieldListAction.INSTANCE);
        this.fieldListCheckBox = ActionMapBinder.createCheckBoxItem(PivotTableFieldListAction.INSTANCE);
        // The field list check box starts selected, and addPivotViewItems selects it again
        // whenever it adds it.
        this.fieldListCheckBox.setSelected(true);
        
        this.layoutMenu = MenuFactory.createMenu(LayoutMenuAction.INSTANCE);
        this.compactLayoutItem = MenuFactory.createToggleItem(CompactLayoutAction.INSTANCE);
        this.outlineLayoutItem = MenuFactory.createToggleItem(OutlineLayoutAction.INSTANCE);
        this.tabularLayoutItem = MenuFactory.createToggleItem(TabularLayoutAction.INSTANCE);
        this.repeatLabelsItem = MenuFactory.createToggleItem(RepeatLabelsAction.INSTANCE);
        this.subtotalsItem = MenuFactory.createToggleItem(PivotTableSubtotalsAction.INSTANCE);
        this.grandTotalsItem = MenuFactory.createToggleItem(GrandTotalsAction.INSTANCE);
        this.layoutResetItem = createItem(LayoutResetAction.INSTANCE);
        
        //
        // Insert group
        //
        this.insertMenu.add(insertCellsItem);
        this.insertMenu.add(insertRowsItem);
        this.insertMenu.add(new Separator());
        this.insertMenu.add(insertSheetItem);
        
        //
        // Delete group
        //
        this.deleteMenu.add(deleteCellsItem);
        this.deleteMenu.add(new Separator());
        this.deleteMenu.add(deleteRowsItem);
        this.deleteMenu.add(new Separator());
        this.deleteMenu.add(deleteSheetItem);
        
        //
        // Sort group
        //
        this.sortMenu.add(sortDescItem);
        this.sortMenu.add(sortAscItem);
        
        //
        // Summation group
        //
        this.summaryMenu.add(sumItem);
        this.summaryMenu.add(countItem);
        this.summaryMenu.add(maxItem);
        this.summaryMenu.add(fieldSettingsItem);
        
        //
        // Group group
        //
        this.groupMenu.add(sumItem);
        this.groupMenu.add(countItem);
        this.groupMenu.add(maxItem);
        this.groupMenu.add(fieldSettingsItem);
       
        //
        // Layout group
        //
        this.layoutMenu.add(compactLayoutItem);
        this.layoutMenu.add(outlineLayoutItem);
        this.layoutMenu.add(tabularLayoutItem);
        this.layoutMenu.add(repeatLabelsItem);
        this.layoutMenu.add(subtotalsItem);
        this.layoutMenu.add(grandTotalsItem);
        this.layoutMenu.add(new Separator());
        this.layoutMenu.add(layoutResetItem);
    }
    
    /**
     * Add Pivot View Items
     */
    private void addPivotViewItems() {
        // Finds the pivot toolbar through the main bean container and the field list through the
        // window's floatable component registry, then adds show or hide items to match.
        add(refreshItem);
        
        BookView bookView = view.getBookView();
        ContainerBean mainBean = (ContainerBean) bookView.getMainBean();
        Object bean = mainBean.getBean("PivotToolbar");
        FloatableContainer toolbar = Kong.findFloatableContainer((PivotToolbarPanel) bean);

        boolean fieldListShown = false;       
        // The hide item is added only when a toolbar container was found and it is visible; a
        // missing container counts as hidden.
        if (!(toolbar == null || (!toolbar.isVisible()))) {
            add(hidePivotToolbarItem);
        } else {
            add(showPivotToolbarItem);
        }
        
        // check whether the field list is shown
        Kong kong = bookView.getRealWindow().getKong();
        Component panel = kong.getFloatableComponent("PivotFieldListContent");
        FloatableContainer listContainer = Kong.findFloatableContainer(panel);
        // The field list counts as shown only when its floatable container exists and is visible.
        if(listContainer != null && listContainer.isVisible()) {
            fieldListShown = true;
        }
        
        if (!fieldListShown) {
            add(showFieldListItem);
        } else {
            // The check box is reselected on each build, so it shows checked whenever the list is
            // visible.
            fieldListCheckBox.setSelected(true);
            add(fieldListCheckBox);
        }
    }
    
    /**
     * Build Field Menu
     */
    private void buildFieldMenu(PivotCellInfo pivotEditState, boolean isShowFilter) {
        // Cell
        add(copyItem);
        add(middleSeparator);
             
        if (isShowFilter) {
            // Filter
            add(filterItem);
            add(bottomSeparator);           
        }
        
        addPivotViewItems();
    }
    
    /**
     * Build Value Menu
     */
    private void buildValueMenu(PivotCellInfo pivotEditState) {
        // Cell
        add(copyItem);
        add(middleSeparator);

        // Summary
        if (groupMenu.getMenuComponentCount() > 0) {
            groupMenu.removeAll();
        }
        fillSummaryMenu(summaryMenu, pivotEditState);
        add(summaryMenu);
        add(removeFieldItem);
        add(firstSeparator);
        
        // Hide field
        add(hideMenuItem);
        
        addPivotViewItems();
    }
    
    /**
     * Build Layout Menu
     */
    private void buildLayoutMenu(PivotCellInfo pivotEditState) {
        // Cell
        add(copyItem);
        add(middleSeparator);

        // Insert
        add(insertMenu);
        add(bottomSeparator);
        
        // Summary
        if (summaryMenu.getMenuComponentCount() > 0) {
            summaryMenu.removeAll();
        }
        fillSummaryMenu(groupMenu, pivotEditState);
        add(groupMenu);
        add(removeAllItem);
        
        // Show/Hide
        add(secondSeparator);
        add(showItem);
        
        addPivotViewItems();
    }
    
    /**
     * Fill Summary Menu
     */
    private void fillSummaryMenu(JMenu summaryMenuItem, PivotCellInfo pivotEditState) {
        // Clears the target menu and rebuilds it as sum, one pair of functions, then field
        // settings, so repeated builds don't pile up items.
        if (summaryMenuItem.getMenuComponentCount() > 0) {
            summaryMenuItem.removeAll();
        }
        
        // Sum
        summaryMenuItem.add(sumItem);
        
        // Average and min go in for region 2, or for a data-area cell outside region 0; otherwise
        // count and max. For example, region 2 gives sum, average, min, settings, and a region 0
        // data-area cell gives sum, count, max, settings.
        if ((pivotEditState.isDataArea() && pivotEditState.getRegion() != 0)
                || (pivotEditState.getRegion() == 2)) {
            // Average
            summaryMenuItem.add(averageItem);
            
            // Min
            summaryMenuItem.add(minItem);
        } else {
            // Count
            summaryMenuItem.add(countItem);
            
            // Max
            summaryMenuItem.add(maxItem);
        }
        
        summaryMenuItem.add(fieldSettingsItem);

    }
    
    /**
     * Build Cell Menu
     */
    private void buildCellMenu(PivotCellInfo pivotEditState, boolean isRemoveField, boolean isHideField,
            boolean isShowFilter, int selectedDepth, boolean showItemVisible) {
        // Cell
        add(cutItem);
        add(middleSeparator);
        add(copyItem);
        
        if (isRemoveField) {
            add(bottomSeparator);
            add(insertMenu);
        }
       
        add(firstSeparator);

        // Remove/Hide field
        if (isHideField) {
            add(hideFieldItem);            
        } else {
            add(removeFieldItem);
        }

        // Layout
        add(secondSeparator);
        // The layout toggles are selected before the submenu is added, so the submenu opens with
        // the current layout already marked.
        selectLayoutItem(selectedDepth);
        add(layoutMenu);

        // Filter
        if (isShowFilter) {
            add(thirdSeparator);
            add(filterItem);
        }
        
        add(fourthSeparator);

        // Hide/Show
        if (showItemVisible) {
            add(showItem);
        } else {
            add(hideMenuItem);
        }
        
        addPivotViewItems();
    }
    
    /**
     * Select Layout Item
     */
    private void selectLayoutItem(int selectedRowDepth) {
        // the last two components are the separator and the reset item
        for (int i = 0; i < layoutMenu.getMenuComponentCount() - 2; i++) {
            JMenuItem layoutItem = (JMenuItem) layoutMenu.getMenuComponent(i);
            
            if (i == selectedRowDepth) {
                layoutItem.setSelected (true);
                
            } else {
                layoutItem.setSelected(false);
            }
        }
    }

    /**
     * Build Pivot Menu
     */
    private void buildPivotMenu(PivotCellInfo pivotEditState) {
        // Cell
        add(copyItem);
        add(middleSeparator);
        add(insertMenu);
        add(deleteMenu);
        add(bottomSeparator);
       
        BookView bookView = view.getBookView();
        PivotTableModel model = PivotViewUtil.getPivotModel( bookView );
        // The field list toggle is checked only if the cache field at the cell's field index is
        // not hidden, the view's field list is visible and not collapsed, and the toggle is
        // enabled.
        if (!model.getCacheField(pivotEditState.getFieldIndex()).isHidden()
                && ( (SpreadsheetView)view ).getPivotFieldList().isVisible()
                && !( (SpreadsheetView)view ).getPivotFieldList().isCollapsed()
                && pivotFieldListItem.isEnabled()) {
            pivotFieldListItem.setSelected(true);
        } else {
            pivotFieldListItem.setSelected(false);
        }

        add(pivotFieldListItem);
        
        // Sort
        add(firstSeparator);
        add(sortMenu);

        // Summary
        add(secondSeparator);
        if (groupMenu.getMenuComponentCount() > 0) {
            groupMenu.removeAll();
        }
        fillSummaryMenu(summaryMenu, pivotEditState);
        add(summaryMenu);
        add(removeFieldItem);
        
        // Hide field
        add(thirdSeparator);
        add(hideMenuItem);
        
        addPivotViewItems();
    }
    
    /**
     * Build Context Menu
     */
    void buildContextMenu() {
        // The branch is chosen from the edit state's item count first, then its region, cell type
        // and field index; each branch adds topSeparator itself, or calls buildCellMenu, which
        // starts with cut.
        PivotCellInfo pivotEditState = ((SpreadsheetView)view).getEditState();
        //
        // Target : row or column
        //
        if (pivotEditState.getItemCount() == 0) {
            PivotTableModel pivotModel = PivotViewUtil.getPivotModel(view.getBookView());
                
            // Any region other than 1 or 2 gets the field menu, and only region 3 can turn the
            // filter item on.
            if (pivotEditState.getRegion() != 1
                    && pivotEditState.getRegion() != 2) {
                add(topSeparator);
                
                boolean isShowFilter = false;
                if (pivotEditState.getRegion() == 3) {
                    SheetSelection sels = view.getSheet().getSelection();
                    int r = sels.getActiveRow();
                    int c = sels.getActiveCol();
                    CellRange rootCellArea = pivotModel.getLayoutInfo().getRootArea();
                    
                    // The filter shows when both row and column fields exist, when only column
                    // fields exist and the active row is the root area's start row, or when row
                    // fields exist and the active column is the root area's start column.
                    if (pivotModel.getRowFields().getCount() > 0 && pivotModel.getColumnFields().getCount() > 0) {
                        isShowFilter = true;
                    } else if (pivotModel.getColumnFields().getCount() > 0 && r == rootCellArea.getStartRow()) {
                        isShowFilter = true;
                    } else if (pivotModel.getRowFields().getCount() > 0 && c == rootCellArea.getStartCol()) {
                        isShowFilter = true;
                    }
                }
                buildFieldMenu(pivotEditState, isShowFilter);

            } else {
                // Row or column field
                if (pivotModel.getDataFields().getFieldCount() > 0) {
                    buildCellMenu(pivotEditState, false, true, false, -1, false);
                } else {
                    add(topSeparator);
                    buildFieldMenu(pivotEditState, false);
                }
            }
            
            return;
        }
    
        //
        // Current cell type
        //        
        if (pivotEditState.getRegion() == 1
                || pivotEditState.getRegion() == 2) {
            int ptCellType = pivotEditState.getCellType();
            PivotTableModel pivotModel = PivotViewUtil.getPivotModel(view.getBookView());
            // Cell type 13 gets the cell menu with the show item, passing the field position as
            // both row and column index to findFieldIndex.
            if (ptCellType == 13) {
                buildCellMenu(pivotEditState, false, true, false, findFieldIndex(
                        pivotEditState.getRegion(), pivotEditState.getFieldPosition(), pivotEditState.getFieldPosition()), true);

            } else if (ptCellType == 14) {
                add(topSeparator);
                buildFieldMenu(pivotEditState, false);
                
            } else if (pivotEditState.getFieldIndex() == -2) {
                if (pivotEditState.isDataArea()) {
                    add(topSeparator);
                    buildLayoutMenu(pivotEditState);
                } else{
                    buildCellMenu(pivotEditState, true, false, false,
                            pivotModel.getDataFields().getField(pivotEditState.getDataPosition() - 1).getLayoutIndex(), true);
                }
            } else {
                add(topSeparator);
                // Totals and a field index of -1 get the plain field menu; any other field index
                // gets the full pivot menu.
                if (pivotEditState.isTotal()) {
                    buildFieldMenu(pivotEditState, false);
                } else {
                    if (pivotEditState.getFieldIndex() == -1) {
                        buildFieldMenu(pivotEditState, false);
                    } else {
                        buildPivotMenu(pivotEditState);
                    }
                }
            }
            
        } else if (pivotEditState.getRegion() == 0) {
            add(topSeparator);
            buildValueMenu(pivotEditState);

        } else if (pivotEditState.getRegion() == 3) {
            // Non-header cells in region 3 get the cell menu with the filter item and the layout
            // toggle of their data field.
            if (!pivotEditState.isHeaderCell()) {
                buildCellMenu(pivotEditState, true, false, true, findFieldIndex(
                        pivotEditState.getRegion(), pivotEditState.getRowIndex(), pivotEditState.getColumnIndex()), true);
                
            } else {
                // Header cells with more than one item get the field menu without topSeparator; a
                // single-item header gets the cell menu only if it sits at the data area's
                // top-left cell.
                if (pivotEditState.getItemCount() > 1) {
                    buildFieldMenu(pivotEditState, false);
                } else {
                    CellRange dataArea = PivotViewUtil.getPivotModel(view.getBookView()).getDataArea();
                    SheetSelection selection = view.getSheet().getSelection();
                    if ((dataArea.getStartRow() != selection.getActiveRow())
                            || (dataArea.getStartCol() != selection.getActiveCol())) {
                        buildFieldMenu(pivotEditState, false);
                        
                    } else {
                        buildCellMenu(pivotEditState, true, false, false, findFieldIndex(
                                pivotEditState.getRegion(), pivotEditState.getRowIndex(), pivotEditState.getColumnIndex()), true);
                    }                    
                }
            }
        }
        
    }
    
    /**
     * Find Field Index
     */
    private int findFieldIndex(byte selectedRegion, int startRow, int startCol) {
        // Returns the layout index of the data field that the given row or column points to, or -1
        // when there are no data fields.
        PivotTableModel pivotModel = PivotViewUtil.getPivotModel(view.getBookView());
        
        int selectedItemIndex = 0;
        int fieldIndex = -1;
        // With exactly one data field, selectedItemIndex stays 0, so that field's layout index is
        // returned whatever the position.
        if (pivotModel.getDataFields().getFieldCount() == 0) {
            return fieldIndex;
            
        } else if (pivotModel.getDataFields().getFieldCount() > 1) {
            // In region 3, data orientation 1 reads the row field at startRow, and any other
            // orientation reads the column field at startCol.
            if (selectedRegion == 3) {
                if (pivotModel.getDataOrientation() == 1) {
                    selectedItemIndex = pivotModel.getRowFields()
                            .getList().get(startRow).getDataFieldIndex();
                } else {
                    selectedItemIndex = pivotModel.getColumnFields()
                            .getList().get(startCol).getDataFieldIndex();
                }
            } else if (selectedRegion == 1) {
                if (pivotModel.getDataOrientation() == 1) {
                    selectedItemIndex = pivotModel.getRowFields()
                            .getList().get(startRow).getDataFieldIndex();
                } else {
                    selectedItemIndex = pivotModel.getColumnFields()
                            .getList().get(0).getDataFieldIndex();
                }
            } else {
                if (pivotModel.getDataOrientation() == 2) {
                    selectedItemIndex = pivotModel.getColumnFields()
                            .getList().get(startCol).getDataFieldIndex();
                } else {
                    selectedItemIndex = pivotModel.getRowFields()
                            .getList().get(0).getDataFieldIndex();
                }
            }
        } 
        
        // Field map index
        fieldIndex = pivotModel.getDataFields().getField(selectedItemIndex).getLayoutIndex();
        
        return fieldIndex;
    }
    

    @Override
    void buildMenu(int selectedTarget) {
        // The common items come first and the pivot-specific items follow; selectedTarget does not
        // change the layout.
        removeAll();
        addCommonItems();
        buildContextMenu();

        Sheet doc = view.getSheet();
        // Restricted sheets get a fresh separator and the restricted items at the end.
        if (doc.isRestricted()) {
            add(new Separator());
            addRestrictedItems(doc);
        }
    }

    @Override
    public void dispose() {
        // No null checks are made, because the constructor assigns every field cleared here
        // through initMenu.
        super.dispose();
        
        this.cutItem.setAction(null);
        this.copyItem.setAction(null);
        this.insertMenu.setAction(null);
        this.insertCellsItem.setAction(null);
        this.insertRowsItem.setAction(null);
        this.insertSheetItem.setAction(null);
        this.deleteMenu.setAction(null);
        this.deleteCellsItem.setAction(null);
        this.deleteRowsItem.setAction(null);
        this.deleteSheetItem.setAction(null);
        
        this.pivotFieldListItem.setAction(null);
        this.removeFieldItem.setAction(null);
        this.hideFieldItem.setAction(null);
        this.removeAllItem.setAction(null);
        this.sortMenu.setAction(null);
        this.sortAscItem.setAction(null);
        this.sortDescItem.setAction(null);
        this.filterItem.setAction(null);
        this.summaryMenu.setAction(null);
        this.groupMenu.setAction(null);
        this.sumItem.setAction(null);
        this.countItem.setAction(null);
        this.averageItem.setAction(null);
        this.maxItem.setAction(null);
        this.minItem.setAction(null);
        this.fieldSettingsItem.setAction(null);

        this.layoutMenu.setAction(null);
        this.compactLayoutItem.setAction(null);
        this.outlineLayoutItem.setAction(null);
        this.tabularLayoutItem.setAction(null);
        this.repeatLabelsItem.setAction(null);
        this.subtotalsItem.setAction(null);
        this.grandTotalsItem.setAction(null);
        this.layoutResetItem.setAction(null);
        
        this.hideMenuItem.setAction(null);
        this.showItem.setAction(null);
        this.refreshItem.setAction(null);
        this.showPivotToolbarItem.setAction(null);
        this.hidePivotToolbarItem.setAction(null);
        
        this.showFieldListItem.setAction(null);
        this.fieldListCheckBox.setAction(null);
    }
}
