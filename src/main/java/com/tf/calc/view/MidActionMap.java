/*
 * Fills one shared Swing ActionMap that maps string keys to the singleton INSTANCE of each action
 * class. The constructor first passes a run of CalcActionIds cursor and selection constants to
 * ActionMapBinder.register, then binds the other keys one at a time with put. Several key styles
 * sit side by side: slash-separated menu paths, class-like names with or without the Action
 * suffix, upper-case tags, and a few lower-case or spaced words. Puts run in order and a later put
 * replaces an earlier one, so the constructor's order decides the few keys that appear twice. The
 * map is reached through INSTANCE.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.RightToLeftAction;
import com.tf.calc.view.action.ShowCommentAction;
import com.tf.calc.view.action.PivotTableFieldExpandDefault;
import com.tf.calc.view.action.FormatRowAutofitAction;
import com.tf.calc.view.action.ToolsUserDictionaryAction;
import com.tf.calc.view.action.PivotTableShowFieldListAction;
import com.tf.calc.view.action.FormatRowHeightAction;
import com.tf.calc.view.action.ToolsShowFormulasAction;
import com.tf.calc.view.action.PivotTableShowPagesAction;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.SoftEnterAction;
import com.tf.calc.view.action.PivotTableSortAndTop10Action;
import com.tf.calc.view.action.FormatRowAction;
import com.tf.calc.view.action.DataSortAction;
import com.tf.calc.view.action.DataFilterAutofilterAction;
import com.tf.calc.view.action.PivotTableSubtotalsAction;
import com.tf.calc.view.action.RowsAction;
import com.tf.calc.view.action.SortAscendingAction;
import com.tf.calc.view.action.CancelAction;
import com.tf.calc.view.action.PivotToolbarAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.calc.view.action.SortDescendingAction;
import com.tf.calc.view.action.PivotTableHideToolbarAction;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.action.ToolsSpellingAction;
import com.tf.calc.view.action.FileCloseAction;
import com.tf.calc.view.action.PivotTableShowToolbarAction;
import com.tf.calc.view.action.ViewStandardToolbarAction;
import com.tf.calc.view.action.EditCopyAction;
import com.tf.calc.view.action.PopupMenuAction;
import com.tf.calc.view.action.FileSaveAsAction;
import com.tf.calc.view.action.StatusAverageAction;
import com.tf.calc.view.action.FilePrintAreaAction;
import com.tf.calc.view.action.FileSaveAsWebPageAction;
import com.tf.calc.view.action.StatusCountaAction;
import com.tf.calc.view.action.EditGoToAction;
import com.tf.calc.view.action.ResetPrintAreaAction;
import com.tf.calc.view.action.FileSaveAsPdfAction;
import com.tf.calc.view.action.StatusCountAction;
import com.tf.calc.view.action.ViewNormalAction;
import com.tf.calc.view.action.FilePropertiesAction;
import com.tf.calc.view.action.FileSaveAsSvgAction;
import com.tf.calc.view.action.StatusMaxAction;
import com.tf.calc.view.action.FileOpenAction;
import com.tf.calc.view.action.ToolsProtectAction;
import com.tf.calc.view.action.StatusMinAction;
import com.tf.calc.view.action.ViewPageBreakAction;
import com.tf.calc.view.action.FileSendToMailAction;
import com.tf.calc.view.action.StatusNoneAction;
import com.tf.calc.view.action.FilePageSetupAction;
import com.tf.calc.view.action.SetAutoShapeDefaultsAction;
import com.tf.calc.view.action.StatusSumAction;
import com.tf.calc.view.action.FilePrintAction;
import com.tf.calc.view.action.EditRedoAction;
import com.tf.calc.view.action.FormatSheetHideAction;
import com.tf.calc.view.action.StrikeAction;
import com.tf.calc.view.action.FilePrintAreaClearAction;
import com.tf.calc.view.action.ReferenceAction;
import com.tf.calc.view.action.FormatSheetAction;
import com.tf.calc.view.action.TabAction;
import com.tf.calc.view.action.FilePrintAreaSetAction;
import com.tf.calc.view.action.PivotTableRemoveAction;
import com.tf.calc.view.action.ToolsProtectSheetAction;
import com.tf.calc.view.action.FilePrintPreviewAction;
import com.tf.calc.view.action.PivotTableRemoveGrandAction;
import com.tf.calc.view.action.ToolsUnprotectSheetAction;
import com.tf.calc.view.action.FileNewAction;
import com.tf.calc.view.action.ViewStatusBarAction;
import com.tf.calc.view.action.PivotTableRemoveValueSetAction;
import com.tf.calc.view.action.PivotReleaseFilterAction;
import com.tf.calc.view.action.FormatSheetRenameAction;
import com.tf.calc.view.action.TimeStyleAction;
import com.tf.calc.view.action.PivotTableReportAction;
import com.tf.calc.view.action.ViewZoomAction;
import com.tf.calc.view.action.FormatSheetUnhideAction;
import com.tf.calc.view.action.PivotTableFieldListAction;
import com.tf.calc.view.action.RemovePageBreakAction;
import com.tf.calc.view.action.ShiftEnterAction;
import com.tf.calc.view.action.UnderlineAction;
import com.tf.calc.view.action.EditReplaceAction;
import com.tf.calc.view.action.ShiftSpaceAction;
import com.tf.calc.view.action.EditUndoAction;
import com.tf.calc.view.action.ResetAllPageBreaksAction;
import com.tf.calc.view.action.DataUngroupAction;
import com.tf.calc.view.action.KeyTypeAction;
import com.tf.calc.view.action.EnterAction;
import com.tf.calc.view.action.EditCutAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.InsertAllAction;
import com.tf.calc.view.action.InsertRowsAction;
import com.tf.calc.view.action.InsertColumnsAction;
import com.tf.calc.view.action.InsertColumnsPopupAction;
import com.tf.calc.view.action.DeleteCellAction;
import com.tf.calc.view.action.DeleteAllAction;
import com.tf.calc.view.action.DeleteRowAction;
import com.tf.calc.view.action.DeleteColAction;
import com.tf.calc.view.action.FontAction;
import com.tf.calc.view.action.DeletePreviousCharAction;
import com.tf.calc.view.action.AlignCenterAction;
import com.tf.calc.view.action.AlignLeftAction;
import com.tf.calc.view.action.AlignRightAction;
import com.tf.calc.view.action.ToolsAutocorrectAction;
import com.tf.calc.view.action.BoldAction;
import com.tf.calc.view.action.BorderAction;
import com.tf.calc.view.action.InsertChartAction;
import com.tf.calc.view.action.EditClearAllAction;
import com.tf.calc.view.action.EditClearContentsAction;
import com.tf.calc.view.action.EditClearFormatsAction;
import com.tf.calc.view.action.EditClearAction;
import com.tf.calc.view.action.InsertClipArtAction;
import com.tf.calc.view.action.FormatColumnAutofitAction;
import com.tf.calc.view.action.FormatColumnHideAction;
import com.tf.calc.view.action.FormatColumnAction;
import com.tf.calc.view.action.ColumnAction;
import com.tf.calc.view.action.FormatColumnStandardWidthAction;
import com.tf.calc.view.action.FormatColumnUnhideAction;
import com.tf.calc.view.action.FormatColumnWidthAction;
import com.tf.calc.view.action.CommaStyleAction;
import com.tf.calc.view.action.InsertCommentAction;
import com.tf.calc.view.action.ContextAction;
import com.tf.calc.view.action.CurrencyStyleAction;
import com.tf.calc.view.action.DecreaseFontSizeAction;
import com.tf.calc.view.action.DecreaseIndentAction;
import com.tf.calc.view.action.DecreasePointAction;
import com.tf.calc.view.action.EditDeleteAction;
import com.tf.calc.view.action.EditClearCommentAction;
import com.tf.calc.view.action.EditDeleteSheetAction;
import com.tf.calc.view.action.ViewDrawingToolbarAction;
import com.tf.calc.view.action.InsertEditCommentAction;
import com.tf.calc.view.action.FillColorAction;
import com.tf.calc.view.action.EditFillDownAction;
import com.tf.calc.view.action.EditFillLeftAction;
import com.tf.calc.view.action.EditFillAction;
import com.tf.calc.view.action.EditFillRightAction;
import com.tf.calc.view.action.EditFillSeriesAction;
import com.tf.calc.view.action.EditFillUpAction;
import com.tf.calc.view.action.EditFindAction;
import com.tf.calc.view.action.FontColorAction;
import com.tf.calc.view.action.FontNameAction;
import com.tf.calc.view.action.FontSizeAction;
import com.tf.calc.view.action.FormatCellsAction;
import com.tf.calc.view.action.FormatPainterAction;
import com.tf.calc.view.action.ViewFormattingToolbarAction;
import com.tf.calc.view.action.ViewFormulaBarAction;
import com.tf.calc.view.action.ViewFullScreenAction;
import com.tf.calc.view.action.InsertFunctionAction;
import com.tf.calc.view.action.InsertSymbolAction;
import com.tf.calc.view.action.ViewHeaderFooterAction;
import com.tf.calc.view.action.HelpAction;
import com.tf.calc.view.action.InsertImageAction;
import com.tf.calc.view.action.IncreaseFontSizeAction;
import com.tf.calc.view.action.IncreaseIndentAction;
import com.tf.calc.view.action.IncreasePointAction;
import com.tf.calc.view.action.ItalicAction;
import com.tf.calc.view.action.LeftToRightAction;
import com.tf.calc.view.action.MergeAction;
import com.tf.calc.view.action.EditMoveOrCopySheetAction;
import com.tf.calc.view.action.InsertNameCreateAction;
import com.tf.calc.view.action.InsertNameDefineAction;
import com.tf.calc.view.action.InsertNameAction;
import com.tf.calc.view.action.NewAction;
import com.tf.calc.view.action.ToolsOptionsAction;
import com.tf.calc.view.action.EditPasteAction;
import com.tf.calc.view.action.EditPasteSpecialAction;
import com.tf.calc.view.action.PercentStyleAction;
import com.tf.calc.view.action.FileWebPagePreviewAction;
import com.tf.calc.view.action.HideCommentAction;
import com.tf.calc.view.action.AutoSumAction;
import com.tf.calc.view.action.InsertWorksheetAction;
import com.tf.calc.view.action.InsertToggleAction;
import com.tf.calc.view.action.ArrayEnterAction;
import com.tf.calc.view.action.MultipleEnterAction;
import com.tf.calc.view.action.GeneralStyleAction;
import com.tf.calc.view.action.NumberStyleAction;
import com.tf.calc.view.action.DateStyleAction;
import com.tf.calc.view.action.ExponentStyleAction;
import com.tf.calc.view.action.InsertDateAction;
import com.tf.calc.view.action.InsertTimeAction;
import com.tf.calc.view.action.CalculationNowAction;
import com.tf.calc.view.action.AddTextAction;
import com.tf.calc.view.action.FormatObjectAction;
import com.tf.calc.view.action.DeleteShapeAction;
import com.tf.calc.view.action.ViewCommentAction;
import com.tf.calc.view.action.CtrlSpaceAction;
import com.tf.calc.view.action.CtrlShiftSpaceAction;
import com.tf.calc.view.action.InsertPictureAction;
import com.tf.calc.view.action.InsertPictureFromFlickrAction;
import com.tf.calc.view.action.DataGroupAction;
import com.tf.calc.view.action.InsertHyperlinkAction;
import com.tf.calc.view.action.AddToPrintAreaAction;
import com.tf.calc.view.action.ExcludeFromPrintAreaAction;
import com.tf.calc.view.action.InsertPageBreakAction;
import com.tf.calc.view.action.InsertCellBottomToggleAction;
import com.tf.calc.view.action.EvaluateFormulaAction;
import com.tf.calc.view.action.ConditionalFormattingAction;
import com.tf.calc.view.action.ConditionalFormattingNewRuleAction;
import com.tf.calc.view.action.ConditionalFormattingClearRulesAction;
import com.tf.calc.view.action.ConditionalFormattingClearSelectionRulesAction;
import com.tf.calc.view.action.ConditionalFormattingClearSheetRulesAction;
import com.tf.calc.view.action.ConditionalFormattingManageRulesAction;
import com.tf.calc.view.action.PickFromDropDownAction;
import com.tf.calc.view.action.PivotTableMoveAction;
import com.tf.calc.view.action.PivotTableRefreshDataAction;
import com.tf.calc.view.action.PivotTableHideAction;
import com.tf.calc.view.action.PivotTableEnableSelectionAction;
import com.tf.calc.view.action.PivotTableFieldCollapseAction;
import com.tf.calc.view.action.PivotTableFieldExpandAction;
import com.tf.calc.view.action.PivotTableMoveToBeginningAction;
import com.tf.calc.view.action.PivotTableMoveUpAction;
import com.tf.calc.view.action.PivotTableMoveLeftAction;
import com.tf.calc.view.action.PivotTableMoveDownAction;
import com.tf.calc.view.action.PivotTableMoveRightAction;
import com.tf.calc.view.action.PivotTableMoveToEndAction;
import com.tf.calc.view.action.PivotFieldSettingsAction;
import com.tf.calc.view.action.PivotTableOptionsAction;
import com.tf.calc.view.action.PivotTableHideFieldListAction;
import com.tf.calc.view.action.PivotChartReportAction;
import com.tf.calc.view.action.PivotDataFieldNumberFormatAction;
import com.tf.calc.view.action.PivotDataFieldSettingsAction;
import com.tf.calc.view.action.PivotSortAscendingAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAverageAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByCountAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMaxAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMinAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByMoreOptionsAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeByProductAction;
import com.tf.calc.view.action.PivotDataFieldSummarizeBySumAction;
import com.tf.calc.view.action.PivotFieldSortOptionsAction;
import com.tf.calc.view.action.PivotTop10FilterAction;
import com.tf.calc.view.action.PivotFilterMenuAction;
import com.tf.calc.view.action.PivotSortMenuAction;
import com.tf.calc.view.action.PivotTableAlwaysDisplayItemsAction;
import com.tf.calc.view.action.PivotTableExpandCollapseAction;
import com.tf.calc.view.action.PivotTableFormatReportAction;
import com.tf.calc.view.action.PivotTableIncludeHiddenItemsAction;
import com.tf.calc.view.action.PivotTableMenuAction;
import com.tf.calc.view.action.PivotTableMoveMenuAction;
import com.tf.calc.view.action.PivotTableMoveValueSetAction;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.CalcActionIds;
import com.tf.cvcalc.view.action.ShiftTabAction;
import com.tf.cvcalc.view.action.FileExitAction;
import com.tf.cvcalc.view.action.WindowFreezePanesAction;
import com.tf.cvcalc.view.action.WindowSplitAction;
import com.tf.cvcalc.view.action.NextVisibleSheetAction;
import com.tf.cvcalc.view.action.PrevVisibleSheetAction;
import com.tf.cvcalc.view.action.ColSelectAction;
import com.tf.cvcalc.view.action.RowSelectAction;

import javax.swing.ActionMap;

/**
 * Shared action map from string keys to singleton actions. Lookups use equals() on the key, so
 * case, spaces, slashes and brackets must match exactly. No parent map is set here, so a key
 * missing from this map resolves to null.
 */
public class MidActionMap extends ActionMap {
    /**
     * Built during class initialization, and every action INSTANCE named in the constructor is
     * read at that moment. Swing's ActionMap.put removes the key when given a null action, so each
     * of those singletons must already be set when this class loads. The map stays mutable: any
     * caller's put or remove changes it for every component that uses INSTANCE. ActionMap is not
     * synchronized, so such changes belong on the event dispatch thread.
     */
    public static final ActionMap INSTANCE = new MidActionMap();

    /**
     * Private, so INSTANCE is the only map of this type. Statement order matters wherever a key is
     * put twice: whichever put runs last is what lookups return.
     */
    private MidActionMap() {
        // The cursor and selection ids are registered through ActionMapBinder rather than by put.
        // Their keys and actions come from CalcActionIds and the binder, not from literals in this
        // class.
        ActionMapBinder.register(this, CalcActionIds.MOVE_UP);
        // Each register call receives this map while it is still being built, before any put below
        // has run; if the binder stores an entry under a key that a later put also uses, the put
        // replaces it.
        ActionMapBinder.register(this, CalcActionIds.MOVE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.MOVE_LEFT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_RIGHT);
        // The SELECT_ calls mirror the MOVE_ calls just above, one register call per direction; a
        // direction left out of either run is not handled by any line in this block.
        ActionMapBinder.register(this, CalcActionIds.SELECT_UP);
        ActionMapBinder.register(this, CalcActionIds.SELECT_DOWN);
        ActionMapBinder.register(this, CalcActionIds.SELECT_LEFT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_RIGHT);
        // Every constant here is its own register call, so deleting one line affects only that id
        // and leaves its neighbours as they were.
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_UP);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_DOWN);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_LEFT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_BLOCK_RIGHT);
        // SELECT_JUMP_ ids follow MOVE_BLOCK_ ids, and no MOVE_JUMP_ or SELECT_BLOCK_ constant
        // appears among these calls, so the move and select runs do not pair up by name here.
        ActionMapBinder.register(this, CalcActionIds.SELECT_JUMP_UP);
        ActionMapBinder.register(this, CalcActionIds.SELECT_JUMP_DOWN);
        ActionMapBinder.register(this, CalcActionIds.SELECT_JUMP_LEFT);
        ActionMapBinder.register(this, CalcActionIds.SELECT_JUMP_RIGHT);
        ActionMapBinder.register(this, CalcActionIds.MOVE_HOME);
        ActionMapBinder.register(this, CalcActionIds.SELECT_HOME);
        // MOVE_HOME and SELECT_HOME above are the only home ids; first and last cell each come as
        // one move id and one select id.
        ActionMapBinder.register(this, CalcActionIds.MOVE_FIRST_CELL);
        ActionMapBinder.register(this, CalcActionIds.MOVE_LAST_CELL);
        ActionMapBinder.register(this, CalcActionIds.SELECT_FIRST_CELL);
        ActionMapBinder.register(this, CalcActionIds.SELECT_LAST_CELL);
        // PAGE_UP and PAGE_DOWN have SELECT_ partners, but PAGE_LEFT and PAGE_RIGHT at the end of
        // this run have none among these calls.
        ActionMapBinder.register(this, CalcActionIds.PAGE_UP);
        ActionMapBinder.register(this, CalcActionIds.PAGE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_UP);
        ActionMapBinder.register(this, CalcActionIds.SELECT_PAGE_DOWN);
        ActionMapBinder.register(this, CalcActionIds.PAGE_LEFT);
        ActionMapBinder.register(this, CalcActionIds.PAGE_RIGHT);

        // Some keys are put more than once; the later entry replaces the earlier one.
        this.put("KeyTypeAction", KeyTypeAction.INSTANCE);
        // Enter, Shift+Enter, Tab and Shift+Tab use keys equal to their simple class names;
        // ShiftTabAction comes from the cvcalc action package, not com.tf.calc.view.action, as its
        // import shows.
        this.put("EnterAction", EnterAction.INSTANCE);
        this.put("ShiftEnterAction", ShiftEnterAction.INSTANCE);
        this.put("TabAction", TabAction.INSTANCE);
        this.put("ShiftTabAction", ShiftTabAction.INSTANCE);
        // Lower-case first letter. This key is distinct from a "CancelAction" key, and callers
        // must use this exact spelling.
        this.put("cancelAction", CancelAction.INSTANCE);

        // "edit/cut" shares the "edit/" prefix with many keys below, but a lookup matches it only
        // as the full string.
        this.put("edit/cut", EditCutAction.INSTANCE);
        this.put("insert/cells", InsertCellsAction.INSTANCE);
        // The header context menu asks its view's action map for "InsertAllAction" and
        // "DeleteAllAction" with these exact strings, while the neighbouring insert entries use
        // the "insert/..." menu-path style.
        this.put("InsertAllAction", InsertAllAction.INSTANCE);
        this.put("insert/rows", InsertRowsAction.INSTANCE);
        this.put("insert/columns", InsertColumnsAction.INSTANCE);
        // The bracketed suffix is part of the key. This entry is independent of "insert/columns"
        // above and holds a different action.
        this.put("insert/columns(popup)", InsertColumnsPopupAction.INSTANCE);
        // The four delete keys use class-style names, while the inserts above mix "insert/..."
        // paths with "InsertAllAction"; a caller must know which style each action was put under.
        this.put("DeleteCellAction", DeleteCellAction.INSTANCE);
        this.put("DeleteAllAction", DeleteAllAction.INSTANCE);
        this.put("DeleteRowAction", DeleteRowAction.INSTANCE);
        this.put("DeleteColAction", DeleteColAction.INSTANCE);
        // "FontAction" is put again further down with this same instance, so the second put leaves
        // the entry unchanged. Deleting either line alone keeps the key.
        this.put("FontAction", FontAction.INSTANCE);
        this.put("DeletePreviousCharAction", DeletePreviousCharAction.INSTANCE);
        // Lower-case first letter, like "cancelAction". Lookups with "SoftEnterAction" return
        // nothing.
        this.put("softEnterAction", SoftEnterAction.INSTANCE);

        // "file/exit" binds FileExitAction from the cvcalc action package; the other "file/..."
        // keys bind classes from com.tf.calc.view.action.
        this.put("file/close", FileCloseAction.INSTANCE);
        this.put("file/exit", FileExitAction.INSTANCE);

        // The three alignment keys are class-style names, and no "format/..." path key in this map
        // binds an alignment action, so only these strings reach them.
        this.put("AlignCenterAction", AlignCenterAction.INSTANCE);
        this.put("AlignLeftAction", AlignLeftAction.INSTANCE);
        this.put("AlignRightAction", AlignRightAction.INSTANCE);
        // "tools/autocorrect" is a menu-path key placed inside a run of class-style formatting
        // keys; it matches only with the slash and the lower case as written.
        this.put("tools/autocorrect", ToolsAutocorrectAction.INSTANCE);
        // "BoldAction", "ItalicAction", "UnderlineAction" and "StrikeAction" are put in four
        // separate places; each binds its own INSTANCE, and nothing in this map links the four.
        this.put("BoldAction", BoldAction.INSTANCE);
        this.put("BorderAction", BorderAction.INSTANCE);
        this.put("insert/chart", InsertChartAction.INSTANCE);
        // "edit/clear/clear", "edit/clear" and the other "edit/clear/..." entries are unrelated
        // keys. ActionMap does no path or prefix matching, so a missing child key never falls back
        // to its parent.
        this.put("edit/clear/clear", EditClearAllAction.INSTANCE);
        // ListContextMenu fetches this exact key from its view's action map for its clear item, so
        // renaming it here changes what that lookup finds whenever that map is this one.
        this.put("edit/clear/contents", EditClearContentsAction.INSTANCE);
        this.put("edit/clear/formats", EditClearFormatsAction.INSTANCE);
        this.put("edit/clear", EditClearAction.INSTANCE);
        // "file/print area/clear print area" and "file/print area/set print area" further down
        // bind actions separate from the plain "file/print area" entry, and each string is matched
        // whole.
        this.put("file/print area/clear print area", FilePrintAreaClearAction.INSTANCE);
        // This line and the "CLIPART" line store one InsertClipArtAction object under two keys.
        // Enabling or disabling the action through either key changes it for both.
        this.put("insert/picture/clip art", InsertClipArtAction.INSTANCE);
        this.put("CLIPART", InsertClipArtAction.INSTANCE);
        this.put("format/column/autofit selection", FormatColumnAutofitAction.INSTANCE);
        // "format/column/hide", together with "format/column/unhide" and "format/column/width",
        // forms the first three of the six LINE_ITEMS keys that the header context menu reads; it
        // shows those three when whole columns are selected.
        this.put("format/column/hide", FormatColumnHideAction.INSTANCE);
        // This key ends with a slash, unlike "format/row" further down. Lookups must include the
        // trailing slash.
        this.put("format/column/", FormatColumnAction.INSTANCE);
        // "ColumnAction" is a class-style key beside the "format/column/..." paths, separate both
        // from "format/column/" and from "ColSelectAction" below.
        this.put("ColumnAction", ColumnAction.INSTANCE);
        // The space in "standard width" is part of the key, so "format/column/standardwidth" would
        // not match.
        this.put("format/column/standard width", FormatColumnStandardWidthAction.INSTANCE);
        this.put("format/column/unhide", FormatColumnUnhideAction.INSTANCE);
        this.put("format/column/width", FormatColumnWidthAction.INSTANCE);
        // "CommaStyleAction" is put only here and is not part of the number-style group further
        // down, which starts at "GeneralStyleAction".
        this.put("CommaStyleAction", CommaStyleAction.INSTANCE);
        this.put("insert/comment", InsertCommentAction.INSTANCE);
        // "ContextAction" and "PopupMenuAction" further down are separate keys bound to separate
        // action classes.
        this.put("ContextAction", ContextAction.INSTANCE);
        // "edit/copy" sits far from "edit/cut" and "edit/paste", but lookups go by key alone, so
        // the three clipboard entries behave the same wherever they are put.
        this.put("edit/copy", EditCopyAction.INSTANCE);
        // Put again with the same instance in the number-style group below, as is
        // "PercentStyleAction". The repeats leave both entries unchanged.
        this.put("CurrencyStyleAction", CurrencyStyleAction.INSTANCE);
        this.put("file/page setup", FilePageSetupAction.INSTANCE);
        this.put("DecreaseFontSizeAction", DecreaseFontSizeAction.INSTANCE);
        this.put("DecreaseIndentAction", DecreaseIndentAction.INSTANCE);
        this.put("DecreasePointAction", DecreasePointAction.INSTANCE);
        this.put("edit/delete", EditDeleteAction.INSTANCE);
        // "edit/clear/comment" sits among the delete keys, but by its string it belongs to the
        // "edit/clear/..." family above; where it is put does not change lookups.
        this.put("edit/clear/comment", EditClearCommentAction.INSTANCE);
        this.put("edit/delete sheet", EditDeleteSheetAction.INSTANCE);
        this.put("view/drawing toolbar", ViewDrawingToolbarAction.INSTANCE);
        this.put("insert/edit comment", InsertEditCommentAction.INSTANCE);
        // "FILLCOLOR" and "FONTCOLOR" are upper-case tags with no separators, like "CLIPART",
        // "ADDTEXT" and "FORMATOBJECT"; lookups are case-sensitive, so "FillColor" finds nothing.
        this.put("FILLCOLOR", FillColorAction.INSTANCE);
        this.put("edit/fill/down", EditFillDownAction.INSTANCE);
        this.put("edit/fill/left", EditFillLeftAction.INSTANCE);
        // "edit/fill" and its "edit/fill/..." children map to separate action classes. The parent
        // key is not a container for them.
        this.put("edit/fill", EditFillAction.INSTANCE);
        this.put("edit/fill/right", EditFillRightAction.INSTANCE);
        this.put("edit/fill/series", EditFillSeriesAction.INSTANCE);
        this.put("edit/fill/up", EditFillUpAction.INSTANCE);
        // "edit/find" and "edit/replace" further down are two keys bound to two classes; neither
        // is reached through the other.
        this.put("edit/find", EditFindAction.INSTANCE);
        this.put("FontAction", FontAction.INSTANCE);
        this.put("FONTCOLOR", FontColorAction.INSTANCE);
        // "FontNameAction" and "FontSizeAction" are keys separate from "FontAction"; a lookup of
        // one never returns another.
        this.put("FontNameAction", FontNameAction.INSTANCE);
        this.put("FontSizeAction", FontSizeAction.INSTANCE);
        this.put("format/cells", FormatCellsAction.INSTANCE);
        // The format painter is filed under "format/sheet/", so it shares that prefix with the
        // sheet hide, rename and unhide keys below while binding its own action class.
        this.put("format/sheet/format painter", FormatPainterAction.INSTANCE);
        this.put("view/formatting toolbar", ViewFormattingToolbarAction.INSTANCE);
        this.put("view/formula bar", ViewFormulaBarAction.INSTANCE);
        // "window/freeze panes" and "window/split" bind actions from the cvcalc action package;
        // each is a single key with its space kept as typed.
        this.put("window/freeze panes", WindowFreezePanesAction.INSTANCE);
        this.put("view/full screen", ViewFullScreenAction.INSTANCE);
        // "insert/function" and "insert/symbol" are one-word menu paths, and neither has child
        // keys in this map.
        this.put("insert/function", InsertFunctionAction.INSTANCE);
        this.put("insert/symbol", InsertSymbolAction.INSTANCE);
        this.put("edit/go to", EditGoToAction.INSTANCE);
        // The slash inside "header/footer" is just another character of the key; ActionMap does no
        // path splitting, so this is read like any other string.
        this.put("view/header/footer", ViewHeaderFooterAction.INSTANCE);
        this.put("HelpAction", HelpAction.INSTANCE);
        this.put("insert/picture/image", InsertImageAction.INSTANCE);
        this.put("IncreaseFontSizeAction", IncreaseFontSizeAction.INSTANCE);
        this.put("IncreaseIndentAction", IncreaseIndentAction.INSTANCE);
        this.put("IncreasePointAction", IncreasePointAction.INSTANCE);
        this.put("ItalicAction", ItalicAction.INSTANCE);
        // "LeftToRightAction" here and "RightToLeftAction" further down are two keys bound to two
        // action classes, and each direction is looked up by its own key.
        this.put("LeftToRightAction", LeftToRightAction.INSTANCE);
        // "MergeAction" is a single key; no separate unmerge key is put in this map.
        this.put("MergeAction", MergeAction.INSTANCE);
        this.put("edit/move or copy sheet", EditMoveOrCopySheetAction.INSTANCE);
        this.put("insert/name/create", InsertNameCreateAction.INSTANCE);
        this.put("insert/name/define", InsertNameDefineAction.INSTANCE);
        this.put("insert/name", InsertNameAction.INSTANCE);
        // "new" and "file/new" further down are different keys holding different action classes
        // (NewAction and FileNewAction). Callers pick one or the other by the exact key.
        this.put("new", NewAction.INSTANCE);
        this.put("file/open", FileOpenAction.INSTANCE);
        this.put("tools/options", ToolsOptionsAction.INSTANCE);
        this.put("edit/paste", EditPasteAction.INSTANCE);
        this.put("edit/paste special", EditPasteSpecialAction.INSTANCE);
        this.put("PercentStyleAction", PercentStyleAction.INSTANCE);
        // "file/print" and "file/print area" are each keys in their own right; a lookup of
        // "file/print" never returns the print-area action.
        this.put("file/print", FilePrintAction.INSTANCE);
        this.put("file/print area", FilePrintAreaAction.INSTANCE);

        this.put("file/print preview", FilePrintPreviewAction.INSTANCE);
        this.put("file/web page preview", FileWebPagePreviewAction.INSTANCE);
        this.put("file/properties", FilePropertiesAction.INSTANCE);
        // Each INSTANCE is one object, so enabling or disabling an action such as undo or redo
        // shows in every control that was built from that same action.
        this.put("edit/redo", EditRedoAction.INSTANCE);
        this.put("edit/replace", EditReplaceAction.INSTANCE);
        this.put("RightToLeftAction", RightToLeftAction.INSTANCE);
        // "format/row/autofit" has no " selection" suffix, unlike "format/column/autofit
        // selection" above, so the row and column keys do not follow one pattern.
        this.put("format/row/autofit", FormatRowAutofitAction.INSTANCE);
        // "format/row/height", "format/row/hide" and "format/row/unhide" are the last three
        // LINE_ITEMS that the header context menu reads; it shows them when the selection is not
        // whole columns.
        this.put("format/row/height", FormatRowHeightAction.INSTANCE);
        this.put("format/row/hide", FormatRowHideAction.INSTANCE);
        this.put("format/row", FormatRowAction.INSTANCE);
        // "RowsAction" is plural while its column counterpart above is "ColumnAction", so the row
        // and column keys do not mirror each other.
        this.put("RowsAction", RowsAction.INSTANCE);
        this.put("format/row/unhide", FormatRowUnhideAction.INSTANCE);
        // "file/save" and "file/save as" are distinct keys, and the longer "file/save as ..." keys
        // further down are added beside them rather than replacing them.
        this.put("file/save", FileSaveAction.INSTANCE);
        this.put("file/save as", FileSaveAsAction.INSTANCE);
        this.put("SetAutoShapeDefaultsAction", SetAutoShapeDefaultsAction.INSTANCE);
        this.put("file/print area/set print area", FilePrintAreaSetAction.INSTANCE);
        // "tools/protect", its "protect sheet" child here and "unprotect sheet" further down are
        // three separate entries bound to three action classes.
        this.put("tools/protect", ToolsProtectAction.INSTANCE);
        this.put("format/sheet/hide", FormatSheetHideAction.INSTANCE);
        this.put("format/sheet", FormatSheetAction.INSTANCE);
        this.put("tools/protect/protect sheet", ToolsProtectSheetAction.INSTANCE);
        this.put("format/sheet/rename", FormatSheetRenameAction.INSTANCE);
        this.put("format/sheet/unhide", FormatSheetUnhideAction.INSTANCE);
        // "ShowCommentAction", "HideCommentAction" and "view/comment" further down are three
        // separate keys, each bound to its own class.
        this.put("ShowCommentAction", ShowCommentAction.INSTANCE);
        this.put("HideCommentAction", HideCommentAction.INSTANCE);
        // "data/sort" is a menu-path key, while "SortAscendingAction" and "SortDescendingAction"
        // are class-style keys bound to other classes.
        this.put("data/sort", DataSortAction.INSTANCE);
        this.put("SortAscendingAction", SortAscendingAction.INSTANCE);
        this.put("SortDescendingAction", SortDescendingAction.INSTANCE);
        this.put("tools/spelling", ToolsSpellingAction.INSTANCE);
        this.put("window/split", WindowSplitAction.INSTANCE);
        this.put("view/standard toolbar", ViewStandardToolbarAction.INSTANCE);
        // "view/toolbars/pivot" is the only key here with a "view/toolbars/" prefix; the other
        // toolbar keys use the "view/<name> toolbar" form.
        this.put("view/toolbars/pivot", PivotToolbarAction.INSTANCE);

        // Status bar
        this.put("StatusAverageAction", StatusAverageAction.INSTANCE);
        // "view/status bar" sits among the Status* keys but is a menu-path key; the grouping only
        // helps reading, since put order matters only for repeated keys.
        this.put("view/status bar", ViewStatusBarAction.INSTANCE);
        // "StatusCountaAction" and "StatusCountAction" differ only by the "a"; each must be
        // spelled exactly, because neither matches the other by prefix.
        this.put("StatusCountaAction", StatusCountaAction.INSTANCE);
        this.put("StatusCountAction", StatusCountAction.INSTANCE);
        this.put("StatusMaxAction", StatusMaxAction.INSTANCE);
        this.put("StatusMinAction", StatusMinAction.INSTANCE);
        this.put("StatusNoneAction", StatusNoneAction.INSTANCE);
        this.put("StatusSumAction", StatusSumAction.INSTANCE);

        this.put("AutoSumAction", AutoSumAction.INSTANCE);
        this.put("file/new", FileNewAction.INSTANCE);

        this.put("UnderlineAction", UnderlineAction.INSTANCE);
        this.put("edit/undo", EditUndoAction.INSTANCE);

        this.put("tools/protect/unprotect sheet", ToolsUnprotectSheetAction.INSTANCE);
        this.put("tools/user dictionary", ToolsUserDictionaryAction.INSTANCE);
        // "insert/worksheet" uses "worksheet" where the "format/sheet/..." and "edit/delete sheet"
        // keys use "sheet", and the two words are not interchangeable in lookups.
        this.put("insert/worksheet", InsertWorksheetAction.INSTANCE);
        // "view/zoom" binds one ViewZoomAction; this map has no key for each zoom level.
        this.put("view/zoom", ViewZoomAction.INSTANCE);

        // This key and "prevVisibleSheet" use a lower-case first letter. Unlike most class-name
        // style keys here, they do not match their action class names.
        this.put("nextVisibleSheet", NextVisibleSheetAction.INSTANCE);
        this.put("prevVisibleSheet", PrevVisibleSheetAction.INSTANCE);

        // "InsertToggleAction" here and "InsertCellBottomToggleAction" further down are unrelated
        // keys despite the words they share.
        this.put("InsertToggleAction", InsertToggleAction.INSTANCE);
        this.put("ArrayEnterAction", ArrayEnterAction.INSTANCE);
        this.put("MultipleEnterAction", MultipleEnterAction.INSTANCE);
        // Each of "file/save as pdf", "file/save as svg" and "file/save as web page" is a whole
        // key; none falls back to "file/save as" when a lookup misses.
        this.put("file/save as pdf", FileSaveAsPdfAction.INSTANCE);
        this.put("file/save as svg", FileSaveAsSvgAction.INSTANCE);
        this.put("file/save as web page", FileSaveAsWebPageAction.INSTANCE);

        this.put("StrikeAction", StrikeAction.INSTANCE);
        // "ColSelectAction" and "RowSelectAction" come from the cvcalc action package and are put
        // here in addition to the SELECT_ ids given to ActionMapBinder above.
        this.put("ColSelectAction", ColSelectAction.INSTANCE);
        this.put("RowSelectAction", RowSelectAction.INSTANCE);

        this.put("GeneralStyleAction", GeneralStyleAction.INSTANCE);
        this.put("NumberStyleAction", NumberStyleAction.INSTANCE);
        this.put("TimeStyleAction", TimeStyleAction.INSTANCE);
        this.put("DateStyleAction", DateStyleAction.INSTANCE);
        this.put("CurrencyStyleAction", CurrencyStyleAction.INSTANCE);
        this.put("PercentStyleAction", PercentStyleAction.INSTANCE);
        // "GeneralStyleAction" through "ExponentStyleAction" are seven puts; "TimeStyleAction" and
        // "DateStyleAction" are bound only in this group.
        this.put("ExponentStyleAction", ExponentStyleAction.INSTANCE);

        // "InsertDateAction" and "InsertTimeAction" are separate from the "DateStyleAction" and
        // "TimeStyleAction" keys just above, which bind other classes.
        this.put("InsertDateAction", InsertDateAction.INSTANCE);
        this.put("InsertTimeAction", InsertTimeAction.INSTANCE);
        // "CalculationNowAction" is the only calculation key in this map and is not under a
        // "tools/..." path.
        this.put("CalculationNowAction", CalculationNowAction.INSTANCE);
        
        // "ReferenceAction" is put only here and has no menu-path alias anywhere else in this map.
        this.put("ReferenceAction", ReferenceAction.INSTANCE);
        
        // The bracketed text, with no space before the bracket, is part of the key.
        this.put("file/send to mail recipient(as attachment)", FileSendToMailAction.INSTANCE);
        this.put("ADDTEXT", AddTextAction.INSTANCE);
        this.put("FORMATOBJECT", FormatObjectAction.INSTANCE);
        
        // Lower-case first letter, like "cancelAction". The key is not "DeleteShapeAction".
        this.put("deleteShapeAction", DeleteShapeAction.INSTANCE);

        this.put("view/comment", ViewCommentAction.INSTANCE);
        this.put("PopupMenuAction", PopupMenuAction.INSTANCE);
        
        // Keys such as "ShiftSpaceAction", "CtrlSpaceAction" and "CtrlShiftSpaceAction" name the
        // modifiers in their text; an ActionMap holds no KeyStroke bindings, so something outside
        // this map must tie the keys on the keyboard to these names.
        this.put("ShiftSpaceAction", ShiftSpaceAction.INSTANCE);
        this.put("CtrlSpaceAction", CtrlSpaceAction.INSTANCE);
        this.put("CtrlShiftSpaceAction", CtrlShiftSpaceAction.INSTANCE);
        // "insert/picture" binds InsertPictureAction, while "insert/picture/image",
        // "insert/picture/clip art" and "insert/picture/from flickr" each have their own action
        // class.
        this.put("insert/picture", InsertPictureAction.INSTANCE);
        this.put("insert/picture/from flickr", InsertPictureFromFlickrAction.INSTANCE);
        // The group and ungroup keys use a four-part path that contains spaces, and
        // "data/filter/autofilter" shares only the first two parts of it.
        this.put("data/filter/group and outline/group", DataGroupAction.INSTANCE);
        this.put("data/filter/group and outline/ungroup", DataUngroupAction.INSTANCE);
        this.put("data/filter/autofilter", DataFilterAutofilterAction.INSTANCE);
        // The capital L in "HyperLink" differs from the InsertHyperlinkAction class name, and
        // lookups must use the key as written.
        this.put("InsertHyperLink", InsertHyperlinkAction.INSTANCE);
        // "view/normal" and "view/page break view" are two keys for two action classes; the second
        // repeats "view" inside its own item name.
        this.put("view/normal", ViewNormalAction.INSTANCE);
        this.put("view/page break view", ViewPageBreakAction.INSTANCE);
        
        // "AddToPrintArea" and "ExcludeFromPrintArea" drop the "Action" suffix that their classes
        // carry, so a key built from a class's simple name would not find them.
        this.put("AddToPrintArea", AddToPrintAreaAction.INSTANCE);
        this.put("ExcludeFromPrintArea", ExcludeFromPrintAreaAction.INSTANCE);
        // The page-break keys mix a menu-path prefix with class-style names. "ResetAllPageBreaks"
        // and "resetPrintArea" below have no prefix and differ in first-letter case.
        this.put("insert/InsertPageBreak", InsertPageBreakAction.INSTANCE);
        this.put("insert/RemovePageBreak", RemovePageBreakAction.INSTANCE);
        this.put("ResetAllPageBreaks", ResetAllPageBreaksAction.INSTANCE);
        // "resetPrintArea" and "file/print area/clear print area" are two keys bound to two
        // classes, ResetPrintAreaAction and FilePrintAreaClearAction.
        this.put("resetPrintArea", ResetPrintAreaAction.INSTANCE);
        this.put("InsertCellBottomToggleAction", InsertCellBottomToggleAction.INSTANCE);
        // "EvaluateFormula" drops the suffix of EvaluateFormulaAction, like the print-area and
        // page-break keys above.
        this.put("EvaluateFormula",  EvaluateFormulaAction.INSTANCE);
        // This key uses camel case inside the path, as "insert/InsertPageBreak" does, unlike the
        // lower-case spaced words of most menu-path keys.
        this.put("tools/formulaAudit/showFormulas", ToolsShowFormulasAction.INSTANCE);
        // Each of the six conditional-formatting keys is a separate put; "clear rules" has two
        // children of its own, "selection" and "sheet", and each of the three is looked up by its
        // full string.
        this.put("format/conditional formatting", ConditionalFormattingAction.INSTANCE);
        this.put("format/conditional formatting/new rule", ConditionalFormattingNewRuleAction.INSTANCE);
        this.put("format/conditional formatting/clear rules", ConditionalFormattingClearRulesAction.INSTANCE);
        this.put("format/conditional formatting/clear rules/selection", ConditionalFormattingClearSelectionRulesAction.INSTANCE);
        this.put("format/conditional formatting/clear rules/sheet", ConditionalFormattingClearSheetRulesAction.INSTANCE);
        this.put("format/conditional formatting/manage rules", ConditionalFormattingManageRulesAction.INSTANCE);

        // "PickFromDropDownAction" keeps the Action suffix, while most of the pivot keys that
        // follow drop it.
        this.put("PickFromDropDownAction", PickFromDropDownAction.INSTANCE);
        this.put("data/pivottable report", PivotTableReportAction.INSTANCE);
        // "PivotTableMove" is a whole key; "PivotTableMoveUp", "PivotTableMoveMenu" and
        // "PivotTableMoveValueSet" begin with the same text but are separate entries bound to
        // separate classes.
        this.put("PivotTableMove", PivotTableMoveAction.INSTANCE);
        this.put("PivotTableRefreshData", PivotTableRefreshDataAction.INSTANCE);
        // A lookup of "PivotTableHide" does not find this entry; the key must include the suffix
        // as written.
        this.put("PivotTableHideAction", PivotTableHideAction.INSTANCE);
        this.put("PivotTableRemove", PivotTableRemoveAction.INSTANCE);
        this.put("PivotTableEnableSelection", PivotTableEnableSelectionAction.INSTANCE);
        this.put("PivotTableFieldCollapse", PivotTableFieldCollapseAction.INSTANCE);
        // Overwritten by the last line of the constructor with PivotTableFieldExpandDefault. After
        // construction, "PivotTableFieldExpand" returns that object, and
        // PivotTableFieldExpandAction.INSTANCE is not stored under any key.
        this.put("PivotTableFieldExpand", PivotTableFieldExpandAction.INSTANCE);
        // The six move keys run beginning, up, left, down, right and end, and each binds its own
        // action class, so moving one step and moving to an edge are separate lookups.
        this.put("PivotTableMoveToBeginning", PivotTableMoveToBeginningAction.INSTANCE);
        this.put("PivotTableMoveUp", PivotTableMoveUpAction.INSTANCE);
        this.put("PivotTableMoveLeft", PivotTableMoveLeftAction.INSTANCE);
        this.put("PivotTableMoveDown", PivotTableMoveDownAction.INSTANCE);
        this.put("PivotTableMoveRight", PivotTableMoveRightAction.INSTANCE);
        this.put("PivotTableMoveToEnd", PivotTableMoveToEndAction.INSTANCE);
        // "PivotFieldSettings" and "PivotDataFieldSettings" below differ only by "Data" and bind
        // different classes.
        this.put("PivotFieldSettings", PivotFieldSettingsAction.INSTANCE);
        // "PivotTableOptions" is put again below with the same PivotTableOptionsAction.INSTANCE;
        // ActionMap keeps one entry per key, so the second put leaves the map as it was, and
        // deleting either line alone keeps the key.
        this.put("PivotTableOptions", PivotTableOptionsAction.INSTANCE);
        // Show and hide for the pivot toolbar and for the field list are four keys bound to four
        // action classes.
        this.put("PivotTableShowToolbar", PivotTableShowToolbarAction.INSTANCE);
        this.put("PivotTableHideToolbar", PivotTableHideToolbarAction.INSTANCE);
        this.put("PivotTableHideFieldList", PivotTableHideFieldListAction.INSTANCE);
        this.put("PivotTableShowFieldList", PivotTableShowFieldListAction.INSTANCE);
        this.put("PivotTableSubtotals", PivotTableSubtotalsAction.INSTANCE);
        this.put("PivotTableSortAndTop10", PivotTableSortAndTop10Action.INSTANCE);
        this.put("PivotTableShowPages", PivotTableShowPagesAction.INSTANCE);
        // Lower case with a space. "PivotField Sort Options", "Top10 filter" and the two "pivot
        // ... menu" keys below also contain spaces, which lookups must reproduce exactly.
        this.put("release filter", PivotReleaseFilterAction.INSTANCE);
        
        this.put("PivotTableOptions", PivotTableOptionsAction.INSTANCE);
        this.put("PivotChartReport", PivotChartReportAction.INSTANCE);
        this.put("PivotDataFieldNumberFormat", PivotDataFieldNumberFormatAction.INSTANCE);
        this.put("PivotDataFieldSettings", PivotDataFieldSettingsAction.INSTANCE);
        // "PivotSortAscending" and the general "SortAscendingAction" are two keys bound to two
        // classes.
        this.put("PivotSortAscending", PivotSortAscendingAction.INSTANCE);
        // The "PivotDataFieldSummarizeBy..." keys share a stem; "PivotDataFieldSummarizeBy"
        // itself, put after Max, is a separate entry with its own class, and since none of these
        // keys repeats, their order has no effect.
        this.put("PivotDataFieldSummarizeByAverage", PivotDataFieldSummarizeByAverageAction.INSTANCE);
        this.put("PivotDataFieldSummarizeByCount", PivotDataFieldSummarizeByCountAction.INSTANCE);
        this.put("PivotDataFieldSummarizeByMax", PivotDataFieldSummarizeByMaxAction.INSTANCE);
        this.put("PivotDataFieldSummarizeBy", PivotDataFieldSummarizeByAction.INSTANCE);
        this.put("PivotDataFieldSummarizeByMin", PivotDataFieldSummarizeByMinAction.INSTANCE);
        this.put("PivotDataFieldSummarizeByMoreOptions", PivotDataFieldSummarizeByMoreOptionsAction.INSTANCE);
        this.put("PivotDataFieldSummarizeByProduct", PivotDataFieldSummarizeByProductAction.INSTANCE);
        this.put("PivotDataFieldSummarizeBySum", PivotDataFieldSummarizeBySumAction.INSTANCE);
        // "PivotField Sort Options" joins "PivotField" into one word and then uses spaced words;
        // it is unrelated to the "PivotSortAscending" and "pivot sort menu" keys.
        this.put("PivotField Sort Options", PivotFieldSortOptionsAction.INSTANCE);
        // "Top10" has no space between "Top" and "10", while "filter" follows after a space; the
        // key must be written exactly so.
        this.put("Top10 filter", PivotTop10FilterAction.INSTANCE);
        this.put("pivot filter menu", PivotFilterMenuAction.INSTANCE);
        this.put("pivot sort menu", PivotSortMenuAction.INSTANCE);
        
        // These pivot keys follow the bare "PivotTable..." style without an "Action" suffix.
        // "PivotTableHideAction" above is the only pivot key here that keeps the suffix.
        this.put("PivotTableAlwaysDisplayItems", PivotTableAlwaysDisplayItemsAction.INSTANCE);
        this.put("PivotTableExpandCollapse", PivotTableExpandCollapseAction.INSTANCE);
        // "PivotTableFieldList", "PivotTableShowFieldList" and "PivotTableHideFieldList" are three
        // keys bound to three classes.
        this.put("PivotTableFieldList", PivotTableFieldListAction.INSTANCE);
        this.put("PivotTableFormatReport", PivotTableFormatReportAction.INSTANCE);
        this.put("PivotTableIncludeHiddenItems", PivotTableIncludeHiddenItemsAction.INSTANCE);
        // "PivotTableMenu" and "PivotTableMoveMenu" are keys separate from the lower-case "pivot
        // filter menu" and "pivot sort menu" above; they differ in both case and spacing.
        this.put("PivotTableMenu", PivotTableMenuAction.INSTANCE);
        this.put("PivotTableMoveMenu", PivotTableMoveMenuAction.INSTANCE);
        this.put("PivotTableMoveValueSet", PivotTableMoveValueSetAction.INSTANCE);
        // "PivotTableRemoveGrand" and "PivotTableRemoveValueSet" begin with the "PivotTableRemove"
        // key put earlier but are entries of their own.
        this.put("PivotTableRemoveGrand", PivotTableRemoveGrandAction.INSTANCE);
        this.put("PivotTableRemoveValueSet", PivotTableRemoveValueSetAction.INSTANCE);
        // The final put in the constructor, so it wins over the earlier "PivotTableFieldExpand"
        // entry. Adding a later put of this key would again change the action returned, here or on
        // the shared INSTANCE afterwards.
        this.put("PivotTableFieldExpand", PivotTableFieldExpandDefault.INSTANCE);
    }
}
