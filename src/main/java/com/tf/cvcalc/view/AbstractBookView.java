package com.tf.cvcalc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.BookPane;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.DocumentContext;
import com.tf.cvcalc.doc.UserOptions;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JScrollBar;

/**
 * The pane that shows a book: four sheet panes (only the main one unless the window is split),
 * row and column headers, the sheet tabs and the scroll bars, laid out by name with a
 * {@link NamedLayout}. Subclasses supply the parts through the create methods; this class builds
 * them, keeps the active sheet in view and passes the window's property changes on to the parts.
 */
public abstract class AbstractBookView extends CVSpreadsheetView implements BookPane, PropertyChangeListener, FocusListener {
    /** The index of the main sheet pane. */
    public static final int MAIN = 3;

    protected BookFrame ownerFrame;
    protected DocumentContext currentDocument;
    protected SheetView[] sheetViews;
    protected AbstractColumnHeaderView[] columnHeaders;
    protected AbstractRowHeaderView[] rowHeaders;
    protected JComponent sheetIndexPanel;
    protected TabBoundsPanel tabBoundsPanel;
    protected JComponent subPanel;
    protected Object viewModel;
    protected JScrollBar horizontalScrollBar = new JScrollBar(JScrollBar.HORIZONTAL);
    protected JScrollBar verticalScrollBar = new JScrollBar(JScrollBar.VERTICAL);

    private SheetTabBase sheetTab;
    private final FormulaModel formulaModel;
    private final SheetLayout sheetLayout;
    private final SheetPainter renderer;
    private final RepaintQueue repaintQueue;
    private final SelectionHandler selectionHandler;
    private final ViewActionHandler actionHandler;
    private final HeaderPresenter headerPresenter;
    private SheetController controller;
    private ScrollPanel scrollPanel;
    private MenuAdapter popupMenus;
    private boolean repaintEnabled = true;
    private final java.util.List<PropertyChangeListener> viewListeners = new java.util.ArrayList<>();

    protected AbstractBookView(BookFrame frame) {
        ownerFrame = frame;
        sheetLayout = createSheetLayout();
        setLayout(new NamedLayout(sheetLayout));
        setFocusable(true);
        initModel();
        formulaModel = createFormulaModel();
        renderer = createSheetPainter();
        repaintQueue = createRepaintQueue();
        selectionHandler = createSelectionHandler();
        actionHandler = createActionHandler();
        headerPresenter = createHeaderPresenter();
        headerPresenter.setView(this);
        setDocument(frame.getBook());
        initViews();
        initSubPanel();
        add("MAIN_H_SCROLL_BAR", horizontalScrollBar);
        add("MAIN_V_SCROLL_BAR", verticalScrollBar);
        add("CORNER", createSheetComponent(false));
        scrollPanel = createScrollPanel();
        addMouseWheelListener(createSheetListener());
        for (int i = 0; i < MAIN; i++) {
            sheetViews[i].setVisible(false);
        }
        columnHeaders[0].setVisible(false);
        rowHeaders[0].setVisible(false);
        setActionMap(createActionMap());
        setFocusTraversalKeysEnabled(false);
        KeyBindingTable keys = ((BookRegistry) com.tf.cvcalc.doc.DocumentRegistry.getInstance()).getKeyBindings();
        for (Object command : getActionMap().allKeys()) {
            // shape keys belong to the navigation map
            if (getActionMap().get(command) instanceof com.tf.cvcalc.view.ui.CalcAction) {
                keys.bind(getInputMap(), (String) command);
            }
        }
        controller = createSheetController();
        updateUI();
        addFocusListener(this);
        ViewManager.setActiveView(getActiveView());
    }

    protected abstract void initModel();

    protected abstract void initViews();

    public abstract void initSubPanel();

    protected abstract SheetController createSheetController();

    protected abstract SheetLayout createSheetLayout();

    protected abstract HeaderPresenter createHeaderPresenter();

    protected abstract ViewActionHandler createActionHandler();

    protected abstract SheetComponent createSheetComponent(boolean isFrozenControlled);

    protected abstract SheetListener createSheetListener();

    protected abstract ScrollPanel createScrollPanel();

    protected abstract SheetPainter createSheetPainter();

    protected abstract RepaintQueue createRepaintQueue();

    protected abstract SelectionHandler createSelectionHandler();

    protected abstract FormulaModel createFormulaModel();

    protected abstract ActionMap createActionMap();

    // ---- the book ------------------------------------------------------------------------

    public Book getBook() {
        return ownerFrame.getBook();
    }

    public com.tf.cvcalc.doc.Sheet getCurrentSheet() {
        return getActiveSheet();
    }

    /**
     * Lays the view out again after its sheets changed.
     */
    public void refreshView() {
        revalidateView();
    }

    /**
     * @return the book, as the bounds of its sheets
     */
    public com.tf.cvcalc.doc.SheetBounds getSheetBounds() {
        return getBook();
    }

    public DocumentContext getDocument() {
        return currentDocument;
    }

    /**
     * Shows another document in this view.
     */
    public void setDocument(DocumentContext document) {
        currentDocument = document;
    }

    /**
     * @return the active sheet of the book
     */
    public CalcSheet getActiveSheet() {
        return (CalcSheet) getBook().getActiveSheet();
    }

    /**
     * @return the sheet references are picked from while a formula is edited: the active sheet
     */
    public CalcSheet getReferenceSheet() {
        return getActiveSheet();
    }

    public UserOptions getUserOptions() {
        return getBook().getProperties();
    }

    public UserOptions getProperties() {
        return getBook().getProperties();
    }

    public BookFrame getOwnerFrame() {
        return ownerFrame;
    }

    public com.tf.calc.view.CalcBookFrame getFrame() {
        return (com.tf.calc.view.CalcBookFrame) ownerFrame.getFrame();
    }

    public Object getMainBean() {
        return ownerFrame.getMainBean();
    }

    public com.tf.common.kong.KongWindow getRealWindow() {
        return ownerFrame.getRealWindow();
    }

    public Object getDrawingContainer() {
        return getMainBean();
    }

    public Object getDrawingContext() {
        return getMainBean();
    }

    /**
     * @return the book as the drawing parts see it, with its shape selection
     */
    public com.tf.cvcalc.doc.ViewBook getViewBook() {
        return new com.tf.cvcalc.doc.ViewBook(getBook());
    }

    public Object getViewModel() {
        return viewModel;
    }

    public FormulaModel getFormulaModel() {
        return formulaModel;
    }

    public FormulaModel getInputController() {
        return formulaModel;
    }

    public SheetPainter getRenderer() {
        return renderer;
    }

    public RepaintQueue getRepaintQueue() {
        return repaintQueue;
    }

    public SelectionHandler getSelectionHandler() {
        return selectionHandler;
    }

    public ViewActionHandler getActionHandler() {
        return actionHandler;
    }

    public HeaderPresenter getHeaderPresenter() {
        return headerPresenter;
    }

    public SheetController getController() {
        return controller;
    }

    /**
     * @return the popup menus of this view
     */
    public MenuAdapter getPopupMenus() {
        if (popupMenus == null) {
            popupMenus = new com.tf.calc.view.CalcContextMenuAdapter(this);
        }
        return popupMenus;
    }

    public MenuAdapter getPopupMenuManager() {
        return getPopupMenus();
    }

    public MenuAdapter getPopupController() {
        return getPopupMenus();
    }

    public MenuAdapter getPopupManager() {
        return getPopupMenus();
    }

    // ---- the parts -----------------------------------------------------------------------

    public SheetTabBase getSheetTab() {
        return sheetTab;
    }

    protected void setSheetTab(SheetTabBase tab) {
        sheetTab = tab;
    }

    public SheetView getSheetView(int index) {
        return sheetViews[index];
    }

    public SheetView getViewAt(int index) {
        return sheetViews[index];
    }

    public JComponent getPane(int index) {
        return sheetViews[index];
    }

    /**
     * @return the sheet pane that has the active cell: the main one unless the window is split
     */
    public SheetView getActiveView() {
        com.tf.cvcalc.doc.Sheet sheet = getActiveSheet();
        com.tf.cvcalc.doc.SheetViewOptions o = sheet.getViewOptions();
        boolean top = sheet.getSelection().getActiveRow() < o.getSplitRow() || o.getSplitRow() == 0;
        boolean left = sheet.getSelection().getActiveColumn() < o.getSplitColumn() || o.getSplitColumn() == 0;
        return sheetViews[(top ? 1 : 0) + (left ? 2 : 0)];
    }

    /**
     * The book view is its own book view.
     */
    public AbstractBookView getBookView() {
        return this;
    }

    /**
     * @return the mouse handler of the active sheet pane
     */
    public MouseHandler getMouseHandler() {
        return getActiveView().getMouseHandler();
    }

    public SheetView getCurrentView() {
        return getActiveView();
    }

    public SheetView getCurrentSheetView() {
        return getActiveView();
    }

    public SheetView getActiveSheetView() {
        return getActiveView();
    }

    public DocumentView getDocumentView() {
        return getActiveView();
    }

    public AbstractColumnHeaderView getColumnHeader(int index) {
        return columnHeaders[index];
    }

    public AbstractRowHeaderView getRowHeader(int index) {
        return rowHeaders[index];
    }

    public JScrollBar getVerticalScrollBar() {
        return verticalScrollBar;
    }

    // ---- state ---------------------------------------------------------------------------

    public abstract boolean isFormulaEditing();

    /**
     * @return true while this view belongs to the active window
     */
    public boolean isViewActive() {
        return ViewManager.getActiveView() != null && ViewManager.getActiveView().getBookView() == this;
    }

    /**
     * @return true when the book may be edited
     */
    public boolean isEditingAllowed() {
        return getBook().isEditable();
    }

    /**
     * @return true when a shape may be edited: never while the book is read-only
     */
    public boolean isShapeEditAllowed() {
        return isEditingAllowed();
    }

    /**
     * @return true when the selected rows and columns are marked in the headers
     */
    public boolean isHeaderHighlightEnabled() {
        return true;
    }

    public void setRepaintEnabled(boolean enabled) {
        repaintEnabled = enabled;
        if (enabled) {
            repaint();
        }
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
        if (repaintEnabled) {
            super.repaint(tm, x, y, width, height);
        }
    }

    /**
     * Shows the sheet at index in every pane, keeps its selection in view and tells the window
     * that the active sheet changed.
     */
    public void setSelectedSheet(int index) {
        Book book = getBook();
        if (index < 0 || index >= book.getSheetCount()) {
            return;
        }
        boolean shapes = false;
        for (int i = 0; i < book.getSheetCount(); i++) {
            // shapes are selected only while their sheet is shown
            if (i != index && !book.getSheet(i).getShapeList().getSelectedShapes().isEmpty()) {
                book.getSheet(i).getShapeList().getSelectedShapes().clear();
                shapes = true;
            }
        }
        book.setActiveSheetIndex(index);
        for (SheetView v : sheetViews) {
            v.setSheet(book.getSheet(index));
        }
        controller = createSheetController();
        ViewManager.setActiveView(getActiveView());
        revalidateView();
        ownerFrame.propertyChange(new com.tf.cvcalc.base.ViewPropertyEvent(this, "activeSheet", null, index));
        if (shapes) {
            ownerFrame.propertyChange(new com.tf.cvcalc.base.ViewPropertyEvent(this, "shapeSelection", null, null));
        }
    }

    /**
     * Lays the parts out again and repaints them.
     */
    public void revalidateView() {
        revalidate();
        repaint();
    }

    /**
     * Scrolls the main pane so that the cell is visible.
     */
    public void scrollToCell(int row, int col) {
        controller.scrollTo(row, col, getActiveView().getWidth(), getActiveView().getHeight());
        scrollPanel.update();
        repaint();
    }

    @Override
    public void doLayout() {
        super.doLayout();
        scrollPanel.update();
    }

    /**
     * Marks the document modified.
     */
    public abstract void markModified();

    /**
     * Marks the document saved.
     */
    public void markSaved() {
        DocumentContext doc = getDocument();
        doc.setBoolean("boolean Modified", false);
        ViewUtil.updateTitle(ownerFrame);
    }

    /**
     * Ends any editing in progress.
     */
    public abstract void endEditing();

    // ---- events --------------------------------------------------------------------------

    /**
     * Passes a property change of the window on to the sheet panes, headers and tabs.
     */
    public void propertyChange(PropertyChangeEvent event) {
        for (Component c : getComponents()) {
            if (c instanceof PropertyChangeListener) {
                ((PropertyChangeListener) c).propertyChange(event);
            }
        }
        for (PropertyChangeListener l : new java.util.ArrayList<>(viewListeners)) {
            l.propertyChange(event);
        }
    }

    /**
     * Adds a listener that is passed the window's property changes after the parts.
     */
    public void addViewListener(PropertyChangeListener listener) {
        viewListeners.add(listener);
    }

    public void focusGained(FocusEvent e) {
        ViewManager.setActiveView(getActiveView());
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Lets the parts go; the view cannot be used afterwards.
     */
    public void dispose() {
        for (SheetView v : sheetViews) {
            v.dispose();
        }
        if (ViewManager.getActiveView() != null && ViewManager.getActiveView().getBookView() == this) {
            ViewManager.setActiveView(null);
        }
        if (popupMenus != null) {
            popupMenus.dispose();
        }
        removeAll();
    }
}
