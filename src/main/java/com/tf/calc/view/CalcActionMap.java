/*
 * Builds, once, the single Swing ActionMap the spreadsheet view uses to look up commands by string
 * key. The private constructor runs when the class initialises INSTANCE. It first hands
 * twenty-eight MOVE_ and SELECT_ ids from CalcActionIds to ActionMapBinder.register, then puts
 * each command's shared static INSTANCE under one or more string keys. Keys come in several
 * styles: slash-separated menu paths such as "edit/fill/down", class names such as "BoldAction",
 * upper-case tokens such as "FILLCOLOR", and free phrases such as "release filter". Because
 * ActionMap.put replaces an existing binding, a key that is put twice ends up holding whichever
 * value was put last.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.AddTextAction;
import com.tf.calc.view.action.AddToPrintAreaAction;
import com.tf.calc.view.action.AlignCenterAction;
import com.tf.calc.view.action.AlignLeftAction;
import com.tf.calc.view.action.AlignRightAction;
import com.tf.calc.view.action.ArrayEnterAction;
import com.tf.calc.view.action.AutoSumAction;
import com.tf.calc.view.action.BoldAction;
import com.tf.calc.view.action.BorderAction;
import com.tf.calc.view.action.CalculationNowAction;
import com.tf.calc.view.action.CancelAction;
import com.tf.calc.view.action.ColumnAction;
import com.tf.calc.view.action.CommaStyleAction;
import com.tf.calc.view.action.ConditionalFormattingAction;
import com.tf.calc.view.action.ConditionalFormattingClearRulesAction;
import com.tf.calc.view.action.ConditionalFormattingClearSelectionRulesAction;
import com.tf.calc.view.action.ConditionalFormattingClearSheetRulesAction;
import com.tf.calc.view.action.ConditionalFormattingManageRulesAction;
import com.tf.calc.view.action.ConditionalFormattingNewRuleAction;
import com.tf.calc.view.action.ContextAction;
import com.tf.calc.view.action.CtrlShiftSpaceAction;
import com.tf.calc.view.action.CtrlSpaceAction;
import com.tf.calc.view.action.CurrencyStyleAction;
import com.tf.calc.view.action.DataFilterAutofilterAction;
import com.tf.calc.view.action.DataGroupAction;
import com.tf.calc.view.action.DataSortAction;
import com.tf.calc.view.action.DataUngroupAction;
import com.tf.calc.view.action.DateStyleAction;
import com.tf.calc.view.action.DecreaseFontSizeAction;
import com.tf.calc.view.action.DecreaseIndentAction;
import com.tf.calc.view.action.DecreasePointAction;
import com.tf.calc.view.action.DeleteAllAction;
import com.tf.calc.view.action.DeleteCellAction;
import com.tf.calc.view.action.DeleteColAction;
import com.tf.calc.view.action.DeletePreviousCharAction;
import com.tf.calc.view.action.DeleteRowAction;
import com.tf.calc.view.action.DeleteShapeAction;
import com.tf.calc.view.action.EditClearAction;
import com.tf.calc.view.action.EditClearAllAction;
import com.tf.calc.view.action.EditClearCommentAction;
import com.tf.calc.view.action.EditClearContentsAction;
import com.tf.calc.view.action.EditClearFormatsAction;
import com.tf.calc.view.action.EditCopyAction;
import com.tf.calc.view.action.EditCutAction;
import com.tf.calc.view.action.EditDeleteAction;
import com.tf.calc.view.action.EditDeleteSheetAction;
import com.tf.calc.view.action.EditFillAction;
import com.tf.calc.view.action.EditFillDownAction;
import com.tf.calc.view.action.EditFillLeftAction;
import com.tf.calc.view.action.EditFillRightAction;
import com.tf.calc.view.action.EditFillSeriesAction;
import com.tf.calc.view.action.EditFillUpAction;
import com.tf.calc.view.action.EditFindAction;
import com.tf.calc.view.action.EditGoToAction;
import com.tf.calc.view.action.EditMoveOrCopySheetAction;
import com.tf.calc.view.action.EditPasteAction;
import com.tf.calc.view.action.EditPasteSpecialAction;
import com.tf.calc.view.action.EditRedoAction;
import com.tf.calc.view.action.EditReplaceAction;
import com.tf.calc.view.action.EditUndoAction;
import com.tf.calc.view.action.EnterAction;
import com.tf.calc.view.action.EvaluateFormulaAction;
import com.tf.calc.view.action.ExcludeFromPrintAreaAction;
import com.tf.calc.view.action.ExponentStyleAction;
import com.tf.calc.view.action.FileNewAction;
import com.tf.calc.view.action.FileOpenAction;
import com.tf.calc.view.action.FilePrintAction;
import com.tf.calc.view.action.FilePrintAreaAction;
import com.tf.calc.view.action.FilePrintAreaClearAction;
import com.tf.calc.view.action.FilePrintAreaSetAction;
import com.tf.calc.view.action.FilePrintPreviewAction;
import com.tf.calc.view.action.FilePropertiesAction;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.action.FileSaveAsAction;
import com.tf.calc.view.action.FileSaveAsSvgAction;
import com.tf.calc.view.action.FileSendToMailAction;
import com.tf.calc.view.action.FillColorAction;
import com.tf.calc.view.action.FontAction;
import com.tf.calc.view.action.FontColorAction;
import com.tf.calc.view.action.FontNameAction;
import com.tf.calc.view.action.FontSizeAction;
import com.tf.calc.view.action.FormatCellsAction;
import com.tf.calc.view.action.FormatColumnAction;
import com.tf.calc.view.action.FormatColumnHideAction;
import com.tf.calc.view.action.FormatColumnUnhideAction;
import com.tf.calc.view.action.FormatColumnWidthAction;
import com.tf.calc.view.action.FormatObjectAction;
import com.tf.calc.view.action.FormatRowAction;
import com.tf.calc.view.action.FormatRowAutofitAction;
import com.tf.calc.view.action.FormatRowHeightAction;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.calc.view.action.FormatSheetAction;
import com.tf.calc.view.action.FormatSheetRenameAction;
import com.tf.calc.view.action.GeneralStyleAction;
import com.tf.calc.view.action.HelpAction;
import com.tf.calc.view.action.HideCommentAction;
import com.tf.calc.view.action.IncreaseFontSizeAction;
import com.tf.calc.view.action.IncreaseIndentAction;
import com.tf.calc.view.action.IncreasePointAction;
import com.tf.calc.view.action.InsertAllAction;
import com.tf.calc.view.action.InsertCellBottomToggleAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.InsertChartAction;
import com.tf.calc.view.action.InsertClipArtAction;
import com.tf.calc.view.action.InsertColumnsAction;
import com.tf.calc.view.action.InsertColumnsPopupAction;
import com.tf.calc.view.action.InsertCommentAction;
import com.tf.calc.view.action.InsertDateAction;
import com.tf.calc.view.action.InsertEditCommentAction;
import com.tf.calc.view.action.InsertFunctionAction;
import com.tf.calc.view.action.InsertHyperLinkAction;
import com.tf.calc.view.action.InsertImageAction;
import com.tf.calc.view.action.InsertNameAction;
import com.tf.calc.view.action.InsertNameCreateAction;
import com.tf.calc.view.action.InsertNameDefineAction;
import com.tf.calc.view.action.InsertPageBreakAction;
import com.tf.calc.view.action.InsertPictureAction;
import com.tf.calc.view.action.InsertPictureFromFlickrAction;
import com.tf.calc.view.action.InsertRowsAction;
import com.tf.calc.view.action.InsertSymbolAction;
import com.tf.calc.view.action.InsertTimeAction;
import com.tf.calc.view.action.InsertToggleAction;
import com.tf.calc.view.action.InsertWorksheetAction;
import com.tf.calc.view.action.ItalicAction;
import com.tf.calc.view.action.KeyTypeAction;
import com.tf.calc.view.action.LeftToRightAction;
import com.tf.calc.view.action.MergeAction;
import com.tf.calc.view.action.MultipleEnterAction;
import com.tf.calc.view.action.NewAction;
import com.tf.calc.view.action.NumberStyleAction;
import com.tf.calc.view.action.PercentStyleAction;
import com.tf.calc.view.action.PickFromDropDownAction;
import com.tf.calc.view.action.PivotChartReportAction;
import com.tf.calc.view.action.PivotDataFieldNumberFormatAction;
import com.tf.calc.view.action.PivotDataFieldSettingsAction;
import com.tf.calc.view.action.PivotDataFieldSortAscendingAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAverageAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByCountAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMaxAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMinAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMoreOptionsAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByProductAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeBySumAction;
import com.tf.calc.view.action.PivotFieldSettingsAction;
import com.tf.calc.view.action.PivotFieldSortOptionsAction;
import com.tf.calc.view.action.PivotFilterMenuAction;
import com.tf.calc.view.action.PivotReleaseFilterAction;
import com.tf.calc.view.action.PivotSortMenuAction;
import com.tf.calc.view.action.PivotTableAlwaysDisplayItemsAction;
import com.tf.calc.view.action.PivotTableEnableSelectionAction;
import com.tf.calc.view.action.PivotTableExpandCollapseAction;
import com.tf.calc.view.action.PivotTableFieldCollapseAction;
import com.tf.calc.view.action.PivotTableFieldExpandAction;
import com.tf.calc.view.action.PivotTableFieldExpandDefault;
import com.tf.calc.view.action.PivotTableFieldListAction;
import com.tf.calc.view.action.PivotTableFormatReportAction;
import com.tf.calc.view.action.PivotTableHideAction;
import com.tf.calc.view.action.PivotTableHideFieldListAction;
import com.tf.calc.view.action.PivotTableHideToolbarAction;
import com.tf.calc.view.action.PivotTableIncludeHiddenItemsAction;
import com.tf.calc.view.action.PivotTableMenuAction;
import com.tf.calc.view.action.PivotTableMoveAction;
import com.tf.calc.view.action.PivotTableMoveDownAction;
import com.tf.calc.view.action.PivotTableMoveLeftAction;
import com.tf.calc.view.action.PivotTableMoveMenuAction;
import com.tf.calc.view.action.PivotTableMoveRightAction;
import com.tf.calc.view.action.PivotTableMoveToBeginningAction;
import com.tf.calc.view.action.PivotTableMoveToEndAction;
import com.tf.calc.view.action.PivotTableMoveUpAction;
import com.tf.calc.view.action.PivotTableMoveValueSetAction;
import com.tf.calc.view.action.PivotTableOptionsAction;
import com.tf.calc.view.action.PivotTableOptionsMenuAction;
import com.tf.calc.view.action.PivotTableRefreshDataAction;
import com.tf.calc.view.action.PivotTableRemoveAction;
import com.tf.calc.view.action.PivotTableRemoveGrandAction;
import com.tf.calc.view.action.PivotTableRemoveValueSetAction;
import com.tf.calc.view.action.PivotTableReportAction;
import com.tf.calc.view.action.PivotTableShowFieldListAction;
import com.tf.calc.view.action.PivotTableShowPagesAction;
import com.tf.calc.view.action.PivotTableShowToolbarAction;
import com.tf.calc.view.action.PivotTableSortAndTop10Action;
import com.tf.calc.view.action.PivotTableSubtotalsAction;
import com.tf.calc.view.action.PivotTop10FilterAction;
import com.tf.calc.view.action.PopupMenuAction;
import com.tf.calc.view.action.ReferenceAction;
import com.tf.calc.view.action.RemovePageBreakAction;
import com.tf.calc.view.action.ResetAllPageBreaksAction;
import com.tf.calc.view.action.ResetPrintAreaAction;
import com.tf.calc.view.action.RightToLeftAction;
import com.tf.calc.view.action.RowsAction;
import com.tf.calc.view.action.SetAutoShapeDefaultsAction;
import com.tf.calc.view.action.ShiftEnterAction;
import com.tf.calc.view.action.ShiftSpaceAction;
import com.tf.calc.view.action.ShowCommentAction;
import com.tf.calc.view.action.SoftEnterAction;
import com.tf.calc.view.action.SortAscendingAction;
import com.tf.calc.view.action.SortDescendingAction;
import com.tf.calc.view.action.StatusAverageAction;
import com.tf.calc.view.action.StatusCountAction;
import com.tf.calc.view.action.StatusCountaAction;
import com.tf.calc.view.action.StatusMaxAction;
import com.tf.calc.view.action.StatusMinAction;
import com.tf.calc.view.action.StatusNoneAction;
import com.tf.calc.view.action.StatusSumAction;
import com.tf.calc.view.action.StrikeAction;
import com.tf.calc.view.action.TabAction;
import com.tf.calc.view.action.TimeStyleAction;
import com.tf.calc.view.action.ToolsOptionsAction;
import com.tf.calc.view.action.ToolsProtectAction;
import com.tf.calc.view.action.ToolsProtectSheetAction;
import com.tf.calc.view.action.ToolsShowFormulasAction;
import com.tf.calc.view.action.ToolsUnprotectSheetAction;
import com.tf.calc.view.action.UnderlineAction;
import com.tf.calc.view.action.ViewCommentAction;
import com.tf.calc.view.action.ViewFullScreenAction;
import com.tf.calc.view.action.ViewNormalAction;
import com.tf.calc.view.action.ViewPageBreakAction;
import com.tf.calc.view.action.ViewZoomAction;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.CalcActionIds;
import com.tf.cvcalc.view.action.ColSelectAction;
import com.tf.cvcalc.view.action.FileExitAction;
import com.tf.cvcalc.view.action.NextVisibleSheetAction;
import com.tf.cvcalc.view.action.PrevVisibleSheetAction;
import com.tf.cvcalc.view.action.RowSelectAction;
import com.tf.cvcalc.view.action.ShiftTabAction;
import com.tf.cvcalc.view.action.WindowFreezePanesAction;
import com.tf.cvcalc.view.action.WindowSplitAction;

import javax.swing.ActionMap;

/**
 * Action map of the spreadsheet view, binding command keys to their shared action instances.
 */
public class CalcActionMap extends ActionMap {

    /**
     * The one shared map. The constructor is private, so this is the only instance the class
     * builds itself, and it is created during class initialisation, which the JVM runs once. It is
     * typed as ActionMap, so callers see only the standard lookup API. No parent map is set here,
     * so get returns null for a key bound neither here nor by register, unless a parent is
     * assigned later.
     */
    public static final ActionMap INSTANCE = new CalcActionMap();

    /**
     * Order matters here: the register calls run first and the puts after them, and for any key
     * bound more than once the last statement wins. Keys are compared with equals, so case,
     * spaces, slashes and punctuation must match exactly; "cancelAction" and "EnterAction", for
     * example, differ in capitalisation style. Every value is its class's static INSTANCE, so one
     * Action object, with its enabled state, is shared by every key that names it and by any other
     * code holding that INSTANCE.
     */
    private CalcActionMap() {

        // What each register call stores is decided by ActionMapBinder, which receives this map
        // and one id. The ids come in MOVE_/SELECT_ pairs for a single step, page up and down,
        // page left and right, home and end, and first and last cell. The four MOVE_BLOCK_ ids
        // have no SELECT_ counterpart in this list.
        ActionMapBinder.register(this, CalcActionIds.MOVE_UP);
        ActionMapBinder.register(this, CalcActionIds.MOVE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.MOVE_LEFT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_RIGHT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_UP);
        ActionMapBinder.register(this, CalcActionIds.SELECT_DOWN);
        ActionMapBinder.register(this, CalcActionIds.SELECT_LEFT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_RIGHT);
        ActionMapBinder.register(this, CalcActionIds.PAGE_UP);
        ActionMapBinder.register(this, CalcActionIds.PAGE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_UP);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.PAGE_LEFT);
        ActionMapBinder.register(this, CalcActionIds.PAGE_RIGHT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_LEFT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_RIGHT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_HOME);
        ActionMapBinder.register(this, CalcActionIds.MOVE_END);
        ActionMapBinder.register(this, CalcActionIds.SELECT_HOME);
        ActionMapBinder.register(this, CalcActionIds.SELECT_END);
        ActionMapBinder.register(this, CalcActionIds.MOVE_FIRST_CELL);
        ActionMapBinder.register(this, CalcActionIds.MOVE_LAST_CELL);
        ActionMapBinder.register(this, CalcActionIds.SELECT_FIRST_CELL);
        ActionMapBinder.register(this, CalcActionIds.SELECT_LAST_CELL);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_UP);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_DOWN);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_LEFT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_RIGHT);

        // Keyboard entry and commit keys. ShiftTabAction is imported from
        // com.tf.cvcalc.view.action, while the other actions in this group come from
        // com.tf.calc.view.action. The key "cancelAction" starts with a lower-case letter, unlike
        // its neighbours.
        put("KeyTypeAction", KeyTypeAction.INSTANCE);
        put("EnterAction", EnterAction.INSTANCE);
        put("ShiftEnterAction", ShiftEnterAction.INSTANCE);
        put("TabAction", TabAction.INSTANCE);
        put("ShiftTabAction", ShiftTabAction.INSTANCE);
        put("cancelAction", CancelAction.INSTANCE);
        put("edit/cut", EditCutAction.INSTANCE);
        // "insert/columns" and "insert/columns(popup)" are separate keys bound to separate action
        // classes, so the popup variant keeps its own enabled state apart from the menu one.
        // "InsertAllAction" uses the class-name style rather than a menu path.
        put("insert/cells", InsertCellsAction.INSTANCE);
        put("InsertAllAction", InsertAllAction.INSTANCE);
        put("insert/rows", InsertRowsAction.INSTANCE);
        put("insert/columns", InsertColumnsAction.INSTANCE);
        put("insert/columns(popup)", InsertColumnsPopupAction.INSTANCE);
        // Deletes for cells, all, rows and columns are keyed by class name. The menu-path key
        // "edit/delete" further down is bound to a different class, EditDeleteAction.
        put("DeleteCellAction", DeleteCellAction.INSTANCE);
        put("DeleteAllAction", DeleteAllAction.INSTANCE);
        put("DeleteRowAction", DeleteRowAction.INSTANCE);
        put("DeleteColAction", DeleteColAction.INSTANCE);
        // FontAction is put again further down with the same INSTANCE, so that second put leaves
        // the map unchanged.
        put("FontAction", FontAction.INSTANCE);
        put("DeletePreviousCharAction", DeletePreviousCharAction.INSTANCE);
        put("softEnterAction", SoftEnterAction.INSTANCE);
        // FileExitAction is imported from the cvcalc action package, not from
        // com.tf.calc.view.action.
        put("file/exit", FileExitAction.INSTANCE);
        put("AlignCenterAction", AlignCenterAction.INSTANCE);
        put("AlignLeftAction", AlignLeftAction.INSTANCE);
        put("AlignRightAction", AlignRightAction.INSTANCE);
        put("BoldAction", BoldAction.INSTANCE);
        put("BorderAction", BorderAction.INSTANCE);
        put("insert/chart", InsertChartAction.INSTANCE);
        // Under "edit/clear" the last path segment does not follow the class name:
        // "edit/clear/clear" holds EditClearAllAction, and the parent path "edit/clear" holds its
        // own EditClearAction. A fourth child, "edit/clear/comment", is put further down next to
        // the delete entries.
        put("edit/clear/clear", EditClearAllAction.INSTANCE);
        put("edit/clear/contents", EditClearContentsAction.INSTANCE);
        put("edit/clear/formats", EditClearFormatsAction.INSTANCE);
        put("edit/clear", EditClearAction.INSTANCE);
        // This is one of two print-area children. "file/print area/set print area" is put later,
        // and the parent "file/print area" is bound to FilePrintAreaAction.
        put("file/print area/clear print area", FilePrintAreaClearAction.INSTANCE);
        // The menu path and the token "CLIPART" map to the same InsertClipArtAction object, so
        // invoking or disabling it through either key acts on one action.
        put("insert/picture/clip art", InsertClipArtAction.INSTANCE);
        put("CLIPART", InsertClipArtAction.INSTANCE);
        // The parent key "format/column/" ends with a slash, and "format/row" further down does
        // not, so a lookup must include that slash to reach FormatColumnAction. "ColumnAction" is
        // a separate class bound under a class-name key.
        put("format/column/hide", FormatColumnHideAction.INSTANCE);
        put("format/column/", FormatColumnAction.INSTANCE);
        put("ColumnAction", ColumnAction.INSTANCE);
        put("format/column/unhide", FormatColumnUnhideAction.INSTANCE);
        put("format/column/width", FormatColumnWidthAction.INSTANCE);
        // CommaStyleAction, CurrencyStyleAction and PercentStyleAction are put here among the
        // general entries; Currency and Percent are put a second time in the number-format group
        // further down.
        put("CommaStyleAction", CommaStyleAction.INSTANCE);
        put("insert/comment", InsertCommentAction.INSTANCE);
        put("ContextAction", ContextAction.INSTANCE);
        put("edit/copy", EditCopyAction.INSTANCE);
        put("CurrencyStyleAction", CurrencyStyleAction.INSTANCE);
        put("DecreaseFontSizeAction", DecreaseFontSizeAction.INSTANCE);
        put("DecreaseIndentAction", DecreaseIndentAction.INSTANCE);
        put("DecreasePointAction", DecreasePointAction.INSTANCE);
        put("edit/delete", EditDeleteAction.INSTANCE);
        put("edit/clear/comment", EditClearCommentAction.INSTANCE);
        put("edit/delete sheet", EditDeleteSheetAction.INSTANCE);
        put("insert/edit comment", InsertEditCommentAction.INSTANCE);
        // "FILLCOLOR", like "FONTCOLOR" below, is an upper-case token key rather than a menu path
        // or class name.
        put("FILLCOLOR", FillColorAction.INSTANCE);
        // The parent "edit/fill" and its five children, down, left, right, series and up, each
        // have their own action class. This lets each be enabled or disabled on its own.
        put("edit/fill/down", EditFillDownAction.INSTANCE);
        put("edit/fill/left", EditFillLeftAction.INSTANCE);
        put("edit/fill", EditFillAction.INSTANCE);
        put("edit/fill/right", EditFillRightAction.INSTANCE);
        put("edit/fill/series", EditFillSeriesAction.INSTANCE);
        put("edit/fill/up", EditFillUpAction.INSTANCE);
        put("edit/find", EditFindAction.INSTANCE);
        put("FontAction", FontAction.INSTANCE);
        put("FONTCOLOR", FontColorAction.INSTANCE);
        put("FontNameAction", FontNameAction.INSTANCE);
        put("FontSizeAction", FontSizeAction.INSTANCE);
        put("format/cells", FormatCellsAction.INSTANCE);
        // WindowFreezePanesAction, like WindowSplitAction further down, is imported from
        // com.tf.cvcalc.view.action.
        put("window/freeze panes", WindowFreezePanesAction.INSTANCE);
        put("view/full screen", ViewFullScreenAction.INSTANCE);
        put("insert/function", InsertFunctionAction.INSTANCE);
        put("insert/symbol", InsertSymbolAction.INSTANCE);
        put("edit/go to", EditGoToAction.INSTANCE);
        put("HelpAction", HelpAction.INSTANCE);
        // Picture insertion is spread over four keys: "insert/picture" and its children "image",
        // "clip art" and "from flickr", each bound to its own class. "CLIPART" is an extra alias
        // for the clip-art action.
        put("insert/picture/image", InsertImageAction.INSTANCE);
        put("IncreaseFontSizeAction", IncreaseFontSizeAction.INSTANCE);
        put("IncreaseIndentAction", IncreaseIndentAction.INSTANCE);
        put("IncreasePointAction", IncreasePointAction.INSTANCE);
        put("ItalicAction", ItalicAction.INSTANCE);
        put("LeftToRightAction", LeftToRightAction.INSTANCE);
        put("MergeAction", MergeAction.INSTANCE);
        put("edit/move or copy sheet", EditMoveOrCopySheetAction.INSTANCE);
        // Both the name children and the parent "insert/name" have their own action classes.
        put("insert/name/create", InsertNameCreateAction.INSTANCE);
        put("insert/name/define", InsertNameDefineAction.INSTANCE);
        put("insert/name", InsertNameAction.INSTANCE);
        // "new" and "file/new" are distinct keys bound to distinct classes, NewAction and
        // FileNewAction, so the two can behave and be enabled independently.
        put("new", NewAction.INSTANCE);
        put("file/open", FileOpenAction.INSTANCE);
        put("tools/options", ToolsOptionsAction.INSTANCE);
        put("edit/paste", EditPasteAction.INSTANCE);
        put("edit/paste special", EditPasteSpecialAction.INSTANCE);
        put("PercentStyleAction", PercentStyleAction.INSTANCE);
        // Printing, print preview and properties each have their own class. The print-area keys
        // are kept separately under "file/print area".
        put("file/print", FilePrintAction.INSTANCE);
        put("file/print area", FilePrintAreaAction.INSTANCE);
        put("file/print preview", FilePrintPreviewAction.INSTANCE);
        put("file/properties", FilePropertiesAction.INSTANCE);
        put("edit/redo", EditRedoAction.INSTANCE);
        put("edit/replace", EditReplaceAction.INSTANCE);
        put("RightToLeftAction", RightToLeftAction.INSTANCE);
        // The row group has a parent "format/row" without a trailing slash. "RowsAction" is a
        // separate class under a class-name key, as "ColumnAction" is for columns.
        put("format/row/autofit", FormatRowAutofitAction.INSTANCE);
        put("format/row/height", FormatRowHeightAction.INSTANCE);
        put("format/row/hide", FormatRowHideAction.INSTANCE);
        put("format/row", FormatRowAction.INSTANCE);
        put("RowsAction", RowsAction.INSTANCE);
        put("format/row/unhide", FormatRowUnhideAction.INSTANCE);
        // Saving is split over "file/save", "file/save as" and, further down, "file/save as svg",
        // each with its own class.
        put("file/save", FileSaveAction.INSTANCE);
        put("file/save as", FileSaveAsAction.INSTANCE);
        put("SetAutoShapeDefaultsAction", SetAutoShapeDefaultsAction.INSTANCE);
        put("file/print area/set print area", FilePrintAreaSetAction.INSTANCE);
        // The parent "tools/protect" and "protect sheet" are bound here. "tools/protect/unprotect
        // sheet" is put further down, next to undo.
        put("tools/protect", ToolsProtectAction.INSTANCE);
        put("format/sheet", FormatSheetAction.INSTANCE);
        put("tools/protect/protect sheet", ToolsProtectSheetAction.INSTANCE);
        put("format/sheet/rename", FormatSheetRenameAction.INSTANCE);
        put("ShowCommentAction", ShowCommentAction.INSTANCE);
        put("HideCommentAction", HideCommentAction.INSTANCE);
        // "data/sort" is the menu entry; the ascending and descending sorts are keyed by class
        // name.
        put("data/sort", DataSortAction.INSTANCE);
        put("SortAscendingAction", SortAscendingAction.INSTANCE);
        put("SortDescendingAction", SortDescendingAction.INSTANCE);
        put("window/split", WindowSplitAction.INSTANCE);
        // There are seven status functions: average, counta, count, max, min, none and sum, each
        // with its own class. "StatusCountaAction" and "StatusCountAction" differ only by the
        // trailing a, so a misspelling silently selects the other action.
        put("StatusAverageAction", StatusAverageAction.INSTANCE);
        put("StatusCountaAction", StatusCountaAction.INSTANCE);
        put("StatusCountAction", StatusCountAction.INSTANCE);
        put("StatusMaxAction", StatusMaxAction.INSTANCE);
        put("StatusMinAction", StatusMinAction.INSTANCE);
        put("StatusNoneAction", StatusNoneAction.INSTANCE);
        put("StatusSumAction", StatusSumAction.INSTANCE);
        put("AutoSumAction", AutoSumAction.INSTANCE);
        put("file/new", FileNewAction.INSTANCE);
        put("UnderlineAction", UnderlineAction.INSTANCE);
        put("edit/undo", EditUndoAction.INSTANCE);
        put("tools/protect/unprotect sheet", ToolsUnprotectSheetAction.INSTANCE);
        put("insert/worksheet", InsertWorksheetAction.INSTANCE);
        put("view/zoom", ViewZoomAction.INSTANCE);
        // Sheet switching uses camel-case keys. Both action classes are imported from
        // com.tf.cvcalc.view.action.
        put("nextVisibleSheet", NextVisibleSheetAction.INSTANCE);
        put("prevVisibleSheet", PrevVisibleSheetAction.INSTANCE);
        // Toggle and special-enter commands are keyed by class name. They are separate classes
        // from EnterAction, ShiftEnterAction and softEnterAction registered at the top.
        put("InsertToggleAction", InsertToggleAction.INSTANCE);
        put("ArrayEnterAction", ArrayEnterAction.INSTANCE);
        put("MultipleEnterAction", MultipleEnterAction.INSTANCE);
        put("file/save as svg", FileSaveAsSvgAction.INSTANCE);
        put("StrikeAction", StrikeAction.INSTANCE);
        // ColSelectAction and RowSelectAction are imported from the cvcalc package, unlike
        // StrikeAction just above them.
        put("ColSelectAction", ColSelectAction.INSTANCE);
        put("RowSelectAction", RowSelectAction.INSTANCE);
        // In the number-format group, CurrencyStyleAction and PercentStyleAction were already put
        // earlier with the same INSTANCE, so those two lines leave their entries unchanged.
        // General, Number, Time, Date and Exponent are the five keys added here.
        put("GeneralStyleAction", GeneralStyleAction.INSTANCE);
        put("NumberStyleAction", NumberStyleAction.INSTANCE);
        put("TimeStyleAction", TimeStyleAction.INSTANCE);
        put("DateStyleAction", DateStyleAction.INSTANCE);
        put("CurrencyStyleAction", CurrencyStyleAction.INSTANCE);
        put("PercentStyleAction", PercentStyleAction.INSTANCE);
        put("ExponentStyleAction", ExponentStyleAction.INSTANCE);
        // Insert date, insert time, calculate now and reference toggling are each keyed by class
        // name.
        put("InsertDateAction", InsertDateAction.INSTANCE);
        put("InsertTimeAction", InsertTimeAction.INSTANCE);
        put("CalculationNowAction", CalculationNowAction.INSTANCE);
        put("ReferenceAction", ReferenceAction.INSTANCE);
        // This key contains spaces and parentheses and must be looked up exactly as written.
        put("file/send to mail recipient(as attachment)", FileSendToMailAction.INSTANCE);
        // "ADDTEXT" and "FORMATOBJECT" use upper-case tokens while "deleteShapeAction" is camel
        // case, so each must be spelled exactly as it appears here.
        put("ADDTEXT", AddTextAction.INSTANCE);
        put("FORMATOBJECT", FormatObjectAction.INSTANCE);
        put("deleteShapeAction", DeleteShapeAction.INSTANCE);
        put("view/comment", ViewCommentAction.INSTANCE);
        // The popup menu and the three space-key combinations are separate classes.
        // ShiftSpaceAction, CtrlSpaceAction and CtrlShiftSpaceAction are distinct objects, not one
        // action with modifiers.
        put("PopupMenuAction", PopupMenuAction.INSTANCE);
        put("ShiftSpaceAction", ShiftSpaceAction.INSTANCE);
        put("CtrlSpaceAction", CtrlSpaceAction.INSTANCE);
        put("CtrlShiftSpaceAction", CtrlShiftSpaceAction.INSTANCE);
        put("insert/picture", InsertPictureAction.INSTANCE);
        put("insert/picture/from flickr", InsertPictureFromFlickrAction.INSTANCE);
        // The group and ungroup keys sit two levels below "data/filter", and autofilter sits
        // directly under it. None of these parent paths has an action of its own in this map.
        put("data/filter/group and outline/group", DataGroupAction.INSTANCE);
        put("data/filter/group and outline/ungroup", DataUngroupAction.INSTANCE);
        put("data/filter/autofilter", DataFilterAutofilterAction.INSTANCE);
        // "InsertHyperLink" drops the Action suffix that its class name carries.
        put("InsertHyperLink", InsertHyperLinkAction.INSTANCE);
        put("view/normal", ViewNormalAction.INSTANCE);
        put("view/page break view", ViewPageBreakAction.INSTANCE);
        // "AddToPrintArea", "ExcludeFromPrintArea" and "ResetAllPageBreaks" drop the Action
        // suffix. "resetPrintArea" is camel case. The two page-break keys mix a menu prefix with a
        // class-style name, as in "insert/InsertPageBreak".
        put("AddToPrintArea", AddToPrintAreaAction.INSTANCE);
        put("ExcludeFromPrintArea", ExcludeFromPrintAreaAction.INSTANCE);
        put("insert/InsertPageBreak", InsertPageBreakAction.INSTANCE);
        put("insert/RemovePageBreak", RemovePageBreakAction.INSTANCE);
        put("ResetAllPageBreaks", ResetAllPageBreaksAction.INSTANCE);
        put("resetPrintArea", ResetPrintAreaAction.INSTANCE);
        put("InsertCellBottomToggleAction", InsertCellBottomToggleAction.INSTANCE);
        // "EvaluateFormula" uses a class-style name, while show-formulas sits under the path
        // "tools/formulaAudit/", which itself mixes a camel-case segment into a menu path.
        put("EvaluateFormula", EvaluateFormulaAction.INSTANCE);
        put("tools/formulaAudit/showFormulas", ToolsShowFormulasAction.INSTANCE);
        // Conditional formatting uses six keys: the parent path, "new rule", "manage rules", and a
        // "clear rules" node with its own action plus two children for selection and sheet.
        put("format/conditional formatting", ConditionalFormattingAction.INSTANCE);
        put("format/conditional formatting/new rule", ConditionalFormattingNewRuleAction.INSTANCE);
        put("format/conditional formatting/clear rules", ConditionalFormattingClearRulesAction.INSTANCE);
        put("format/conditional formatting/clear rules/selection", ConditionalFormattingClearSelectionRulesAction.INSTANCE);
        put("format/conditional formatting/clear rules/sheet", ConditionalFormattingClearSheetRulesAction.INSTANCE);
        put("format/conditional formatting/manage rules", ConditionalFormattingManageRulesAction.INSTANCE);
        put("PickFromDropDownAction", PickFromDropDownAction.INSTANCE);
        // Pivot commands start with the menu path "data/pivottable report". Most of the rest use
        // class names without the Action suffix. "PivotTableHideAction" keeps the suffix, and
        // "release filter", "PivotField Sort Options", "Top10 filter", "pivot filter menu" and
        // "pivot sort menu" contain spaces.
        put("data/pivottable report", PivotTableReportAction.INSTANCE);
        put("PivotTableMove", PivotTableMoveAction.INSTANCE);
        put("PivotTableRefreshData", PivotTableRefreshDataAction.INSTANCE);
        put("PivotTableHideAction", PivotTableHideAction.INSTANCE);
        put("PivotTableRemove", PivotTableRemoveAction.INSTANCE);
        put("PivotTableEnableSelection", PivotTableEnableSelectionAction.INSTANCE);
        put("PivotTableFieldCollapse", PivotTableFieldCollapseAction.INSTANCE);
        // PivotTableFieldExpandAction is bound here, but the constructor's last statement puts
        // PivotTableFieldExpandDefault under the same "PivotTableFieldExpand" key, and that later
        // value is what get returns.
        put("PivotTableFieldExpand", PivotTableFieldExpandAction.INSTANCE);
        // There are six positional moves: to beginning, up, left, down, right and to end.
        // "PivotTableMove" above, and "PivotTableMoveMenu" and "PivotTableMoveValueSet" below, are
        // separate classes.
        put("PivotTableMoveToBeginning", PivotTableMoveToBeginningAction.INSTANCE);
        put("PivotTableMoveUp", PivotTableMoveUpAction.INSTANCE);
        put("PivotTableMoveLeft", PivotTableMoveLeftAction.INSTANCE);
        put("PivotTableMoveDown", PivotTableMoveDownAction.INSTANCE);
        put("PivotTableMoveRight", PivotTableMoveRightAction.INSTANCE);
        put("PivotTableMoveToEnd", PivotTableMoveToEndAction.INSTANCE);
        put("PivotFieldSettings", PivotFieldSettingsAction.INSTANCE);
        put("PivotTableOptions", PivotTableOptionsAction.INSTANCE);
        // Toolbar and field-list visibility are split into separate show and hide actions.
        // "PivotTableFieldList" further down is yet another class.
        put("PivotTableShowToolbar", PivotTableShowToolbarAction.INSTANCE);
        put("PivotTableHideToolbar", PivotTableHideToolbarAction.INSTANCE);
        put("PivotTableHideFieldList", PivotTableHideFieldListAction.INSTANCE);
        put("PivotTableShowFieldList", PivotTableShowFieldListAction.INSTANCE);
        put("PivotTableSubtotals", PivotTableSubtotalsAction.INSTANCE);
        put("PivotTableSortAndTop10", PivotTableSortAndTop10Action.INSTANCE);
        put("PivotTableShowPages", PivotTableShowPagesAction.INSTANCE);
        put("release filter", PivotReleaseFilterAction.INSTANCE);
        put("PivotTableOptionsMenu", PivotTableOptionsMenuAction.INSTANCE);
        put("PivotChartReport", PivotChartReportAction.INSTANCE);
        // The data-field commands are number format, settings and sort ascending. They are
        // followed by the parent "PivotDataFieldSummarizeBy" and its seven entries: average,
        // count, max, min, more options, product and sum.
        put("PivotDataFieldNumberFormat", PivotDataFieldNumberFormatAction.INSTANCE);
        put("PivotDataFieldSettings", PivotDataFieldSettingsAction.INSTANCE);
        put("PivotDataFieldSortAscending", PivotDataFieldSortAscendingAction.INSTANCE);
        put("PivotDataFieldSummarizeByAverage", PivotDataFieldSummarizeByAverageAction.INSTANCE);
        put("PivotDataFieldSummarizeByCount", PivotDataFieldSummarizeByCountAction.INSTANCE);
        put("PivotDataFieldSummarizeByMax", PivotDataFieldSummarizeByMaxAction.INSTANCE);
        put("PivotDataFieldSummarizeBy", PivotDataFieldSummarizeByAction.INSTANCE);
        put("PivotDataFieldSummarizeByMin", PivotDataFieldSummarizeByMinAction.INSTANCE);
        put("PivotDataFieldSummarizeByMoreOptions", PivotDataFieldSummarizeByMoreOptionsAction.INSTANCE);
        put("PivotDataFieldSummarizeByProduct", PivotDataFieldSummarizeByProductAction.INSTANCE);
        put("PivotDataFieldSummarizeBySum", PivotDataFieldSummarizeBySumAction.INSTANCE);
        put("PivotField Sort Options", PivotFieldSortOptionsAction.INSTANCE);
        put("Top10 filter", PivotTop10FilterAction.INSTANCE);
        put("pivot filter menu", PivotFilterMenuAction.INSTANCE);
        put("pivot sort menu", PivotSortMenuAction.INSTANCE);
        // The remaining pivot commands are each bound once under their own class-style key.
        put("PivotTableAlwaysDisplayItems", PivotTableAlwaysDisplayItemsAction.INSTANCE);
        put("PivotTableExpandCollapse", PivotTableExpandCollapseAction.INSTANCE);
        put("PivotTableFieldList", PivotTableFieldListAction.INSTANCE);
        put("PivotTableFormatReport", PivotTableFormatReportAction.INSTANCE);
        put("PivotTableIncludeHiddenItems", PivotTableIncludeHiddenItemsAction.INSTANCE);
        put("PivotTableMenu", PivotTableMenuAction.INSTANCE);
        put("PivotTableMoveMenu", PivotTableMoveMenuAction.INSTANCE);
        put("PivotTableMoveValueSet", PivotTableMoveValueSetAction.INSTANCE);
        put("PivotTableRemoveGrand", PivotTableRemoveGrandAction.INSTANCE);
        put("PivotTableRemoveValueSet", PivotTableRemoveValueSetAction.INSTANCE);
        // This statement runs last, so its PivotTableFieldExpandDefault replaces the
        // PivotTableFieldExpandAction put earlier under "PivotTableFieldExpand". Reordering or
        // removing either line changes which object that key returns.
        put("PivotTableFieldExpand", PivotTableFieldExpandDefault.INSTANCE);

    }

}
