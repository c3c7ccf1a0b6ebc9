/*
 * The alternate edition's view, supplying three pieces to CalcView: the book pane (a MidBookView),
 * the floatable toolbars built by name, and the menu bar. getToolbarNames lists the toolbar names
 * that createFloatableComponent knows, apart from the pivot bars handled by the superclass.
 * createMenuBar creates the top-level menus first, attaches the live updaters, adds the menus to
 * the bar, and then fills each menu or hands it to a builder in turn. Separators are placed by
 * OR-ing the boolean each addItem call returns into bAddSep, adding a separator after a group only
 * when that flag is set, then clearing it.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.FormatRowAutofitAction;
import com.tf.calc.view.action.DataShowDetailAction;
import com.tf.calc.view.action.FormatRowHeightAction;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.FormatRowAction;
import com.tf.calc.view.action.DataSortAction;
import com.tf.calc.view.action.DataFilterAutofilterAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.action.FileCloseAction;
import com.tf.calc.view.action.FileSaveAsAction;
import com.tf.calc.view.action.FileMenuAction;
import com.tf.calc.view.action.FilePrintAreaAction;
import com.tf.calc.view.action.FileSaveAsWebPageAction;
import com.tf.calc.view.action.FileSaveAsPdfAction;
import com.tf.calc.view.action.ViewNormalAction;
import com.tf.calc.view.action.FilePropertiesAction;
import com.tf.calc.view.action.FileOpenAction;
import com.tf.calc.view.action.ViewPageBreakAction;
import com.tf.calc.view.action.FileExportAction;
import com.tf.calc.view.action.FileSendToMailAction;
import com.tf.calc.view.action.FilePageSetupAction;
import com.tf.calc.view.action.FilePrintAction;
import com.tf.calc.view.action.FormatSheetHideAction;
import com.tf.calc.view.action.FilePrintAreaClearAction;
import com.tf.calc.view.action.FormatSheetAction;
import com.tf.calc.view.action.FilePrintAreaSetAction;
import com.tf.calc.view.action.FilePrintPreviewAction;
import com.tf.calc.view.action.FileNewAction;
import com.tf.calc.view.action.ViewStatusBarAction;
import com.tf.calc.view.action.FormatSheetRenameAction;
import com.tf.calc.view.action.ViewMenuAction;
import com.tf.calc.view.action.FormatSheetBackgroundAction;
import com.tf.calc.view.action.ViewToolbarsAction;
import com.tf.calc.view.action.ViewZoomAction;
import com.tf.calc.view.action.FormatSheetUnhideAction;
import com.tf.cvcalc.view.action.WindowMenuAction;
import com.tf.calc.view.action.DataFilterShowAllAction;
import com.tf.calc.view.action.DataUngroupAction;
import com.tf.calc.view.action.ToolsMenuAction;
import com.tf.calc.view.action.FormatMenuAction;
import com.tf.calc.view.action.DataMenuAction;
import com.tf.calc.view.action.FileNewBlankAction;
import com.tf.calc.view.action.FileWebPagePreviewAction;
import com.tf.calc.view.action.ViewStandardToolbarAction;
import com.tf.calc.view.action.ViewDrawingToolbarAction;
import com.tf.calc.view.action.ViewPictureToolbarAction;
import com.tf.calc.view.action.ViewCommentAction;
import com.tf.calc.view.action.FormatCellsAction;
import com.tf.calc.view.action.FormatColumnAction;
import com.tf.calc.view.action.FormatColumnWidthAction;
import com.tf.calc.view.action.FormatColumnAutofitAction;
import com.tf.calc.view.action.FormatColumnHideAction;
import com.tf.calc.view.action.FormatColumnUnhideAction;
import com.tf.calc.view.action.FormatColumnStandardWidthAction;
import com.tf.calc.view.action.FormatAutoFormatAction;
import com.tf.calc.view.action.FormatObjectAction;
import com.tf.calc.view.action.FormatObjectPropertiesAction;
import com.tf.calc.view.action.FormatObjectArrangeAction;
import com.tf.calc.view.action.SetAutoShapeDefaultsAction;
import com.tf.calc.view.action.DataFilterAction;
import com.tf.calc.view.action.DataGroupOutlineAction;
import com.tf.calc.view.action.DataHideDetailAction;
import com.tf.calc.view.action.DataGroupAction;
import com.tf.calc.view.action.DataAutoOutlineAction;
import com.tf.calc.view.action.DataClearOutlineAction;
import com.tf.calc.view.action.DataOutlineSettingsAction;
import com.tf.calc.view.ui.DrawingToolbar;
import com.tf.calc.view.ui.StandardToolbar;
import com.tf.calc.view.ui.FileMenuBuilder;
import com.tf.calc.view.ui.ViewMenuBuilder;
import com.tf.calc.view.ui.HelpMenuUpdater;
import com.tf.calc.view.ui.ExportMenuBuilder;
import com.tf.calc.view.ui.EditMenuUpdater;
import com.tf.calc.view.ui.ToolsMenuBuilder;
import com.tf.calc.view.ui.WindowMenuBuilder;
import com.tf.calc.view.ui.FilterMenuBuilder;
import com.tf.common.control.FloatableComponent;
import com.tf.common.control.TFCheckBoxMenuItem;
import com.tf.common.help.HelpMenuFactory;
import com.tf.common.manager.EditionManager;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.AccessList;
import com.tf.common.util.PlatformUtil;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.action.EditMenuAction;
import com.tf.cvcalc.view.action.FileExitAction;
import com.tf.cvcalc.view.action.HelpAboutAction;
import com.tf.calc.view.action.HelpAction;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.CalcMenuBar;
import com.tf.cvcalc.view.ui.CalcHelpInfo;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.MenuUpdater;
import com.tf.drawing.DrawingSupport;
import com.tf.drawing.ui.dlg.ShadowToolbar;
import com.tf.drawing.action.DrawingActions;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

/**
 * This is responsible for toolbar and menubar.
 */

public class ToolBarMenuFactory extends CalcView {

    /**
     * Same string as the "Standard" branch in createFloatableComponent and the entry
     * getToolbarNames adds for it.
     */
    public static final String STANDARD_TOOLBAR = "Standard";
    /**
     * Component name given to the Standard toolbar's check box in the View > Toolbars submenu.
     */
    public static final String MID_MENU_ITEM = "MIDMenuItem";

    /** The Drawing toolbar, once built. */
    private DrawingToolbar _drawingToolbar;

    public ToolBarMenuFactory(CalcViewHost view) {
        super(view);
    }

    /** @return the alternate edition's book pane */
    @Override
    protected SpreadsheetView createBookPane() {
        return new MidBookView(host);
    }

    /**
     * Builds the toolbar for a name taken from getToolbarNames, a pivot bar, or a custom name. Every result
     * gets its component name set to p_strName. The result must be both a Component and a
     * FloatableComponent, or the casts fail. A null name throws NullPointerException at the first
     * equals call.
     */
    @Override
    public FloatableComponent createFloatableComponent(String p_strName) {
        Object c = null;

        // Names are matched exactly and case-sensitively with String.equals, in the order below;
        // Drawing, Standard, Picture and Shadow are checked before the pivot names and the
        // custom-toolbar fallback.
        if (p_strName.equals("Drawing")) {
            // 그리기 툴바
            _drawingToolbar = new DrawingToolbar(this, false, p_strName, p_strName);
            c = _drawingToolbar;

        } else if (p_strName.equals("Standard")) {
            // 표준 툴바.
            c = new StandardToolbar(this, p_strName, p_strName);
            // Only this Standard branch registers the toolbar as a ViewListener with the host; the
            // custom-name branch below builds the same class without registering it.
            host.addListener((ViewListener) c);

        } else if (p_strName.equals("Picture")) {
            // 그림 툴바
            c = DrawingSupport.createPictureToolbar(this);

        } else if (p_strName.equals("Shadow")) {
            // 그림자 툴바
            c = new ShadowToolbar(this);

        } else if (p_strName.equals(PIVOT_TOOLBAR) || p_strName.equals(PIVOT_FIELD_LIST_CONTENT)) {
            // the window's pivot bars, which getToolbarNames does not list
            c = super.createFloatableComponent(p_strName);

        } else if (EditionManager.allowsCustomToolBars()) {
            // 표준 툴바.
            c = new StandardToolbar(this, p_strName, p_strName);
        } else {
            // Reached for a name matching no branch when the edition does not allow custom
            // toolbars.
            throw new IllegalArgumentException("Unknown Toolbar : " + p_strName);

        }

        ((Component) c).setName(p_strName);
        // Any JToolBar result, including one returned by the superclass for the pivot names, is
        // made non-floatable here.
        if (c instanceof JToolBar) {
            ((JToolBar)c).setFloatable(false);
        }
        // The returned object is the same instance just named and configured; only the Drawing
        // toolbar is also kept in a field.
        return (FloatableComponent) c;
    }

    @Override
    public List getToolbarNames() {

        // A new list is built on each call, in the order Drawing, Picture, Shadow, Standard; each
        // name has a matching branch in createFloatableComponent.
        List toolNames = new ArrayList();

        toolNames.add("Drawing");
        toolNames.add("Picture");
        toolNames.add("Shadow");
        toolNames.add(STANDARD_TOOLBAR);

        return toolNames;
    }

    /**
     * 메뉴바를 반환한다.
     */
    @Override
    public JMenuBar createMenuBar() {

    	CalcMenuBar menubar = new CalcMenuBar();

        // 메뉴 항목들
        CalcMenu FILE_ITEMS = ActionMapBinder.createMenu(FileMenuAction.INSTANCE);
        CalcMenu EDIT_ITEMS = ActionMapBinder.createMenu(EditMenuAction.INSTANCE);
        CalcMenu VIEW_ITEMS = ActionMapBinder.createMenu(ViewMenuAction.INSTANCE);
        CalcMenu TOOLS_ITEMS = ActionMapBinder.createMenu(ToolsMenuAction.INSTANCE);
        CalcMenu FORMAT_ITEMS = ActionMapBinder.createMenu(FormatMenuAction.INSTANCE);
        CalcMenu WINDOW_ITEMS = ActionMapBinder.createMenu(WindowMenuAction.INSTANCE);
        CalcMenu DATA_ITEMS = ActionMapBinder.createMenu(DataMenuAction.INSTANCE);
        // HelpAction.INSTANCE creates the Help menu here and is reused for that menu's first item
        // at the end.
        CalcMenu HELP_ITEMS = ActionMapBinder.createMenu(HelpAction.INSTANCE);

        // 즉시 갱신 액션 항목들.
        MenuUpdater fileMenuUpdator = new FileMenuBuilder();
        // Updaters are attached to File, View and Help now; the export updater is created here but
        // attached only once the Export submenu exists in the File section.
        fileMenuUpdator.attach(FILE_ITEMS);

        MenuUpdater viewMenuUpdator = new ViewMenuBuilder();
        viewMenuUpdator.attach(VIEW_ITEMS);

        MenuUpdater helpMenuUpdator = new HelpMenuUpdater();
        helpMenuUpdator.attach(HELP_ITEMS);

        MenuUpdater exportMenuUpdator = new ExportMenuBuilder();

        // 에디션에 따라 "새 문서" 액션의 이름을 바꾼다.
        if (EditionManager.usesAlternateNewAction() == true) {
            // This runs before the New item is created further down. That item uses
            // FileNewBlankAction under the same edition condition, so it is built after the
            // rename.
            FileNewBlankAction.INSTANCE.putValue(Action.NAME, "file/new");
        }

        // Top-level menus go on the bar before they are filled, so the bar order is fixed here:
        // File, Edit, View, Tools, Format, Window, Data, Help.
        menubar.addMenu(FILE_ITEMS);
        menubar.addMenu(EDIT_ITEMS);
        menubar.addMenu(VIEW_ITEMS);
        menubar.addMenu(TOOLS_ITEMS);
        menubar.addMenu(FORMAT_ITEMS);
        menubar.addMenu(WINDOW_ITEMS);
        menubar.addMenu(DATA_ITEMS);
        // HELP_ITEMS goes in through JMenuBar.add rather than addMenu, unlike the seven menus
        // above.
        menubar.add(HELP_ITEMS);


        // 보안이 설정된 대로 다시 세팅해야 한다.
        AccessList acl = TFAclManager.getAccessList(1);
        // A second help menu from HelpMenuFactory is built and placed according to the access
        // list. With no list it is added; state 2 leaves it off the bar and clears its action;
        // state 4 adds it with its action disabled; any other state adds it unchanged.
        JMenu helpMenu = new HelpMenuFactory(1, CalcHelpInfo.getInstance()).createMenu();
        if (acl == null) {
            menubar.add(helpMenu);
        } else {
            int state = acl.getState("help");
            if (state != 2) {
                menubar.add(helpMenu);
                // 사용자 재정의에 따라서 사용가능/ 사용불가능 상태로 변경되면 보조 설정한다.
                if (state == 4) {
                    helpMenu.getAction().setEnabled(false);
                }
            } else {
                // 보안설정에 따라 숨김 상태이므로 액션을 지운다.
                helpMenu.setAction(null);
            }
        }

        /***************************************************************************************************************
         * 파일 항목 세팅.
         **************************************************************************************************************/
        boolean bAddSep = false;
        Action newItem = FileNewAction.INSTANCE;
        if (EditionManager.usesAlternateNewAction()) {
            newItem = FileNewBlankAction.INSTANCE;
        }
        // The cast requires both candidate New actions to implement CalcAction.
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem((CalcAction)newItem));
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileOpenAction.INSTANCE));
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileCloseAction.INSTANCE));

        // Worked example: if only the Open item's addItem returns true, bAddSep becomes true, one
        // separator follows this group and the flag is cleared. If all three return false, no
        // separator is added, so an empty group adds none.
        if (bAddSep) {
            FILE_ITEMS.addSeparator();
            bAddSep = false;
        }

        // The Save group: PDF is included only off limited platforms, and the group's combined
        // result decides the separator before Web Page Preview.
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileSaveAction.INSTANCE));
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileSaveAsAction.INSTANCE));
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileSaveAsWebPageAction.INSTANCE));

        // 일부 플랫폼에서는 PDF 저장 항목을 넣지 않는다.
        if (!PlatformUtil.isLimitedPlatform()) { 
            // On limited platforms the PDF item is not created at all, so it cannot affect
            // bAddSep.
            bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileSaveAsPdfAction.INSTANCE));
        }
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileSendToMailAction.INSTANCE));

        if (bAddSep) {
            FILE_ITEMS.addSeparator();
            bAddSep = false;
        }

        // Web Page Preview forms a group of one, so a separator follows it only when its own
        // addItem returned true.
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileWebPagePreviewAction.INSTANCE));
        if (bAddSep) {
            FILE_ITEMS.addSeparator();
            bAddSep = false;
        }

        // Page Setup, Print Preview, the Print Area submenu and Print share one separator
        // decision.
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FilePageSetupAction.INSTANCE));
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FilePrintPreviewAction.INSTANCE));

        CalcMenu printArea = ActionMapBinder.createMenu(FilePrintAreaAction.INSTANCE);
        printArea.addItem(ActionMapBinder.createMenuItem(FilePrintAreaSetAction.INSTANCE));
        printArea.addItem(ActionMapBinder.createMenuItem(FilePrintAreaClearAction.INSTANCE));
        // The Print Area submenu always gets its Set and Clear items; only the result of adding
        // the submenu itself counts toward the separator.
        bAddSep |= FILE_ITEMS.addItem(printArea);

        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FilePrintAction.INSTANCE));
        if (bAddSep) {
            FILE_ITEMS.addSeparator();
            bAddSep = false;
        }

        // Properties and the Export submenu form the last group before Exit.
        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FilePropertiesAction.INSTANCE));
        CalcMenu export = ActionMapBinder.createMenu(FileExportAction.INSTANCE);
        // 즉시 갱신 등록한다.
        exportMenuUpdator.attach(export);
        bAddSep |= FILE_ITEMS.addItem(export);
        if (bAddSep) {
            // The separator before Exit is added only when FileExitAction is visible, so no
            // separator ends the menu when Exit is hidden.
            if (ActionMapBinder.isActionVisible(FileExitAction.INSTANCE) == true) {
                FILE_ITEMS.addSeparator();
                bAddSep = false;
            }
        }

        bAddSep |= FILE_ITEMS.addItem(ActionMapBinder.createMenuItem(FileExitAction.INSTANCE));

        /***************************************************************************************************************
         * 편집 메뉴 항목 세팅.
         **************************************************************************************************************/
        this.viewSettings.register(new EditMenuUpdater(EDIT_ITEMS));

        /***************************************************************************************************************
         * 보기 메뉴 항목 세팅.
         **************************************************************************************************************/
        bAddSep = false;
        // bAddSep is cleared first because the File section can leave it set when Exit is hidden.
        bAddSep |= VIEW_ITEMS.addItem(ActionMapBinder.createMenuItem(ViewNormalAction.INSTANCE));
        bAddSep |= VIEW_ITEMS.addItem(ActionMapBinder.createMenuItem(ViewPageBreakAction.INSTANCE));
        // A separator follows Normal and Page Break only when one of their addItem calls returned
        // true.
        if (bAddSep) {
            VIEW_ITEMS.addSeparator();
        }

        // The Toolbars submenu holds check box items named MID_MENU_ITEM, DrawingMenuItem and
        // PictureMenuItem, and it is added to View whatever its items returned.
        CalcMenu toolbar = ActionMapBinder.createMenu(ViewToolbarsAction.INSTANCE);
        TFCheckBoxMenuItem menuItem = ActionMapBinder.createCheckBoxMenuItem(ViewStandardToolbarAction.INSTANCE);
        menuItem.setName(MID_MENU_ITEM);
        bAddSep |= toolbar.addItem(menuItem);

        menuItem = ActionMapBinder.createCheckBoxMenuItem(ViewDrawingToolbarAction.INSTANCE);
        menuItem.setName("DrawingMenuItem");
        bAddSep |= toolbar.addItem(menuItem);

        menuItem = ActionMapBinder.createCheckBoxMenuItem(ViewPictureToolbarAction.INSTANCE);
        menuItem.setName("PictureMenuItem");
        bAddSep |= toolbar.addItem(menuItem);
        
        VIEW_ITEMS.addItem(toolbar);

        bAddSep |= false;
        // Status Bar, Comment and Zoom follow without any separator between them.
        menuItem = ActionMapBinder.createCheckBoxMenuItem(ViewStatusBarAction.INSTANCE);
        menuItem.setName("StatusMenuItem");
        bAddSep |= VIEW_ITEMS.addItem(menuItem);

        bAddSep = false;
        menuItem = ActionMapBinder.createCheckBoxMenuItem(ViewCommentAction.INSTANCE);
        menuItem.setName("CommentItem");
        bAddSep |= VIEW_ITEMS.addItem(menuItem);

        // Zoom is a plain item, unlike the check box items before it.
        bAddSep |= VIEW_ITEMS.addItem(ActionMapBinder.createMenuItem(ViewZoomAction.INSTANCE));

        /***************************************************************************************************************
         * 도구 메뉴 항목 세팅.
         **************************************************************************************************************/
        new ToolsMenuBuilder(TOOLS_ITEMS);

        /***************************************************************************************************************
         * 서식 메뉴 항목 세팅.
         **************************************************************************************************************/
        bAddSep = false;
        // Format starts with Cells, then Row, Column and Sheet submenus whose own items always go
        // in; only the submenu results decide the separator before AutoFormat.
        bAddSep |= FORMAT_ITEMS.addItem(ActionMapBinder.createMenuItem(FormatCellsAction.INSTANCE));

        CalcMenu rowFormat = ActionMapBinder.createMenu(FormatRowAction.INSTANCE);
        rowFormat.addItem(ActionMapBinder.createMenuItem(FormatRowHeightAction.INSTANCE));
        rowFormat.addItem(ActionMapBinder.createMenuItem(FormatRowAutofitAction.INSTANCE));
        rowFormat.addItem(ActionMapBinder.createMenuItem(FormatRowHideAction.INSTANCE));
        rowFormat.addItem(ActionMapBinder.createMenuItem(FormatRowUnhideAction.INSTANCE));

        bAddSep |= FORMAT_ITEMS.addItem(rowFormat);

        CalcMenu columnFormat = ActionMapBinder.createMenu(FormatColumnAction.INSTANCE);
        columnFormat.addItem(ActionMapBinder.createMenuItem(FormatColumnWidthAction.INSTANCE));
        columnFormat.addItem(ActionMapBinder.createMenuItem(FormatColumnAutofitAction.INSTANCE));
        columnFormat.addItem(ActionMapBinder.createMenuItem(FormatColumnHideAction.INSTANCE));
        columnFormat.addItem(ActionMapBinder.createMenuItem(FormatColumnUnhideAction.INSTANCE));
        columnFormat.addItem(ActionMapBinder.createMenuItem(FormatColumnStandardWidthAction.INSTANCE));

        bAddSep |= FORMAT_ITEMS.addItem(columnFormat);


        CalcMenu tmpSheet = ActionMapBinder.createMenu(FormatSheetAction.INSTANCE);
        tmpSheet.addItem(ActionMapBinder.createMenuItem(FormatSheetRenameAction.INSTANCE));
        tmpSheet.addItem(ActionMapBinder.createMenuItem(FormatSheetHideAction.INSTANCE));
        tmpSheet.addItem(ActionMapBinder.createMenuItem(FormatSheetUnhideAction.INSTANCE));
        // The Sheet submenu has a fixed separator between Unhide and Background, added whether or
        // not the items above it are shown.
        tmpSheet.addSeparator();
        tmpSheet.addItem(ActionMapBinder.createMenuItem(FormatSheetBackgroundAction.INSTANCE));
        bAddSep |= FORMAT_ITEMS.addItem(tmpSheet);
        if (bAddSep) {
            // This separator needs both a shown group above and a visible AutoFormat item; bAddSep
            // is cleared right after either way, so AutoFormat's group starts fresh.
            if (ActionMapBinder.isActionVisible(FormatAutoFormatAction.INSTANCE) == true) {
                FORMAT_ITEMS.addSeparator();
                bAddSep=false;
            }

        }
        bAddSep = false;

        // bAddSep now reflects only whether the AutoFormat item was added.
        bAddSep |= FORMAT_ITEMS.addItem(ActionMapBinder.createMenuItem(FormatAutoFormatAction.INSTANCE));
        if (bAddSep) {
            // Same rule for the Object submenu: a separator is added only when AutoFormat was
            // added and FormatObjectAction is visible.
            if (ActionMapBinder.isActionVisible(FormatObjectAction.INSTANCE) == true) {
                FORMAT_ITEMS.addSeparator();
                bAddSep=false;
            }

        }

        // tmpSheet is reused here for the object submenu. arrange holds its nested Arrange
        // submenu.
        tmpSheet = ActionMapBinder.createMenu(FormatObjectAction.INSTANCE);
        // The Object submenu holds Properties, the nested Arrange submenu and the AutoShape
        // defaults item, in that order.
        tmpSheet.addItem(ActionMapBinder.createMenuItem(FormatObjectPropertiesAction.INSTANCE));

        CalcMenu arrange = ActionMapBinder.createMenu(FormatObjectArrangeAction.INSTANCE);
        // Arrange items are plain JMenuItems wrapping drawing actions looked up by key with
        // DrawingActions.get, rather than items made by ActionMapBinder.
        arrange.addItem(new JMenuItem(DrawingActions.get("BRINGTOFRONT")));
        arrange.addItem(new JMenuItem(DrawingActions.get("SENDTOBACK")));
        arrange.addItem(new JMenuItem(DrawingActions.get("BRINGFORWARD")));
        tmpSheet.addItem(arrange);
        tmpSheet.addItem(ActionMapBinder.createMenuItem(SetAutoShapeDefaultsAction.INSTANCE));
        // Unlike the earlier Format submenus, adding the Object submenu does not feed bAddSep.
        FORMAT_ITEMS.addItem(tmpSheet);

        /***************************************************************************************************************
         * 창 메뉴 항목 세팅.
         **************************************************************************************************************/
        new WindowMenuBuilder().build(WINDOW_ITEMS);


        /***************************************************************************************************************
         * 데이터 메뉴 항목 세팅.
         **************************************************************************************************************/
        bAddSep = false;
        // Sort is added without touching bAddSep, so only the Filter submenu decides the separator
        // before Group and Outline.
        DATA_ITEMS.addItem(ActionMapBinder.createMenuItem(DataSortAction.INSTANCE));

        // Filter holds an AutoFilter check box and Show All.
        CalcMenu tmpData = ActionMapBinder.createMenu(DataFilterAction.INSTANCE);
        tmpData.addItem(ActionMapBinder.createCheckBoxMenuItem(DataFilterAutofilterAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataFilterShowAllAction.INSTANCE));
        bAddSep |= DATA_ITEMS.addItem(tmpData);

        // The filter updater is attached after the submenu is already in Data.
        MenuUpdater filterMenuUpdator = new FilterMenuBuilder();
        // 즉시 갱신 등록한다.
        filterMenuUpdator.attach(tmpData);

        if (bAddSep) {
            // The separator before Group and Outline needs a shown Filter submenu and a visible
            // DataGroupOutlineAction; bAddSep is reset right after either way.
            if (ActionMapBinder.isActionVisible(DataGroupOutlineAction.INSTANCE) == true) {
                DATA_ITEMS.addSeparator();
                bAddSep = false;
            }
        }

        bAddSep = false;

        // tmpData is reused for the Group and Outline submenu with its seven items, from Hide
        // Detail to Outline Settings.
        tmpData = ActionMapBinder.createMenu(DataGroupOutlineAction.INSTANCE);
        tmpData.addItem(ActionMapBinder.createMenuItem(DataHideDetailAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataShowDetailAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataGroupAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataUngroupAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataAutoOutlineAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataClearOutlineAction.INSTANCE));
        tmpData.addItem(ActionMapBinder.createMenuItem(DataOutlineSettingsAction.INSTANCE));
        // Group and Outline is added unconditionally and ends the Data menu without a trailing
        // separator check.
        DATA_ITEMS.addItem(tmpData);


        /***************************************************************************************************************
         * 도움말 메뉴 항목 세팅.
         **************************************************************************************************************/
        HELP_ITEMS.addItem(ActionMapBinder.createMenuItem(HelpAction.INSTANCE));
        // About comes last, and no separator is placed anywhere in Help.
        HELP_ITEMS.addItem(ActionMapBinder.createMenuItem(HelpAboutAction.INSTANCE));

        return menubar;

    }
}
