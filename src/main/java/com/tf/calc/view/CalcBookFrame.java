package com.tf.calc.view;

import com.tf.calc.view.action.FileCloseAction;
import com.tf.calc.view.ui.StatusBar;
import com.tf.calc.view.undo.CalcUndoManager;
import com.tf.common.control.FloatableComponent;
import com.tf.common.kong.Kong;
import com.tf.common.manager.EditionManager;
import com.tf.common.kong.KongWindow;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.base.ViewPropertyEvent;
import com.tf.cvcalc.base.util.UndoSupported;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.BeforeCloseEvent;
import com.tf.cvcalc.view.BookRegistry;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ViewUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * The window of a book: the menu bar, the toolbars (Standard and Formatting shown), the formula
 * bar, the book pane and the status bar, built by its {@link CalcView}. It passes the
 * property changes of its book and views to the book pane and its listeners.
 */
public class CalcBookFrame extends JFrame implements CalcViewHost, Kong, KongWindow {
    private final CalcView calcView;
    private final Book book;
    private final StatusBar statusBar = new StatusBar();
    private final List<ViewListener> listeners = new ArrayList<>();
    private final Map<String, Component> floatables = new HashMap<>();
    private UndoSupported undoTarget;

    /**
     * Opens a window on a new book, which an opened book replaces until it is changed.
     */
    public CalcBookFrame() {
        this(null);
        book.setBoolean("boolean Ignorable", true);
    }

    /**
     * Opens a window on the book; null gives a new book.
     */
    public CalcBookFrame(com.tf.calc.doc.Book model) {
        calcView = EditionManager.isMidEdition() ? new ToolBarMenuFactory(this) : new CalcView(this, model);
        if (model != null) {
            calcView.setModel(model);
        }
        book = (Book) calcView.getModel();
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                FileCloseAction.close(CalcBookFrame.this);
            }

            @Override
            public void windowActivated(WindowEvent e) {
                // the menus and keys act on the book of the window in front
                if (calcView.getMainPane() != null) {
                    ViewManager.setActiveView(calcView.getMainPane().getActiveView());
                    com.tf.calc.view.ui.ViewStateUpdater.INSTANCE.update(CalcBookFrame.this);
                    com.tf.calc.view.ui.UndoStateUpdater.INSTANCE.update();
                    com.tf.calc.view.ui.RedoStateUpdater.INSTANCE.update();
                }
            }
        });
        setJMenuBar(calcView.createMenuBar());
        JPanel toolbars = new JPanel();
        toolbars.setLayout(new BoxLayout(toolbars, BoxLayout.Y_AXIS));
        JPanel side = new JPanel(new BorderLayout());
        // the pivot field list and toolbar are the window's in either edition, hidden until asked
        // for; the alternate edition's pane lists neither
        Set<Object> names = new LinkedHashSet<>(calcView.getToolbarNames());
        names.add(CalcView.PIVOT_FIELD_LIST_CONTENT);
        names.add(CalcView.PIVOT_TOOLBAR);
        for (Object name : names) {
            Component c = (Component) calcView.createFloatableComponent((String) name);
            floatables.put((String) name, c);
            c.setVisible(name.equals(CalcView.STANDARD_TOOLBAR) || name.equals(CalcView.FORMATTING_TOOLBAR));
            ((javax.swing.JComponent) c).setAlignmentX(0);
            if (name.equals(CalcView.PIVOT_FIELD_LIST_CONTENT)) {
                side.add(c);
            } else {
                toolbars.add(c);
            }
        }
        JPanel north = new JPanel();
        north.setLayout(new BoxLayout(north, BoxLayout.Y_AXIS));
        toolbars.setAlignmentX(0);
        north.add(toolbars);
        Component bar = calcView.getEditorPanel();
        ((JPanel) bar).setAlignmentX(0);
        north.add(bar);
        floatables.put(CalcView.FORMULA_BAR, bar);
        floatables.put(CalcView.STATUS_BAR, statusBar);
        addListener(statusBar);
        getContentPane().add(north, BorderLayout.NORTH);
        getContentPane().add(calcView.createView(), BorderLayout.CENTER);
        getContentPane().add(side, BorderLayout.EAST);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        ((BookRegistry) CalcDocumentRegistry.getInstance()).addWindow(this);
        book.setBoolean("Active", true);
        propertyChange(new ViewPropertyEvent(this, "BookViewOpened", null, book));
        propertyChange(new ViewPropertyEvent(this, "activeBook", null, book));
        setActiveUndoSupported(calcView.getMainPane());
        ViewUtil.updateTitle(this);
        com.tf.calc.view.ui.ViewStateUpdater.INSTANCE.update(this);
        setSize(1000, 700);
        setLocationByPlatform(true);
        SwingUtilities.invokeLater(() -> calcView.getMainPane().requestFocusInWindow());
    }

    /**
     * @return the running program, which all windows share
     */
    public com.tf.cvcalc.doc.CalcApplication getApplication() {
        return com.tf.cvcalc.doc.CalcApplication.getInstance();
    }

    public CalcView getCalcView() {
        return calcView;
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    /**
     * Closes the window; closing the last one ends the program.
     */
    public void close() {
        calcView.getMainPane().dispose();
        dispose();
        ((BookRegistry) CalcDocumentRegistry.getInstance()).removeWindow(this);
    }

    // ---- BookFrame -----------------------------------------------------------------------

    public Book getBook() {
        return book;
    }

    public Frame getFrame() {
        return this;
    }

    public Object getMainBean() {
        return calcView;
    }

    public AbstractBookView getBookView() {
        return calcView.getMainPane();
    }

    public KongWindow getRealWindow() {
        return this;
    }

    /**
     * Work handed to the pool runs later on the event thread, as it touches the views.
     */
    public Executor getThreadPool() {
        return SwingUtilities::invokeLater;
    }

    public CalcUndoManager getActiveUndoManager() {
        return (undoTarget == null ? calcView.getMainPane() : undoTarget).getUndoManager();
    }

    /**
     * Makes the target the one the undo commands work on: the book pane or a cell's text, whose
     * typing so far is not undone.
     */
    public void setActiveUndoSupported(UndoSupported target) {
        undoTarget = target;
        if (target != calcView.getMainPane()) {
            target.getUndoManager().discardAllEdits();
        }
        propertyChange(new ViewPropertyEvent(this, "undoManagerReplaced", null, target));
    }

    /**
     * @return 1 while a cell is typed in, otherwise 0
     */
    public int getInputMode() {
        return calcView.getMainPane().isFormulaEditing() ? 1 : 0;
    }

    /**
     * @return the cell editor or the formula bar while a cell is typed in, otherwise null
     */
    public JTextComponent getActiveTextComponent() {
        return getInputMode() == 0 ? null : calcView.getMainPane().getEditingComponent();
    }

    /**
     * @return the first selected shape of the active sheet, else the sheet's cell selection
     */
    public Object getSelection() {
        java.util.List<?> shapes = book.getActiveSheet().getShapeList().getSelectedShapes();
        return shapes.isEmpty() ? book.getActiveSheet().getSelection() : shapes.get(0);
    }

    public ActionMap getWindowActionMap() {
        return calcView.getActionMap();
    }

    public byte getExecutionMode() {
        return 0;
    }

    public void processBeforeClose(BeforeCloseEvent event) {
        propertyChange(event);
    }

    /** @return the pivot field list while it shows, else null */
    public Object getActivePane() {
        Component c = floatables.get(CalcView.PIVOT_FIELD_LIST_CONTENT);
        return c != null && c.isVisible() ? c : null;
    }

    public String getApplicationID() {
        return CalcDocumentRegistry.getInstance().getKey();
    }

    /**
     * Passes the event to the book pane and the listeners; the start and end of a cell edit
     * follow as "inputMode".
     */
    public void propertyChange(PropertyChangeEvent event) {
        if (calcView.getMainPane() != null) {
            calcView.getMainPane().propertyChange(event);
        }
        for (ViewListener l : new ArrayList<>(listeners)) {
            l.propertyChange(event);
        }
        if (event.getPropertyName() == "formulaEditing") {
            propertyChange(new ViewPropertyEvent(this, "inputMode", null, getInputMode()));
        }
    }

    public void addListener(ViewListener listener) {
        listeners.add(listener);
    }

    // ---- Kong and KongWindow ---------------------------------------------------------------

    public Kong getKong() {
        return this;
    }

    public Window getDialogOwner() {
        return this;
    }

    public Component getFloatableComponent(String name) {
        return floatables.get(name);
    }

    public void setFloatableComponentVisible(String name, boolean visible) {
        Component c = floatables.get(name);
        if (c != null) {
            c.setVisible(visible);
            getContentPane().revalidate();
        }
    }
}
