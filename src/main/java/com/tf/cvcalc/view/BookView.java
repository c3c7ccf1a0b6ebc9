package com.tf.cvcalc.view;

import javax.swing.JComponent;

/**
 * A component that shows a book: the tab strip and the drawing parts reach the book and its
 * views through it.
 */
public abstract class BookView extends JComponent {
    public abstract com.tf.cvcalc.doc.Book getBook();

    /**
     * @return the active sheet view
     */
    public abstract DocumentView getDocumentView();

    /**
     * @return the main bean, which holds the drawing parts
     */
    public abstract Object getDrawingContainer();

    public abstract SheetView getCurrentView();

    public abstract MenuAdapter getPopupMenus();

    public abstract Object getMainBean();

    /** @return the window that holds the view's toolbars and panels */
    public abstract com.tf.common.kong.KongWindow getRealWindow();

    public abstract boolean isFormulaEditing();

    /**
     * Marks the book saved: the window title loses its modified mark.
     */
    public abstract void markSaved();
}
