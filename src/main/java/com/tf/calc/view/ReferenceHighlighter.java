package com.tf.calc.view;

import com.tf.cvcalc.doc.SheetSelection;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Writes the references picked on the sheets into the formula being edited, at the caret of the
 * editor it is attached to, and picks the sheets a reference covers. While a reference is being
 * picked the highlighter is active: the next pick replaces it, and typing ends it.
 */
public class ReferenceHighlighter {
    private final SpreadsheetView view;
    private final KeyListener keys = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            moveReference(e);
        }
    };
    private JTextComponent editor;
    private SheetSelection selection;
    private boolean active;
    private boolean writing;
    private int start;
    private int length;
    private int firstSheet = -1;

    public ReferenceHighlighter(SpreadsheetView view, CalcSheetView sheetView) {
        this.view = view;
    }

    /**
     * @return true while a reference is being picked
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Ends (false) the reference being picked, unless it is being written.
     */
    public void setActive(boolean on) {
        if (!writing) {
            active = on;
            if (!on) {
                view.getReferenceMarker().mark(false);
            }
        }
    }

    public void attachToCell(JTextComponent editor, boolean select) {
        attach(editor);
    }

    public void attachToFormulaBar(JTextComponent editor, boolean select) {
        attach(editor);
    }

    /**
     * Writes the references picked into this editor from now on; its arrow keys pick them too.
     */
    private void attach(JTextComponent c) {
        editor = c;
        firstSheet = -1;
        setActive(false);
        if (c.getClientProperty(this) == null) {
            c.putClientProperty(this, this);
            c.addKeyListener(keys);
        }
    }

    public void setSheetRange(int first, int last) {
        firstSheet = first;
    }

    /**
     * Picks the sheets first to last for the reference.
     */
    public void select(int first, int last) {
        setSheetRange(first, last);
    }

    /**
     * Keeps the reference selection, whose cells are repainted when another replaces it.
     */
    public void setSelection(SheetSelection selection) {
        this.selection = selection;
    }

    /**
     * @return true when the text before the caret ends where a reference may follow
     */
    public boolean canPoint() {
        String before = editor == null ? "" : editor.getText().substring(0, editor.getCaretPosition()).trim();
        return before.matches("[=@].*") && "=(,+-*/^&<>:".indexOf(before.charAt(before.length() - 1)) >= 0;
    }

    /**
     * Writes the reference of the active range of selection into the formula: in place of the
     * one being picked, or at the caret where a reference may follow.
     */
    public void highlight(SheetSelection selection) {
        if (editor == null || !(active || canPoint())) {
            return;
        }
        if (!active) {
            start = editor.getCaretPosition();
            length = 0;
        }
        String ref = com.tf.calc.view.reference.ReferenceEditor.toText(selection.getActiveRange());
        if (firstSheet >= 0 && firstSheet != view.getEditStartSheet()) {
            String name = view.getBook().getSheet(firstSheet).getName();
            ref = (name.matches("\\w+") ? name : "'" + name + "'") + "!" + ref;
        }
        active = true;
        writing = true;
        try {
            editor.getDocument().remove(start, length);
            editor.getDocument().insertString(start, ref, null);
        } catch (BadLocationException e) {
            // the text changed under the reference: nothing is written
            return;
        } finally {
            writing = false;
        }
        length = ref.length();
        editor.setCaretPosition(start + length);
        view.getReferenceMarker().mark(true);
        // the cell editor is hidden while another sheet is shown; typing goes on in the formula bar
        JTextComponent typing = editor.isShowing() ? editor : view.getFormulaBar().getTextField();
        typing.setCaretPosition(start + length);
        typing.requestFocusInWindow();
    }

    /**
     * Repaints the cells of the reference selection kept, which selection replaces.
     */
    public void clearHighlight(SheetSelection selection) {
        if (this.selection != null) {
            view.getCellPane().repaintRange(this.selection.getRange());
        }
        this.selection = selection.copy();
    }

    /**
     * @return the reference selection to pick in: a new pick starts from the active cell
     */
    public SheetSelection startSelection() {
        if (!active) {
            view.setReferenceSelection(null);
        }
        return view.getActiveSheetView().getActiveSelection();
    }

    /**
     * An arrow key, with Shift extending, moves the reference being picked, or starts one where
     * a reference may follow; other keys go to the editor.
     */
    private void moveReference(KeyEvent e) {
        int k = e.getKeyCode();
        int rows = k == KeyEvent.VK_DOWN ? 1 : k == KeyEvent.VK_UP ? -1 : 0;
        int cols = k == KeyEvent.VK_RIGHT ? 1 : k == KeyEvent.VK_LEFT ? -1 : 0;
        if (rows == cols || e.isControlDown() || e.isAltDown() || !view.isSelecting() || !(active || canPoint())) {
            return;
        }
        SheetSelection sel = startSelection();
        view.getReferenceMarker().mark(true);
        view.getSelectionHandler().select(sel, (e.isShiftDown() ? sel.getLeadRow() : sel.getActiveRow()) + rows,
                (e.isShiftDown() ? sel.getLeadColumn() : sel.getActiveColumn()) + cols, e.isShiftDown());
        e.consume();
    }
}
