package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.CVDocument;
import com.tf.cvcalc.doc.CellSelection;

import java.awt.event.MouseEvent;

/**
 * Hides and shows the rows and columns of a view's document: the hooks carry out the hide and
 * unhide commands, {@link #applyHiddenChange} shows some ranges and hides others in one step.
 */
public abstract class HiddenBar {
    /** The view whose document the bar changes. */
    protected final CVSpreadsheetView host;

    /**
     * @param inflatable true when a show may reach the whole area; the hooks decide it
     */
    protected HiddenBar(String name, CVSpreadsheetView host, boolean inflatable) {
        this.host = host;
    }

    public abstract void applyColumnHide(CVSpreadsheetView view, CVDocument book, CellSelection selection);

    public abstract void applyColumnUnhide(CVSpreadsheetView view, CVDocument book, CellSelection selection);

    public abstract void applyRowHide(CVSpreadsheetView view, CVDocument book, CellSelection selection);

    public abstract void applyRowUnhide(CVSpreadsheetView view, CVDocument book, CellSelection selection);

    protected abstract void applyHiddenChange(CVDocument book, CellSelection showSelection, CellSelection hideSelection);

    protected abstract void applyHiddenChangeRefreshless(CVDocument book, CellSelection showSelection, CellSelection hideSelection);

    /** Ends a press on the bar, which keeps no drag of its own. */
    public void mouseReleased(MouseEvent e) {
    }
}
