package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.ViewManager;
import com.tf.drawing.undo.DrawingUndoManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

/**
 * The undo history of a book view (or of the shapes of a main bean, or of the typing in a cell).
 * Edits posted between {@link #beginUpdate()} and the matching {@link #endUpdate()} enter it as
 * one edit; the listeners hear of each edit after the history took it. Each change of the
 * history is told to the active window as "undoStackModified".
 */
public class CalcUndoManager extends DrawingUndoManager {
    private final UndoManager history = new UndoManager();

    public CalcUndoManager() {
        addUndoableEditListener(history);
    }

    /** Closes a group; the outermost one enters the history. */
    @Override
    public synchronized void endUpdate() {
        if (updateLevel > 0) {
            super.endUpdate();
        }
    }

    /** Closes all open groups at once and records what they hold. */
    public synchronized void flushPending() {
        if (updateLevel > 0) {
            updateLevel = 1;
            endUpdate();
        }
    }

    @Override
    protected void _postEdit(javax.swing.undo.UndoableEdit e) {
        super._postEdit(e);
        changed();
    }

    /** Undoes the last edit of the history. */
    public void undo() {
        history.undo();
        changed();
    }

    /** Redoes the last edit undone. */
    public void redo() {
        history.redo();
        changed();
    }

    public boolean canUndo() {
        return history.canUndo();
    }

    public boolean canRedo() {
        return history.canRedo();
    }

    public void discardAllEdits() {
        history.discardAllEdits();
        changed();
    }

    private void changed() {
        com.tf.cvcalc.view.DocumentView v = ViewManager.getActiveView();
        if (v != null) {
            v.getBookView().getOwnerFrame().propertyChange(
                    new com.tf.cvcalc.base.ViewPropertyEvent(this, "undoStackModified", null, null));
        }
    }

    /**
     * Sets the sheet that sheet edits (delete, place) apply to. Before a deletion of sheets
     * (the target is the active sheet), this enters the deletion into the history as one edit;
     * the placing of its undo enters nothing.
     */
    public void setTargetSheet(Sheet sheet) {
        if (!placing) {
            postEdit(new SheetDeleteEdit(sheet.getWorkbook()));
        }
    }

    /** True while an undo puts deleted sheets back. */
    private boolean placing;

    /**
     * The deletion of sheets from a book: the sheets that the book held at its start and holds
     * no more. Undo puts them back in place with their cells, redo deletes them again. An edit
     * whose deletion was refused deletes nothing and is skipped.
     */
    private class SheetDeleteEdit extends AbstractUndoableEdit {
        private final CalcBook book;
        private final List<Sheet> before;
        private List<Sheet> deleted;

        SheetDeleteEdit(SheetBounds book) {
            this.book = (CalcBook) book;
            before = new ArrayList<>();
            for (int i = 0; i < book.getSheetCount(); i++) {
                before.add(book.getSheet(i));
            }
        }

        /** @return the sheets deleted, in their order before the deletion */
        private List<Sheet> deleted() {
            if (deleted != null) {
                return deleted;
            }
            List<Sheet> gone = new ArrayList<>(before);
            for (int i = 0; i < book.getSheetCount(); i++) {
                gone.remove(book.getSheet(i));
            }
            return gone;
        }

        @Override
        public boolean isSignificant() {
            return !deleted().isEmpty();
        }

        @Override
        public void undo() {
            super.undo();
            deleted = deleted();
            SpreadsheetView view = (SpreadsheetView) ViewManager.getActiveView().getBookView();
            placing = true;
            try {
                // the last one deleted goes back first, at the index it left
                for (int i = deleted.size() - 1; i >= 0; i--) {
                    view.placeSheets((CalcSheet) deleted.get(i));
                }
            } finally {
                placing = false;
            }
        }

        @Override
        public void redo() {
            super.redo();
            for (Sheet s : deleted) {
                book.deleteSheet(s.getIndex());
            }
            ((SpreadsheetView) ViewManager.getActiveView().getBookView()).setSelectedSheet(book.getActiveSheetIndex());
        }
    }
}
