/*
 * Checks the book window's cell editing through its keys, mouse, menus, formula bar and dialogs,
 * all sent through the WindowFixture helpers. The assertions read back cell values, edit texts,
 * the in-cell editor's text and whether actions are enabled. Cells are addressed by zero-based row
 * and column, so (0, 0) is A1 and (5, 3) is D6. The helpers here are thin wrappers over the
 * fixture. put clicks a cell and then enters, message runs an action and returns the message it
 * shows, and drag sends a press, a drag and a release between two cells.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.button;
import static com.tf.calc.view.WindowFixture.find;
import static com.tf.calc.view.WindowFixture.mouse;
import static com.tf.calc.view.WindowFixture.ok;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.view.action.*;
import com.tf.calc.view.ui.CellEditor;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.edit.ClipboardState;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The editing jobs of the book window, driven through its keys, mouse, menus and dialogs. The
 * Chinese input method (ime/chinese) is not tested: it is chosen only on Windows in a Chinese
 * locale, which the test machine is not.
 */
class EditTest extends WindowFixture.WindowTest {
    /**
     * The cell's edit text, the formula as written, such as "=A2", as opposed to w.value's
     * computed result.
     */
    private String text(int row, int col) throws Exception {
        return onEdt(() -> w.sheet().getEditText(row, col));
    }

    /**
     * Text in the in-cell editor, which holds typing that has not yet been committed.
     */
    private String editor() throws Exception {
        return onEdt(() -> w.view.getActiveSheetView().getCellEditor().getText());
    }

    /**
     * Several texts go into successive rows from the clicked cell, so put(0, 0, "1", "2") fills A1
     * and A2.
     */
    private void put(int row, int col, String... texts) throws Exception {
        w.clickCell(row, col);
        w.enter(texts);
    }

    /**
     * Runs the action with a null event and returns the text of the message it raises.
     */
    private String message(Action a) throws Exception {
        return w.runAndCloseMessage(() -> {
            a.actionPerformed(null);
            return null;
        });
    }

    /** Presses at one cell of the main pane, drags to another and releases there. */
    private void drag(int r1, int c1, int r2, int c2) throws Exception {
        // Both points sit 5 pixels inside their cells' top-left corners; the release has no button
        // mask because the button is up.
        CalcSheetView pane = w.view.getActiveSheetView();
        Rectangle a = w.bounds(r1, c1, r1, c1), b = w.bounds(r2, c2, r2, c2);
        mouse(pane, MouseEvent.MOUSE_PRESSED, a.x + 5, a.y + 5, InputEvent.BUTTON1_DOWN_MASK, 1);
        mouse(pane, MouseEvent.MOUSE_DRAGGED, b.x + 5, b.y + 5, InputEvent.BUTTON1_DOWN_MASK, 1);
        mouse(pane, MouseEvent.MOUSE_RELEASED, b.x + 5, b.y + 5, 0, 1);
    }

    /**
     * Undo is off on a fresh book and on again after one entry; after Ctrl+Z the cell is empty and
     * Undo off again, and Ctrl+Y brings 5 back.
     */
    @Test
    void editsUndoAndRedoAndTheCommandsGreyWhenNothingIsLeft() throws Exception {
        assertFalse(EditUndoAction.INSTANCE.isEnabled());
        put(0, 0, "5");
        assertTrue(EditUndoAction.INSTANCE.isEnabled());
        assertFalse(EditRedoAction.INSTANCE.isEnabled());
        w.press(KeyEvent.VK_Z, CTRL);
        assertNull(w.value(0, 0));
        assertFalse(EditUndoAction.INSTANCE.isEnabled());
        w.press(KeyEvent.VK_Y, CTRL);
        assertEquals(5.0, w.value(0, 0));
    }

    /**
     * While the editor is open, the frame's active undo manager is the editor document's, so
     * Ctrl+Z removes only the last typed character.
     */
    @Test
    void whileTypingUndoTakesBackTheTypingOnly() throws Exception {
        put(0, 0, "1");
        w.clickCell(1, 0);
        w.type("abc");
        CellEditor editor = w.view.getActiveSheetView().getCellEditor();
        assertSame(editor.getEditorDocument().getUndoManager(), w.frame.getActiveUndoManager());
        w.press(KeyEvent.VK_Z, CTRL);
        assertEquals("ab", editor());
        // Escape ends the edit and hands undo back to the view's manager, with A1 still 1.
        w.press(KeyEvent.VK_ESCAPE, 0);
        assertSame(w.view.getUndoManager(), w.frame.getActiveUndoManager());
        assertEquals(1.0, w.value(0, 0));
    }

    /**
     * Copying A1:A2 puts "1\n2" on the system clipboard and marks a copy range.
     */
    @Test
    void copyPasteMovesReferencesAndTakesOtherProgramsText() throws Exception {
        put(0, 0, "1", "2");
        put(0, 1, "=A1");
        w.select(0, 0, 1, 0);
        w.press(KeyEvent.VK_C, CTRL);
        assertEquals("1\n2", ClipboardState.getSystemText());
        assertNotNull(w.view.getCopyRange());
        w.clickCell(0, 2);
        w.press(KeyEvent.VK_V, CTRL);
        assertEquals(List.of(1.0, 2.0), List.of(w.value(0, 2), w.value(1, 2)));
        w.clickCell(0, 1);
        w.press(KeyEvent.VK_C, CTRL);
        w.clickCell(1, 1);
        w.press(KeyEvent.VK_V, CTRL);
        // The relative reference in B1 moves down one row when pasted into B2, giving "=A2".
        assertEquals("=A2", text(1, 1));
        // Escape clears the copy range, and Paste Special then greys out.
        w.press(KeyEvent.VK_ESCAPE, 0);
        assertNull(w.view.getCopyRange());
        assertFalse(EditPasteSpecialAction.INSTANCE.isEnabled());
        // Outside text splits on tabs into columns and on newlines into rows, and "3" is read as a
        // number.
        runOnEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("x\t3\ny"), null));
        w.clickCell(5, 0);
        w.press(KeyEvent.VK_V, CTRL);
        assertEquals(List.of("x", 3.0, "y"), List.of(w.value(5, 0), w.value(5, 1), w.value(6, 0)));
    }

    /**
     * Cutting A1:A2 and pasting at D5 moves them to D5:D6 and leaves A2 empty; a single undo puts
     * both back.
     */
    @Test
    void cutCellsMoveInOneUndoStepOntoTheirShapeOnly() throws Exception {
        put(0, 0, "1", "2");
        w.select(0, 0, 1, 0);
        w.press(KeyEvent.VK_X, CTRL);
        w.clickCell(4, 3);
        w.press(KeyEvent.VK_V, CTRL);
        assertEquals(List.of(2.0, ""), List.of(w.value(5, 3), text(1, 0)));
        w.press(KeyEvent.VK_Z, CTRL);
        assertEquals(List.of(2.0, ""), List.of(w.value(1, 0), text(5, 3)));
        w.select(0, 0, 1, 0);
        w.press(KeyEvent.VK_X, CTRL);
        // A cut of two rows by one column cannot go into three rows by two columns.
        w.select(0, 1, 2, 2);
        assertEquals("Cannot paste the cut cells: the paste area is not the same size and shape as the cut area.",
                message(EditPasteAction.INSTANCE));
        w.select(0, 0, 1, 1);
        w.press(KeyEvent.VK_C, CTRL);
        w.select(0, 2, 2, 2);
        assertEquals("Cannot paste: the copy area and the paste area are not the same size and shape.",
                message(EditPasteAction.INSTANCE));
        // A 2 by 2 copy pasted into a 4 by 4 area repeats, so (3, 4) takes the copy's row 1,
        // column 0, which is A2, value 2.
        w.select(0, 2, 3, 5);
        w.press(KeyEvent.VK_V, CTRL);
        assertEquals(2.0, w.value(3, 4));
    }

    /**
     * Pasting only values turns the formula =1+1 into the text "2".
     */
    @Test
    void pasteSpecialPastesTheValuesChosen() throws Exception {
        put(0, 0, "=1+1");
        w.clickCell(0, 0);
        w.press(KeyEvent.VK_C, CTRL);
        w.clickCell(0, 1);
        w.withDialog(() -> EditPasteSpecialAction.INSTANCE.actionPerformed(null), d -> {
            button(d, "Values").setSelected(true);
            ok(null).accept(d);
        });
        assertEquals("2", text(0, 1));
    }

    /**
     * Clear Formats resets the style index to 0 but keeps the value; Clear All removes the cell
     * object.
     */
    @Test
    void clearTakesFormatsOrEverything() throws Exception {
        put(0, 0, "5");
        w.clickCell(0, 0);
        w.act(BoldAction.INSTANCE);
        w.act(EditClearFormatsAction.INSTANCE);
        assertEquals(0, w.sheet().getCellObject(0, 0).getStyleIndex());
        assertEquals(5.0, w.value(0, 0));
        w.act(EditClearAllAction.INSTANCE);
        assertNull(w.sheet().get(0, 0));
    }

    /**
     * Fill Down shifts relative references per row, and Fill Right from A1 to C1 gives "=D1".
     */
    @Test
    void fillCopiesFromTheEdgeAndSeriesStep() throws Exception {
        put(0, 0, "=B1");
        w.select(0, 0, 2, 0);
        w.press(KeyEvent.VK_D, CTRL);
        assertEquals(List.of("=B2", "=B3"), List.of(text(1, 0), text(2, 0)));
        w.select(0, 0, 0, 2);
        w.press(KeyEvent.VK_R, CTRL);
        assertEquals("=D1", text(0, 2));
        // With B6 = 1 and A5:B6 selected, Fill Up copies the bottom row upward (B5 = 1), then Fill
        // Left copies column B leftward, so A5 and A6 become 1.
        put(5, 1, "1");
        w.select(4, 0, 5, 1);
        w.act(EditFillUpAction.INSTANCE);
        w.act(EditFillLeftAction.INSTANCE);
        assertEquals(List.of(1.0, 1.0), List.of(w.value(4, 0), w.value(5, 0)));
        w.select(5, 1, 9, 1);
        // A series over B6:B10 starting at 1 with step 2 ends at 1 + 4 × 2 = 9.
        w.withDialog(() -> EditFillSeriesAction.INSTANCE.actionPerformed(null), ok("2"));
        assertEquals(9.0, w.value(9, 1));
    }

    @Test
    void editingKeysWorkInTheCell() throws Exception {
        put(0, 0, "x");
        w.clickCell(0, 0);
        // Backspace on a filled cell opens the editor with empty text.
        w.press(KeyEvent.VK_BACK_SPACE, 0);
        assertEquals("", editor());
        w.type("abc");
        w.press(KeyEvent.VK_LEFT, 0);
        w.press(KeyEvent.VK_LEFT, 0);
        // With the caret after "a", Insert switches to overwrite, so typing X replaces "b" and
        // gives "aXc".
        w.press(KeyEvent.VK_INSERT, 0);
        w.type("X");
        w.press(KeyEvent.VK_END, 0);
        // Alt+Enter adds a line break inside the cell; the plain Enter then commits "aXc\n" and
        // overwrite must be off again.
        w.press(KeyEvent.VK_ENTER, InputEvent.ALT_DOWN_MASK);
        w.press(KeyEvent.VK_ENTER, 0);
        assertEquals("aXc\n", w.value(0, 0));
        assertFalse(w.view.getActiveSheetView().getCellEditor().getTextPane().isOverwrite());
        w.select(2, 0, 3, 1);
        w.type("5");
        // Ctrl+Enter puts the typed 5 into every cell of the selected block.
        w.press(KeyEvent.VK_ENTER, CTRL);
        assertEquals(List.of(5.0, 5.0), List.of(w.value(2, 1), w.value(3, 0)));
    }

    /**
     * The formula's single range outlines rows 0-2 of column 0; while "=A1+B2" is typed, two
     * outlines are expected.
     */
    @Test
    void theReferencesOfAFormulaAreOutlined() throws Exception {
        put(0, 2, "=SUM(A1:A3)");
        w.clickCell(0, 2);
        assertEquals(new CellRect(0, 0, 2, 0), w.view.getFormulaReference().getRanges().get(0).getBounds());
        w.clickCell(0, 3);
        w.type("=A1+B2");
        assertEquals(2, w.view.getFormulaReference().getRanges().size());
    }

    /**
     * Clicking B2 after "=" inserts its reference, and the test expects action state 1 while
     * pointing.
     */
    @Test
    void referencesArePickedByMouseKeysAndSheetTab() throws Exception {
        w.clickCell(2, 2);
        w.type("=");
        w.clickCell(1, 1);
        assertEquals("=B2", editor());
        assertEquals(1, w.view.getActionState().getState());
        drag(1, 1, 3, 2);
        assertEquals("=B2:C4", editor());
        w.type("+");
        // Down moves the reference from the cell under the active cell, C4, and Shift+Down extends
        // it to C4:C5.
        w.press(KeyEvent.VK_DOWN, 0);
        w.press(KeyEvent.VK_DOWN, SHIFT);
        assertEquals("=B2:C4+C4:C5", editor());
        w.press(KeyEvent.VK_ESCAPE, 0);
        w.clickCell(0, 0);
        w.type("=");
        // Switching tabs during pointing must leave sheet 0 selected; clicking B3 on Sheet2 then
        // inserts a sheet-qualified reference.
        w.clickTab(1, 0);
        w.clickTab(0, 0);
        assertTrue(w.sheet().isSelected());
        w.clickTab(1, 0);
        w.clickCell(2, 1);
        assertEquals("=Sheet2!B3", editor());
        // real keys typed after a pick on another sheet, where the cell editor is hidden, go on
        Robot robot = new Robot();
        robot.waitForIdle();
        for (int k : new int[] { KeyEvent.VK_SLASH, KeyEvent.VK_2 }) {
            robot.keyPress(k);
            robot.keyRelease(k);
        }
        robot.waitForIdle();
        w.key(w.view, KeyEvent.VK_ENTER, 0);
        // After Enter, sheet 0 is active again and A1 holds the full formula.
        assertEquals(List.of(0, "=Sheet2!B3/2"), List.of(w.sheet().getIndex(), text(0, 0)));
    }

    /**
     * Each F4 press moves the reference at the caret to the next form, returning to "=A1" on the
     * fourth.
     */
    @Test
    void f4CyclesTheReferenceAtTheCaret() throws Exception {
        w.clickCell(0, 1);
        w.type("=A1");
        String seen = "";
        for (int i = 0; i < 4; i++) {
            w.press(KeyEvent.VK_F4, 0);
            seen += editor() + " ";
        }
        assertEquals("=$A$1 =A$1 =$A1 =A1 ", seen);
    }

    /**
     * The auto-formula call with "=1" over B1:B3 must already show 1 in B3 before the edit is
     * committed.
     */
    @Test
    void anArrayFormulaFillsItsRange() throws Exception {
        put(0, 0, "1", "2", "3");
        w.select(0, 1, 2, 1);
        onEdt(() -> { w.view.getActiveSheetView().enterAutoFormula(w.sheet().getSelection(), "=1", (byte) 1); return null; });
        assertEquals(1.0, w.value(2, 1));
        runOnEdt(w.view.getActiveSheetView()::commitFormulaEdit);
        w.press(KeyEvent.VK_ESCAPE, 0);
        w.type("=A1:A3*2");
        // Ctrl+Shift+Enter enters the formula as an array over B1:B3, one product per row.
        w.press(KeyEvent.VK_ENTER, CTRL | SHIFT);
        assertEquals(List.of(2.0, 4.0, 6.0), List.of(w.value(0, 1), w.value(1, 1), w.value(2, 1)));
        w.clickCell(1, 1);
        // The formula bar shows an array formula in braces.
        assertEquals("{=A1:A3*2}", ((CalcMainBean) w.view.getMainBean()).getFormulaBar().getText());
        w.press(KeyEvent.VK_BACK_SPACE, 0);
        // Backspace on an array cell is expected to leave the whole array range B1:B3 reported.
        assertEquals(new CellRect(0, 1, 2, 1), w.view.getArrayRange());
    }

    @Test
    void anEntryGoesToEveryGroupedSheet() throws Exception {
        // Ctrl-clicking the second tab groups the sheets, so the entry must appear on both.
        w.clickTab(1, CTRL);
        put(1, 1, "7");
        assertEquals(7.0, w.view.getBook().getSheet(1).getCellObject(1, 1).getValue());
        assertEquals(7.0, w.value(1, 1));
    }

    @Test
    void autoSumAddsTheNumbersAboveOrOpensSum() throws Exception {
        put(0, 0, "1", "2", "3");
        // as the keyboard sends Alt+=: the press, then the typed character
        w.press(KeyEvent.VK_EQUALS, InputEvent.ALT_DOWN_MASK);
        runOnEdt(() -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_TYPED, 0, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_UNDEFINED, '=')));
        assertEquals(List.of("=SUM(A1:A3)", 6.0, false), List.of(text(3, 0), w.value(3, 0), w.view.isFormulaEditing()));
        put(5, 2, "4");
        w.clickCell(5, 3);
        w.act(AutoSumAction.INSTANCE);
        // Here Auto Sum takes the number beside the cell, C6, rather than a column above.
        assertEquals("=SUM(C6)", text(5, 3));
        w.clickCell(9, 9);
        w.act(AutoSumAction.INSTANCE);
        // With no numbers nearby, the editor opens on "=SUM()" with the caret at 5, just after
        // "=SUM(" and inside the parentheses.
        assertEquals("=SUM()", editor());
        assertEquals(5, w.view.getActiveSheetView().getCellEditor().getTextPane().getCaretPosition());
    }

    @Test
    void theFormulaBarButtonsCancelEnterAndInsertAFunction() throws Exception {
        // The editor panel's buttons are found by their text: Cancel drops the typing, Enter
        // commits it, and fx starts a SUM.
        Container bar = w.frame.getCalcView().getEditorPanel();
        w.clickCell(0, 0);
        w.type("3");
        runOnEdt(button(bar, "Cancel")::doClick);
        assertNull(w.value(0, 0));
        w.type("4");
        runOnEdt(button(bar, "Enter")::doClick);
        assertEquals(4.0, w.value(0, 0));
        w.clickCell(1, 1);
        runOnEdt(button(bar, "fx")::doClick);
        assertEquals("=SUM()", editor());
    }

    /**
     * Shift+F3 opens the reference dialog; a selection made on the sheet while it is open fills
     * its text field, and OK enters the function.
     */
    @Test
    void insertFunctionEntersTheFunctionOfTheCellsPicked() throws Exception {
        put(0, 0, "1", "2", "3");
        w.clickCell(4, 1);
        w.press(KeyEvent.VK_F3, SHIFT);
        JDialog d = onEdt(() -> (JDialog) w.view.getReferenceDialog());
        runOnEdt(() -> find(d, JList.class).setSelectedValue("AVERAGE", false));
        w.select(0, 0, 2, 0);
        assertEquals("A1:A3", find(d, JTextField.class).getText());
        runOnEdt(d.getRootPane().getDefaultButton()::doClick);
        assertEquals(List.of("=AVERAGE(A1:A3)", 2.0), List.of(text(4, 1), w.value(4, 1)));
    }

    @Test
    void dateTimeAndSymbolsGoIntoTheCell() throws Exception {
        // Ctrl+; inserts today's date in ISO form; Ctrl+Shift+; appends the time directly after
        // it, with no separator.
        w.press(KeyEvent.VK_SEMICOLON, CTRL);
        assertEquals(java.time.LocalDate.now().toString(), editor());
        w.press(KeyEvent.VK_SEMICOLON, CTRL | SHIFT);
        assertTrue(editor().matches("\\d{4}-\\d\\d-\\d\\d\\d\\d:\\d\\d:\\d\\d"), editor());
        // A symbol picked in the dialog goes at the end of the editor text.
        w.withDialog(() -> InsertSymbolAction.INSTANCE.actionPerformed(null), d -> button(d, "\u00a7").doClick());
        assertTrue(editor().endsWith("\u00a7"));
    }

    /**
     * Confirming the circular-reference warning takes the entry back and leaves A1 empty;
     * cancelling it keeps "=A1".
     */
    @Test
    void aCircularEntryIsTakenBackOrKept() throws Exception {
        w.clickCell(0, 0);
        w.type("=A1");
        w.withDialog(() -> EnterAction.INSTANCE.actionPerformed(null), ok(null));
        assertNull(w.sheet().get(0, 0));
        w.press(KeyEvent.VK_ESCAPE, 0);
        w.type("=A1");
        w.withDialog(() -> EnterAction.INSTANCE.actionPerformed(null),
                d -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(JOptionPane.CANCEL_OPTION));
        assertEquals("=A1", text(0, 0));
    }

    @Test
    void aFormulaErrorSelectsTheFailingCharacter() throws Exception {
        w.clickCell(0, 0);
        w.type("=1+*2");
        assertEquals("The formula contains an error.", message(EnterAction.INSTANCE));
        // After the error, the failing "*" is left selected in the editor.
        assertEquals("*", onEdt(() -> w.view.getActiveSheetView().getCellEditor().getTextPane().getSelectedText()));
    }

    @Test
    void recalculationComputesStaleValuesAndMarksTheBook() throws Exception {
        put(0, 0, "1");
        put(0, 1, "=A1*2");
        // Changes A1's stored value directly and clears the modified flag, so B1 still holds the
        // stale 2.
        runOnEdt(() -> {
            w.sheet().getCellObject(0, 0).setValue(5.0);
            w.view.getBook().setBoolean("boolean Modified", false);
        });
        // F9 recomputes B1 as 5 × 2 = 10 and sets the modified flag again.
        w.press(KeyEvent.VK_F9, 0);
        assertEquals(10.0, w.value(0, 1));
        assertTrue(w.view.getBook().getBoolean("boolean Modified", false));
    }
}
