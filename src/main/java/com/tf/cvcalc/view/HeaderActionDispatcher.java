package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CVDocument;
import com.tf.cvcalc.doc.SheetSelection;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Carries out the hide and unhide commands of a window's row and column headers, and follows the
 * window's property changes.
 */
public abstract class HeaderActionDispatcher implements PropertyChangeListener {
    private final WindowView windowView;

    /**
     * @param weak unused: the window holds its dispatcher, not the other way round
     * @param autoRegister true to follow the window's property changes
     */
    public HeaderActionDispatcher(WindowView windowView, boolean weak, boolean autoRegister) {
        this.windowView = windowView;
        if (autoRegister) {
            ((AbstractBookView) windowView).addViewListener(this);
        }
    }

    public abstract void handleRowHide(WindowView windowView, CVDocument book, SheetSelection selection);

    public abstract void handleRowUnhide(WindowView windowView, CVDocument book, SheetSelection selection);

    public abstract void handleColHide(WindowView windowView, CVDocument book, SheetSelection selection);

    public abstract void handleColUnhide(WindowView windowView, CVDocument book, SheetSelection selection);

    /**
     * Tells the row and column actions when a sheet of the window's book was deleted.
     */
    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName() == "deleteSheet") {
            com.tf.calc.view.RowColActionUpdater.INSTANCE.sheetRemoved(((AbstractBookView) windowView).getBook());
        }
    }
}
