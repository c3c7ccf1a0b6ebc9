/*
 * Drives the window of a workbook: it builds four sheet panes with headers, tabs and cell editors,
 * turns keys and input method events into in-place cell editing, and commits or cancels that
 * editing into the active sheet or every selected one. Book and view property events reach
 * propertyChange, which runs tasks behind an editBlocked event, updates toolbars, formula
 * references and pivot tables, and marks the document modified. The formulaEditing flag with its
 * start sheet, the outlined formula reference, the active input map and the undo manager are
 * shared by these paths. beginCellEdit turns editing on; commitEdit and cancelEdit turn it off.
 */
package com.tf.calc.view;

import com.tf.calc.view.dlg.PivotFieldListPane;
import com.tf.calc.view.dlg.PivotToolbar;
import com.tf.common.control.TFColorChooser;
import com.tf.common.kong.Kong;
import com.tf.common.manager.AppletManager;
import com.tf.common.security.TFAclManager;
import com.tf.drawing.IShapeList;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.im.InputMethodRequests;
import java.beans.PropertyChangeEvent;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.undo.UndoableEdit;

/**
 * A view that draws a worksheet. Contains a text editor and formula bar for the active cell.
 * Contains row/column headings.
 */
public class SpreadsheetView extends com.tf.cvcalc.view.AbstractBookView implements
        com.tf.calc.view.event.CellEditListener, com.tf.cvcalc.view.ui.text.InputFontProvider,
        com.tf.cvcalc.base.util.UndoSupported, com.tf.calc.doc.RangeChangeListener,
        com.tf.cvcalc.view.edit.EditComponent {

    /**
     * Stores whether the view is formula editing or not. This value will be returned by
     * isFormulaEditing().
     */
    private transient boolean formulaEditing = false;
    
    /** Stores whether multi-select is on or off. */
    private transient boolean multiSelectMode = false;
    
    /**
     * Reported by isRecalcEnabled and changed only through setRecalcEnabled; no other member of
     * this class reads it.
     */
    private transient boolean recalcEnabled = true;
    
    /**
     * Index of the book's active sheet at the moment beginCellEdit last succeeded. Unlike
     * editStartSheet it is not reset to -1 when editing ends, so it keeps the last edited sheet.
     */
    private transient int editSheet;

    /** An undo manager of SpreadsheetView. */
    protected com.tf.calc.view.undo.CalcUndoManager undoManager = new com.tf.calc.view.undo.CalcUndoManager();
    
    /**
     * Set by detectCompositionLocale. While true, processInputMethodEvent drops input method
     * events instead of passing them to the cell editor, and clears the flag by the platform rules
     * described there.
     */
    private transient boolean compositionPending = false;

    /**
     * Set on platforms other than Linux when committed text arrives before editing started; the
     * next event with no committed characters then only clears it instead of opening the editor.
     */
    private transient boolean skipNextCommit = false;
    
    /**
     * Keeps the address bar cell, the paragraph document and the text of the edit.
     * getEditController and getEditEventSource both return this same object, and dispose sets it
     * to null.
     */
    protected com.tf.calc.view.ui.CellEditController editController = new com.tf.calc.view.ui.CellEditController(this);
    
    /** Used to support copying of blinking ranges after split. */
    com.tf.cvcalc.doc.CellRange copyRange;
    
    /** Used to support cutting of blinking ranges after split. */
    protected com.tf.cvcalc.doc.CellRange cutRange;
    
    /** Used to encapsulate all options related to views. */
    private ViewOptions viewOptions = new ViewOptions();
    
    /**
     * Range picked while a formula is typed. When non-null during editing, its highlight is
     * redrawn on formulaSelection events; commitEdit and cancelEdit set it back to null.
     */
    com.tf.cvcalc.doc.SheetSelection referenceSelection = null;

    /**
     * Created lazily by getReferenceHighlighter, so read it through that method, which never
     * returns null, rather than through this field.
     */
    ReferenceHighlighter referenceHighlighter = null;

    /**
     * Only stored and returned here; the callers of setSelectionLocked decide what a locked
     * selection means.
     */
    boolean selectionLocked = false;
    
    /** Takes charge of the doc listener of the formula bar. */
    private FormulaEditListener formulaDocListener;
    
    /**
     * Created lazily by getModalDialog. isReferenceMode checks its visibility, and dispose hides
     * and disposes it when it exists.
     */
    private com.tf.calc.view.dlg.ModalInputDialog modalDialog;
    
    /**
     * A plain stored value with getter and setter; switchSheet and the editing code use the book's
     * active sheet index instead of this one.
     */
    private int sheetIndex = 0;
    
    /** Input map for navigation mode. */
    protected InputMap navigationInputMap;
    
    /** Input map for edit mode. */
    protected InputMap editingInputMap;
    
    /** Currently active input map. */
    protected InputMap activeInputMap;
    
    /**
     * Range of an ongoing fill, set and read by other classes through setFillRange and
     * getFillRange; this class does not read it itself.
     */
    private com.tf.cvcalc.doc.CellRange fillRange;
    
    /**
     * Range of an ongoing move, handled the same way as fillRange through its getter and setter.
     */
    private com.tf.cvcalc.doc.CellRange moveRange;

    /**
     * Stored for callers through setFormulaRange and getFormulaRange; unrelated to
     * formulaReference, which holds the outlined ranges.
     */
    private com.tf.cvcalc.doc.CellRange formulaRange;

    /**
     * Created in the constructor after initComponents; markModified notifies it on the first
     * change since the last save.
     */
    private AutoRecoveryManager autoRecovery;
    
    /**
     * Created on demand by showFormulaDialog or refreshFormulaDialog and set to null by
     * hideFormulaDialog; getReferenceDialog returns it only while it is visible.
     */
    private com.tf.calc.view.dlg.FormulaDialog formulaDialog;

    /**
     * Only stored by setOptionsDialog and returned by getOptionsDialog.
     */
    private com.tf.calc.view.dlg.OptionsDialog optionsDialog;
    
    /**
     * The three reference helpers are created together in initComponents. referenceEditor is
     * cleared when a formula reference is removed and disposed with the view.
     */
    private com.tf.calc.view.reference.ReferenceTracker referenceTracker;
    private com.tf.calc.view.reference.ReferenceEditor referenceEditor;
    private com.tf.calc.view.reference.ReferenceMarker referenceMarker;

    /**
     * Ranges currently outlined over the panes. It is replaced only through
     * changeFormulaReference, so each change goes through the repaint queue as a
     * ReferenceChangeEdit.
     */
    private com.tf.calc.view.reference.FormulaReference formulaReference;

    /**
     * When false, dispose first sends a BeforeCloseEvent named editBlocked, and updateToolbarState
     * takes its restricted branch that disables the drawing actions.
     */
    private boolean closable = true;
    
    /*
     * This flag disables firing of cell change events while processing
     * multi sheet cell values into all selected sheets.
     */
    private boolean updatingCells = false;
    
    /**
     * Created once with the view and handed out by getCellCache.
     */
    private CellCache cellCache = new CellCache();
    
    /**
     * Built on the first call to getValidationHelper and kept for the life of the view.
     */
    private ValidationHelper validationHelper;
    
    /**
     * Looked up lazily from the window's floatable components by getPivotFieldList.
     * hasPivotFieldList tells whether that lookup has found it, and dispose deactivates and drops
     * it.
     */
    private PivotFieldListPane pivotFieldList;

    /**
     * Attached to the formula bar document in the constructor next to formulaDocListener and
     * removed from it again in dispose.
     */
    private DocumentListener documentListener = new FormulaBarDocumentListener(this);

    boolean refreshPending;

    /**
     * Active sheet index when formula editing turned on, or -1 once it turns off, and 0 before any
     * edit; set only by setFormulaEditing and checked by isShapeEditAllowed.
     */
    int editStartSheet;

    /**
     * One static event object shared by every view. beginCellEdit overwrites its row, column and
     * view before each fireEditStarted, so a listener that keeps the reference sees later values;
     * dispose clears only its view.
     */
    static EditStartEvent selectionEditState = new EditStartEvent(null);

    /**
     * Created with the view and returned by getEditState; this class does not change it.
     */
    EditState editState = new EditState();
    
    /**
     * Returns the stored value; no other member of this class reads it.
     */
    public int getSheetIndex() {
        return sheetIndex;
    }

    public void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    /**
     * The four panes must exist before initComponents runs, since it and the mouse loop below
     * reach indexes 0 to 3 through getSheetView.
     */
    public SpreadsheetView(com.tf.cvcalc.view.BookFrame frm) {
        super(frm);
        
        // Without this mask AWT would not deliver input method events to processInputMethodEvent.
        enableEvents(AWTEvent.INPUT_METHOD_EVENT_MASK);
        
        // Must come before the listener registration below: formulaDocListener is created inside
        // initComponents and would still be null here otherwise.
        initComponents();
        //  Set the doc listener
        CalcMainBean cp = (CalcMainBean) frm.getMainBean();
        // Formula bar listeners are added only when the main bean has a formula document. dispose
        // removes the first two of them; the FormulaTextListener is not kept in a field.
        if (cp.getFormulaDocument() != null) {
            cp.getFormulaDocument().addDocumentListener(formulaDocListener);
            cp.getFormulaDocument().addDocumentListener(documentListener);
            cp.getFormulaDocument().addDocumentListener(new FormulaTextListener(this, null));
        }
        
        // The auto saver takes its options from the preferences when the view is built;
        // markModified later tells the recovery manager about the first change.
        this.autoRecovery = new AutoRecoveryManager(this);
        com.tf.common.manager.AutoSaver saver = new com.tf.common.manager.AutoSaver(autoRecovery,
                com.tf.calc.doc.CalcPreferences.getAutoRecoverOptions());
        autoRecovery.setSaver(saver);
        // The hide view and the undo dispatcher are built here and only handed out by getHideView
        // and getUndoDispatcher.
        hideView = new RowColumnHideView("hiddenBar", this, true);
        undoDispatcher = new ActionUndoDispatcher(this, false, true);
        // One handler instance serves all four panes.
        PaneMouseHandler cellMouse = new PaneMouseHandler(this);
        for (int i = 0; i < 4; i++) {
            getSheetView(i).addMouseListener(cellMouse);
        }
    }
    
    /**
     * Factory hooks like this one let the base view build calc-specific parts; this one pairs the
     * active sheet with a freshly created layout.
     */
    protected com.tf.cvcalc.view.SheetController createSheetController() {
        return new CalcSheetController(this, getActiveSheet(), createSheetLayout());
    }

    /**
     * Each call builds a new layout object, so every sheet controller gets its own.
     */
    protected com.tf.cvcalc.view.SheetLayout createSheetLayout() {
        return new CalcSheetLayout();
    }

    protected com.tf.cvcalc.view.HeaderPresenter createHeaderPresenter() {
        return new CalcHeaderPresenter();
    }
    
    protected com.tf.cvcalc.view.ViewActionHandler createActionHandler() {
        return new CalcViewActionHandler(this);
    }

    /**
     * Initialize GUI components.
     */
    private void initComponents() {
        // Created here so it exists before the constructor registers it on the formula bar
        // document.
        formulaDocListener = new FormulaEditListener(this);
        referenceTracker = new com.tf.calc.view.reference.ReferenceTracker();
        referenceEditor = new com.tf.calc.view.reference.ReferenceEditor(this);
        referenceMarker = new com.tf.calc.view.reference.ReferenceMarker(this);
        
        // Each of the four panes must be a CalcSheetView; the cast fails with ClassCastException
        // otherwise.
        for (int i = 0; i < 4; i++) {
            ((CalcSheetView) getSheetView(i)).initReferenceHandler();
        }
    }

    /**
     * Null until the constructor has built the recovery manager.
     */
    public AutoRecoveryManager getAutoRecovery() {
        return autoRecovery;
    }
    
    /**
     * Installs the calc view model that getCalcView later casts back.
     */
    protected final void initModel() {
        viewModel = new CalcViewModel();
    }
    
    public final CalcViewModel getCalcView() {
        return (CalcViewModel) getViewModel();
    }
    
    protected com.tf.cvcalc.view.SheetComponent createSheetComponent(boolean isFrozenControlled) {
        return new CalcSheetComponent(this, isFrozenControlled);
    }
    
    public void initSubPanel() {
        subPanel = new CalcSubPanel(this);
    }
    
    /**
     * Update ui.
     */
    @Override
    public void updateUI() {
        // Chooses the UI delegate by look-and-feel ID: Motif, Metal and Aqua get their own class,
        // any other ID the Windows one.
        String lafName = UIManager.getLookAndFeel().getID();
        WindowsBookViewUI ui;
        if (lafName.equals("Motif")) {
            ui = new MotifBookViewUI();
        } else if (lafName.equals("Metal")) {
            ui = new MetalBookViewUI();
        } else if (lafName.equals("Aqua")) {
            ui = new MacBookViewUI();
        } else {
            ui = new WindowsBookViewUI();
        }
        if (ui != null) {
            setUI(ui);
        }
        
        // The renderer is reset each time the UI delegate is replaced.
        getRenderer().reset();
        
        // On the first call editingInputMap is still null and the component's own input map is
        // filled; later calls bind into the map saved below, so repeated updateUI calls refill the
        // same maps.
        InputMap inputMap = (editingInputMap == null) ? getInputMap() : editingInputMap;
        
        com.tf.cvcalc.view.KeyBindingTable actionMap =
                ((CalcDocumentRegistry) com.tf.cvcalc.doc.DocumentRegistry.getInstance()).getKeyBindings();
        // No keys are bound at all until the key binding table has loaded; the input maps then
        // stay as they were.
        if (actionMap.isLoaded()) {
            // Enter
            actionMap.bind(inputMap, "MultipleEnterAction");
            actionMap.bind(inputMap, "ArrayEnterAction");
            
            // GoTo
            inputMap.put(actionMap.getKeyStroke("edit/go to", 1), "edit/go to");
            
            // Save As and Open keys are bound only when the access control list returns permission
            // 1 for them; the same checks are repeated for the navigation map below.
            com.tf.common.security.acl.AccessControl aclMgr = TFAclManager.getAcl(1);
            if (aclMgr.getPermission("file/save as") == 1) {
                // Depending on the runtime setting, Save As gets only the keystroke at index 1 or
                // is bound through the table's bind method.
                if (com.tf.common.manager.RuntimeEnvironment.isSaveAsShortcut()) {
                    inputMap.put(actionMap.getKeyStroke("file/save as", 1), "file/save as");
                } else {
                    actionMap.bind(inputMap, "file/save as");
                }
            }
            
            if (aclMgr.getPermission("file/open") == 1) {
                inputMap.put(actionMap.getKeyStroke("file/open", 1), "file/open");
            }
            // Insert Key
            actionMap.bind(inputMap, "InsertToggleAction");
            
            // Function
            actionMap.bind(inputMap, "insert/function");
            
            // Find & Replace.
            inputMap.put(actionMap.getKeyStroke("edit/find", 1), "edit/find");
            
            // Name
            actionMap.bind(inputMap, "insert/name/define");
            
            // Strikethrough
            actionMap.bind(inputMap, "StrikeAction");
            
            // In edit mode row and column hide and unhide keys use these names, while the
            // navigation map binds the names of the HIDE_COLUMNS and HIDE_ROWS actions.
            actionMap.bind(inputMap, "format/row/hide");
            actionMap.bind(inputMap, "format/row/unhide");
            actionMap.bind(inputMap, "format/column/hide");
            actionMap.bind(inputMap, "format/column/unhide");
            
            actionMap.bind(inputMap, "DeleteCellAction");
            
            actionMap.bind(inputMap, "InsertDateAction");
            actionMap.bind(inputMap, "InsertTimeAction");
            actionMap.bind(inputMap, "AutoSumAction");
            actionMap.bind(inputMap, "insert/name/create");
            actionMap.bind(inputMap, "GeneralStyleAction");
            actionMap.bind(inputMap, "NumberStyleAction");
            actionMap.bind(inputMap, "TimeStyleAction");
            actionMap.bind(inputMap, "DateStyleAction");
            actionMap.bind(inputMap, "CurrencyStyleAction");
            actionMap.bind(inputMap, "PercentStyleAction");
            actionMap.bind(inputMap, "ExponentStyleAction");
            actionMap.bind(inputMap, "ReferenceAction");
            
            actionMap.bind(inputMap, "edit/fill/right");
            actionMap.bind(inputMap, "edit/fill/down");
            
            // Bold, italic and underline take only the keystroke at index 1, as go to, find and
            // open do.
            inputMap.put(actionMap.getKeyStroke("BoldAction", 1), "BoldAction");
            inputMap.put(actionMap.getKeyStroke("ItalicAction", 1), "ItalicAction");
            inputMap.put(actionMap.getKeyStroke("UnderlineAction", 1), "UnderlineAction");
            
            actionMap.bind(inputMap, "prevVisibleSheet");
            actionMap.bind(inputMap, "nextVisibleSheet");
            actionMap.bind(inputMap, "PopupMenuAction");
            
            actionMap.bind(inputMap, "InsertCellBottomToggleAction");
            
            actionMap.bind(inputMap, "edit/redo");
            actionMap.bind(inputMap, "PickFromDropDownAction");
            actionMap.bind(inputMap, "PivotTableHideAction");

            // sets editingInputMap
            this.editingInputMap = inputMap;
            
            // activeInputMap is set only the first time; afterwards updateInputMap alone switches
            // between the two maps.
            if (activeInputMap == null) {
                activeInputMap = inputMap;
            }
            
            // The navigation map is created once and reused, so later updateUI calls bind the same
            // names into it again.
            if (navigationInputMap == null) {
                navigationInputMap = new InputMap();
            }

            // The navigation map, used when the frame's selection is neither a sheet selection nor
            // a chart view, gets cancel, enter and nudge keys instead of the cell editing
            // bindings.
            actionMap.bind(navigationInputMap, "cancelAction");
            actionMap.bind(navigationInputMap, "EnterAction");
            
            actionMap.bind(navigationInputMap, "NUDGEUP");
            actionMap.bind(navigationInputMap, "NUDGEDOWN");
            actionMap.bind(navigationInputMap, "NUDGELEFT");
            actionMap.bind(navigationInputMap, "NUDGERIGHT");
            
            // GoTo
            navigationInputMap.put(actionMap.getKeyStroke("edit/go to", 1), "edit/go to");
            
            if (aclMgr.getPermission("file/save as") == 1) {
                if (com.tf.common.manager.RuntimeEnvironment.isSaveAsShortcut()) {
                    navigationInputMap.put(actionMap.getKeyStroke("file/save as", 1), "file/save as");
                } else {
                    actionMap.bind(navigationInputMap, "file/save as");
                }
            }
            
            if (aclMgr.getPermission("file/open") == 1) {
                navigationInputMap.put(actionMap.getKeyStroke("file/open", 1), "file/open");
            }
            
            actionMap.bind(navigationInputMap, "insert/name/define");
            // The action names come from the static Action objects, so a name changed there
            // changes these bindings too.
            actionMap.bind(navigationInputMap,
                    (String) com.tf.cvcalc.view.ViewActionHandler.HIDE_COLUMNS_ACTION.getValue("Name"));
            actionMap.bind(navigationInputMap,
                    (String) com.tf.cvcalc.view.ViewActionHandler.HIDE_ROWS_ACTION.getValue("Name"));
            
            actionMap.bind(navigationInputMap, "prevVisibleSheet");
            actionMap.bind(navigationInputMap, "nextVisibleSheet");
            actionMap.bind(navigationInputMap, "PopupMenuAction");
            
            //  Drawing Keyboard Actions 
            actionMap.bind(navigationInputMap, "deleteShapeAction");
        }
    }
    
    /**
     * True while a reference range picked during formula editing is held.
     */
    public final boolean hasReferenceSelection() {
        return referenceSelection != null;
    }
    
    public final com.tf.cvcalc.doc.SheetSelection getReferenceSelection() {
        return referenceSelection;
    }
    
    /**
     * Stores the reference range without repainting; the formulaSelection property event is what
     * redraws its highlight.
     */
    public final void setReferenceSelection(com.tf.cvcalc.doc.SheetSelection select) {
        referenceSelection = select;
    }
    
    public final void setSelectionLocked(boolean lock) {
        selectionLocked = lock;
    }
    
    /**
     * Gets whether the selection is locked or not.
     *
     * @return true if the selection is locked.
     */
    public final boolean isSelectionLocked() {
        return selectionLocked;
    }
    
    /**
     * Get a highlighter to draw range selections of formula.
     */
    public final ReferenceHighlighter getReferenceHighlighter() {
        // The highlighter is built once per view and reused for the formula bar and the cell
        // editor alike.
        if (referenceHighlighter == null) {
            referenceHighlighter = new ReferenceHighlighter(this, null);
        }
        return referenceHighlighter;
    }
    
    /**
     * Initialize sheet index, sheet tab, tab bounds, sheet views and row/column headers.
     */
    protected final void initViews() {
        // Each add passes the layout constraint name of its component; the main column header is
        // added last, after both row headers.
        add("GROUP_SHEET_HEADER", new GroupSheetHeader(this));
        
        sheetIndexPanel = new SheetIndexPanel(this);
        add("SHEET_INDEX", sheetIndexPanel);
        
        // tab manager
        setSheetTab(new SheetTab(this));
        add("SHEET_TAB", getSheetTab());
        
        // height bound
        tabBoundsPanel = new com.tf.cvcalc.view.TabBoundsPanel(this);
        add("SHEET_TAB_BOUNDS", tabBoundsPanel);
        
        // Pane indexes are fixed across the class: 0 lower right, 1 upper right, 2 lower left, 3
        // main. Every loop from 0 to 3 relies on exactly these four.
        sheetViews = new CalcSheetView[4];
        sheetViews[0] = new CalcSheetView(this, false, false);
        add("SHEETVIEW_LOWER_RIGHT", sheetViews[0]);
        
        sheetViews[1] = new CalcSheetView(this, true, false);
        add("SHEETVIEW_UPPER_RIGHT", sheetViews[1]);
        
        sheetViews[2] = new CalcSheetView(this, false, true);
        add("SHEETVIEW_LOWER_LEFT", sheetViews[2]);
        
        sheetViews[3] = new CalcSheetView(this, true, true);
        add("SHEETVIEW_MAIN", sheetViews[3]);
        
        columnHeaders = new ColumnHeaderView[2];
        
        // The sub column header follows pane 1 and the main one pane 3; row headers follow panes 2
        // and 3.
        columnHeaders[0] = new ColumnHeaderView(sheetViews[1]);
        columnHeaders[0].setName("Sub_ColIndex");
        add("SUB_COL_HEADER", columnHeaders[0]);
        
        columnHeaders[1] = new ColumnHeaderView(sheetViews[3]);
        columnHeaders[1].setName("Main_ColIndex");
        
        rowHeaders = new RowHeaderView[2];
        
        rowHeaders[0] = new RowHeaderView(sheetViews[2]);
        rowHeaders[0].setName("Sub_RowIndex");
        add("SUB_ROW_HEADER", rowHeaders[0]);
        
        rowHeaders[1] = new RowHeaderView(sheetViews[3]);
        rowHeaders[1].setName("Main_RowIndex");
        add("MAIN_ROW_HEADER", rowHeaders[1]);
        
        add("MAIN_COL_HEADER", columnHeaders[1]);
        
        // Registered here and unregistered in dispose.
        com.tf.cvcalc.view.ui.text.TextAttributeUtil.register(this);
        // Only the active pane's editor document is given this view as owner here; the other
        // panes' documents are not set.
        com.tf.calc.view.ui.CellEditorPane fb = getActiveSheetView().getCellEditor();
        if (fb != null) {
            ((com.tf.cvcalc.view.ui.text.CellDocument) fb.getEditorDocument()).setOwner(this);
        }
    }
    
    public final CalcBookFrame getBookFrame() {
        return (CalcBookFrame) getOwnerFrame();
    }
    
    /**
     * Changes current selection's sheet to a designated sheet.
     * 
     * @param sheetIndex - a sheet index. (zero-base)
     */
    public final void switchSheet(int sheetIndex) {
        // Repaint is off while the sheet is activated and any chart is deselected, and turned on
        // again before setSelectedSheet fires the property changes.
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        
        setRepaintEnabled(false);
        
        // Switches the active sheet
        doc.activateSheet(sheetIndex);
        
        // Deselects the chart of a chart sheet.
        com.tf.cvcalc.doc.Sheet sheet = getBook().getSheet(sheetIndex);
        // Sheets of type 2 carry a chart document; its chart view in the active pane, if there is
        // one, is deselected before the tab is selected.
        if (sheet.getSheetType() == 2) {
            com.tf.cvcalc.doc.ChartDocument chartDoc = (com.tf.cvcalc.doc.ChartDocument) sheet.getChartDocument();
            com.tf.cvcalc.view.chart.ChartView cv = getActiveSheetView().getChartView(chartDoc);
            if (cv != null) {
                cv.deselect(this);
            }
        }
        
        // The tab is selected only after the sheet became active; setSelectedSheet then reads the
        // index back from the book rather than using the argument.
        doc.selectSheet(sheetIndex);
        
        setRepaintEnabled(true);
        
        // Fires the other property changes
        setSelectedSheet(doc.getActiveSheetIndex());
    }
    
    /**
     * Delete all sheets in the workbook that are selected.
     */
    public final void deleteSelectedSheets() {
        // The undo target is set before any deletion, so the undo manager records against the
        // sheet active at the start.
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        int count;
        
        getBookFrame().getActiveUndoManager().setTargetSheet(getActiveSheet());
        
        count = doc.getSelectedSheetCount();
        // With every sheet selected the delete is refused with a message and nothing changes.
        if (doc.isMultiSheetSelected()) {
            if (doc.areAllSheetsSelected()) {
                com.tf.calc.view.util.CalcViewUtil.showMessage("ID_MSG_MULTI_ALL_DELETE", 2);
                return;
            }
            
            // Indexes are collected in ascending order; count from getSelectedSheetCount must
            // equal the number of sheets that report isSelected for the array to fill exactly.
            int[] list = new int[count];
            int tabIndex = 0;
            
            for (int i = 0; i < doc.getSheetCount(); i++) {
                if (doc.getSheet(i).isSelected()) {
                    list[tabIndex] = i;
                    tabIndex++;
                }
            }
            
            // Each deletion shifts the following sheet indexes down by one.
            for (int i = 0; i < list.length; i++) {
                // Example: selected [1, 3, 4]. Deleting 1 gives [0, 2, 3]; deleting index 2
                // removes the former sheet 3 and gives [-1, 1, 2]; deleting index 2 again removes
                // the former sheet 4. The last pass skips the shift since nothing follows.
                doc.deleteSheet(list[i]);
                if ((i + 1) < list.length) {
                    for (int j = 0; j < list.length; j++) {
                        list[j]--;
                    }
                }
            }
            // After a multi-sheet delete the active sheet's own index is used, while the single
            // branch asks the book for its active index.
            setSelectedSheet(getActiveSheet().getIndex());
            
        } else {
            doc.deleteActiveSheet();
            setSelectedSheet(doc.getActiveSheetIndex());
        }
    }
    
    /**
     * Copies all sheets in the current selection.
     */
    public final void copySelection() {
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        
        // Only the multi-sheet copy can throw SheetCopyException; on failure a message is shown
        // and the selection is not reset, but the active sheet is still selected and the tabs
        // repaint below.
        if (doc.isMultiSheetSelected()) {
            try {
                doc.copySelectedSheets();
                resetSheetSelection(doc);
            } catch (com.tf.calc.doc.SheetCopyException ex) {
                com.tf.calc.view.util.CalcViewUtil.showMessage("ID_MSG_SELECTION_COPY_FAILED", 2);
            }
        } else {
            doc.copyActiveSheet();
            resetSheetSelection(doc);
        }
        
        // Both branches end by selecting the book's active sheet, which the copy may have changed.
        setSelectedSheet(doc.getActiveSheetIndex());
        getSheetTab().repaint();
    }
    
    /**
     * Single selects the clicked tab.
     * 
     * @param sheetIndex - a sheet index.
     */
    public final void selectAt(int sheetIndex) {
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        
        // selectOnly updates the book, then resetSheetSelection clears every sheet's flag and lets
        // the tab bar reselect the active one.
        doc.selectOnly(sheetIndex);
        
        resetSheetSelection(doc);
        
        setSelectedSheet(sheetIndex);
        getSheetTab().repaint();
    }
    
    /**
     * Unselects all sheets and selects only the tab of the active sheet.
     */
    public void resetSheetSelection(com.tf.cvcalc.doc.Book book) {
        //  Unselect all
        for (int i = 0; i < book.getSheetCount(); i++) {
            // Unselects every sheet, the active one included, before the tab bar marks only the
            // active sheet again; a book with no sheets skips the loop.
            book.getSheet(i).setSelected(false);
        }
        
        //  Select Current
        ((SheetTab) getSheetTab()).selectSheetOnly(getBook().getActiveSheetIndex());
    }
    
    /**
     * Moves the selected sheets to the specified sheet index.
     */
    public final void applyAt(int sheetIndex) {
        // A failed move is only logged, not shown to the user, and the tab bar repaints in either
        // case.
        try {
            ((com.tf.calc.doc.CalcBook) getBook()).moveSelectedSheets(sheetIndex);
        } catch (com.tf.calc.doc.exception.SheetMoveException ex) {
            com.tf.common.debug.Debug.logError(com.tf.common.debug.DebugModule.CALC, ex.getMessage(), ex);
        }
        
        getSheetTab().repaint();
    }
    
    /**
     * Places the designated sheet into the book.
     */
    public final void placeSheets(com.tf.calc.doc.CalcSheet range) {
        // The undo target is the sheet being placed, not the active one.
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        
        getBookFrame().getActiveUndoManager().setTargetSheet(range);
        
        doc.placeSheets(range);
        
        // The index is read from the book after placing, so it is where the sheet actually landed.
        setSelectedSheet(doc.getPlacedSheetIndex());
        getSheetTab().repaint();
    }
    
    /**
     * Apply the specified tab layout.
     */
    public final void applyLayout(int type) {
        ((com.tf.calc.doc.CalcBook) getBook()).setTabLayout(type);
        
        // Reselects the active sheet so the tab bar follows the new layout.
        setSelectedSheet(getBook().getActiveSheetIndex());
        getSheetTab().repaint();
    }
    
    /**
     * Overrides JComponent#paintChildren(Graphics) to paint some drag feedback.
     */
    @Override
    protected void paintChildren(Graphics g) {
        // Children paint first so the drop arrow lies on top of the tabs and panes.
        super.paintChildren(g);
        paintSelectionArrow(g);
    }
    
    /**
     * Paint the drag tracker arrow.
     */
    private final void paintSelectionArrow(Graphics g) {
        // Drawn only while the tab bar reports a drop target; the x coordinate is the value of
        // getDropIndex.
        SheetTab tab = (SheetTab) getSheetTab();
        
        if (tab.canDrop()) {
            int x = tab.getDropIndex();
            // Example: a 500 px high view with a 20 px tab bar gives y 478, so the triangle is (x,
            // 478), (x-3, 474), (x+3, 474), 6 px wide and pointing down at the tabs.
            int y = getHeight() - tab.getHeight() - 2;

            // 'point-down' arrow
            Polygon arrow = new Polygon();
            arrow.addPoint(x, y);
            arrow.addPoint(x - 3, y - 4);
            arrow.addPoint(x + 3, y - 4);
            g.setColor(Color.black);
            g.fillPolygon(arrow);
        }
    }
    
    /**
     * Repaints the reference highlights in all visible views.
     */
    public final void refreshVisibleViews() {
        // Hidden panes are skipped, so without a split only the visible panes repaint their
        // highlight.
        for (int i = 0; i < 4; i++) {
            CalcSheetView view = (CalcSheetView) sheetViews[i];
            
            if (view.isVisible()) {
                view.repaintReferenceHighlight();
            }
        }
    }
    
    /**
     * Starts editing of the active cell with the given text.
     */
    public final void editFormulaText(String s) {
        // The caret goes one character before the end. Example: "=SUM()" has length 6, so the
        // range 5..5 puts the caret between the parentheses; null text gives offset 0.
        beginCellEdit(getActiveSheetView(), s);
        int offset = 0;
        
        if (s != null) {
            offset = s.length() - 1;
        }
        
        setEditorRange(offset, offset);
    }
    
    /**
     * Start Cell Editing.
     */
    public final boolean beginCellEdit(CalcSheetView targetView, String startValue) {
        // Returns false and leaves editing off when there is no book, when PivotViewUtil refuses
        // the active cell, or when the cell is locked on a protected sheet.
        if (getBook() == null) {
            return false;
        }
        
        com.tf.calc.doc.CalcSheet doc = getCalcDocument();
        com.tf.cvcalc.doc.SheetSelection selectCoord = doc.getSelection();
        
        if (!com.tf.calc.view.pivot.PivotViewUtil.checkEditable(
                this, doc, selectCoord.getActiveRow(), selectCoord.getActiveColumn())) {
            return false;
        }
        
        // A locked cell of a protected sheet is refused, typed into or from the formula bar,
        // which gets the cell's content back.
        if (com.tf.calc.view.util.CalcViewUtil.refuseLockedCell(doc)) {
            // A refused locked cell still updates the address bar to the active cell, which gives
            // the formula bar that cell's content again.
            editController.setCell(selectCoord.getActiveRow(), selectCoord.getActiveColumn());
            return false;
        }
        
        JTextComponent currentEditor = getActiveSheetView().getCellEditor().getTextComponent();
        // A null targetView means the edit starts from the formula bar; a pane means in-cell
        // editing, and the highlighter attaches to the editor in the matching mode.
        if (targetView == null) {
            getReferenceHighlighter().attachToFormulaBar(currentEditor, false);
        } else {
            getReferenceHighlighter().attachToCell(currentEditor, false);
        }
        
        int row = selectCoord.getActiveRow();
        int column = selectCoord.getActiveColumn();
        // The format is read once and drives both the character attributes and the paragraph
        // alignment and indent below.
        com.tf.cvcalc.base.format.CellFormat format = doc.getCellFormat(row, column);
        
        CalcSheetView sheetView = getActiveSheetView();
        
        // Updates the cell coord in the address bar.
        editController.setCell(row, column);
        
        JTextPane edit = sheetView.getCellEditor().getTextPane();
        
        com.tf.cvcalc.view.ui.text.CellDocument styledDocument =
                (com.tf.cvcalc.view.ui.text.CellDocument) edit.getStyledDocument();
        
        // Updates the editing text component.
        if (startValue != null) {
            // A null start value keeps whatever text the editor holds; updateFormulaDisplay may
            // then replace it with the formatted formula.
            editController.setText(startValue, edit);
        }
        
        // Applies the attributes of the current cell.
        com.tf.cvcalc.view.ui.text.TextAttributeUtil.setCharacterAttributes(styledDocument,
                com.tf.cvcalc.view.ui.text.TextAttributeUtil.createAttributes(format));
        
        // Aligns the text.
        SimpleAttributeSet attributeSet = new SimpleAttributeSet();
        // The alignment value picks which sides get the indent: 1 sets both left and right, 2 only
        // right, any other value only left.
        int horizontalAlignment = com.tf.calc.view.ui.CellEditController.getAlignment(format, false);
        com.tf.cvcalc.view.ui.text.TextAttributeUtil.setAlignment(attributeSet, horizontalAlignment);
        
        // The indent level is converted with the sheet's default character width, so the same
        // level gives a wider indent with a wider default character.
        float indent = com.tf.cvcalc.view.ui.text.IndentUtil.computeIndent(format.getIndent(),
                doc.getDefaultCharWidth());
            
        switch (horizontalAlignment) {
            case 1:
                com.tf.cvcalc.view.ui.text.TextAttributeUtil.setLeftIndent(attributeSet, indent);
                com.tf.cvcalc.view.ui.text.TextAttributeUtil.setRightIndent(attributeSet, indent);
                break;
            
            case 2:
                com.tf.cvcalc.view.ui.text.TextAttributeUtil.setRightIndent(attributeSet, indent);
                break;
            
            default:
                com.tf.cvcalc.view.ui.text.TextAttributeUtil.setLeftIndent(attributeSet, indent);
                break;
        }
        
        // Paragraph attributes are set on the range 0..0 with replace false, so they merge into
        // the existing paragraph style rather than replacing it.
        editController.getParagraphDocument().setParagraphAttributes(0, 0, attributeSet, false);
        
        // The edit-start repaint is queued before the editing flag turns on and listeners are
        // told.
        getRepaintQueue().add(new EditStartRepaint(getActiveSheet()).create());
        
        // Turning editing on records editStartSheet and fires FORMULA_EDITING_CHANGED through the
        // owner frame.
        setFormulaEditing(true);
        
        // The shared static event is refilled here, so its values are those of the latest edit
        // start of any view.
        selectionEditState.row = row;
        selectionEditState.column = column;
        selectionEditState.view = targetView;
        
        getEditEventSource().fireEditStarted(selectionEditState);
        
        // Set after fireEditStarted, so listeners reading getEditSheet during that event still see
        // the previous value.
        setEditSheet(getBook().getActiveSheetIndex());
        
        updateFormulaDisplay(startValue);
        
        // Resets the formula listener's remembered text to null for the new edit.
        FormulaEditListener.setLastText(formulaDocListener, null);
        
        return true;
    }
    
    /*
     * Shows the formula text of the edited cell in the editor when no start value is given.
     */
    private void updateFormulaDisplay(String startValue) {
        // Acts only with no start value and when the pane's edit utility is a FormulaEditUtility
        // holding a formula; the shown text is then built from the cell's formula bytes.
        CalcSheetView sheetView = getActiveSheetView();
        com.tf.calc.doc.CalcBook book = (com.tf.calc.doc.CalcBook) getBook();
        com.tf.cvcalc.doc.util.EditUtility util = sheetView.getSheetDocument().getEditUtility();
        
        if (startValue == null && util instanceof com.tf.calc.doc.FormulaEditUtility
                && ((com.tf.calc.doc.FormulaEditUtility) util).getFormula() != null) {
            com.tf.calc.doc.FormulaEditUtility fUtil = (com.tf.calc.doc.FormulaEditUtility) util;
            int row = fUtil.getRow();
            int col = fUtil.getColumn();
            // Sheet, row and column come from the edit utility, not from the active selection.
            com.tf.cvcalc.doc.Sheet sheet = book.getSheet(fUtil.getSheetIndex());
            fUtil.getFormula();
            com.tf.cvcalc.doc.Cell cell = sheet.getCells().get(row, col);
            if (cell != null) {
                // Formatted with mode byte 102 at the cell's own sheet, row and column, so
                // relative references are written for that cell.
                byte[] formula = cell.getFormulaBytes();
                String p = book.getEnvironment().getFormulaFormatter().format(
                        (byte) 102, 
                        formula, 
                        fUtil.getSheetIndex(), 
                        fUtil.getRow(), 
                        fUtil.getColumn()
                );
                
                // The text component is taken from the book frame's active view, not from
                // sheetView above.
                JTextComponent txt = ((CalcSheetView) getBookFrame().getBookView().getActiveView())
                        .getCellEditor().getTextComponent();
                int c = txt.getCaretPosition();
                
                txt.setText(p);
                // Keeps the caret one left of where it was, clamped to the new text. Example:
                // caret 5 and a 3-character formula give dot 4, then 3; caret 0 stays 0.
                int dot = Math.max(0, c - 1);
                if (p.length() < dot) {
                    dot = p.length();
                }
                txt.setCaretPosition(dot);
            }
        }
    }
    
    /**
     * The exception must be a FormulaException or the cast fails; its row and column, -1 when
     * unknown, drive the error selection in the formula bar.
     */
    public final void showFormulaError(Exception exp) {
        com.tf.cvcalc.doc.formula.FormulaException c = (com.tf.cvcalc.doc.formula.FormulaException) exp;
        int row = c.getRow();
        int col = c.getColumn();

        com.tf.calc.view.ui.CellEditorPane currentEditor = getActiveSheetView().getCellEditor();

        // Focus is read before the message is shown, which can move it.
        boolean isInitiallyFocused = currentEditor.isFocused();

        // The cell editor is made visible before the message so the failed text stays on screen.
        if (!currentEditor.isVisible()) {
            currentEditor.setVisible(true);
        }

        com.tf.cvcalc.view.BookFrame frame = getOwnerFrame();
        showErrorMessage((Component) frame, c);

        // Only when the cell editor lacked focus is the formula bar focused and, with a row and
        // column other than -1, the error span selected there.
        if (!isInitiallyFocused) {
            com.tf.common.debug.Debug.log(com.tf.common.debug.DebugModule.CALC, row + " : " + col);

            if (frame instanceof CalcBookFrame) {
                com.tf.calc.view.ui.FormulaBar editor =
                        ((CalcMainBean) ((CalcBookFrame) frame).getMainBean()).getFormulaBar();
                if (editor != null) {
                    editor.getTextField().requestFocus();
                    if (row != -1 && col != -1) {
                        editor.selectError(row, col);
                    }
                }
            }
        }

        // Focus restoring is deferred to the event queue so it runs after the current event,
        // message included, has finished.
        SwingUtilities.invokeLater(new FocusRestorer(this, currentEditor));
    }

    /**
     * Shows the exception's message at level 2 through ViewUtil.
     */
    public static final void showErrorMessage(Component parent, com.tf.cvcalc.doc.formula.FormulaException c) {
        com.tf.cvcalc.view.ViewUtil.showMessage(c.getMessage(), 2);
    }
    
    /**
     * Commits the edited text into the active cell, or into all selected sheets.
     */
    public void commitEdit(com.tf.calc.view.event.CommitEvent event) {
        // A multi-sheet tab selection is collapsed with updateSelection(false, -1, -1) before the
        // tab bar leaves its editing state.
        SheetTab sheetTab = (SheetTab) getSheetTab();
        if (sheetTab.isMultiSheetSelection()) {
            sheetTab.updateSelection(false, -1, -1);
        }
        
        sheetTab.setEditing(false);
        
        // Ends any pending input method composition before the text is committed.
        getInputContext().endComposition();
        //  Get SheetSelection before setFormulaEditing() is called.
        com.tf.cvcalc.doc.SheetSelection select = getActiveSheet().getSelection().copy();
        setFormulaEditing(false);
        
        // commitMode is 2 for an array formula commit, 1 for another formula commit and 0 for
        // plain text. Example: isFormulaCommit true and isArrayCommit false give 1; isArrayCommit
        // alone gives 0.
        int commitMode = event.isFormulaCommit() ? event.isArrayCommit() ? 2 : 1 : 0;
        
        getActiveSheetView().getCellEditor().resetInputType();
        
        try {
            com.tf.cvcalc.doc.Book bounds = getBook();
            // With several sheets selected, the same text is written into each of them as one undo
            // step.
            if (bounds.isMultiSheetSelected()) {
                // Turns the flag to true to disable the cell change event.
                updatingCells = true;
                com.tf.cvcalc.doc.Sheet sheet = getActiveSheet();
                int activeSheetIndex = sheet.getIndex();
                // One undo step takes back the entry into all the sheets.
                beginUndoUpdate();
                try {
                // Each other selected sheet becomes active in turn, with the pane and the
                // selection's sheet reference switched to it, so commitFormulaText writes into
                // that sheet.
                for (int i = 0; i < bounds.getSheetCount(); i++) {
                    com.tf.cvcalc.doc.Sheet curSheet = bounds.getSheet(i);
                    if (curSheet.isSelected() && (i != activeSheetIndex)) {
                        bounds.setActiveSheetIndex(i);
                        getActiveSheetView().setSheet(curSheet);
                        select.setSheetRef(com.tf.cvcalc.doc.SheetRefUtil.getSheetRef(bounds, i));
                        getActiveSheetView().commitFormulaText(select, event.getText(), (byte) commitMode);
                    }
                }
                // The start sheet is committed last, after being restored, so the view ends on it;
                // the finally block restores it again in case a write threw.
                bounds.setActiveSheetIndex(activeSheetIndex);
                getActiveSheetView().setSheet(sheet);
                select.setSheetRef(com.tf.cvcalc.doc.SheetRefUtil.getSheetRef(bounds, activeSheetIndex));
                getActiveSheetView().commitFormulaText(select, event.getText(), (byte) commitMode);
                } finally {
                // A failed write leaves the sheet active at the start active again.
                bounds.setActiveSheetIndex(activeSheetIndex);
                getActiveSheetView().setSheet(sheet);
                // Closes the undo group opened above and clears updatingCells even when a commit
                // fails.
                endUndoUpdate();
                // Resets the flag.
                updatingCells = false;
                }
            } else {
                com.tf.calc.view.ui.text.CellTextPane tc = (com.tf.calc.view.ui.text.CellTextPane)
                        ((CalcSheetView) getActiveView()).getCellEditor().getTextComponent();
                // The pane's pending text replaces the event text unless it is exactly one
                // character long, and is cleared after use.
                if (tc.getPendingText() != null && tc.getPendingText().length() != 1) {
                    getActiveSheetView().commitFormulaText(select, tc.getPendingText(), (byte) commitMode);
                    tc.setPendingText(null);
                } else {
                    getActiveSheetView().commitFormulaText(select, event.getText(), (byte) commitMode);
                }
            }
        } catch (Exception ex) {
            // If the formula was incorrect or the sheet is protected, stay in edit mode.
            setFormulaEditing(true);
            // Returning here keeps focus, the reference selection and the formula references as
            // they were during editing.
            return;
        }
        // set to focus the table after committed editing.
        requestFocus();
        
        // After a successful commit the picked reference range is dropped and the formula
        // references are recomputed for the new cell content.
        if (getReferenceSelection() != null) {
            setReferenceSelection(null);
        }
        refreshFormulaReferences();
    }
    
    /**
     * Escape Editing: returns to the state that was in effect before entering edit mode.
     */
    public void cancelEdit() {
        // Unlike commitEdit, nothing is written; the editors are hidden and the formula reference
        // cleared before editing turns off.
        SheetTab sheetTab = (SheetTab) getSheetTab();
        if (sheetTab.isMultiSheetSelection()) {
            sheetTab.updateSelection(false, -1, -1);
        }

        sheetTab.setEditing(false);
        
        // hideEditors also calls changeFormulaReference(null), which removes the outlined ranges.
        hideEditors();
        
        getInputContext().endComposition();
        
        setFormulaEditing(false);
        
        // Points the edit controller back at the active pane's document and cell so the bars show
        // the unchanged content.
        syncEditorState();
        
        if (getReferenceSelection() != null) {
            setReferenceSelection(null);
        }

        refreshFormulaReferences();
        
        com.tf.cvcalc.doc.Sheet sheet = getBook().getActiveSheet();
        // The repaint queue is flushed right away instead of at a later flush.
        getRepaintQueue().add(new EditCancelRepaint(sheet, sheet.getSelection()));
        getRepaintQueue().flush();
    }
    
    /**
     * Sets the visibility of the editors for all views.
     */
    public final void setEditorsVisible(boolean flag) {
        // Shows or hides the editors of all four panes whichever is active; updateFormulaReference
        // uses it when the shown sheet differs from the edited one.
        for (int i = 0; i < 4; i++) {
            ((CalcSheetView) getViewAt(i)).getCellEditor().setVisible(flag);
        }
    }
    
    /**
     * Picks the text component for editing actions: the formula bar's field while it edits; else,
     * during cell editing, the focused text component or the active pane's editor; else null.
     * Without a formula bar the result is null.
     */
    public final JTextComponent getEditingComponent() {
        JTextComponent comp = null;
        
        com.tf.calc.view.ui.FormulaBar mainPane = ((CalcMainBean) getBookFrame().getMainBean()).getFormulaBar();
        if (mainPane != null) {
            if (mainPane.isEditing()) {
                comp = mainPane.getTextField();
                
            } else if (isFormulaEditing()) {
                // The focused component may not be the cell editor, so check for any text component.
                Frame frame = getBookFrame().getFrame();
                // A book frame without a window gives no focus owner, which leads to the pane's
                // editor.
                Component currentComponent = frame != null ? frame.getFocusOwner() : null;
                if (currentComponent instanceof JTextComponent) {
                    comp = (JTextComponent) currentComponent;

                } else if (isFormulaEditing()) {
                    comp = getActiveSheetView().getCellEditor().getTextComponent();
                }
            }
        }

        return comp;
    }
    
    /**
     * Must not be called after dispose, which sets editController to null.
     */
    public void clearEditorState() {
        editController.clear();
    }
    
    /**
     * @return always false.
     */
    public boolean isEditingEnabled() {
        return false;
    }
    
    /**
     * Hide all visible editors.
     */
    public void hideEditors() {
        // Panes without an editor are skipped; the formula reference is removed afterwards so no
        // outline stays over hidden editors.
        for (int i = 0; i < 4; i++) {
            CalcSheetView sheetView = (CalcSheetView) getViewAt(i);
            if (sheetView.getCellEditor() != null) {
                sheetView.getCellEditor().setVisible(false);
            }
        }
        changeFormulaReference(null);
    }
    
    /**
     * Every pivot table in the book built on this exact cache object, compared by identity, is
     * refreshed with the new data; a failing refresh shows an error and the loop goes on with the
     * next table.
     */
    private final void refreshPivotTables(com.tf.calc.doc.pivot.PivotCache cache,
            com.tf.calc.doc.pivot.PivotCacheData refreshedCache) {
        com.tf.calc.doc.CalcBook book = (com.tf.calc.doc.CalcBook) getBook();
        for (int i = 0; i < book.getSheetCount(); i++) {
            com.tf.calc.doc.pivot.PivotTableList pivot =
                    ((com.tf.calc.doc.CalcSheet) book.getSheet(i)).getPivotTables();
            for (int j = 0; j < pivot.size(); j++) {
                com.tf.calc.doc.pivot.PivotTable model = pivot.get(j);
                if (model.getCache() == cache) {
                    com.tf.calc.ctrl.pivot.PivotTableController ctl =
                            new com.tf.calc.ctrl.pivot.PivotTableController(model);
                    try {
                        ctl.refresh(refreshedCache);
                    } catch (com.tf.calc.doc.exception.PivotTableException ex) {
                        com.tf.calc.view.pivot.PivotViewUtil.showError(this, ctl, ex);
                    }
                }
            }
        }
        
        // The open field list refreshes once after all tables, not once per table.
        if (pivotFieldList != null && pivotFieldList.isVisible()) {
            pivotFieldList.refresh();
        }
    }
    
    /**
     * Fire properties update.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        // The base view handles the event first; nothing below runs while the view is detached or
        // hidden.
        super.propertyChange(event);
        if (getParent() == null || !isVisible()) {
            return;
        }
        
        String propName = event.getPropertyName();
        com.tf.calc.doc.CalcBook doc = (com.tf.calc.doc.CalcBook) getBook();
        if (propName == "BookViewOpened") {
            // When the book view opens, every pane's cell editor is initialized; on Windows with a
            // Chinese UI language the Chinese IME action also runs.
            for (int i = 0; i < sheetViews.length; i++) {
                ((CalcSheetView) sheetViews[i]).initCellEditor();
            }
            
            if (com.tf.common.util.Platform.isWindows()
                    && com.tf.common.i18n.LocaleManager.getUiLocale().getLanguage()
                            .equals(Locale.CHINESE.getLanguage())) {
                com.tf.calc.view.action.InputMethodActions.CHINESE_IME.perform(this, null);
            }
        }
        
        // A cache refresh updates the dependent tables, discards all edits of the active undo
        // manager and returns without the later handling.
        if (propName == "pivotCacheRefreshed") {
            com.tf.calc.doc.pivot.PivotCache cache = (com.tf.calc.doc.pivot.PivotCache) event.getSource();
            com.tf.calc.doc.pivot.PivotCacheData refreshedCache =
                    (com.tf.calc.doc.pivot.PivotCacheData) event.getNewValue();

            if (cache != null && refreshedCache != null) {
                refreshPivotTables(cache, refreshedCache);
            }
            // Undo history is discarded even when the cache or the data was null and nothing was
            // refreshed.
            ownerFrame.getActiveUndoManager().discardAllEdits();
            
            return;
        }
        
        if (propName == "activeSheet") {
            ((CalcBookFrame) getOwnerFrame()).getStatusBar().update();
        }
        
        // Each task-based property follows one pattern: announce editBlocked true to the frame,
        // then run the task at once for a synchronous book or hand it to the frame's thread pool,
        // where it may run after this method returns.
        if (propName == "pivotTableRebuilded") {
            Runnable runnable = new PivotRebuildTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            // Revalidation follows submission directly, so with a thread pool it can run before
            // the task's own changes.
            revalidateView();
            
            if (getPivotFieldList().isVisible()) {
                getPivotFieldList().repaint();
            }
            
            return;
        }
        
        // Shifted cell data also marks the document modified, which the pivot rebuild branch above
        // does not.
        if (propName == "cellDataShifted") {
            Runnable runnable = new CellShiftTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            markModified();
            
            revalidateView();
            
            return;
        }
        
        // Same pattern as the shift branch, with the copy-paste task.
        if (propName == "cellDataCopyPasted") {
            Runnable runnable = new CopyPasteTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            markModified();
            
            revalidateView();
            
            return;
        }
        
        // Same pattern again, with the cut-paste task.
        if (propName == "cellDataCutPasted") {
            Runnable runnable = new CutPasteTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            markModified();
            
            revalidateView();
            
            return;
        }
        
        // Same pattern again, with the cell content task.
        if (propName == "cellContent") {
            Runnable runnable = new CellContentTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            markModified();
            
            revalidateView();
            
            return;
        }
        
        // Only a hyperlink cell gets a task; every cellData event marks the document, revalidates
        // and then falls through to the later checks.
        if (propName == "cellData") {
            if (event.getNewValue() instanceof com.tf.calc.doc.CalcCell) {
                com.tf.calc.doc.CalcCell cell = (com.tf.calc.doc.CalcCell) event.getNewValue();
                if (cell.getHyperlink() != null) {
                    Runnable runnable = new HyperlinkCellTask(this, cell);
                    getOwnerFrame().propertyChange(
                            new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
                    
                    if (doc.isSynchronous()) {
                        runnable.run();
                    } else {
                        getOwnerFrame().getThreadPool().execute(runnable);
                    }
                }
            } 
            markModified();
            
            revalidateView();
        }
        
        // Hidden rows or columns run their task but are not marked modified in this branch.
        if (propName == "hiddenAttributeChanged") {
            Runnable runnable = new HiddenAttributeTask(this, event);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
            
            return;
        }
        
        if (propName == "insertDelete" && getActiveSheet().getInsertDeleteInfo() != null) {
        }
        
        // Selection properties and activeBook decide whether pivot actions need updating.
        boolean pivotTableAffected = com.tf.cvcalc.view.ViewUtil.isSelectionProperty(propName);
        
        if (pivotTableAffected || propName == "activeBook") {
            // With an active pane the pivot actions are updated directly; otherwise only when the
            // old or the new selection's first range intersects a pivot table.
            boolean inPivotRange = getBookFrame().getActivePane() != null;
            
            if (!inPivotRange) {
                boolean oldInPivot = false;
                com.tf.cvcalc.doc.RangeList range = null;
                com.tf.calc.doc.CalcSheet curCalcSheetDoc = (com.tf.calc.doc.CalcSheet) getActiveSheet();
                // The old value may be a range list or a whole sheet, whose selection is then
                // used; any other value leaves range null and oldInPivot false.
                if (event.getOldValue() instanceof com.tf.cvcalc.doc.RangeList) {
                    range = (com.tf.cvcalc.doc.RangeList) event.getOldValue();
                } else if (event.getOldValue() instanceof com.tf.cvcalc.doc.Sheet) {
                    curCalcSheetDoc = (com.tf.calc.doc.CalcSheet) event.getOldValue();
                    range = curCalcSheetDoc.getSelection();
                }
                
                // Only the first range is tested, so a selection whose first range lies outside
                // every pivot table counts as outside even when a later range is inside.
                if (range != null && range.size() > 0
                        && curCalcSheetDoc.getPivotTables().intersects(range.get(0))) {
                    oldInPivot = true;
                }
                
                boolean newInPivot = false;
                com.tf.cvcalc.doc.RangeList newRange = null;
                com.tf.calc.doc.CalcSheet newCalcSheetDoc = (com.tf.calc.doc.CalcSheet) getActiveSheet();
                if (event.getNewValue() instanceof com.tf.cvcalc.doc.RangeList) {
                    newRange = (com.tf.cvcalc.doc.RangeList) event.getNewValue();
                } else if (event.getNewValue() instanceof com.tf.cvcalc.doc.Sheet) {
                    newCalcSheetDoc = (com.tf.calc.doc.CalcSheet) event.getNewValue();
                    newRange = newCalcSheetDoc.getSelection();
                }
                
                if (newRange != null && newRange.size() > 0
                        && newCalcSheetDoc.getPivotTables().intersects(newRange.get(0))) {
                    newInPivot = true;
                }
                
                if (oldInPivot || newInPivot) {
                    inPivotRange = true;
                }
            }
            
            if (inPivotRange) {
                com.tf.calc.view.pivot.PivotViewUtil.updatePivotActions(this);
            }
        }

        // Events other than selection, cellData, cellDataUnsync, insertDelete and
        // protectionPermission take this branch, where only inputMode does work; those excluded
        // resync the editor in the branch below.
        if (!pivotTableAffected
                && propName != "cellData"
                && propName != "cellDataUnsync"
                && propName != "insertDelete"
                && propName != "protectionPermission") {
            
            if (propName == "inputMode") {
                com.tf.cvcalc.view.BookFrame frm = getOwnerFrame();
                // A nonzero input mode makes the active text component's document the undo target,
                // but only if it is a CellDocument, else the method returns; mode 0 makes this
                // view the target and sets the reference model's sheet to -1.
                boolean isEditingTextCompTree = frm.getInputMode() != 0;
                Object undoTarget;
                
                if (isEditingTextCompTree) {
                    Document fd = frm.getActiveTextComponent().getDocument();
                    if (!(fd instanceof com.tf.cvcalc.view.ui.text.CellDocument)) {
                        return;
                    }
                    undoTarget = fd;
                    
                } else {
                    getReferenceModel().setSheetIndex(-1);
                    undoTarget = this;
                }
                
                //  Activate the UndoManager for Edit mode or Cell edit mode
                frm.setActiveUndoSupported((com.tf.cvcalc.base.util.UndoSupported) undoTarget);
                
                // Each updater recomputes one group of toolbar states after the undo target
                // switched.
                com.tf.cvcalc.view.ui.FontStateUpdater.INSTANCE.update();
                com.tf.cvcalc.view.ui.FormatStateUpdater.INSTANCE.update();
                com.tf.calc.view.ui.CellStateUpdater.INSTANCE.update();
                com.tf.calc.view.ui.AlignStateUpdater.INSTANCE.update();
                com.tf.calc.view.ui.BorderStateUpdater.INSTANCE.update();
            }
            
        } else if (isViewActive() && getBook() != null
                && !isFormulaEditing() 
                && !this.updatingCells) {
            // Selection and cell data events resync the edit controller and formula references,
            // but not during formula editing or while commitEdit writes several sheets.
            syncEditorState();
            
            // Updates the formula references when the book was recomputed.
            refreshFormulaReferences();
        }

        // Formula display changes how cells look, so references are recomputed and the whole view
        // repaints.
        if (propName == "showFormulas") {
            refreshFormulaReferences();
            repaint();
        }
        
        if (propName == "activeWindow") {
            updateToolbarState();
        }
        
        if (propName == "editBlocked") {
            updateToolbarState();
        }
        
        if (propName == "activeSheet") {
            updateToolbarState();
        }
        
        // Updates calc-related toolbars when active book has been changed.
        if (propName == "activeBook") {
            // A book switch updates the toolbars, refreshes pivot caches on this thread, then runs
            // the pivot source task by the editBlocked pattern.
            updateToolbarState();
            updatePivotToolbar();
            
            // Refreshes pivot cache data.
            refreshPivotData(doc);
            
            Runnable runnable = new PivotSourceTask(this);
            getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
            
            if (doc.isSynchronous()) {
                runnable.run();
            } else {
                getOwnerFrame().getThreadPool().execute(runnable);
            }
        }
        
        // Structure changes reattach this view to the active sheet and, during formula editing,
        // move the picked reference onto that sheet with its first range active.
        if (com.tf.cvcalc.view.ViewUtil.isSheetStructureProperty(propName)) {
            updatePivotToolbar();
            com.tf.cvcalc.doc.Book bounds = getBook();
            if (bounds != null) {
                com.tf.calc.doc.CalcSheet sheet = (com.tf.calc.doc.CalcSheet) bounds.getActiveSheet();
                sheet.attachView(this);
                if (isFormulaEditing() && getReferenceSelection() != null) {
                    com.tf.cvcalc.doc.SheetSelection selection = getReferenceSelection();
                    selection.setSheetRef(com.tf.cvcalc.doc.SheetRefUtil.getSheetRef(sheet));
                    selection.setActiveRange(selection.get(0));
                }
            }
            
            // The input map follows the selection kind, which a structural change may have
            // replaced.
            updateInputMap();
            
        } else if (propName == "beforeSave" || propName == "beforeBookClose") {
            
            // A new value of "silently" keeps the edit open; any other value commits it before the
            // save or the close.
            if (event.getNewValue() == "silently") {
                handleEditFocus(true);
            } else {
                handleEditFocus(false);
            }
            
        } else if (propName == "formulaSelection") {
            // A cleared reference selection removes the outlines; an existing one is redrawn only
            // during formula editing.
            com.tf.cvcalc.doc.SheetSelection referenceSelect = getReferenceSelection();
            if (referenceSelect == null) {
                changeFormulaReference(null);
            
            } else if (this.isFormulaEditing()) {
                // Update the selection border and the highlight.
                getReferenceHighlighter().clearHighlight(referenceSelect);
                getReferenceHighlighter().highlight(referenceSelect);
            }
        } else if (propName == "undoStackModified" || propName == "undoManagerReplaced") {
            
            // Undo and redo buttons follow the undo stack.
            com.tf.calc.view.ui.UndoStateUpdater.INSTANCE.update();
            com.tf.calc.view.ui.RedoStateUpdater.INSTANCE.update();
            
        } else if (propName == "shapeSelection") {
            // Selecting a shape switches input map and toolbars and, for a chart, shows its data
            // ranges as a formula reference.
            updateInputMap();
            updateToolbarState();
            updateReferenceFromShape(event.getNewValue());
            
        } else if (propName == "shapeBounds") {
            revalidateView();
            
        } else if (propName == "shapeListChanged") {
            updateInputMap();
            updateToolbarState();
            
            revalidateView();
            // A null new value after a shape list change removes any formula reference.
            if (event.getNewValue() == null && getFormulaReference() != null) {
                changeFormulaReference(null);
            }
            
        } else if (propName == "beforePrint") {
            // updates the sheet status for protected sheet message.
            updateSheetStatus();
        } else if (propName == "inputMode") {
            updateToolbarState();
            
            com.tf.cvcalc.view.ui.InputModeStateUpdater.INSTANCE.update();
        } else if (getBook().isMultiSheetSelected()
                && propName == "selectionDragStarted") {
            // Toolbars are updated at drag start only with several sheets selected.
            updateToolbarState();
            
        } else if (propName == "sheetAutofilter") {
            // Clears the undo stack when an autofilter state is changed.
            getBookFrame().getActiveUndoManager().discardAllEdits();
        }
        
        // Any modifying property, outline change or autofilter change marks the document; an
        // autofilter change has already discarded the undo stack above.
        if (com.tf.calc.view.util.CalcViewUtil.isModifyingProperty(propName)
                || propName == "outlineChanged"
                || propName == "sheetAutofilter") {
            
            markModified();
        }
        
        // Editing the text of a shape modifies the document.
        if (propName == "caretPosition") {
            // Caret moves mark the document only while the frame's selection is a shape.
            if (event.getNewValue() instanceof CaretEvent) {
                if (ownerFrame.getSelection() instanceof com.tf.drawing.ShapeBase) {
                    markModified();
                }
            }
        }

        if (propName == "rotateChanged") {
            CalcSheetView activeSheetView = (CalcSheetView) getActiveView();
            // With several sheets selected, each selected sheet's cell texts are cleared and
            // rebuilt through the active pane; otherwise only the active pane refreshes.
            if (doc.isMultiSheetSelected()) {
                for (int i = 0; i < doc.getSheetCount(); i++) {
                    if (doc.getSheet(i).isSelected()) {
                        activeSheetView.clearCellTexts((com.tf.calc.doc.CalcSheet) doc.getSheet(i));
                        activeSheetView.rebuildCellTexts((com.tf.calc.doc.CalcSheet) doc.getSheet(i));
                    }
                }
            } else {
                activeSheetView.refreshCellTexts();
            }
        }
        
        if (propName == "multiSheetSelectionChanged") {
            com.tf.cvcalc.view.ui.SheetStateUpdater.INSTANCE.update();
            
            // Hide the pivot field list before the sheets are collapsed.
            if (getBookFrame().getActivePane() != null) {
                // The list is hidden only when no pivot table is selected; the view repaints
                // whenever an active pane exists.
                if (getBook().isMultiSheetSelected() && getPivotFieldList().isVisible()) {
                    Kong kong = getBookFrame().getRealWindow().getKong();
                    
                    if (com.tf.calc.view.pivot.PivotSelectionUtil.getSelectedPivotTable(getBookFrame()) == null) {
                        kong.setFloatableComponentVisible("PivotFieldListContent", false);
                    }
                }
                repaint();
            }
            
            updateToolbarState();
        }
        
        // The cache list is read for every event, though only the two pivot events below use it.
        com.tf.calc.doc.pivot.PivotCacheList pivotCaches = doc.getPivotCaches();
        if (propName == "pivotTableAdded") {
            // A new table's cache joins the book's cache list.
            pivotCaches.add(((com.tf.calc.doc.pivot.PivotTable) event.getNewValue()).getCache());
            
            updatePivotToolbar();
        }
        
        if (propName == "pivotTableRemoved") {
            com.tf.calc.doc.pivot.PivotCache cache =
                    ((com.tf.calc.doc.pivot.PivotTable) event.getNewValue()).getCache();
            
            // Example: removing the last table that used a cache brings its usage count to 0 and
            // removes the cache; a cache still used by another table stays.
            if (pivotCaches.getUsageCount(cache) == 0) {
                // Removes the cache if it is not used by other pivot tables.
                pivotCaches.remove(cache);
            }
            
            updatePivotToolbar();
        }
        
        if (propName == "pivotCacheFieldUpdate") {
            refreshPivotCaches();
        }
    }
    
    /**
     * Turns on show-all for each field that is filtered but not yet showing all items; fields
     * already showing all are left alone.
     */
    private void markPivotItemsVisible(com.tf.calc.doc.pivot.PivotTable table) {
        for (int i = 0; i < table.getFieldCount(); i++) {
            com.tf.calc.doc.pivot.PivotField item = table.getField(i);
            if (!item.getSettings().isShowAll() && table.isFieldFiltered(i)) {
                item.getSettings().setShowAll(true);
            }
        }
    }
    
    /**
     * Walks all sheets except those of type 2 and applies markPivotItemsVisible to each of their
     * tables.
     */
    private void refreshPivotCaches() {
        com.tf.cvcalc.doc.Book bounds = getBook();
        for (int i = 0; i < bounds.getSheetCount(); i++) {
            com.tf.calc.doc.CalcSheet curSheetDoc = (com.tf.calc.doc.CalcSheet) bounds.getSheet(i);
            if (curSheetDoc.getSheetType() != 2) {
                com.tf.calc.doc.pivot.PivotTableList pivots = curSheetDoc.getPivotTables();
                if (pivots.size() != 0) {
                    for (int j = 0; j < pivots.size(); j++) {
                        markPivotItemsVisible(pivots.get(j));
                    }
                }
            }
        }
    }
    
    /**
     * Source type 16 is always rejected, type 2 only without cache fields. Example: type 2 with
     * three fields is valid, type 2 with none is not.
     */
    private boolean isPivotCacheValid(com.tf.calc.doc.pivot.PivotCache cache) {
        int type = cache.getSource().getSourceType();
        com.tf.calc.doc.pivot.CacheFieldList fields = cache.getFields();
        
        if (type == 16) {
            return false;
        }
        
        if (type == 2 && (fields == null || fields.size() == 0)) {
            return false;
        }
        return true;
    }
    
    /**
     * Adjusts every pivot table of the book, recording each change as an undoable edit that
     * restores a copy taken first, and afterwards shows each kind of message at most once.
     */
    private void updatePivotTables() {
        com.tf.cvcalc.doc.Book bounds = getBook();
        boolean hiddenItems = false;
        boolean isChartAffected = false;
        boolean isSourceExternal = false;
        boolean isPageAffected = false;
        
        List<com.tf.calc.doc.pivot.PivotTable> invalidTables = new ArrayList<>();
        
        for (int i = 0; i < bounds.getSheetCount(); i++) {
            com.tf.calc.doc.pivot.PivotTableList pivots =
                    ((com.tf.calc.doc.CalcSheet) bounds.getSheet(i)).getPivotTables();
            for (int j = 0; j < pivots.size(); j++) {
                com.tf.calc.doc.pivot.PivotTable table = pivots.get(j);
                // The copy is taken before any change so PivotRestoreEdit can put the original
                // table back at index j of its list.
                com.tf.calc.doc.pivot.PivotTable copy = table.copy();
                int tableIndex = j;
                
                com.tf.calc.ctrl.pivot.PivotTableController undoCtrl =
                        new com.tf.calc.ctrl.pivot.PivotTableController(table);
                undoCtrl.setUndoable(true);
                undoCtrl.setUndoAction(new PivotRestoreEdit(this, pivots, tableIndex, copy));

                com.tf.calc.doc.pivot.PivotCache cache = table.getCache();
                // Tables with an invalid cache are only collected here and removed after the loop,
                // so the list being walked does not shrink during iteration.
                if (!isPivotCacheValid(cache)) {
                    isSourceExternal = true;
                    invalidTables.add(table);
                    
                } else {
                    undoCtrl.beginUpdate();
                    boolean isAffected = false;
                    
                    // Checks if chart is shown.
                    com.tf.calc.doc.pivot.DataLayout datafield = table.getDataLayout();
                    // Any output type other than 1 is switched off and counted as a chart change.
                    if (datafield.getOutputType() != 1) {
                        isAffected = true;
                        isChartAffected = true;
                        datafield.setGraphOutput(false);
                    }
                    
                    // Checks if PageField is hidden.
                    com.tf.calc.doc.pivot.PivotFieldGroup pageFields = table.getPageFields();
                    ArrayList pageFieldList = pageFields.getFieldList();
                    // Walks backwards so removing entry k does not shift entries not yet visited.
                    // Example: page fields [a, b, c] where a and c have a nonzero item mode lose c
                    // first, then a, leaving [b].
                    for (int k = pageFieldList.size() - 1; k >= 0; k--) {
                        if (((com.tf.calc.doc.pivot.PivotPageField) pageFieldList.get(k)).getItemMode() != 0) {
                            isPageAffected = true;
                            pageFields.remove(k);
                            isAffected = true;
                        }
                    }
                    // With fewer than two page fields left, the data axis field is given axis
                    // position -2.
                    if (isPageAffected && pageFieldList.size() < 2) {
                        table.resolveField(table.getDataAxisField()).setAxisPosition(-2);
                    }
                    
                    // Checks if any of items is hidden.
                    int len = cache.getGroupingCount();
                    // len counts cache groupings; a grouped field with collapsed items marks the
                    // table as affected without changing it.
                    if (len != 0) {
                        for (int k = 0; k < len; k++) {
                            com.tf.calc.doc.pivot.CacheFieldRefs fields = cache.getGrouping(k).getFields();
                            for (int m = 0; m < fields.size(); m++) {
                                if (table.getField(fields.get(m).getFieldIndex()).getCollapsedCount() != 0) {
                                    isAffected = true;
                                }
                            }
                        }
                    }
                    // Collects the fields which are not source fields.
                    List<Integer> unusedItem = new ArrayList<>();
                    // Fields that are not SourceCacheField entries are collected by index; each is
                    // then taken off its page, row, column or data axis and reset to axis 0.
                    for (int k = 0; k < cache.getFieldCount(); k++) {
                        if (!(cache.getField(k) instanceof com.tf.calc.doc.pivot.SourceCacheField)) {
                            unusedItem.add(Integer.valueOf(k));
                        }
                    }
                    int size = unusedItem.size();
                    if (size != 0) {
                        for (int k = 0; k < size; k++) {
                            int index = unusedItem.get(k);
                            com.tf.calc.doc.pivot.PivotField item = table.getField(index);
                            
                            // For pagefields, should re-make the table.
                            if (item.isPageField()) {
                                com.tf.calc.doc.pivot.PivotFieldGroup pages = pageFields;
                                if (pages.containsField(index)) {
                                    for (int p = 0; p < pages.size(); p++) {
                                        if (pages.get(p).getFieldIndex() == index) {
                                            // The post-decrement keeps the index on the same slot
                                            // after removal. Example: removing the entry at 1 of
                                            // [a, b, c] leaves p at 1, so c, now at 1, is checked
                                            // next.
                                            pages.remove(p--);
                                            isAffected = true;
                                        }
                                    }
                                    
                                    // No pagefield, then change the layout.
                                    if (isAffected && pages.size() == 0) {
                                        table.resolveField(table.getDataAxisField()).setAxisPosition(-2);
                                    }
                                }
                            }
                            
                            // Removes the field from its axis and restores the default state.
                            if (item.isRowField()) {
                                // Row, column and data fields are removed by the field index; a
                                // field on none of them only gets the axis reset below.
                                table.getRowFields().remove(index);
                                isAffected = true;
                            } else if (item.isColumnField()) {
                                table.getColumnFields().remove(index);
                                isAffected = true;
                            } else if (item.isDataField()) {
                                table.getDataFields().remove(index);
                                isAffected = true;
                            }
                            
                            item.setAxis((byte) 0);
                        }
                    }
                    
                    // Rebuild runs only when something changed; a failure shows an error and the
                    // loop moves on.
                    if (isAffected) {
                        try {
                            undoCtrl.rebuild();
                        } catch (com.tf.calc.doc.exception.PivotTableException ex) {
                            com.tf.calc.view.pivot.PivotViewUtil.showError(this, undoCtrl, ex);
                        }
                    }
                    
                    // Any table with non-source fields or groupings triggers the unsupported
                    // message, even when nothing was removed.
                    if (size != 0 || len != 0) {
                        hiddenItems = true;
                    }
                }
            }
        }
        
        // Messages come once after all tables, however many were changed.
        if (hiddenItems || isChartAffected || isPageAffected) {
            com.tf.calc.view.pivot.PivotMessages.showUnsupportedInCalcMessage();
        }
        if (isSourceExternal) {
            for (com.tf.calc.doc.pivot.PivotTable table : invalidTables) {
                table.getSheet().getPivotTables().remove(table);
            }
            com.tf.calc.view.pivot.PivotMessages.showImportUnsupportedSourceTypeMessage();
        }
    }
    
    /**
     * True only for an embedded object whose object is a CalcChart; null gives false.
     */
    private boolean isChartShape(Object selection) {
        if (selection != null
                && selection instanceof com.tf.cvcalc.doc.EmbeddedObjectShape
                && ((com.tf.cvcalc.doc.EmbeddedObjectShape) selection).getEmbeddedObject()
                    instanceof com.tf.calc.doc.CalcChart) {
            return true;
        }
        return false;
    }
    
    private void updateReferenceFromShape(Object selection) {
        if (isChartShape(selection)) {
            // Data ranges are shown only when they are on the active sheet; otherwise, or for a
            // selection that is not a chart, an existing reference is cleared.
            com.tf.cvcalc.doc.RangeList dataRange = ChartRangeUtil.getDataRange(
                    (com.tf.calc.doc.CalcChart) ((com.tf.cvcalc.doc.EmbeddedObjectShape) selection).getEmbeddedObject());
            
            // Displays the transparent selection border.
            if (dataRange != null
                    && dataRange.getSheetIndex(getBook()) == getActiveSheet().getIndex()) {
                // Each range is named by its position. Example: three ranges get the names "0",
                // "1" and "2".
                List<String> list = new ArrayList<>(dataRange.size());
                for (int i = 0; i < dataRange.size(); i++) {
                    list.add("" + i);
                }
                changeFormulaReference(new com.tf.calc.view.reference.FormulaReference(dataRange, list));
                
            } else if (getFormulaReference() != null) {
                changeFormulaReference(null);
            }
        
        // Removes the reference selection when the selected shape is not a chart shape.
        } else if (getFormulaReference() != null) {
            changeFormulaReference(null);
        }
    }
    
    /**
     * Without an owner frame nothing changes, and a chart view selection keeps whichever map is
     * active.
     */
    private void updateInputMap() {
        com.tf.cvcalc.view.BookFrame frm = getOwnerFrame();
        if (frm != null) {
            Object selection = frm.getSelection();
            
            if (selection instanceof com.tf.cvcalc.doc.SheetSelection) {
                // Comparing with the active map avoids calling setInputMap when the map is already
                // in place.
                if (activeInputMap != editingInputMap) {
                    setInputMap(JComponent.WHEN_FOCUSED, editingInputMap);
                    activeInputMap = editingInputMap;
                }
            } else if (!(selection instanceof com.tf.cvcalc.view.chart.ChartView)
                    && activeInputMap != navigationInputMap) {
                setInputMap(JComponent.WHEN_FOCUSED, navigationInputMap);
                activeInputMap = navigationInputMap;
            }
        }
    }
    
    /**
     * Commits the current edit unless the book is saved or closed silently.
     */
    private void handleEditFocus(boolean isTemporarily) {
        // Commits through endEditing when a cell or a text component is being edited and the call
        // is not silent; the sheet protection status is updated in both cases.
        if ((isFormulaEditing() || ownerFrame.getActiveTextComponent() != null) && !isTemporarily) {
            commitCellEdit();
        }
        
        updateSheetStatus();
    }
    
    private void updateSheetStatus() {
        com.tf.calc.view.util.CalcViewUtil.updateProtectionStatus(getBook());
    }
    
    private void commitCellEdit() {
        endEditing();
    }

    /**
     * Acts only for an active document and only on the first change since saving: it sets
     * Modified, clears Ignorable, flags the Mac window, tells auto recovery and updates the title.
     * Later calls find Modified already true and do nothing.
     */
    public void markModified() {
        com.tf.cvcalc.doc.DocumentContext doc = getDocument();
        if (doc != null && doc.getBoolean("Active", false)) {
            // if this is the first change since last save.
            if (!doc.getBoolean("boolean Modified", false)) {
                doc.setBoolean("boolean Modified", true);
                doc.setBoolean("boolean Ignorable", false);
                if (com.tf.common.util.Platform.isMac()) {
                    getRootPane().putClientProperty("windowModified", Boolean.TRUE);
                }
                
                // The execution mode is read before the updates; mode 4 skips the applet
                // notification below.
                byte execMode = getOwnerFrame().getExecutionMode();
                getAutoRecovery().notifyModified();
                
                com.tf.cvcalc.view.ViewUtil.updateTitle(getOwnerFrame());
                if (com.tf.common.manager.RuntimeEnvironment.isAppletMode() && execMode != 4) {
                    AppletManager.setModifiedState((Kong) getOwnerFrame(), true,
                            com.tf.calc.view.util.CalcViewUtil.getDocumentTitle(false, getDocument(),
                                    !com.tf.common.util.FileNameUtil.isHidingExtension()));
                }
            }
        }
    }
    
    /**
     * Embedded runs skip this. Otherwise the toolbar shows only while auto show is on, the user
     * has not hidden it and the active sheet holds a pivot table, and the menu item follows the
     * same state.
     */
    public void updatePivotToolbar() {
        if (com.tf.common.manager.RuntimeEnvironment.isEmbedded()) {
            return;
        }
        
        PivotToolbar pivotToolbar = (PivotToolbar)
                ((CalcMainBean) getOwnerFrame().getMainBean()).getToolbar("PivotToolbar");
        if (pivotToolbar != null && pivotToolbar.isAutoShow() && !pivotToolbar.isUserHidden()) {
            boolean isPivotExists;
            if (getActiveSheet() instanceof com.tf.calc.doc.CalcSheet
                    && ((com.tf.calc.doc.CalcSheet) getActiveSheet()).getPivotTables().getTables().size() != 0) {
                isPivotExists = true;
            } else {
                isPivotExists = false;
            }
            
            Kong kong = getOwnerFrame().getRealWindow().getKong();
            kong.setFloatableComponentVisible(pivotToolbar.getName(), isPivotExists);
            
            ((AbstractButton) com.tf.cvcalc.view.ViewUtil.findComponent(kong.getJMenuBar(), "PivotMenuItem"))
                    .setSelected(isPivotExists);
        }
    }
    
    /**
     * Each guard returns without change: embedded run, no frame window, inactive view or no book.
     */
    private void updateToolbarState() {
        if (com.tf.common.manager.RuntimeEnvironment.isEmbedded()) {
            return;
        }
        
        if (getBookFrame().getFrame() == null) {
            return;
        }
        
        if (!isViewActive()) {
            return;
        }
        
        if (getBook() == null) {
            return;
        }
        
        IShapeList selection = getBook().getActiveSheet().getShapeList();
        
        com.tf.cvcalc.view.ui.FontStateUpdater.INSTANCE.update();
        com.tf.calc.view.ui.CellStateUpdater.INSTANCE.update();
        com.tf.cvcalc.ctrl.EditStateUpdater.INSTANCE.update();
        com.tf.cvcalc.view.ui.FormatStateUpdater.INSTANCE.update();
        com.tf.cvcalc.view.ui.SheetStateUpdater.INSTANCE.update();
        
        com.tf.drawing.ui.DrawingToolbar drawingtoolbar = (com.tf.drawing.ui.DrawingToolbar)
                ((CalcMainBean) getOwnerFrame().getMainBean()).getToolbar("Drawing");
        
        com.tf.common.control.FormattingToolbar formattingtoolbar = (com.tf.common.control.FormattingToolbar)
                ((CalcMainBean) getOwnerFrame().getMainBean()).getToolbar("Formatting");
        if (drawingtoolbar != null && formattingtoolbar != null) {
            TFColorChooser ccFill = (TFXColorChooser) com.tf.cvcalc.view.ViewUtil.findComponent(
                    formattingtoolbar, "FillColorChooserInFormatting");
            
            TFColorChooser ccDrawFill = (TFXColorChooser) com.tf.cvcalc.view.ViewUtil.findComponent(
                    drawingtoolbar, "FillColorChooserInDrawing");
            
            TFColorChooser ccFont = (TFColorChooser) com.tf.cvcalc.view.ViewUtil.findComponent(
                    formattingtoolbar, "FontColorChooserInFormatting");
            
            TFColorChooser ccDrawFont = (TFColorChooser) com.tf.cvcalc.view.ViewUtil.findComponent(
                    drawingtoolbar, "FontColorChooserInDrawing");
            
            TFColorChooser ccLine = (TFColorChooser) com.tf.cvcalc.view.ViewUtil.findComponent(
                    drawingtoolbar, "LineColorChooserInDrawing");
            
            // The fill color choosers get 41 columns by 10 rows, or 1 by 2 when the active sheet
            // has no shapes at all.
            int viewCol = 41;
            int viewRow = 10;
            
            if (selection.getShapeCount() == 0) {
                viewCol = 1;
                viewRow = 2;
            }
            
            int selectionMode = 1;
            ccDrawFill.setSelectionMode(selectionMode);
            ccDrawFill.setColumnCount(viewCol);
            ccDrawFill.setRowCount(viewRow);
            ccFill.setSelectionMode(selectionMode);
            ccFill.setColumnCount(viewCol);
            ccFill.setRowCount(viewRow);
            
            com.tf.cvcalc.view.BookFrame frm = getOwnerFrame();
            
            // The full branch needs no editing, no multi-select mode, a closable view and enabled
            // shape insertion; otherwise drawing actions are disabled in the branch below.
            if (!isFormulaEditing() && !isMultiSelectMode() && isClosable()
                    && com.tf.calc.view.ui.ShapeInsertState.INSTANCE.isEnabled()) {
                
                // Inserting shapes with several sheets selected is not offered.
                if (getBook().isMultiSheetSelected()) {
                    drawingtoolbar.setShapeInsertEnabled(false);
                    com.tf.drawing.DrawingActions.setEnabled(frm.getWindowActionMap(), false);
                    
                } else {
                    drawingtoolbar.setShapeInsertEnabled(true);
                    com.tf.drawing.DrawingActions.setEnabled(frm.getWindowActionMap(), true);
                }
                
                frm.getWindowActionMap().get("ADDTEXT").setEnabled(true);
                //  Update the state of arrange actions.
                com.tf.drawing.DrawingActions.updateArrangeActions(frm.getWindowActionMap(), selection.getSelectedShapes());
                com.tf.drawing.AlignActions.update(frm.getWindowActionMap(), selection.getSelectedShapes());
                
                com.tf.drawing.SelectedShapeList shapes = selection.getSelectedShapes();
                // With no shapes selected the color choosers follow edit permission; fill choosers
                // are off during formula editing, and line color stays off.
                if (shapes.getLength() == 0) {	//  when nothing selected.
                    if (!com.tf.calc.ctrl.EditPermission.INSTANCE.isEnabled()) {
                        ccFill.setEnabled(false);
                        ccFont.setEnabled(false);
                        ccDrawFill.setEnabled(false);
                        ccDrawFont.setEnabled(false);
                        ccLine.setEnabled(false);
                    } else {
                        if (isFormulaEditing()) {
                            ccFill.setEnabled(false);
                            ccDrawFill.setEnabled(false);
                        } else {
                            ccFill.setEnabled(true);
                            ccDrawFill.setEnabled(true);
                        }
                        ccFont.setEnabled(true);
                        ccDrawFont.setEnabled(true);
                        ccLine.setEnabled(false);
                    }
                } else if (containsChartShape(shapes)) {
                    // Any chart among the selected shapes turns all five color choosers off.
                    ccFill.setEnabled(false);
                    ccFont.setEnabled(false);
                    ccDrawFill.setEnabled(false);
                    ccDrawFont.setEnabled(false);
                    ccLine.setEnabled(false);
                } else {
                    boolean hasTextBox = false;
                    // Text editing is detected only with exactly one selected shape; for a group,
                    // any child whose text editor is editing counts.
                    if (shapes.getLength() == 1) {
                        if (shapes.getShape(0) instanceof com.tf.drawing.ShapeGroup) {	//  if grouped Object
                            com.tf.drawing.SelectedShapeList s = ((com.tf.drawing.ShapeGroup) shapes.getShape(0)).getChildren();
                            for (int i = 0; i < s.getLength(); i++) {
                                com.tf.drawing.ShapeView sv = getActiveView().getShapeView(s.getShape(i));
                                if (sv.getTextEditor() != null && sv.getTextEditor().isEditing()) {
                                    hasTextBox = true;
                                    break;
                                }
                            }
                        } else {    //  no group
                            com.tf.drawing.ShapeView sv = getActiveView().getShapeView(shapes.getShape(0));
                            if (sv.getTextEditor() != null && sv.getTextEditor().isEditing()) {
                                hasTextBox = true;
                            }
                        }
                    }
                    
                    // Rotate and flip are disabled when every selected shape has a fixed
                    // orientation.
                    if (allShapesSupported(shapes)) {
                        frm.getWindowActionMap().get("ROTATELEFT90").setEnabled(false);
                        frm.getWindowActionMap().get("ROTATERIGHT90").setEnabled(false);
                        
                        frm.getWindowActionMap().get("FLIPHORIZONTAL").setEnabled(false);
                        frm.getWindowActionMap().get("FLIPVERTICAL").setEnabled(false);
                    }
                    
                    if (hasTextBox) {	//  if TextBox included
                        ccFill.setEnabled(false);
                        ccFont.setEnabled(true);
                        ccDrawFill.setEnabled(false);
                        ccDrawFont.setEnabled(true);
                        ccLine.setEnabled(true);
                        
                        frm.getWindowActionMap().get("ROTATELEFT90").setEnabled(false);
                        frm.getWindowActionMap().get("ROTATERIGHT90").setEnabled(false);
                        
                        frm.getWindowActionMap().get("FLIPHORIZONTAL").setEnabled(false);
                        frm.getWindowActionMap().get("FLIPVERTICAL").setEnabled(false);
                    } else {
                        // Without text editing, font colors are off unless the first selected
                        // shape has a text editor.
                        ccFill.setEnabled(true);
                        ccFont.setEnabled(false);
                        ccDrawFill.setEnabled(true);
                        ccDrawFont.setEnabled(false);
                        ccLine.setEnabled(true);
                        
                        if (getActiveView().getShapeView(shapes.getShape(0)).getTextEditor() != null) {
                            ccFont.setEnabled(true);
                            ccDrawFont.setEnabled(true);
                        }
                    }
                }
            } else {
                
                if (getBook().isMultiSheetSelected()) {
                    drawingtoolbar.setShapeInsertEnabled(false);
                    
                } else {
                    drawingtoolbar.setShapeInsertEnabled(true);
                }
                
                // In the restricted branch drawing actions are off whatever the sheet count; only
                // the insert button follows it.
                com.tf.drawing.DrawingActions.setEnabled(frm.getWindowActionMap(), false);
                
                if (!com.tf.calc.ctrl.EditPermission.INSTANCE.isEnabled()) {
                    ccFill.setEnabled(false);
                    ccDrawFill.setEnabled(false);
                    ccFont.setEnabled(false);
                    ccDrawFont.setEnabled(false);
                    
                } else if (isFormulaEditing()) {
                    // During formula editing only the fill choosers are turned off; the font
                    // choosers keep their earlier state.
                    ccFill.setEnabled(false);
                    ccDrawFill.setEnabled(false);
                } else {
                    ccFill.setEnabled(true);
                    ccFont.setEnabled(true);
                    ccDrawFill.setEnabled(true);
                    ccDrawFont.setEnabled(true);
                }
                
                ccLine.setEnabled(false);
            }
        }
    }
    
    /**
     * Null gives false and an empty list true, since no shape fails the test. Example: two shapes
     * where one is not of fixed orientation give false.
     */
    private static boolean allShapesSupported(IShapeList shapes) {
        if (shapes == null) {
            return false;
        }
        
        int howMany = shapes.getLength();
        for (int i = 0; i < howMany; i++) {
            if (!com.tf.drawing.util.ShapeTypeUtil.isFixedOrientation(shapes.getShape(i).getShapeType())) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Unlike isChartShape, this tests for any ChartDocument, not only CalcChart, over a whole
     * list.
     */
    private static boolean containsChartShape(IShapeList shapes) {
        if (shapes == null) {
            return false;
        }
        
        int count = shapes.getLength();
        for (int i = 0; i < count; i++) {
            com.tf.drawing.ShapeBase shape = shapes.getShape(i);
            
            if (shape instanceof com.tf.cvcalc.doc.EmbeddedObjectShape
                    && ((com.tf.cvcalc.doc.EmbeddedObjectShape) shape).getEmbeddedObject()
                        instanceof com.tf.cvcalc.doc.ChartDocument) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * End editing mode of the cell editor or of the edited shape text.
     */
    @Override
    public void endEditing() {
        // While editing, only text not starting with "=" is stopped, so an unfinished formula
        // stays open. Otherwise a text box shape in text editing leaves it.
        CalcSheetView sheetView = getActiveSheetView();
        if (isFormulaEditing()) {
            com.tf.calc.view.ui.CellEditorPane editor = sheetView.getCellEditor();
            
            if (!editor.getText().startsWith("=")) {
                editor.stopEditing();
            }
        } else {
            Object selection = ownerFrame.getSelection();
            if (selection instanceof com.tf.drawing.TextBoxShape) {
                com.tf.drawing.ShapeView rv = getActiveSheetView().getShapeView((com.tf.drawing.ShapeBase) selection);
                if (rv != null) {
                    com.tf.drawing.TextEditor textHandler = rv.getTextEditor();
                    if (textHandler != null && textHandler.isEditing()) {
                        textHandler.setEditing(false);
                    }
                }
            }
        }
    }   
    
    /**
     * Notifies that selection is changed.
     * 
     * @param oldSelection before change
     * @param newSelection after change
     */
    public void notifySelectionChanged(com.tf.cvcalc.doc.SheetSelection oldSelection,
            com.tf.cvcalc.doc.SheetSelection newSelection) {
        // The event is named "selction" when newSelection is the active sheet's own selection
        // object, compared by identity, and row and column actions update; any other selection is
        // a picked reference and fires formulaSelection.
        com.tf.cvcalc.base.ViewPropertyEvent evt;
        if (getActiveSheet().getSelection() == newSelection) {
            evt = new com.tf.cvcalc.base.ViewPropertyEvent(this, "selction", oldSelection, newSelection);
            RowColActionUpdater.INSTANCE.selectionChanged(getBook(), newSelection);
        } else {
            evt = new com.tf.cvcalc.base.ViewPropertyEvent(this, "formulaSelection", oldSelection, newSelection);
        }
        
        getOwnerFrame().propertyChange(evt);
        
        com.tf.cvcalc.view.ui.SelectionStateUpdater.INSTANCE.update();
        com.tf.cvcalc.view.ui.RangeStateUpdater.INSTANCE.update();
    }

    /**
     * Returns one shared map instance for every view.
     */
    protected ActionMap createActionMap() {
        return CalcActionMap.INSTANCE;
    }

    /**
     * Returns range being filled.
     */
    public com.tf.cvcalc.doc.CellRange getFillRange() {
        // Returns what setFillRange stored, or null.
        return fillRange;
    }
    
    /**
     * Indicates range being filled.
     */
    public void setFillRange(com.tf.cvcalc.doc.CellRange fillRange) {
        this.fillRange = fillRange;
    }
    
    /**
     * Returns range being moved.
     */
    public com.tf.cvcalc.doc.CellRange getMoveRange() {
        return moveRange;
    }
    
    /**
     * Indicates range being moved.
     */
    public void setMoveRange(com.tf.cvcalc.doc.CellRange moveRange) {
        this.moveRange = moveRange;
    }
    
    public com.tf.cvcalc.doc.CellRange getFormulaRange() {
        return formulaRange;
    }
    
    public void setFormulaRange(com.tf.cvcalc.doc.CellRange formulaRange) {
        this.formulaRange = formulaRange;
    }
    
    /**
     * Updates the reference highlight when the active sheet changes during formula editing.
     */
    public void updateFormulaReference(int sheetIndex) {
        // Outside formula editing nothing happens. With no active highlighter and no picked
        // reference, switching sheets ends the edit; otherwise the tab bar marks the sheet and the
        // editors stay visible only when the tab bar's active sheet is the given one.
        if (isFormulaEditing()) {
            com.tf.calc.view.ui.CellEditorPane editor = getActiveSheetView().getCellEditor();
            SheetTab sheetTab = (SheetTab) getSheetTab();
            if (!getReferenceHighlighter().isActive() && !hasReferenceSelection()) {
                editor.stopEditing();
            } else {
                if (!sheetTab.isMultiSheetSelection()) {
                    sheetTab.updateSelection(true, sheetIndex, sheetIndex);
                }
                
                sheetTab.setEditing(true);
                setEditorsVisible(sheetTab.getActiveSheet() == sheetIndex);
                
                getReferenceHighlighter().setSheetRange(sheetIndex, sheetIndex);
            }
        }
    }
    
    /**
     * Show formula dialog.
     */
    public void showFormulaDialog() {
        // Three cases: no dialog creates and shows one centered on the frame; a non-blocking one
        // is reshown there if hidden; a blocking one is disposed and rebuilt at its old location
        // without pack.
        if (formulaDialog == null) {
            formulaDialog = new com.tf.calc.view.dlg.FormulaDialog(false, getBookFrame(), false);
            formulaDialog.pack();
            formulaDialog.setLocationRelativeTo((Component) getOwnerFrame());
            formulaDialog.setVisible(true);
            
        } else if (formulaDialog != null && !formulaDialog.isBlocking()) {
            if (!formulaDialog.isVisible()) {
                formulaDialog.pack();
                formulaDialog.setLocationRelativeTo((Component) getOwnerFrame());
                formulaDialog.setVisible(true);
            }
            
        } else {
            // Re-create the dialog at the same location.
            Point location = formulaDialog.getLocation();
            formulaDialog.dispose();
            formulaDialog = new com.tf.calc.view.dlg.FormulaDialog(false, getBookFrame(), false);
            formulaDialog.setLocation(location);
            formulaDialog.setVisible(true);
        }
    }
    
    /**
     * Refresh the content of current formula dialog or create a new formula dialog.
     */
    public void refreshFormulaDialog() {
        // A visible dialog is only refreshed; otherwise any old one is disposed and a new one
        // shown, then refreshed.
        if (formulaDialog != null && formulaDialog.isVisible()) {
            formulaDialog.refresh();
            
        } else {
            if (formulaDialog != null) {
                hideFormulaDialog();
            }
            formulaDialog = new com.tf.calc.view.dlg.FormulaDialog(false, getBookFrame(), false);
            formulaDialog.pack();
            formulaDialog.setLocationRelativeTo((Component) getOwnerFrame());
            formulaDialog.setVisible(true);
            formulaDialog.refresh();
        }
    }
    
    /**
     * Dispose the current formula dialog.
     */
    public void hideFormulaDialog() {
        // Requires an existing dialog; with none, the dispose call throws NullPointerException.
        formulaDialog.dispose();
        formulaDialog = null;
    }
    
    @Override
    public boolean isShapeEditAllowed() {
        // Adds calc checks to the base rule: a drawing handler must exist, no shape creation tool
        // may be active, and during formula editing the active sheet must be the start sheet.
        boolean isAllowed = super.isShapeEditAllowed();
        if (isAllowed) {
            com.tf.drawing.handler.DrawingHandler ur = ((CalcMainBean) getMainBean()).getDrawingHandler();
            if (ur == null) {
                return false;
            }
            if (ur.getCurrentTool() instanceof com.tf.drawing.handler.ShapeCreationTool) {
                return false;
            }
            
            // Shapes may only be inserted into the sheet where formula editing started.
            if (isFormulaEditing() && getActiveSheet().getIndex() != getEditStartSheet()) {
                return false;
            }
        }
        return isAllowed;
    }

    /**
     * These factories supply the calc versions of the listener, scroll panel, painter and repaint
     * queue the base view asks for.
     */
    protected com.tf.cvcalc.view.SheetListener createSheetListener() {
        return new CalcSheetListener(this);
    }
    
    protected com.tf.cvcalc.view.ScrollPanel createScrollPanel() {
        return new CalcScrollPanel(this, horizontalScrollBar, verticalScrollBar);
    }
    
    protected com.tf.cvcalc.view.SheetPainter createSheetPainter() {
        return new CalcSheetPainter(this);
    }
    
    protected com.tf.cvcalc.view.RepaintQueue createRepaintQueue() {
        return new CalcRepaintQueue(this);
    }
    
    @Override
    public void markSaved() {
        // Nothing happens for an inactive document. In applet mode outside mode 4 the applet is
        // told the document is unmodified; otherwise a Mac window clears its modified flag.
        com.tf.cvcalc.doc.DocumentContext doc = getDocument();
        if (doc != null && doc.getBoolean("Active", false)) {
            super.markSaved();
            
            if (com.tf.common.manager.RuntimeEnvironment.isAppletMode() && getOwnerFrame().getExecutionMode() != 4) {
                AppletManager.setModifiedState((Kong) getOwnerFrame(), false,
                        com.tf.calc.view.util.CalcViewUtil.getDocumentTitle(false, getDocument(),
                                !com.tf.common.util.FileNameUtil.isHidingExtension()));
            } else if (com.tf.common.util.Platform.isMac() && getRootPane() != null) {
                getRootPane().putClientProperty("windowModified", Boolean.FALSE);
            }
        }
    }
    
    /**
     * Sets options dialog.
     */
    public void setOptionsDialog(com.tf.calc.view.dlg.OptionsDialog optionsDialog) {
        this.optionsDialog = optionsDialog;
    }
    
    /**
     * Get options dialog.
     */
    public com.tf.calc.view.dlg.OptionsDialog getOptionsDialog() {
        return optionsDialog;
    }
    
    protected com.tf.cvcalc.view.SelectionHandler createSelectionHandler() {
        return new CalcSelectionHandler(this);
    }
    
    /**
     * getReferenceModel casts the formula model back to this type, so the two must stay in step.
     */
    protected com.tf.cvcalc.view.FormulaModel createFormulaModel() {
        return new com.tf.calc.view.reference.FormulaReferenceModel();
    }
    
    public com.tf.calc.view.reference.ReferenceTracker getReferenceTracker() {
        return referenceTracker;
    }
    
    public com.tf.calc.view.reference.ReferenceEditor getReferenceEditor() {
        return referenceEditor;
    }
    
    public com.tf.calc.view.reference.ReferenceMarker getReferenceMarker() {
        return referenceMarker;
    }
    
    public com.tf.calc.view.reference.FormulaReference getFormulaReference() {
        return formulaReference;
    }

    /**
     * Returns the union of all ranges of the formula reference, merged cells expanded.
     */
    public com.tf.cvcalc.doc.CellRange computeReferenceRange() {
        // A single cell inside a merged area counts as the whole area before joining. Example: A1
        // merged over A1:B2, plus D4, gives A1:D4. No reference gives null.
        com.tf.cvcalc.doc.CellRange bounds = null;
        if (formulaReference != null) {
            // All ranges are read on the reference's own sheet, which may not be the active one.
            com.tf.cvcalc.doc.Sheet sheetDoc = getBook().getSheet(formulaReference.getSheetIndex(getBook()));
            for (int i = 0; i < formulaReference.getRanges().size(); i++) {
                com.tf.cvcalc.doc.CellRange srcRange = formulaReference.getRanges().get(i);
                if (srcRange.isSingleCell()) {
                    com.tf.cvcalc.doc.CellRange merged =
                            sheetDoc.getMergeTable().getMergedRange(srcRange.getRow(), srcRange.getColumn());
                    if (merged != null) {
                        srcRange = merged;
                    }
                }
                
                if (bounds == null) {
                    bounds = srcRange.copy();
                } else {
                    bounds.union(srcRange);
                }
            }
        }
        return bounds;
    }
    
    /**
     * No-op cases: the same reference again, an empty one while none is set, or clearing when
     * nothing or an empty set is held. Every other change becomes a ReferenceChangeEdit that is
     * queued and flushed at once.
     */
    public void changeFormulaReference(com.tf.calc.view.reference.FormulaReference ref) {
        com.tf.cvcalc.doc.Sheet activeSheetDoc;
        if (ref != null) {
            activeSheetDoc = getBook().getSheet(ref.getSheetIndex(getBook()));
            // no-op, if reference equals formulaReference
            if (formulaReference != null) {
                if (ref.equals(formulaReference)) {
                    return;
                }
                
            // no-op, if adding an empty reference set
            } else if (ref.getRanges().size() == 0) {
                return;
            }
            
        } else {
            // No-op, if reference==null and formulaReference==null
            if (formulaReference == null) {
                return;
            }
            
            // no-op, if trying to clear an empty reference set
            if (formulaReference.getRanges().size() == 0) {
                return;
            }
            
            // clear the reference selection rectangles.
            activeSheetDoc = getBook().getSheet(formulaReference.getSheetIndex(getBook()));
            referenceEditor.clear();
        }
        
        // Falls back to the active sheet when getSheet gave null.
        if (activeSheetDoc == null) {
            activeSheetDoc = getActiveSheet();
        }
        
        // The edit is built before the field changes so it holds both the old and the new
        // reference.
        com.tf.calc.view.reference.ReferenceChangeEdit edit =
                new com.tf.calc.view.reference.ReferenceChangeEdit(activeSheetDoc, formulaReference, ref);
        formulaReference = ref;
        
        // Clearing also wipes each pane's reference handler and hides the reference layer of the
        // view model.
        if (formulaReference == null) {
            // remove the overlaid highlights from all views.
            for (int i = 0; i < 4; i++) {
                ((CalcSheetView) getSheetView(i)).getReferenceHandler().clear();
            }
            getCalcView().setReferenceVisible(false);
        }
        
        com.tf.cvcalc.view.RepaintQueue queue = getRepaintQueue();
        queue.add(edit);
        queue.flush();
    }
    
    public com.tf.calc.doc.CalcSheet getCalcDocument() {
        return (com.tf.calc.doc.CalcSheet) getActiveSheet();
    }
    
    public final CalcSheetView getActiveSheetView() {
        return (CalcSheetView) getActiveView();
    }
    
    @Override
    public boolean isFormulaEditing() {
        return formulaEditing;
    }
    
    /**
     * Repeated calls with the same value do nothing. Example: two calls with true record the start
     * sheet once and fire a single FORMULA_EDITING_CHANGED event.
     */
    public void setFormulaEditing(boolean editing) {
        if (isFormulaEditing() == editing) {
            return;
        }
        if (editing) {
            // Remembers the sheet where editing started.
            this.editStartSheet = getActiveSheet().getIndex();
        } else {
            this.editStartSheet = -1;
        }
        
        formulaEditing = editing;
        
        getOwnerFrame().propertyChange(com.tf.cvcalc.view.ViewEvents.FORMULA_EDITING_CHANGED);
    }
    
    public void beginCellEditEmpty(CalcSheetView targetView) {
        beginCellEdit(targetView, null);
    }
    
    /**
     * Ignored while the active pane has no cell editor.
     */
    public final void setEditorRange(int start, int end) {
        if (getActiveSheetView().getCellEditor() != null) {
            getActiveSheetView().getCellEditor().select(start, end);
        }
    }
    
    /**
     * Reflects the last setRecalcEnabled call; true by default.
     */
    public final boolean isRecalcEnabled() {
        return recalcEnabled;
    }
    
    public final void setRecalcEnabled(boolean isEnable) {
        this.recalcEnabled = isEnable;
    }
    
    /**
     * Stops the editor only during editing; unlike endEditing it also stops text starting with
     * "=".
     */
    public void finishFormulaInput() {
        if (isFormulaEditing()) {
            getActiveSheetView().getCellEditor().stopEditing();
        }
    }

    /**
     * Last sheet where beginCellEdit succeeded, 0 before any edit.
     */
    public final int getEditSheet() {
        return editSheet;
    }
    
    public void setEditSheet(int editSheet) {
        this.editSheet = editSheet;
    }
    
    public final com.tf.calc.view.undo.CalcUndoManager getUndoManager() {
        return undoManager;
    }

    protected void handleActionEvent(ActionEvent actionevent) {
    }
    
    /**
     * Returns the base result unless an embedded control blocks the keys or an unconsumed typed
     * key starts editing.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // Key bindings are not processed while an embedded control is selected.
        IShapeList shapes = getActiveSheet().getShapeList().getSelectedShapes();
        for (int i = 0; i < shapes.getShapeCount(); i++) {
            com.tf.drawing.ShapeBase sh = shapes.getShape(i);
            if (sh instanceof com.tf.cvcalc.doc.EmbeddedObjectShape
                    && ((com.tf.cvcalc.doc.EmbeddedObjectShape) sh).getEmbeddedObject()
                        instanceof com.tf.cvcalc.doc.EmbeddedControl) {
                return false;
            }
        }

        boolean retVal = super.processKeyBinding(ks, e, condition, pressed);
        
        // Delete resets the editor's history after the normal binding ran, whether or not it was
        // consumed.
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            // Reset edit history of the cell editor.
            getActiveSheetView().getCellEditor().getTextPane().resetEditHistory();
        }
        
        //  Handles any key events which were not consumed.
        if (!retVal && condition == JComponent.WHEN_FOCUSED) {
            // Unconsumed focused keys: a typed key that passes isTypingKey starts cell editing
            // through START_EDIT and reports consumed; an unconsumed Delete press runs
            // deleteShapeAction with a null event.
            switch (e.getID()) {
                case KeyEvent.KEY_TYPED:
                    if (isTypingKey(e)) {
                        Action a = getActionMap().get(
                                com.tf.calc.view.action.EditActions.START_EDIT.getValue("Name"));
                        if (a != null) {
                            SwingUtilities.notifyAction(a, ks, e, this, e.getModifiers());
                            return true;
                        }
                    }
                    break;
                    
                case KeyEvent.KEY_PRESSED:
                    if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                        Action a = getActionMap().get("deleteShapeAction");
                        if (a != null) {
                            a.actionPerformed(null);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        
        return retVal;
    }
    
    private boolean isTypingKey(KeyEvent e) {
        char c = e.getKeyChar();
        // Control characters include Backspace, Tab, Enter and Escape, whose key chars are below
        // 32.
        boolean isISOControl = Character.isISOControl(c);
        boolean isControlDown = e.isControlDown();
        boolean isShiftAndSpace = (e.isShiftDown() && (c == ' '));
        // The character of an Alt key, such as the '=' of AutoSum's Alt+=, follows the key's
        // binding and types nothing.
        boolean isAltDown = e.isAltDown();
        
        // Examples: 'a' with no modifiers is a typing key. Ctrl+A, Alt+=, Shift+Space and control
        // characters such as Backspace are not.
        return !isISOControl && !isControlDown && !isAltDown && !isShiftAndSpace;
    }
    
    /**
     * This view is its own edit component.
     */
    public JComponent asComponent() {
        return this;
    }

    /**
     * Forwards input method events to the cell editor, starting the edit if needed.
     */
    @Override
    protected void processInputMethodEvent(InputMethodEvent e) {
        // Order of checks: a locked cell on a protected sheet shows the message and drops the
        // event, any selected shape drops it, then the platform rules below decide whether to
        // start editing and forward the event.
        com.tf.cvcalc.doc.Sheet book = getActiveSheet();

        com.tf.cvcalc.doc.SheetSelection selectRef = book.getSelection();

        if (book.getProtection().isProtected()
                && book.getCellFormat(selectRef.getActiveRow(), selectRef.getActiveColumn()).isLocked()) {
            // The static flag stops a second protection message while the first one is showing.
            if (!com.tf.calc.view.action.EditActions.showingProtectionMessage) {
                com.tf.calc.view.action.EditActions.showingProtectionMessage = true;
                com.tf.calc.view.util.CalcViewUtil.showProtectedMessage(getBook());
                com.tf.calc.view.action.EditActions.showingProtectionMessage = false;
                this.repaint();
            }

            //  Composition pending should be cleared to receive the typing.
            compositionPending = false;

            return;
        }

        //  If any shape is selected, editing is unavailable now.
        if (book.getShapeList().getSelectedShapes().getShapeCount() > 0) {
            return;
        }

        CalcSheetView sheetView = getActiveSheetView();

        // On Linux a pending composition swallows events until one carries text, which is
        // swallowed too; after that any event starts editing with empty text and goes to the
        // editor.
        if (com.tf.common.util.Platform.isLinux()) {
            // If compositionPending flag is true, don't process any IME events.
            if (compositionPending) {
                if (e.getText() != null) {
                    compositionPending = false;
                }
                return;
            }
            
            if (!isFormulaEditing()) {
                beginCellEdit(sheetView, "");
            }

            sheetView.getCellEditor().getTextPane().handleInputMethodEvent(e);
            
        } else {
            // Elsewhere a pending composition or a hidden view drops exactly one event and clears
            // the flag.
            if (compositionPending || !isVisible()) {
                compositionPending = false;
                return;
            }

            if (!isFormulaEditing()) {
                // Committed text arriving before editing: numeric text on Unix and any text under
                // a zh input locale on Windows start editing and pass the event on; other cases
                // set skipNextCommit and drop it.
                if (e.getCommittedCharacterCount() > 0) {
                    if (com.tf.common.util.Platform.isUnix()
                            && isNumericInput(e.getText(), e.getCommittedCharacterCount())) {
                        beginCellEdit(sheetView, "");
                        sheetView.getCellEditor().getTextPane().handleInputMethodEvent(e);

                    } else if (com.tf.common.util.Platform.isWindows()) {
                        Locale locale = getInputContext().getLocale();
                        if (locale != null && locale.getLanguage().equals("zh")) {
                            beginCellEdit(sheetView, "");
                            sheetView.getCellEditor().getTextPane().handleInputMethodEvent(e);
                        } else {
                            // Don't begin the edit for the first committed character.
                            skipNextCommit = true;
                        }

                    } else {
                        // Don't begin the edit for the first committed character.
                        skipNextCommit = true;
                    }
                    
                } else if (skipNextCommit) {
                    // An uncommitted event after a skipped commit only clears the flag; the next
                    // such event opens the editor.
                    skipNextCommit = false;
                    
                } else {
                    beginCellEdit(sheetView, "");
                    sheetView.getCellEditor().getTextPane().handleInputMethodEvent(e);
                }

            } else {
                // Once editing, every event goes straight to the editor.
                sheetView.getCellEditor().getTextPane().handleInputMethodEvent(e);
            }
        }
    }

    /**
     * Reads count characters from the start and accepts them if Integer.parseInt does. Example:
     * "12" with count 2 is numeric, "1a" is not, digits beyond int range give false, and null text
     * gives false.
     */
    private boolean isNumericInput(AttributedCharacterIterator text, int count) {
        if (text == null) {
            return false;
        }
        StringBuffer targetText = new StringBuffer();
        char c = text.first();
        while (count-- > 0) {
            targetText.append(c);
            c = text.next();
        }
        try {
            Integer.parseInt(targetText.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the requests this component can handle.
     */
    @Override
    public InputMethodRequests getInputMethodRequests() {
        // Without a book or an active cell editor the view answers no input method requests;
        // otherwise the editor's text component answers them.
        if (getBook() == null) {
            return null;
        }
        
        com.tf.calc.view.ui.CellEditorPane editor = getActiveSheetView().getCellEditor();
        if (editor == null) {
            return null;
        }
        
        return editor.getTextComponent().getInputMethodRequests();
    }
    
    /**
     * Updates the edit controller with the active document model.
     */
    protected void syncEditorState() {
        // Does nothing when the active pane has no cell editor; otherwise the controller gets that
        // pane's document, active cell and the pane itself.
        CalcSheetView sheetView = getActiveSheetView();
        
        if (sheetView.getCellEditor() != null) {
            com.tf.cvcalc.view.ui.text.CellDocument backend =
                    (com.tf.cvcalc.view.ui.text.CellDocument) sheetView.getCellEditor().getEditorDocument();
            editController.setDocument(backend);
            
            com.tf.cvcalc.doc.SheetSelection select = getActiveSheet().getSelection();
            editController.setCell(select.getActiveRow(), select.getActiveColumn());
            editController.setView(sheetView);
        }
    }
    
    /**
     * While a chart shape is selected the chart's ranges stay shown. Otherwise a formula cell on a
     * sheet with references enabled has the formula bar text reapplied; anything else clears the
     * reference.
     */
    private void refreshFormulaReferences() {
        com.tf.cvcalc.doc.Sheet book = getActiveSheet();
        
        // Do not update formula reference when a chart is selected.
        if (!isChartShape(getOwnerFrame().getSelection())) {
            if (book.isFormulaReferenceEnabled()) {
                com.tf.cvcalc.doc.SheetSelection selectRef = book.getSelection();
                if (book.getCellObject(selectRef.getActiveRow(), selectRef.getActiveColumn()).isFormula()) {
                    String currentText = ((CalcMainBean) getBookFrame().getMainBean()).getFormulaBar().getText();
                    formulaDocListener.applyFormula(currentText, book.getIndex(), book, selectRef);
                } else {
                    changeFormulaReference(null);
                }
            } else {
                changeFormulaReference(null);
            }
        }
    }
    
    /**
     * Adds the pending undo.
     */
    public void addEdit(UndoableEdit edit) {
        // Posted edits go to this view's own undo manager, not to the frame's active one.
        getUndoManager().postEdit(edit);
    }
    
    /**
     * Increments the beginUpdate count.
     */
    public void beginUndoUpdate() {
        // Each call must be paired with endUndoUpdate; commitEdit pairs them in a finally block.
        getUndoManager().beginUpdate();
    }
    
    /**
     * Decrements the beginUpdate count.
     */
    public void endUndoUpdate() {
        getUndoManager().endUpdate();
    }
    
    public void flushUndoEdits() {
        getUndoManager().flushPending();
    }
    
    public void addUndoableEditListener(UndoableEditListener listener) {
        getUndoManager().addUndoableEditListener(listener);
    }
    
    public void removeUndoableEditListener(UndoableEditListener listener) {
        getUndoManager().removeUndoableEditListener(listener);
    }
    
    public com.tf.cvcalc.doc.CellRange getCopyRange() {
        return copyRange;
    }
    
    public void setCopyRange(com.tf.cvcalc.doc.CellRange copyRange) {
        this.copyRange = copyRange;
    }
    
    public com.tf.cvcalc.doc.CellRange getCutRange() {
        return cutRange;
    }
    
    public void setCutRange(com.tf.cvcalc.doc.CellRange cutRange) {
        this.cutRange = cutRange;
    }
    
    /**
     * Called when selection range is changed.
     */
    public void onRangeChanged(com.tf.cvcalc.doc.CellRange selection) {
    }
    
    /**
     * Invoked when a component gains the keyboard focus.
     */
    @Override
    public void focusGained(FocusEvent event) {
        // The caret is refreshed on focus changes only while a cell is edited.
        super.focusGained(event);
        
        if (isFormulaEditing()) {
            getActiveSheetView().getCellEditor().getTextPane().updateCaret();
        }
    }
    
    /**
     * Invoked when a component loses the keyboard focus.
     */
    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
        
        if (isFormulaEditing()) {
            getActiveSheetView().getCellEditor().getTextPane().updateCaret();
        }
    }
    
    public int getEditStartSheet() {
        return editStartSheet;
    }
    
    /**
     * Disposes the UI resources.
     */
    @Override
    public void dispose() {
        // Teardown order: close notice if not closable, formula bar listeners, pane editors, modal
        // dialog, renderer, attribute registration, then fields set to null before the base class
        // disposes.
        if (!isClosable()) {
            getOwnerFrame().processBeforeClose(
                    new com.tf.cvcalc.view.BeforeCloseEvent(this, "editBlocked", null, new Boolean(false)));
        }
        
        // Removes document listeners of the formula bar.
        com.tf.cvcalc.view.ui.text.CellDocument formulaDoc = ((CalcMainBean) getMainBean()).getFormulaDocument();
        if (formulaDoc != null) {
            formulaDoc.removeDocumentListener(formulaDocListener);
            formulaDoc.removeDocumentListener(documentListener);
        }
        
        // Disposes the cell editors of all sheet views.
        for (int i = 0; i < sheetViews.length; i++) {
            com.tf.calc.view.ui.CellEditorPane editorPane = ((CalcSheetView) sheetViews[i]).getCellEditor();
            if (editorPane != null) {
                editorPane.dispose();
            }
        }
        
        if (modalDialog != null) {
            if (modalDialog.isVisible()) {
                modalDialog.setVisible(false);
            }
            modalDialog.dispose();
        }
        
        getRenderer().dispose();
        
        com.tf.cvcalc.view.ui.text.TextAttributeUtil.unregister(this);
        
        // After this, methods using the edit controller or the undo manager, such as
        // clearEditorState or addEdit, throw NullPointerException.
        editController = null;
        // Only the view is cleared from the shared static event, which other views also use.
        selectionEditState.view = null;
        
        referenceEditor.dispose();
        
        if (pivotFieldList != null) {
            pivotFieldList.setActive(false);
            pivotFieldList = null;
        }
        
        undoManager = null;
        
        super.dispose();
    }
    
    /**
     * Returns true if the workbook is closable at this time or not.
     */
    public boolean isClosable() {
        return closable;
    }
    
    public void setClosable(boolean closable) {
        this.closable = closable;
    }
    
    /**
     * Set the target document.
     */
    @Override
    public final void setDocument(com.tf.cvcalc.doc.DocumentContext base) {
        // A new listener with autofill settings from the preferences is registered only when the
        // document actually changes; setting the same document again skips it and the cache reset.
        if (currentDocument != base) {
            com.tf.cvcalc.view.DocumentEventListener listener =
                    new com.tf.cvcalc.view.DocumentEventListener(base, getOwnerFrame());
            
            com.tf.calc.ctrl.edit.AutoFillSettings autofill = new com.tf.calc.ctrl.edit.AutoFillSettings();
            autofill.setOptions(com.tf.calc.doc.CalcPreferences.getAutoFillOptions());
            listener.register("autofill", autofill);
            com.tf.cvcalc.doc.DocumentRegistry.getInstance().addListener(listener);
            
            resetCellCaches();
        }
        
        super.setDocument(base);
    }
    
    private void resetCellCaches() {
        for (int i = 0; i < getBook().getSheetCount(); i++) {
            ((com.tf.calc.doc.CalcSheet) getBook().getSheet(i)).resetCellCache();
        }
    }
    
    /**
     * Get locale-specific font according to the input.
     */
    public String getInputFontName(String textStr) {
        // Returns a font name only when the system locale is not western, the text holds a
        // character of type 1 and an input locale is known; empty text and every other case give
        // null.
        if (textStr.length() == 0) {
            return null;
        }
        
        if (com.tf.common.i18n.LocaleManager.isWesternLocale(com.tf.common.i18n.LocaleManager.getSystemLocale())) {
            return null;
        }
        
        for (int i = 0; i < textStr.length(); i++) {
            if (com.tf.common.i18n.CharClassifier.getCharType(textStr.charAt(i)) == 1) {
                Locale locale = null;
                if (getInputContext() != null) {
                    locale = getInputContext().getLocale();
                }
                
                if (locale != null) {
                    return com.tf.common.font.FontNames.getDefaultFontName(locale);
                }
            }
        }
        
        return null;
    }
    
    /**
     * The same cache object for the life of the view.
     */
    public CellCache getCellCache() {
        return cellCache;
    }

    /**
     * Refresh cell texts of the visible views.
     */
    public void refreshCellEditors() {
        // A split sheet refreshes all four panes; otherwise only the active one.
        if (getActiveSheet().isPaneSplit()) {
            for (int i = 0; i < 4; i++) {
                ((CalcSheetView) getSheetView(i)).refreshCellTexts();
            }
        } else {
            getActiveSheetView().refreshCellTexts();
        }
    }
    
    public ValidationHelper getValidationHelper() {
        if (validationHelper == null) {
            validationHelper = new ValidationHelper(this);
        }
        return validationHelper;
    }
    
    /**
     * Marks the composition as pending for input locales whose committed text
     * would otherwise be inserted twice.
     */
    public void detectCompositionLocale() {
        // Chinese input on Windows and Korean input on Linux set compositionPending; other cases
        // leave the flag as it was rather than clearing it.
        boolean detected = false;
        if (com.tf.common.util.Platform.isWindows()) {
            Locale locale = getInputContext().getLocale();
            if (locale != null && locale.getLanguage().equals(Locale.CHINA.getLanguage())) {
                detected = true;
            }
            
        } else if (com.tf.common.util.Platform.isLinux()) {
            Locale locale = getInputContext().getLocale();
            if (locale != null && locale.getLanguage().equals(Locale.KOREA.getLanguage())) {
                detected = true;
            }
        }
        
        if (detected) {
            compositionPending = true;
        }
    }
    
    /**
     * Return the multi-select mode.
     */
    public boolean isMultiSelectMode() {
        // Stored by setMultiSelectMode; updateToolbarState takes its restricted branch while it is
        // true.
        return multiSelectMode;
    }
    
    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
    }
    
    /**
     * Whether pivot field list is created for current workbook or not.
     */
    public boolean hasPivotFieldList() {
        // False until getPivotFieldList found the component, and again after dispose.
        return pivotFieldList != null;
    }
    
    /**
     * Return pivot field list pane for current workbook.
     */
    public PivotFieldListPane getPivotFieldList() {
        // Looked up from the window; if none is found the field stays null and a later call looks
        // again.
        if (pivotFieldList == null) {
            pivotFieldList = (PivotFieldListPane) getOwnerFrame().getRealWindow().getKong()
                    .getFloatableComponent("PivotFieldListContent");
        }
        
        return pivotFieldList;
    }
    
    /**
     * @return viewOption of this view.
     */
    public ViewOptions getViewOptions() {
        return viewOptions;
    }
    
    /**
     * Casts the base formula model created by createFormulaModel.
     */
    public com.tf.calc.view.reference.FormulaReferenceModel getReferenceModel() {
        return (com.tf.calc.view.reference.FormulaReferenceModel) super.getFormulaModel();
    }
    
    public com.tf.calc.view.ui.FormulaBar getFormulaBar() {
        return ((CalcMainBean) getOwnerFrame().getMainBean()).getFormulaBar();
    }

    public EditState getEditState() {
        return editState;
    }
    
    /**
     * Runs only when the book has caches, between editBlocked true and, in finally, false. Tables
     * are adapted first, then each idle refresh-on-load cache with a range source is refreshed if
     * allowed, and its data sent as pivotCacheRefreshed for propertyChange.
     */
    private void refreshPivotData(com.tf.calc.doc.CalcBook book) {
        com.tf.calc.doc.pivot.PivotCacheList pivots = book.getPivotCaches();
        
        if (pivots.size() > 0) {
            try {
                // Disable the GUI for entire application.
                getOwnerFrame().propertyChange(
                        new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(true)));
                updatePivotTables();
                
                boolean isSourceExcelComparable = false;
                for (int i = 0; i < pivots.size(); i++) {
                    com.tf.calc.doc.pivot.PivotCache cache = pivots.get(i);
                    if (!cache.isRefreshing() && cache.isRefreshOnLoad()
                            && cache.getSource() instanceof com.tf.calc.doc.pivot.RangeSource) {
                        // A cache that may not be refreshed sets the flag, and one message follows
                        // after the loop.
                        if (!com.tf.calc.view.action.PivotRefreshCheck.canRefresh(book, cache)) {
                            isSourceExcelComparable = true;
                        } else {
                            try {
                                com.tf.calc.doc.pivot.PivotCacheData refreshedCache = cache.refresh(book);
                                if (refreshedCache != null) {
                                    getOwnerFrame().propertyChange(new com.tf.cvcalc.base.ViewPropertyEvent(cache,
                                            "pivotCacheRefreshed", null, refreshedCache));
                                }
                            } catch (com.tf.calc.doc.exception.PivotCacheException ex) {
                                com.tf.calc.view.pivot.PivotMessages.showPivotException(ex);
                            }
                        }
                    }
                }
                if (isSourceExcelComparable) {
                    com.tf.calc.view.pivot.PivotMessages.showProtectedSheetMessage();
                }
            } finally {
                // Enable the GUI again.
                getOwnerFrame().propertyChange(
                        new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, new Boolean(false)));
            }
        }
    }
    
    /**
     * Built once, modal, with the book frame as owner.
     */
    public com.tf.calc.view.dlg.ModalInputDialog getModalDialog() {
        if (modalDialog == null) {
            modalDialog = new com.tf.calc.view.dlg.ModalInputDialog(getBookFrame(), true, 0);
        }
        return modalDialog;
    }
    
    /**
     * Both getFormulaModel and getReferenceModel resolve through super.getFormulaModel, so neither
     * calls the other in a loop.
     */
    @Override
    public com.tf.cvcalc.view.FormulaModel getFormulaModel() {
        return getReferenceModel();
    }

    /**
     * These static accessors let other classes of this package reach private fields.
     */
    static com.tf.calc.view.reference.ReferenceEditor accessReferenceEditor(SpreadsheetView view) {
        return view.referenceEditor;
    }

    static com.tf.calc.view.reference.ReferenceMarker accessReferenceMarker(SpreadsheetView view) {
        return view.referenceMarker;
    }

    /**
     * accessFrame and accessOwnerFrame both return ownerFrame.
     */
    static com.tf.cvcalc.view.BookFrame accessFrame(SpreadsheetView view) {
        return view.ownerFrame;
    }

    static com.tf.cvcalc.view.BookFrame accessOwnerFrame(SpreadsheetView view) {
        return view.ownerFrame;
    }

    // ---- parts and state that the sheet panes, tabs and main bean reach -----------------

    private final ActionState actionState = new ActionState();
    private final TraceArrowState traceState = new TraceArrowState();
    /**
     * Created on first use by getCommandHandler.
     */
    private CommandHandler commandHandler;

    public com.tf.calc.view.ui.CellEditController getEditController() {
        return editController;
    }

    /**
     * @return what tells the panes that a cell edit started
     */
    public com.tf.calc.view.ui.CellEditController getEditEventSource() {
        // The same object as getEditController; the edit controller also fires the edit-started
        // event.
        return editController;
    }

    /**
     * Starts editing the active cell; the same as {@link #beginCellEdit}.
     */
    public boolean startEditing(CalcSheetView view, String text) {
        return beginCellEdit(view, text);
    }

    /**
     * Selects part of the edited text; the same as {@link #setEditorRange}.
     */
    public void selectEditorText(int start, int end) {
        setEditorRange(start, end);
    }

    /**
     * The active pane serves as the cell area view.
     */
    public CellAreaView getCellAreaView() {
        return getActiveSheetView();
    }

    /**
     * @return the cell editor while a cell is edited in place, otherwise null
     */
    public com.tf.calc.view.ui.CellEditor getInlineEditor() {
        // Null outside cell editing, even when the pane has an editor.
        return isFormulaEditing() ? getActiveSheetView().getCellEditor() : null;
    }

    /**
     * @return true while a formula is typed, so that clicks pick references
     */
    public boolean isSelecting() {
        // Text starting with "=" makes clicks pick references; plain text or no editor gives
        // false.
        return isFormulaEditing() && getActiveSheetView().getCellEditor() != null
                && getActiveSheetView().getCellEditor().getText().startsWith("=");
    }

    /**
     * @return true while a reference is picked with the keyboard (input mode 3) for the dialog
     *         open over the book; Shift alone also enters mode 3, and a Shift click then extends
     *         the sheet's own selection
     */
    public boolean isReferenceMode() {
        // False whenever the modal dialog has not been created yet.
        return getInputController().getMode() == 3 && modalDialog != null && modalDialog.isVisible();
    }

    /**
     * @return the picker of the sheets a reference covers
     */
    public ReferenceHighlighter getSheetSelector() {
        return getReferenceHighlighter();
    }

    public com.tf.calc.view.reference.ReferenceTracker getReferenceState() {
        return getReferenceTracker();
    }

    public ActionState getActionState() {
        return actionState;
    }

    public TraceArrowState getTraceState() {
        return traceState;
    }

    /**
     * @return the selection a reference action works on
     */
    public com.tf.cvcalc.doc.Selection getReferenceRanges() {
        // Casts the stored reference selection; null stays null.
        return (com.tf.cvcalc.doc.Selection) getReferenceSelection();
    }

    /**
     * @return the dialog open over the book while a reference is picked for it, or null
     */
    public java.awt.Dialog getReferenceDialog() {
        return formulaDialog != null && formulaDialog.isVisible() ? formulaDialog : null;
    }

    /**
     * @return the cells the formula reference covers, or null, as while printing
     */
    public com.tf.cvcalc.doc.CellRect getHighlightRange() {
        // Uses the merged-expanded union from computeReferenceRange; the static printing flag
        // hides it.
        com.tf.cvcalc.doc.CellRange r = computeReferenceRange();
        return r == null || com.tf.cvcalc.view.GridView.printing ? null : r.getBounds();
    }

    /**
     * @return the cells copied to the clipboard, or null
     */
    public com.tf.cvcalc.doc.CellRect getCopySourceRange() {
        return getCopyRange() == null ? null : getCopyRange().getBounds();
    }

    /**
     * @return the range of the array formula being edited, or null
     */
    public com.tf.cvcalc.doc.CellRect getArrayRange() {
        // Non-null only during editing when the active cell exists and holds an array formula; the
        // range comes from that cell.
        com.tf.cvcalc.doc.Cell c = getActiveSheet().get(getActiveSheet().getActiveRow(), getActiveSheet().getActiveColumn());
        return isFormulaEditing() && c != null && c.isArrayFormula() ? c.getArrayRange() : null;
    }

    /** The cells whose format the format painter copies, null while it is off; and that format. */
    private com.tf.cvcalc.doc.CellRect pasteFormatRange;
    /**
     * Left as is when the painter turns off; only pasteFormatRange tells whether the painter is
     * on.
     */
    private com.tf.cvcalc.base.format.CellFormat pasteFormat;

    /**
     * @return the cells the format painter is applied to, or null
     */
    public com.tf.cvcalc.doc.CellRect getPasteFormatRange() {
        return pasteFormatRange;
    }

    /**
     * Turns the format painter on: the format of the active cell is applied to the cells the
     * next mouse selection takes, and the active range shows filled until then.
     */
    public void startFormatPainter() {
        // Format and range are taken from the active cell and range at this moment; calling it
        // again replaces both.
        com.tf.calc.doc.CalcSheet sheet = getActiveSheet();
        pasteFormat = sheet.getCellFormat(sheet.getActiveRow(), sheet.getActiveColumn());
        pasteFormatRange = sheet.getSelection().getActiveRange().copyRect();
        repaint();
    }

    /**
     * Applies the format painter's format to the selected cells as one edit and turns the
     * painter off; does nothing while it is off.
     */
    public void applyFormatPainter() {
        // The format is copied into a local before the range is cleared so the lambda keeps it;
        // each target format copies from it under the edit name "Format Painter".
        if (pasteFormatRange != null) {
            com.tf.cvcalc.base.format.CellFormat source = pasteFormat;
            pasteFormatRange = null;
            getActiveSheetView().applyCellFormat("Format Painter", f -> f.copyFrom(source));
        }
    }

    /**
     * @return true while a drawing selection tool is in use: shapes are selected
     */
    public boolean hasSelectionTool() {
        // Any selected shape counts; none gives false.
        return !getActiveSheet().getShapeList().getSelectedShapes().isEmpty();
    }

    public com.tf.cvcalc.doc.SheetViewOptions getSelectionTool() {
        return getActiveSheet().getViewOptions().getSelectionOptions();
    }

    /**
     * @return true for text entered as an array formula in braces, as in {=A1:A3*2}
     */
    public boolean isArrayInput(String code) {
        // Only both ends are checked. Example: "{=A1:A3*2}" is true, "{=A1" and "=A1}" are false;
        // a null code throws.
        return code.startsWith("{=") && code.endsWith("}");
    }

    /**
     * Stops painting until {@link #unlockDrawing}.
     */
    public void lockDrawing() {
        // No count is kept, so one unlockDrawing ends any number of earlier locks.
        setRepaintEnabled(false);
    }

    public void unlockDrawing() {
        setRepaintEnabled(true);
    }

    /**
     * Turns keyboard and mouse input to the view on or off.
     */
    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Created once on first call and reused afterwards.
     */
    public CommandHandler getCommandHandler() {
        if (commandHandler == null) {
            commandHandler = new CommandHandler(this);
        }
        return commandHandler;
    }

    /**
     * @return the drawing layer of the active sheet pane
     */
    public com.tf.drawing.DrawingPane getDrawingPane() {
        return getActiveSheetView().getDrawingArea();
    }

    /**
     * @return the component the shapes and their popup menus are shown on
     */
    public JComponent getRootComponent() {
        return getActiveSheetView();
    }

    /**
     * @return where the changes of the view are told: its window
     */
    public com.tf.cvcalc.view.BookFrame getPropertyListener() {
        return getOwnerFrame();
    }

    public com.tf.cvcalc.view.BookFrame getSelectionChangeListener() {
        return getOwnerFrame();
    }

    /**
     * @return the pane of the active cell
     */
    public CalcSheetView getCellPane() {
        return getActiveSheetView();
    }

    /**
     * Recomputes every formula of the book; editing is blocked until it is done.
     */
    public void recalculateNow() {
        // Editing is blocked before the task runs on the calling thread; this method sends no
        // editBlocked false itself.
        getOwnerFrame().propertyChange(new com.tf.cvcalc.base.ViewPropertyEvent(this, "editBlocked", null, Boolean.TRUE));
        new RecalcTask(this).run();
    }

    // ---- rows and columns ------------------------------------------------------------------

    private RowColumnHideView hideView;
    /**
     * Both are set in the constructor.
     */
    private ActionUndoDispatcher undoDispatcher;

    /**
     * @return the hide view whose hooks the Format hide and unhide commands run
     */
    public RowColumnHideView getHideView() {
        return hideView;
    }

    /**
     * @return the dispatcher of the header hide and unhide commands
     */
    public ActionUndoDispatcher getUndoDispatcher() {
        return undoDispatcher;
    }
}
