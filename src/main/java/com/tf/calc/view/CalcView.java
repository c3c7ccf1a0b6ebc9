/*
 * Builds and owns the view side of a spreadsheet window: it holds the Book model, creates the
 * SpreadsheetView book pane, the floatable toolbars and the menu bar, and serves drawing code as
 * its DrawingContainer. The constructor stores the host and model and hooks the text document
 * listener. createView must run next, because getActionMap, getDrawingPane, getRootComponent,
 * getUndoManager and the drag handler wiring all read the book pane it creates. Toolbars and menus
 * check the access list from TFAclManager to leave out or disable items. Helpers such as the
 * editor panel, drag handler and pivot controller are built lazily on first request, and dispose
 * releases listeners and drops the shared references. Shape and selection changes reach the host
 * through firePropertyChange, which then refreshes the object and image selection states.
 */
package com.tf.calc.view;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSettings;
import com.tf.calc.view.action.AlignCenterAction;
import com.tf.calc.view.action.AlignLeftAction;
import com.tf.calc.view.action.AlignRightAction;
import com.tf.calc.view.action.AutoSumAction;
import com.tf.calc.view.action.DataFilterAction;
import com.tf.calc.view.action.DataFilterAutofilterAction;
import com.tf.calc.view.action.DataFilterMenuAction;
import com.tf.calc.view.action.DataFilterShowAllAction;
import com.tf.calc.view.action.DataGroupAction;
import com.tf.calc.view.action.DataMenuAction;
import com.tf.calc.view.action.DataSortAction;
import com.tf.calc.view.action.DataUngroupAction;
import com.tf.calc.view.action.EditCopyAction;
import com.tf.calc.view.action.EditCutAction;
import com.tf.calc.view.action.EditFindAction;
import com.tf.calc.view.action.EditPasteAction;
import com.tf.calc.view.action.EditRedoAction;
import com.tf.calc.view.action.EditReplaceAction;
import com.tf.calc.view.action.EditUndoAction;
import com.tf.calc.view.action.FileCloseAction;
import com.tf.calc.view.action.FileExportAction;
import com.tf.calc.view.action.FileImportAction;
import com.tf.calc.view.action.FileMenuAction;
import com.tf.calc.view.action.FileNewAction;
import com.tf.calc.view.action.FileNewBlankAction;
import com.tf.calc.view.action.FileOpenAction;
import com.tf.calc.view.action.FilePageSetupAction;
import com.tf.calc.view.action.FilePrintAction;
import com.tf.calc.view.action.FilePrintAreaAction;
import com.tf.calc.view.action.FilePrintAreaClearAction;
import com.tf.calc.view.action.FilePrintAreaSetAction;
import com.tf.calc.view.action.FilePrintPreviewAction;
import com.tf.calc.view.action.FilePropertiesAction;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.action.FileSaveAsAction;
import com.tf.calc.view.action.FileSaveAsPdfAction;
import com.tf.calc.view.action.FileSaveAsWebPageAction;
import com.tf.calc.view.action.FileSendToMailAction;
import com.tf.calc.view.action.FormatAlignAction;
import com.tf.calc.view.action.FormatCellsAction;
import com.tf.calc.view.action.FormatColumnAction;
import com.tf.calc.view.action.FormatColumnAutofitAction;
import com.tf.calc.view.action.FormatColumnHideAction;
import com.tf.calc.view.action.FormatColumnStandardWidthAction;
import com.tf.calc.view.action.FormatColumnUnhideAction;
import com.tf.calc.view.action.FormatColumnWidthAction;
import com.tf.calc.view.action.FormatGroupAction;
import com.tf.calc.view.action.FormatMenuAction;
import com.tf.calc.view.action.FormatObjectAction;
import com.tf.calc.view.action.FormatObjectPropertiesAction;
import com.tf.calc.view.action.FormatPainterAction;
import com.tf.calc.view.action.FormatRowAction;
import com.tf.calc.view.action.FormatRowAutofitAction;
import com.tf.calc.view.action.FormatRowHeightAction;
import com.tf.calc.view.action.FormatRowHideAction;
import com.tf.calc.view.action.FormatRowUnhideAction;
import com.tf.calc.view.action.FormatSheetAction;
import com.tf.calc.view.action.FormatSheetHideAction;
import com.tf.calc.view.action.FormatSheetRenameAction;
import com.tf.calc.view.action.FormatSheetTabColorAction;
import com.tf.calc.view.action.FormatSheetUnhideAction;
import com.tf.calc.view.action.InsertChartAction;
import com.tf.calc.view.action.InsertFunctionAction;
import com.tf.calc.view.action.InsertHyperlinkAction;
import com.tf.calc.view.action.InsertMenuAction;
import com.tf.calc.view.action.InsertPictureAction;
import com.tf.calc.view.action.InsertShapeAction;
import com.tf.calc.view.action.PivotFieldSettingsAction;
import com.tf.calc.view.action.PivotRefreshAction;
import com.tf.calc.view.action.PivotTableMenuAction;
import com.tf.calc.view.action.PivotTableOptionsAction;
import com.tf.calc.view.action.PivotTablePropertiesAction;
import com.tf.calc.view.action.PivotTableReportAction;
import com.tf.calc.view.action.PivotTableWizardAction;
import com.tf.calc.view.action.PivotToolbarAction;
import com.tf.calc.view.action.SortAscendingAction;
import com.tf.calc.view.action.SortDescendingAction;
import com.tf.calc.view.action.ToolsMenuAction;
import com.tf.calc.view.action.ToolsOptionsAction;
import com.tf.calc.view.action.ToolsOptionsMenuAction;
import com.tf.calc.view.action.ViewCommentsAction;
import com.tf.calc.view.action.ViewDrawingToolbarAction;
import com.tf.calc.view.action.ViewFormattingToolbarAction;
import com.tf.calc.view.action.ViewFormulaBarAction;
import com.tf.calc.view.action.ViewFullScreenAction;
import com.tf.calc.view.action.ViewHeaderFooterAction;
import com.tf.calc.view.action.ViewMenuAction;
import com.tf.calc.view.action.ViewNormalAction;
import com.tf.calc.view.action.ViewPageBreakAction;
import com.tf.calc.view.action.ViewPictureToolbarAction;
import com.tf.calc.view.action.ViewStandardToolbarAction;
import com.tf.calc.view.action.ViewStatusBarAction;
import com.tf.calc.view.action.ViewToolbarsAction;
import com.tf.calc.view.action.ViewZoomAction;
import com.tf.calc.view.dlg.PivotFieldListPanel;
import com.tf.calc.view.dlg.PivotToolbarPanel;
import com.tf.calc.view.ui.DataMenuUpdater;
import com.tf.calc.view.ui.DrawingToolbar;
import com.tf.calc.view.ui.EditMenuUpdater;
import com.tf.calc.view.ui.EditorPanel;
import com.tf.calc.view.ui.ExportMenuBuilder;
import com.tf.calc.view.ui.FileMenuBuilder;
import com.tf.calc.view.ui.FilterMenuBuilder;
import com.tf.calc.view.ui.FormattingToolbar;
import com.tf.calc.view.ui.InsertMenuUpdater;
import com.tf.calc.view.ui.StandardToolbar;
import com.tf.calc.view.ui.ViewMenuBuilder;
import com.tf.calc.view.ui.WindowMenuBuilder;
import com.tf.calc.view.undo.CalcUndoManager;
import com.tf.common.control.FloatableComponent;
import com.tf.common.control.TFButton;
import com.tf.common.control.TFCheckBoxMenuItem;
import com.tf.common.control.TFColorChooser;
import com.tf.common.help.HelpMenuFactory;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.manager.Environment;
import com.tf.common.manager.ShapeDefaultsManager;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.Acl;
import com.tf.common.util.PlatformInfo;
import com.tf.common.util.TFResourceBundle;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.base.ViewPropertyChangeEvent;
import com.tf.cvcalc.ctrl.ContextMenuController;
import com.tf.cvcalc.doc.GraphicShape;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.Sparkline;
import com.tf.cvcalc.doc.ViewBook;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.MenuUpdaterRegistry;
import com.tf.cvcalc.view.ViewHost;
import com.tf.cvcalc.view.action.EditMenuAction;
import com.tf.cvcalc.view.action.FileExitAction;
import com.tf.cvcalc.view.action.WindowArrangeAction;
import com.tf.cvcalc.view.action.WindowFreezePanesAction;
import com.tf.cvcalc.view.action.WindowMenuAction;
import com.tf.cvcalc.view.ui.CalcAction;
import com.tf.cvcalc.view.ui.CalcHelpInfo;
import com.tf.cvcalc.view.ui.CalcMenu;
import com.tf.cvcalc.view.ui.CalcMenuBar;
import com.tf.cvcalc.view.ui.MenuBuilder;
import com.tf.cvcalc.view.ui.ZoomComboBox;
import com.tf.cvcalc.view.ui.text.TextDocument;
import com.tf.drawing.DrawingBounds;
import com.tf.drawing.DrawingCommand;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.DrawingMouseEvent;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.DrawingSupport;
import com.tf.drawing.IShapeList;
import com.tf.drawing.PictureToolbar;
import com.tf.drawing.action.DrawingActions;
import com.tf.drawing.handler.DragHandler;
import com.tf.drawing.ui.FloatingToolbar;
import com.tf.drawing.ui.dlg.FormatShapeDialog;
import com.tf.drawing.ui.dlg.ShadowToolbar;
import com.tf.drawing.ui.dlg.ShapeDialog;
import com.tf.drawing.undo.DrawingUndoManager;
import com.tf.drawing.util.DrawingUtils;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.event.DocumentListener;

/**
 * This class is for the view model of Calc
 */
public class CalcView implements DrawingContainer
{
    // Id values of Calc's toolbar components
    public static final String STANDARD_TOOLBAR = "Standard";
    /**
     * Each toolbar id is also the name `createFloatableComponent` gives the component and the key
     * `getFloatableToolbar` looks up, so renaming one changes both.
     */
    public static final String FORMATTING_TOOLBAR = "Formatting";
    /**
     * The drawing toolbar built under this id is also stored in floatingToolbar, which is what
     * getFloatingToolbar returns.
     */
    public static final String DRAWING_TOOLBAR = "Drawing";
    /**
     * Listed by getToolbarNames after the picture toolbar even though it is declared before it;
     * the matching check box in the Toolbars submenu is named PIVOT_MENU_ITEM.
     */
    public static final String PIVOT_TOOLBAR = "PivotToolbar";
    public static final String PICTURE_TOOLBAR = "Picture";
    public static final String SHADOW_TOOLBAR = "Shadow";
    /**
     * This id yields a PivotFieldListPanel rather than a toolbar, and building it needs the host
     * to be a CalcViewHost.
     */
    public static final String PIVOT_FIELD_LIST_CONTENT = "PivotFieldListContent";
    
    /**
     * These two ids are not in getToolbarNames, so createFloatableComponent rejects them with
     * IllegalArgumentException.
     */
    public static final String FORMULA_BAR = "FormulaBar";
    public static final String STATUS_BAR = "StatusBar";
    
    //Name String of menuItems
    public static final String STANDARD_MENU_ITEM = "StandardMenuItem";
    /**
     * Each of these names is given with setName to a check box item that createMenuBar builds for
     * the View menu or its Toolbars submenu.
     */
    public static final String FORMAT_MENU_ITEM = "FormatMenuItem";
    public static final String DRAWING_MENU_ITEM = "DrawingMenuItem";
    public static final String PICTURE_MENU_ITEM = "PictureMenuItem";
    public static final String PIVOT_MENU_ITEM = "PivotMenuItem";
    /**
     * The formula and status bar items go straight into the View menu, not into the Toolbars
     * submenu.
     */
    public static final String FORMULA_MENU_ITEM = "FormulaMenuItem";
    public static final String STATUS_MENU_ITEM = "StatusMenuItem";
    
    /** The book model */
    private SheetBounds book;
    
    /** The main pane */
    private SpreadsheetView bookPane;
    
    // Various
    private EditorPanel editorPanel;
    /**
     * Built on first use by getToolbarFactory and passed to the editor panel when that panel is
     * created.
     */
    private ToolbarFactory toolbarFactory;
    /**
     * Created along with the view and given documentListener in the constructor;
     * getFormulaDocument returns this same object, and dispose sets it to null.
     */
    private TextDocument textDocument = new TextDocument();
    /**
     * Created lazily as a DrawingObject; getSelectedObject, getActiveObject and getDrawingHandler
     * all return this same handler.
     */
    private DragHandler dragHandler;
    /**
     * Created on the first call to getDrawingLayer.
     */
    private DrawingLayer drawingLayer;
    /**
     * Created on the first call to getPivotController; dispose calls that getter, so one is
     * created there if none existed.
     */
    private PivotController pivotController;
    /**
     * Taken from the book pane on the first call to getUndoManager and kept, so a book pane
     * created later does not replace it.
     */
    private DrawingUndoManager undoManager;
    /**
     * Built and configured once, on the first request to show it, and reused by later requests.
     */
    private FormatShapeDialog formatDialog;
    /**
     * Receives listener registrations and property change events from this view; it is the access
     * path to the frame, the book view and the real window.
     */
    protected ViewHost host;
    /**
     * Holds the updaters for the Edit, Insert and Data menus that createMenuBar registers; dispose
     * clears it and then sets it to null.
     */
    protected MenuUpdaterRegistry viewSettings;
    /**
     * Set only when createFloatableComponent builds the drawing toolbar, so it stays null until
     * then.
     */
    protected DrawingToolbar floatingToolbar;

    /**
     * Constructor
     * 
     * @param parent host
     * @param model book
     */
    public CalcView(CalcViewHost parent, Book model) {
        // The host is stored first; the rest of the view reads it for events and lookups.
        host = parent;
        // A null model is replaced by a default Book built from the settings, and setModel rejects
        // anything that is not a Book.
        setModel(model == null ? createDefaultModel() : model);
        // documentListener is declared further down, but Java runs field initializers before the
        // constructor body, so it is already set here.
        textDocument.addDocumentListener(documentListener);
        // The registry must exist before createMenuBar runs, because that method registers the
        // menu updaters into it.
        viewSettings = new MenuUpdaterRegistry(); 
    }

    /**
     * Removes the color actions from the action map.
     */
    private void removeColorActions() {
        // getActionMap returns null while there is no book pane; this method is called only from
        // createView after the pane has been created.
        ActionMap am = getActionMap();
        // Only these two keys are dropped from the book pane's own action map; every other action
        // stays bound.
        am.remove("FILLCOLOR");
        am.remove("FONTCOLOR");
    }
    
    /**
     * Constructor
     * 
     * @param parent host
     */
    public CalcView(CalcViewHost parent) {
        // Passing null makes the main constructor build the default model.
        this(parent, null);
    }

    /**
     * Returns a list of the names to provide a floatable component name.
     * 
     * @return names list
     */
    public List getToolbarNames() {
        // Returns seven names, and createFloatableComponent has a branch for each of them;
        // FORMULA_BAR and STATUS_BAR are deliberately not included.
        ArrayList names = new ArrayList<>();
        names.add(STANDARD_TOOLBAR);
        names.add(FORMATTING_TOOLBAR);
        names.add(DRAWING_TOOLBAR);
        names.add(PICTURE_TOOLBAR);
        names.add(PIVOT_TOOLBAR);
        names.add(SHADOW_TOOLBAR);
        names.add(PIVOT_FIELD_LIST_CONTENT);//Pivot Field Content
        return names;
    }

    /**
     * Creates a floatable component.
     * 
     * @param name
     *        the name of BarComponent
     * @return ToolBarUI
     */
    public FloatableComponent createFloatableComponent(String name) {
        // Kept as Object because the branches build unrelated types; below it is cast to Component
        // for naming, to JToolBar for the float flag and to FloatableComponent for the return.
        Object c = null;
        // A null name throws NullPointerException here, before any branch is tried.
        if (name.equals(STANDARD_TOOLBAR)) {
            c = createStandardToolbar(name);
        } else if (name.equals(FORMATTING_TOOLBAR)) {
            // The formatting toolbar and the drawing toolbar are registered with the host as
            // ViewListeners, so they get updates; the other components built here are not
            // registered at this point.
            c = createFormattingToolbar(name);
            // register the toolbar as a listener of the host to receive updates.
            host.addListener(((ViewListener) c));
        } else if (name.equals(DRAWING_TOOLBAR)) {
            // The drawing toolbar's title comes from the same resource key as its View menu item.
            String title = CalcResources.getString("ID_MENU_ITEM_DRAWING_TOOLBAR");
            // Calling this again with the drawing id replaces floatingToolbar and registers one
            // more listener with the host.
            floatingToolbar = new DrawingToolbar(this, false, name, title);
            c = floatingToolbar;
            // register the toolbar as a listener of the host to receive updates.
            host.addListener(((ViewListener) c));
        } else if (name.equals(PICTURE_TOOLBAR)) {
            // The picture toolbar is built by DrawingSupport around this view rather than
            // constructed here.
            c = DrawingSupport.createPictureToolbar(this);
        } else if (name.equals(PIVOT_TOOLBAR)) {
            // The pivot toolbar panel gets the host, not this view.
            c = new PivotToolbarPanel(host, false);
        } else if (name.equals(SHADOW_TOOLBAR)) {
            c = new ShadowToolbar(this);
        } else if(name.equals(PIVOT_FIELD_LIST_CONTENT)) {
            // The cast holds for any host set by the constructors, since both of them take a
            // CalcViewHost.
            c = new PivotFieldListPanel((CalcViewHost) host);
        } else {
            // Any other name fails, including the formula bar and status bar ids.
            throw new IllegalArgumentException("Unknown FloatableComponent : " + name);
        }
        ((Component) c).setName(name);
        // Swing's own drag-to-float is turned off for JToolBar results; components that are not
        // JToolBar are left unchanged.
        if (c instanceof JToolBar) {
            ((JToolBar) c).setFloatable(false);
        }
        // Assumes that every object built above also implements FloatableComponent; if one does
        // not, this cast throws ClassCastException.
        return (FloatableComponent) c;
    }

    /**
     * Create standard toolbar
     * 
     * @return standard toolbar
     */
    public JToolBar createStandardToolbar(String name) {
        // Each action below is a shared singleton, so enabling or disabling it here also affects
        // every menu item bound to it.
        StandardToolbar toolbar = new StandardToolbar(name,
                CalcResources.getString("ID_MENU_ITEM_STANDARD_TOOLBAR"));
        // A null access list means no restrictions: every item below is added and enabled.
        Acl acl = TFAclManager.getAcl(1);

        // add interested toolbar items
        if (acl == null || acl.getPermission("file/new") != 2){
            // A permission of 2 leaves the New button out; a permission of 4 adds it but disables
            // the shared FileNewBlankAction, which also disables that action wherever else it is
            // used.
            if (acl != null && acl.getPermission("file/new") == 4){
                 FileNewBlankAction.INSTANCE.setEnabled(false);
            }
            // New uses addAction while the other file items use addButton.
            toolbar.addAction(1, FileNewBlankAction.INSTANCE);
        }

        // The buttons are added in order, and separators split them into file, clipboard, undo,
        // find, insert, and chart/picture/shape/sort/filter groups.
        toolbar.addButton(1, FileOpenAction.INSTANCE);
        toolbar.addButton(1, FileSaveAction.INSTANCE);
        
        // The PDF button is skipped on mobile devices; createMenuBar applies the same test to the
        // PDF menu item.
        if (!PlatformInfo.isMobileDevice()){
            toolbar.addButton(1, FileSaveAsPdfAction.INSTANCE);
        }
        
        toolbar.addButton(1, FilePrintAction.INSTANCE);
        toolbar.addButton(1, FilePrintPreviewAction.INSTANCE);
        
        toolbar.addSeparator();
        toolbar.addButton(1, EditCutAction.INSTANCE);
        toolbar.addButton(1, EditCopyAction.INSTANCE);
        toolbar.addButton(1, EditPasteAction.INSTANCE);
        // Format Painter is the only button added with a first argument of 5 instead of 1.
        toolbar.addButton(5, FormatPainterAction.INSTANCE);
        
        toolbar.addSeparator();
        toolbar.addButton(1, EditUndoAction.INSTANCE);
        toolbar.addButton(1, EditRedoAction.INSTANCE);
        
        toolbar.addSeparator();
        toolbar.addButton(1, EditFindAction.INSTANCE);
        toolbar.addButton(1, EditReplaceAction.INSTANCE);
        
        toolbar.addSeparator();
        toolbar.addButton(1, InsertHyperlinkAction.INSTANCE);
        toolbar.addButton(1, AutoSumAction.INSTANCE);
        toolbar.addButton(1, InsertFunctionAction.INSTANCE);
        
        toolbar.addSeparator();
        toolbar.addButton(1, InsertChartAction.INSTANCE);
        toolbar.addButton(1, InsertPictureAction.INSTANCE);
        toolbar.addButton(1, InsertShapeAction.INSTANCE);
        toolbar.addButton(1, SortAscendingAction.INSTANCE);
        toolbar.addButton(1, SortDescendingAction.INSTANCE);
        toolbar.addButton(1, DataFilterAction.INSTANCE);
        
        toolbar.addSeparator();
        // The zoom box is registered with the host before it gets its action, and then placed in
        // the toolbar through its own action.
        ZoomComboBox zoomControl = new ZoomComboBox();
        host.addListener(zoomControl);
        zoomControl.setAction(ViewZoomAction.INSTANCE);
        toolbar.addCustomComponent(zoomControl.getAction(), zoomControl);
        
        toolbar.addSeparator();
        
        // The help button follows the same three-way access check as New: with no list it is
        // added; with a permission other than 2 it is added, and also disabled when the permission
        // is 4; with a permission of 2 it is left out and its action is cleared.
        TFButton helpItem = HelpMenuFactory.createHelpButton(1, CalcHelpInfo.getInstance());
        if (acl == null) {
            toolbar.add(helpItem);
        } else if (acl.getPermission("help/thinkfree calc help") != 2){
            toolbar.add(helpItem);
            if (acl.getPermission("help/thinkfree calc help") == 4) {
                helpItem.getAction().setEnabled(false);
            }
        } else {
            // Clearing the action on a button that is never added to the toolbar detaches it from
            // the shared help action.
            helpItem.setAction(null);
        }
        
        return toolbar;
    }

    /**
     * Create formatting toolbar
     * 
     * @return formatting toolbar
     * @param name 
     */
    private JToolBar createFormattingToolbar(String name) {
        // Unlike createFloatableComponent, this private helper does not register the toolbar with
        // the host, so a formatting toolbar obtained only through this method gets no view
        // updates.
        JToolBar toolbar = new FormattingToolbar(this, name,
                CalcResources.getString("ID_MENU_ITEM_FORMATTING_TOOLBAR"));
        return toolbar;
    }

    /**
     * Gets the menubar.
     * 
     * @return MenuBar
     */
    public JMenuBar createMenuBar() {
        // Each top-level menu comes from its menu action through ActionMapBinder; the Edit, Insert
        // and Data menus are filled by updaters registered in viewSettings rather than here.
        CalcMenuBar menubar = new CalcMenuBar();
        CalcMenu fileMenu = ActionMapBinder.createMenu(FileMenuAction.INSTANCE);
        CalcMenu editMenu = ActionMapBinder.createMenu(EditMenuAction.INSTANCE);
        CalcMenu viewMenu = ActionMapBinder.createMenu(ViewMenuAction.INSTANCE);
        CalcMenu insertMenu = ActionMapBinder.createMenu(InsertMenuAction.INSTANCE);
        CalcMenu formatMenu = ActionMapBinder.createMenu(FormatMenuAction.INSTANCE);
        CalcMenu dataMenu = ActionMapBinder.createMenu(DataMenuAction.INSTANCE);
        CalcMenu toolsMenu = ActionMapBinder.createMenu(ToolsMenuAction.INSTANCE);
        CalcMenu windowMenu = ActionMapBinder.createMenu(WindowMenuAction.INSTANCE);
        
        // The three builders fill the File, View and Window menus before the item-adding code
        // below runs on those same menus.
        MenuBuilder builder = new FileMenuBuilder();
        builder.build(fileMenu);
        builder = new ViewMenuBuilder();
        builder.build(viewMenu);
        builder = new WindowMenuBuilder();
        builder.build(windowMenu);
        
        // Created here but used only later, to fill the Export submenu of the File menu.
        MenuBuilder exportMenuBuilder = new ExportMenuBuilder();
        
        // On mobile this renames the shared FileNewBlankAction, so the new name applies to every
        // component bound to that action.
        if (Environment.isMobile()) {
            FileNewBlankAction.INSTANCE.putValue(Action.NAME, "file/new");
        }
        
        // Sets the menu items
        menubar.addMenu(fileMenu);
        menubar.addMenu(editMenu);
        menubar.addMenu(viewMenu);
        menubar.addMenu(insertMenu);
        menubar.addMenu(formatMenu);
        menubar.addMenu(dataMenu);
        menubar.addMenu(toolsMenu);
        menubar.add(windowMenu);
        
        // The help menu is checked under the key "help", not the key the toolbar button uses, but
        // it follows the same three-way rule: 2 leaves it out, 4 adds it disabled.
        Acl acl = TFAclManager.getAcl(1);        
        JMenu helpMenu = new HelpMenuFactory(1, CalcHelpInfo.getInstance()).createMenu();// Help Menu
        if (acl == null) {
            menubar.add(helpMenu);
        } else if (acl.getPermission("help") != 2){
            menubar.add(helpMenu);
            if (acl.getPermission("help") == 4) {
                helpMenu.getAction().setEnabled(false);
            }
        } else {
            helpMenu.setAction(null);
        }
        
        // addItem returns whether the item was really added, and these results are OR-ed per
        // group; a separator follows a group only if at least one of its items went in, so hidden
        // groups leave no empty separators. For example, if New, Open and Close all return false,
        // no separator is added.
        boolean append = false;
        
        // File menu
        Object fileNewAction = FileNewAction.INSTANCE;
        // On mobile the New entry uses the blank-book action instead of FileNewAction.
        if (Environment.isMobile()) {
            // On mobile the blank book action is used for a new file.
            fileNewAction = FileNewBlankAction.INSTANCE;
        }
        // The variable is typed Object so that either singleton fits, and it is cast to CalcAction
        // for the binder.
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem((CalcAction) fileNewAction));
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileOpenAction.INSTANCE));
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileCloseAction.INSTANCE));
        if (append) fileMenu.addSeparator();
        
        append = false;
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileSaveAction.INSTANCE));
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileSaveAsAction.INSTANCE));
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileSaveAsWebPageAction.INSTANCE));
        // Matches the toolbar: the PDF entry is not built on mobile devices.
        if (!PlatformInfo.isMobileDevice()){
            append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileSaveAsPdfAction.INSTANCE));
        }
        
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileSendToMailAction.INSTANCE));
        if (append) fileMenu.addSeparator();
        
        append = false;
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FilePropertiesAction.INSTANCE));
        if (append) fileMenu.addSeparator();
        
        append = false;
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FilePageSetupAction.INSTANCE));
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FilePrintPreviewAction.INSTANCE));
        // For the Print Area submenu only its own addItem result counts toward the separator; the
        // results for its two children are ignored.
        CalcMenu printAreaMenu = ActionMapBinder.createMenu(FilePrintAreaAction.INSTANCE);
        printAreaMenu.addItem(ActionMapBinder.createMenuItem(FilePrintAreaSetAction.INSTANCE));
        printAreaMenu.addItem(ActionMapBinder.createMenuItem(FilePrintAreaClearAction.INSTANCE));
        append |= fileMenu.addItem(printAreaMenu);
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FilePrintAction.INSTANCE));
        if (append) fileMenu.addSeparator();
        
        append = false;
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileImportAction.INSTANCE));
        CalcMenu exportMenu = ActionMapBinder.createMenu(FileExportAction.INSTANCE);
        exportMenuBuilder.build(exportMenu);
        append |= fileMenu.addItem(exportMenu);
        // The separator before Exit appears only when Exit is visible, so the menu never ends with
        // a separator.
        if (append && ActionMapBinder.isActionVisible(FileExitAction.INSTANCE)) {
            fileMenu.addSeparator();
        }
        
        append = false;
        append |= fileMenu.addItem(ActionMapBinder.createMenuItem(FileExitAction.INSTANCE));
        
        //EditMenu
        viewSettings.register(new EditMenuUpdater(editMenu));

        // View
        append = false;
        // The Normal and Page Break items form the first View group.
        append |= viewMenu.addItem(ActionMapBinder.createMenuItem(ViewNormalAction.INSTANCE)); 
        append |= viewMenu.addItem(ActionMapBinder.createMenuItem(ViewPageBreakAction.INSTANCE));
        if (append) viewMenu.addSeparator();
        
        // The Toolbars submenu's five check boxes each get a name constant, and their addItem
        // results feed the same append flag as the formula and status items below.
        CalcMenu toolbarsMenu = ActionMapBinder.createMenu(ViewToolbarsAction.INSTANCE);
        TFCheckBoxMenuItem standardItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewStandardToolbarAction.INSTANCE);
        standardItem.setName(STANDARD_MENU_ITEM);
        append |= toolbarsMenu.addItem(standardItem);

        TFCheckBoxMenuItem formatItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewFormattingToolbarAction.INSTANCE);
        formatItem.setName(FORMAT_MENU_ITEM);
        append |= toolbarsMenu.addItem(formatItem);

        TFCheckBoxMenuItem drawingItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewDrawingToolbarAction.INSTANCE);
        drawingItem.setName(DRAWING_MENU_ITEM);
        append |= toolbarsMenu.addItem(drawingItem);
        
        TFCheckBoxMenuItem pictureItem = ActionMapBinder.createCheckBoxMenuItem(ViewPictureToolbarAction.INSTANCE);
        pictureItem.setName(PICTURE_MENU_ITEM);
        append |= toolbarsMenu.addItem(pictureItem);
        
        TFCheckBoxMenuItem pivotItem =
                ActionMapBinder.createCheckBoxMenuItem(PivotToolbarAction.INSTANCE);
        pivotItem.setName(PIVOT_MENU_ITEM);
        append |= toolbarsMenu.addItem(pivotItem);
        
        // The result of adding the Toolbars submenu itself is not counted, so the separator at the
        // end of this group depends only on the check boxes and the formula and status items.
        viewMenu.addItem(toolbarsMenu);
        
        TFCheckBoxMenuItem formulaItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewFormulaBarAction.INSTANCE);
        formulaItem.setName(FORMULA_MENU_ITEM);
        append |= viewMenu.addItem(formulaItem);
        
        TFCheckBoxMenuItem statusItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewStatusBarAction.INSTANCE);
        statusItem.setName(STATUS_MENU_ITEM);
        append |= viewMenu.addItem(statusItem);
        if (append) viewMenu.addSeparator();
        
        append = false;
        append |= viewMenu.addItem(ActionMapBinder.createMenuItem(ViewHeaderFooterAction.INSTANCE));
        TFCheckBoxMenuItem commentItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewCommentsAction.INSTANCE);
        // This item's name is a literal and has no matching public constant.
        commentItem.setName("CommentItem");
        append |= viewMenu.addItem(commentItem);
        // The separator is added only if the Header/Footer or Comments group went in and at least
        // one of Full Screen or Zoom is visible, so no separator dangles at the end of the menu.
        if (append && 
                (ActionMapBinder.isActionVisible(ViewFullScreenAction.INSTANCE) || 
                ActionMapBinder.isActionVisible(ViewZoomAction.INSTANCE))) 
        {
            viewMenu.addSeparator();
        }
        
        append = false;
        TFCheckBoxMenuItem fullScreenItem =
                ActionMapBinder.createCheckBoxMenuItem(ViewFullScreenAction.INSTANCE);
        fullScreenItem.setName("FullScreen");
        append |= viewMenu.addItem(fullScreenItem);
        
        // Zoom is the last View entry; its addItem result is not used afterward.
        append |= viewMenu.addItem(ActionMapBinder.createMenuItem(ViewZoomAction.INSTANCE));
        
        // Insert
        viewSettings.register(new InsertMenuUpdater(insertMenu));

        // Format
        append = false;
        // Cells and the Row, Column and Sheet submenus form the first Format group.
        append |= formatMenu.addItem(ActionMapBinder.createMenuItem(FormatCellsAction.INSTANCE));
        CalcMenu rowMenu = ActionMapBinder.createMenu(FormatRowAction.INSTANCE);
        rowMenu.addItem(ActionMapBinder.createMenuItem(FormatRowHeightAction.INSTANCE));
        rowMenu.addItem(ActionMapBinder.createMenuItem(FormatRowAutofitAction.INSTANCE)); 
        rowMenu.addItem(ActionMapBinder.createMenuItem(FormatRowHideAction.INSTANCE));
        rowMenu.addItem(ActionMapBinder.createMenuItem(FormatRowUnhideAction.INSTANCE));
        append |= formatMenu.addItem(rowMenu);
        
        CalcMenu columnMenu = ActionMapBinder.createMenu(FormatColumnAction.INSTANCE);
        columnMenu.addItem(ActionMapBinder.createMenuItem(FormatColumnWidthAction.INSTANCE));
        columnMenu.addItem(ActionMapBinder.createMenuItem(FormatColumnAutofitAction.INSTANCE));
        columnMenu.addItem(ActionMapBinder.createMenuItem(FormatColumnHideAction.INSTANCE));
        columnMenu.addItem(ActionMapBinder.createMenuItem(FormatColumnUnhideAction.INSTANCE));
        // The Column submenu has one more entry than the Row submenu: standard width.
        columnMenu.addItem(ActionMapBinder.createMenuItem(FormatColumnStandardWidthAction.INSTANCE));
        append |= formatMenu.addItem(columnMenu);
        
        CalcMenu sheetMenu = ActionMapBinder.createMenu(FormatSheetAction.INSTANCE);
        sheetMenu.addItem(ActionMapBinder.createMenuItem(FormatSheetRenameAction.INSTANCE));
        sheetMenu.addItem(ActionMapBinder.createMenuItem(FormatSheetHideAction.INSTANCE));
        sheetMenu.addItem(ActionMapBinder.createMenuItem(FormatSheetUnhideAction.INSTANCE));
        // This separator inside the Sheet submenu is added unconditionally, before the tab color
        // entry.
        sheetMenu.addSeparator();
        sheetMenu.addItem(ActionMapBinder.createMenuItem(FormatSheetTabColorAction.INSTANCE));
        append |= formatMenu.addItem(sheetMenu);
        
        // Resetting append after this separator prevents a second one at the next check. With
        // Format Painter visible, the only separator goes before the painter entry; with it hidden
        // but Format Object visible, the separator goes before Object instead.
        if (append && ActionMapBinder.isActionVisible(FormatPainterAction.INSTANCE)) {
            formatMenu.addSeparator();
            append = false;
        }
        formatMenu.addItem(ActionMapBinder.createMenuItem(FormatPainterAction.INSTANCE));
        
        if (append && ActionMapBinder.isActionVisible(FormatObjectAction.INSTANCE)) {
            formatMenu.addSeparator();
        }
        
        // The Object submenu holds Properties, a nested Align submenu with left, center and right,
        // and Group.
        CalcMenu objectMenu = ActionMapBinder.createMenu(FormatObjectAction.INSTANCE);
        objectMenu.addItem(ActionMapBinder.createMenuItem(FormatObjectPropertiesAction.INSTANCE));
        CalcMenu alignMenu = ActionMapBinder.createMenu(FormatAlignAction.INSTANCE);
        alignMenu.addItem(ActionMapBinder.createMenuItem(AlignLeftAction.INSTANCE));
        alignMenu.addItem(ActionMapBinder.createMenuItem(AlignCenterAction.INSTANCE));
        alignMenu.addItem(ActionMapBinder.createMenuItem(AlignRightAction.INSTANCE));
        objectMenu.addItem(alignMenu);
        objectMenu.addItem(ActionMapBinder.createMenuItem(FormatGroupAction.INSTANCE));
        formatMenu.addItem(objectMenu);
        
        //DataMenu
        viewSettings.register(new DataMenuUpdater(dataMenu));
        toolsMenu.addItem(ActionMapBinder.createMenuItem(DataSortAction.INSTANCE));

        CalcMenu filterMenu = ActionMapBinder.createMenu(DataFilterMenuAction.INSTANCE);
        TFCheckBoxMenuItem autofilterItem =
                ActionMapBinder.createCheckBoxMenuItem(DataFilterAutofilterAction.INSTANCE);
        filterMenu.addItem(autofilterItem);
        
        filterMenu.addItem(ActionMapBinder.createMenuItem(DataFilterShowAllAction.INSTANCE));
        // This is a plain assignment, not an OR, so the separator before Pivot depends only on
        // whether the Filter submenu was added.
        append = toolsMenu.addItem(filterMenu);
        
        // The builder runs after the submenu is already in the Tools menu, and it adds its entries
        // after Autofilter and Show All.
        MenuBuilder advMenuBuilder = new FilterMenuBuilder();
        advMenuBuilder.build(filterMenu);
        // The separator before the PivotTable submenu appears only if Filter was added and the
        // pivot menu action is visible.
        if (append && ActionMapBinder.isActionVisible(PivotTableMenuAction.INSTANCE)) {
            toolsMenu.addSeparator();
        }
        
        CalcMenu pivotMenu = ActionMapBinder.createMenu(PivotTableMenuAction.INSTANCE);
        pivotMenu.addItem(ActionMapBinder.createMenuItem(PivotTableWizardAction.INSTANCE));
        pivotMenu.addItem(ActionMapBinder.createMenuItem(PivotFieldSettingsAction.INSTANCE));
        pivotMenu.addItem(ActionMapBinder.createMenuItem(DataGroupAction.INSTANCE));
        pivotMenu.addItem(ActionMapBinder.createMenuItem(DataUngroupAction.INSTANCE));
        pivotMenu.addSeparator();
        pivotMenu.addItem(ActionMapBinder.createMenuItem(PivotRefreshAction.INSTANCE));
        pivotMenu.addItem(ActionMapBinder.createMenuItem(PivotTableOptionsAction.INSTANCE));
        pivotMenu.addItem(ActionMapBinder.createMenuItem(PivotTablePropertiesAction.INSTANCE));
        // Again a plain assignment: only whether the pivot submenu was added decides the separator
        // before the report entry.
        append = toolsMenu.addItem(pivotMenu);
        
        if (append && ActionMapBinder.isActionVisible(PivotTableReportAction.INSTANCE)) {
            toolsMenu.addSeparator();
        }
        toolsMenu.addItem(ActionMapBinder.createMenuItem(PivotTableReportAction.INSTANCE));

        // The Options submenu closes the Tools menu, with no separator before it.
        CalcMenu optionsMenu = ActionMapBinder.createMenu(ToolsOptionsMenuAction.INSTANCE);
        optionsMenu.addItem(ActionMapBinder.createMenuItem(ToolsOptionsAction.INSTANCE));
        toolsMenu.addItem(optionsMenu);

        //WindowMenu

        return menubar;
    }

    /**
     * Returns the toolbar factory. Creates it if it doesn't exist.
     * 
     * @return toolbar factory
     */
    public ToolbarFactory getToolbarFactory() {
        // Created once with the host; getEditorPanel calls this method, so asking for the editor
        // panel can create the factory too.
        if (toolbarFactory == null) {
            toolbarFactory = new ToolbarFactory(host);
        }

        return toolbarFactory;
    }

    /**
     * Creates the default book model that can be used in CalcView.
     * 
     * @return book model
     */
    public Object createDefaultModel() {
        // The constructor uses this method when no model is given, and setModel accepts its result
        // because it is a Book.
        Book model = new Book();

        // The empty flag comes from the startup mode: mode 0 gives false, and any other value
        // gives true.
        boolean isBookEmpty = isBookEmpty();
        model.setEmptyBook(isBookEmpty);

        // The default format and the shape defaults are set before applyDefaults and update run,
        // so those two calls see them.
        model.setDefaultFormat(CalcSettings.getDefaultFormat());

        ShapeDefaultsManager defaultShapeManager = ShapeDefaultsManager.getInstance();
        model.getDrawingOptions().setShapeDefaults(defaultShapeManager.getShapeDefaults());
        // applyDefaults runs before update.
        model.applyDefaults();
        model.update();

        return model;
    }
    
    /**
     * Returns whether the startup mode setting is not zero.
     * 
     * @return boolean
     */
    private boolean isBookEmpty(){
        // For example, a startup mode of 1 or -1 marks the new book empty, and only 0 does not.
        if(CalcSettings.getStartupMode() == 0){
            return false;
        }else{
            return true;
        }   
    }

    /**
     * Sets the book model. The model has information which will render a spreadsheet.
     * 
     * @param m book model should be a Book model
     */
    public void setModel(Object m) {
        // A null argument fails the instanceof check and ends up at the exception, not at a
        // NullPointerException.
        if (m instanceof Book) {
            // The field is typed SheetBounds, and getDrawingOptions casts it back to Book, relying
            // on this check.
            book = (SheetBounds) m;
        } else {
            throw new IllegalArgumentException("model should be a type of Book");
        }
    }

    /**
     * Returns the book model. The model has information which will render a spreadsheet.
     * 
     * @return book book model
     */
    public Object getModel() {
        // Returns null after dispose.
        return book;
    }

    /**
     * Creates the book pane.
     * 
     * @return book book pane created here.
     */
    public Component createView() {
        // The pane must exist first, because removeColorActions and installActionHandlers work on
        // its action map through getActionMap. Calling this again replaces the pane but keeps any
        // undo manager already cached.
        bookPane = createBookPane();
        
        removeColorActions();
        installActionHandlers();
        
        return bookPane;
    }

    /** @return the book pane */
    protected SpreadsheetView createBookPane() {
        // Subclasses can override this to supply a different SpreadsheetView built from the host.
        return new SpreadsheetView(host);
    }

    /**
     * Installs the drawing action handlers.
     */
    private void installActionHandlers() {
        // Three installers run in turn: the shared drawing actions on this container, the shape
        // navigation actions on the pane's action map, and the DrawingSupport handlers.
        DrawingActions.install(this);
        com.tf.cvcalc.view.ShapeNavigationActions.install(getActionMap());
        DrawingSupport.installHandlers(this);
    }

    /**
     * Returns the book pane.
     * 
     * @return book pane
     */
    public Component getBookPane() {
        // Null before createView and after clearBookPane or dispose.
        return bookPane;
    }

    /**
     * To make GC easily pick out the book pane, remove the book pane.
     */
    public void clearBookPane() {
        // After this, getActionMap returns null and isModified returns false, while getDrawingPane
        // and getRootComponent dereference the null pane.
        bookPane = null;
    }

    /**
     * Get the image drawn on the view. Not implemented in Calc.
     * 
     * @return image
     */
    public Image getImage() {
        throw new IllegalStateException("Not Implemented Yet");
    }

    /**
     * Get the editor panel. Create if doesn't exist.
     * 
     * @return editorPanel
     */
    public EditorPanel getEditorPanel() {
        // Created once with this view and the toolbar factory; getFormulaBar returns this same
        // panel.
        if (editorPanel == null) {
            editorPanel = new EditorPanel(this, getToolbarFactory());
        }

        return editorPanel;
    }

    /**
     * Get the document which is the contents of the editor panel.
     * 
     * @return document the contents of the editor panel
     */
    public TextDocument getTextDocument() {
        // The same object that getFormulaDocument returns.
        return textDocument;
    }

    /**
     * Returns the main pane.
     * 
     * @return main pane
     */
    public SpreadsheetView getMainPane() {
        // The same object as getBookPane, but typed as SpreadsheetView so callers can reach its
        // view book, inline editor and popup menus.
        return bookPane;
    }

    /**
     * Get the value whether the book is modified or not.
     * 
     * @return modified
     */
    public final boolean isModified() {
        // With no pane, before createView or after it is cleared, the book counts as not modified.
        if (bookPane == null) {
            return false;
        }
        // The flag is read from the pane's properties under the key "boolean Modified" and
        // defaults to false when the key is absent.
        return bookPane.getProperties().getBoolean("boolean Modified", false);
    }

    /**
     * Returns a drawing model for shapes.
     * 
     * @return drawing model
     */
    public DrawingModel getShapeModel() {
        // Shapes live in the model's drawing model, not in the pane.
        return book.getDrawingModel();
    }

    /**
     * Returns the drawing pane of the book pane.
     * 
     * @return drawing pane
     */
    public DrawingPane getDrawingPane() {
        // Needs the book pane, so it can be used only after createView.
        return bookPane.getDrawingPane();
    }
    

    /**
     * Returns the drag handler. Creates it if it doesn't exist.
     * 
     * @return drag handler
     */
    public DragHandler getDragHandler() {
        // The handler is stored before the pane check, and the component and drag listener are set
        // only on this first call. For the handler to be attached to the root component, the first
        // call must come after createView.
        if (dragHandler == null) {
            dragHandler = new DrawingObject(this);
            if (bookPane == null) {
                return dragHandler;
            }
            dragHandler.setComponent(getRootComponent());
            dragHandler.setDragListener(new CalcDragListener(this));
        }
        return dragHandler;
    }

    /**
     * Returns the pivot controller. Creates it if it doesn't exist.
     * 
     * @return pivot controller
     */
    public PivotController getPivotController() {
        // Created once with this view; dispose detaches it from its drawing container.
        if (pivotController == null) {
            pivotController = new PivotController(this);
        }
        return pivotController;
    }

    /**
     * It calculates the maximum bounds that are not overlapped with other frozen panes
     * 
     * @param dim The maximum area size
     * @return The maximum bounds calculated
     */
    public DrawingBounds getViewBounds(Dimension dim) {
        // ActionMapBinder computes the bounds from the given size, the shape model and the drawing
        // pane, so this also needs the book pane.
        return ActionMapBinder.computeViewBounds(dim, getShapeModel(), getDrawingPane());
    }

    /**
     * Gets the root component that have the book <code>Component</code>
     */
    public JComponent getRootComponent() {
        // The drag handler is attached to this component, and the popup menus are shown relative
        // to it.
        return bookPane.getRootComponent();
    }
    
    /**
     * Get the FloatingToolbar UI.
     * 
     * @return ToolBarUI
     */
    public FloatingToolbar getFloatingToolbar() {
        // Null until the drawing toolbar has been created through createFloatableComponent.
        return floatingToolbar;
    }

    /**
     * Get the read-only attribute of the bookPane.
     * 
     * @return readOnly
     */
    public boolean isReadOnly() {
        throw new IllegalStateException("Not implemented yet.");
    }

    /**
     * Sets the read-only mode. It has no effect here.
     * 
     * @param readOnly
     *        ReadOnly mode
     */
    public void setReadOnly(boolean readOnly) {
    }

    /**
     * Shows/hides the format dialog.
     * @param visible Whether format dialog should be shown or not.
     */
    public void setFormatDialogVisible(boolean visible) {
        // Showing builds the dialog on first use and refreshes its title and target on every show;
        // hiding only touches a dialog that already exists.
        if (visible) {
            // The owner frame is read again on each show but is used only when the dialog is first
            // created.
            Frame owner = host.getFrame();
            // The tabs are created, then the dialog is packed and centered on its owner, and only
            // then initComponents runs; the position is set only here, at creation.
            if (formatDialog == null) {
                formatDialog = new FormatShapeDialog(owner);
                formatDialog.createFillTab();
                formatDialog.createLineTab();
                formatDialog.createSizeTab();
                formatDialog.pack();
                formatDialog.setLocationRelativeTo(owner);
                formatDialog.initComponents();

                // Color actions
                int x = 43, fillY = 1, lineY = 2, z = 14;
                // These values go only to the dialog's fill and line color setters, which differ
                // only in their second argument.
                formatDialog.setFillColors(x, fillY, z);
                formatDialog.setLineColors(x, lineY, z);
                // The fill chooser starts on white with black as its automatic color, which needs
                // the fill chooser to be a TFXColorChooser for the cast.
                TFColorChooser cc = formatDialog.getFillColorChooser();
                cc.setSelectedItem(cc.getItemForColor(Color.WHITE));
                ((TFXColorChooser) cc).setAutomaticColor(Color.BLACK);
                // The line chooser starts on black.
                cc = formatDialog.getLineColorChooser();
                cc.setSelectedItem(cc.getItemForColor(Color.BLACK));
            }
            // The selection is read from the host's book view, not from bookPane.
            ViewBook theViewBook = host.getBookView().getViewBook();
            // While a comment is being edited, only the title changes; only the other branch gives
            // the selected shapes to the dialog.
            if (ActionMapBinder.isCommentEditing(bookPane)) {
                // The title bundle is loaded for the current locale with the class loader of
                // DrawingUtils.
                TFResourceBundle res = TFResourceBundle.getBundle("com.tf.calc.doc.resources.CalcResource",
                        LocaleManager.getLocale(), DrawingUtils.class.getClassLoader());
                String title = res.getString("ID_TOOLTIPS_FORMAT_COMENT");
                formatDialog.setTitle(title);
            } else {
                // For ordinary objects the dialog gets the current shape selection as its target.
                formatDialog.setTitle(CalcResources.getString("ID_DLG_FORMAT_OBJECT"));
                formatDialog.setShapes(theViewBook.getSelection().getShapeList());
            }

            // The drawing view is set each time before the dialog is shown.
            formatDialog.setDrawingContainer(this);
            formatDialog.setVisible(visible);
        } else {
            // Asking to hide a dialog that was never created does nothing and does not create one.
            if (formatDialog != null) {
                formatDialog.setVisible(visible);
            }
        }
    }

    /**
     * Handles mouse click on the sheet according to the source
     * 
     * @param eventSource
     *        the mouse click event source
     */
    public void handleMouseClick(DrawingMouseEvent eventSource) {
        // An event that is already consumed is ignored entirely.
        if (eventSource.isConsumed()) {
            return;
        }

        MouseEvent mouseEvent = eventSource.getMouseEvent();

        // The selection is read before the inline editor check, but that check returns before
        // anything is shown.
        IShapeList selected = getMainPane().getViewBook().getSelection().getShapeList();
        boolean hasSelection = selected.getShapeCount() >= 1;

        // While a cell's inline editor is open, clicks on shapes bring up no popup.
        if (getMainPane().getInlineEditor() != null) {
            return;
        }

        // The sparkline check runs only when exactly one shape is selected; with two or more
        // shapes the popup is shown even if one of them is a sparkline.
        if (selected.getShapeCount() == 1) {
            DrawingShape shape = selected.getShape(0);

            // Don't show the popup menu over a sparkline.
            if (shape instanceof GraphicShape
                    && ((GraphicShape) shape).getModel() instanceof Sparkline) {
                return;
            }
        }

        if (hasSelection) {
            // The popup appears at the mouse coordinates relative to the root component, and only
            // when at least one shape is selected.
            getMainPane().getPopupMenuManager().showPopupMenu(9,
                                                getRootComponent(), mouseEvent.getX(), mouseEvent.getY());
        }
    }

	/**
     * Sets a status message on the status bar.
     * 
     * @param msg
     *        the message to display on the status bar
     */
    public void setStatusMessage(String msg) {
        // The host gets a "statusMsg" event whose old value is null; unlike firePropertyChange,
        // this path does not refresh the selection states.
        host.propertyChange(new ViewPropertyChangeEvent(this, "statusMsg", null, msg));
    }

    /**
     * Returns the action map of the book pane.
     * 
     * @return action map, or null if there is no book pane
     */
    public ActionMap getActionMap() {
        // Returns null before createView and after the pane is cleared, so callers that may run
        // early must check for null.
        if (bookPane == null) {
            return null;
        }
        return bookPane.getActionMap();
    }

    /**
     * Returns a manager that supports UnDo/ReDo for the shapes.
     * 
     * @return CalcUndoManager
     */
    public DrawingUndoManager getUndoManager() {
        // Taken from the pane on first use, so the first call needs createView to have run; the
        // cached manager is also the base for getUndoSupport.
        if (undoManager == null) {
            undoManager = bookPane.getUndoManager();
        }
        return undoManager;
    }

    /**
     * Releases controllers and listeners and then drops the shared references; afterward most
     * getters fail because host, book and bookPane are null.
     */
    public void dispose() {
    	// dispose action controllers
    	ActionMap am = getActionMap();
    	// allKeys also returns keys from parent action maps, so ContextMenuController actions
    	// bound there are disposed as well; all other actions are left as they are.
    	if (am != null) {
            Object[] keys = am.allKeys();
            for (int i = 0; i < keys.length; i++) {
            	Action ai = am.get(keys[i]);
            	if (ai instanceof ContextMenuController) {
            		((ContextMenuController) ai).dispose();
            	}
            }
    	}
    	
        // The listener is removed before textDocument is set to null below, because nothing could
        // remove it afterward.
        textDocument.removeDocumentListener(documentListener);
        textDocument.setOwner(null);
        // If no pivot controller exists yet, one is created here just to be detached.
        getPivotController().setDrawingContainer(null);
        // The editor panel is disposed only when the view is not embedded.
        if (!Environment.isEmbedded()) {
            editorPanel.dispose();
        }
        
        // The registry is cleared before its reference is dropped, so the menu updaters it held
        // are released.
        viewSettings.clear();
        viewSettings = null;
        // From here on the view cannot be used again.
        host = null;
        book = null;
        bookPane = null;
        dragHandler = null;
        undoManager = null;
        floatingToolbar = null;
        toolbarFactory = null;
        editorPanel = null;
        textDocument = null;
    }

    /**
     * Listener of the text document.
     */
    private DocumentListener documentListener = new CalcViewDocumentListener(this);

    /**
     * Created once as a CalcDrawingLayer.
     */
    public DrawingLayer getDrawingLayer() {
        if (drawingLayer == null) {
            drawingLayer = new CalcDrawingLayer();
        }
        return drawingLayer;
    }

    /**
     * This view provides no shape dialog: callers always get null.
     */
    public ShapeDialog getShapeDialog() {
        return null;
    }

    /**
     * Ignores both arguments, so drawing commands passed here have no effect.
     */
    public void handleDrawingCommand(boolean append, DrawingCommand command) {
    }
    
    /**
     * The component is looked up in the host's real window by its floatable name and cast to
     * JToolBar.
     */
    public JToolBar getFloatableToolbar(String floatableName){
        return (JToolBar) host.getRealWindow().getKong().getFloatableComponent(floatableName);  
    }
    
    /** 
     * Get the PictureToolBar
     */
    public PictureToolbar getPictureToolbar(){
        // Relies on the picture toolbar registered under its id being a PictureToolbar.
        return (PictureToolbar) getFloatableToolbar(CalcView.PICTURE_TOOLBAR);  
    }
    
    /**
     * Relies on the component under the shadow id being the ShadowToolbar built by
     * createFloatableComponent.
     */
    public ShadowToolbar getShadowToolbar(){
        return (ShadowToolbar) getFloatableToolbar(CalcView.SHADOW_TOOLBAR);  
    }
    
    /**
     * Gives direct access to the book model of the given view.
     */
    static SheetBounds getBookModel(CalcView cv) {
        // Reads the private field of the given view, so it returns null once that view has been
        // disposed.
        return cv.book;
    }

    // ---- the main bean as the book pane and the drawing parts reach it ------------------

    private CalcDrawingControl drawingControl;
    /**
     * Created on the first call to getTextEditorSupport.
     */
    private com.tf.cvcalc.view.ui.text.TextEditorSupport textEditorSupport;
    /**
     * Created on the first call to getUndoSupport, on top of the cached undo manager.
     */
    private com.tf.drawing.undo.UndoSupport undoSupport;
    /**
     * Set only through setDrawingEditor; null means no shape text is being edited.
     */
    private com.tf.calc.view.ui.DrawingEditor drawingEditor;

    /**
     * @return the document the formula bar edits
     */
    public com.tf.cvcalc.view.ui.text.CellDocument getFormulaDocument() {
        // The formula bar edits the same text document the editor panel uses, so its edits also
        // reach documentListener.
        return textDocument;
    }

    public ActionMap getDrawingActionMap() {
        // The drawing code shares the book pane's action map, so this is null without a pane.
        return getActionMap();
    }

    public com.tf.calc.view.ui.FormulaBar getFormulaBar() {
        // The formula bar is the editor panel, which is created here if it does not exist yet.
        return getEditorPanel();
    }

    /**
     * @return the toolbar of that name as the host window holds it, or null
     */
    public Object getToolbar(String name) {
        // The same lookup as getFloatableToolbar, but without the JToolBar cast, so non-toolbar
        // components such as the pivot field list can be fetched.
        return host.getRealWindow().getKong().getFloatableComponent(name);
    }

    public com.tf.drawing.handler.DrawingHandler getDrawingHandler() {
        // The drawing handler is the same lazily created drag handler, with the same rule about
        // the first call coming after createView.
        return getDragHandler();
    }

    public com.tf.drawing.handler.DrawingControl getDrawingControl() {
        // Created once with this view.
        if (drawingControl == null) {
            drawingControl = new CalcDrawingControl(this);
        }
        return drawingControl;
    }

    public com.tf.calc.view.ui.DrawingEditor getDrawingEditor() {
        // Null unless setDrawingEditor has been given an editor.
        return drawingEditor;
    }

    /** Opens or, with null, closes the editor of a shape's text; the toolbars follow as "inputMode". */
    public void setDrawingEditor(com.tf.calc.view.ui.DrawingEditor editor) {
        // After storing the editor, an "inputMode" event with null old and new values is sent
        // through firePropertyChange, which also refreshes the selection states.
        drawingEditor = editor;
        firePropertyChange("inputMode", null, null);
    }

    public Object getSelectedObject() {
        // The selected object and the active object are both the drag handler.
        return getDragHandler();
    }

    public Object getActiveObject() {
        return getDragHandler();
    }

    public com.tf.drawing.handler.ShapeEditHandler getShapeEditHandler() {
        // A new ShapeEditHandler over the current shape model is built on every call; it is not
        // cached.
        return new com.tf.drawing.handler.ShapeEditHandler(getShapeModel());
    }

    public com.tf.cvcalc.view.ui.text.TextEditorSupport getTextEditorSupport() {
        // Created on first request, with no arguments.
        if (textEditorSupport == null) {
            textEditorSupport = new com.tf.cvcalc.view.ui.text.TextEditorSupport();
        }
        return textEditorSupport;
    }

    public com.tf.drawing.undo.UndoSupport getUndoSupport() {
        if (undoSupport == null) {
            // Built once, over the cached undo manager and this container, so the first call needs
            // the book pane.
            undoSupport = new com.tf.drawing.undo.UndoSupport(getUndoManager(), this);
        }
        return undoSupport;
    }

    public com.tf.drawing.DrawingOptions getDrawingOptions() {
        // The cast holds because setModel accepts only Book instances.
        return ((Book) book).getDrawingOptions();
    }

    /** Tells the window of a change of the shapes; the shape and picture actions follow. */
    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        // The host hears of the change first, and then the object and image selection states are
        // refreshed, in that order.
        host.propertyChange(new ViewPropertyChangeEvent(this, name, oldValue, newValue));
        com.tf.cvcalc.view.ui.ObjectSelectionState.INSTANCE.update();
        com.tf.cvcalc.view.ui.ImageSelectionState.INSTANCE.update();
    }
}
