package com.tf.cvcalc.view;

import com.tf.calc.view.undo.CalcUndoManager;
import com.tf.common.kong.KongWindow;
import com.tf.cvcalc.base.util.UndoSupported;

import java.util.concurrent.Executor;

import javax.swing.ActionMap;
import javax.swing.text.JTextComponent;

/**
 * The window of a book as its views see it.
 */
public interface BookFrame extends CalcView, BookWindow {
    /**
     * @return the main bean of the window, the object that builds its views and bars
     */
    Object getMainBean();

    AbstractBookView getBookView();

    KongWindow getRealWindow();

    /**
     * @return where work that does not run on the calling thread is run
     */
    Executor getThreadPool();

    /**
     * @return the undo manager of what currently takes edits: the book pane or a text being
     *         edited
     */
    CalcUndoManager getActiveUndoManager();

    void setActiveUndoSupported(UndoSupported target);

    /**
     * @return 0 while no text component is being edited
     */
    int getInputMode();

    JTextComponent getActiveTextComponent();

    /**
     * @return what is selected: the cell selection of the active sheet or a shape
     */
    Object getSelection();

    ActionMap getWindowActionMap();

    /**
     * @return how the program runs: 0 as a desktop application
     */
    byte getExecutionMode();

    /**
     * Lets the window react before the book pane goes away.
     */
    void processBeforeClose(BeforeCloseEvent event);

    /**
     * @return the pivot table pane that has the focus, or null
     */
    Object getActivePane();

    /**
     * @return the running program, which all windows share
     */
    com.tf.cvcalc.doc.CalcApplication getApplication();

    /**
     * @return the key the program's windows are registered under
     */
    String getApplicationID();
}
