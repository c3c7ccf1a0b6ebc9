/*
 * Tests the view and navigation commands of a book window: find, replace, go to, names, notes,
 * hyperlinks, zoom, panes, window arrangement, bars, formula display, options and formula
 * evaluation. A command that opens a modal dialog is started through later, which hands back a
 * flag for when it finishes. The test then looks up the showing JOptionPane with pane, fills its
 * fields with fill, and presses its buttons with press. A showing pane counts as a message when
 * its message is a String; otherwise it is a command dialog. outcome waits for the flag, closes
 * any message that pops up on the way, and returns the last message text, so a null result means
 * none was shown.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.all;
import static com.tf.calc.view.WindowFixture.button;
import static com.tf.calc.view.WindowFixture.find;
import static com.tf.calc.view.WindowFixture.later;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static com.tf.calc.view.WindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.action.ViewCommentsAction;
import com.tf.calc.view.action.ViewFormattingToolbarAction;
import com.tf.calc.view.action.ViewFormulaBarAction;
import com.tf.calc.view.action.ViewStandardToolbarAction;
import com.tf.calc.view.action.ViewStatusBarAction;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.SheetView;
import com.tf.cvcalc.view.action.OpenLinkAction;
import com.tf.cvcalc.view.action.WindowArrangeAction;
import com.tf.cvcalc.view.ui.ZoomComboBox;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The view and navigation commands, run through their actions, keys and dialogs as the book
 * window joins them.
 */
class ViewCommandsTest extends WindowFixture.WindowTest {
    /**
     * Names of the two toolbars, the formula bar and the status bar. The order matches the toggle
     * actions in togglesHideAndShowTheirPartWithTheirCheckMark and the output of bars().
     */
    private static final String[] NAMES = { CalcView.STANDARD_TOOLBAR, CalcView.FORMATTING_TOOLBAR, CalcView.FORMULA_BAR, CalcView.STATUS_BAR };

    /** Enters the texts into the cells from row, col down. */
    private void put(int row, int col, String... texts) throws Exception {
        // Each text goes into its own one-cell selection, one row lower each time in the same
        // column; onEdt waits until all are set.
        onEdt(() -> {
            for (int i = 0; i < texts.length; i++) {
                w.sheet().setFormula(new Selection(row + i, col, row + i, col), texts[i], false, true, false, false);
            }
            return null;
        });
    }

    /** @return the sheet, the active range and the active cell */
    private String at() {
        // The format is "sheet firstRow,firstCol:lastRow,lastCol activeRow,activeCol", all
        // zero-based; D200 on the first sheet gives "0 199,3:199,3 199,3".
        CellRect r = w.selection().getActiveRange();
        return w.view.getBook().getActiveSheetIndex() + " " + r.getFirstRow() + "," + r.getFirstColumn() + ":" + r.getLastRow()
                + "," + r.getLastColumn() + " " + w.selection().getActiveRow() + "," + w.selection().getActiveColumn();
    }

    /** Starts the command, whose dialogs are then worked with {@link #pane} and {@link #press}. */
    private AtomicBoolean start(String id) {
        return later(w.action(id));
    }

    private AtomicBoolean key(int code, int modifiers) {
        // The key press is sent through later, like start, so a modal dialog it opens does not
        // block the test thread.
        return later(() -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED)));
    }

    /** @return the pane of the showing message (message true) or command dialog, or null */
    private static JOptionPane showing(boolean message) {
        // Each showing JDialog is taken to hold a JOptionPane as the first child of its content
        // pane. A String message marks a plain message; a command dialog carries something else.
        for (Window win : Window.getWindows()) {
            if (win instanceof JDialog && win.isShowing()) {
                JOptionPane p = (JOptionPane) ((JDialog) win).getContentPane().getComponent(0);
                if (p.getMessage() instanceof String == message) {
                    return p;
                }
            }
        }
        return null;
    }

    private static JOptionPane pane(boolean message) throws Exception {
        // waitFor only waits, so the pane is looked up again once it shows.
        waitFor(() -> showing(message) != null);
        return showing(message);
    }

    /** Closes the showing message; @return its text */
    private static String message() throws Exception {
        JOptionPane p = pane(true);
        // The dialog is disposed on the event thread; the text is still read from the pane
        // afterwards.
        runOnEdt(() -> SwingUtilities.getWindowAncestor(p).dispose());
        return (String) p.getMessage();
    }

    /** Waits until the work is done; @return the message it showed on the way, or null */
    private static String outcome(AtomicBoolean done) throws Exception {
        String shown = null;
        // Polls up to 200 times at 25 ms each, about 5 seconds. Each message seen is closed and
        // its text kept, so the last one wins; the assert fails if the work never finished.
        for (int i = 0; i < 200 && !done.get(); i++) {
            shown = showing(true) != null ? message() : shown;
            Thread.sleep(25);
        }
        assertTrue(done.get());
        return shown;
    }

    /** Presses the button or check box of the pane, or chooses its option; a message it opens stays. */
    private static void press(JOptionPane p, String text) throws Exception {
        // invokeLater rather than a waiting call: if the click opens a modal message, the test
        // thread can still go on to close it. The empty onEdt call then waits until the click
        // itself has run.
        SwingUtilities.invokeLater(() -> {
            AbstractButton b = button(p, text);
            if (b != null) {
                b.doClick();
            } else {
                // A pane without a button of that text takes the text as its chosen value instead.
                p.setValue(text);
            }
        });
        onEdt(() -> null);
    }

    /** Types the texts into the text fields of the pane, in order. */
    private static void fill(JOptionPane p, String... texts) throws Exception {
        runOnEdt(() -> {
            for (int i = 0; i < texts.length; i++) {
                // The i-th text gets the i-th text component, in the order that all() returns
                // them.
                all(p, JTextComponent.class).get(i).setText(texts[i]);
            }
        });
    }

    private static String field(JOptionPane p, int i) {
        return all(p, JTextComponent.class).get(i).getText();
    }

    @Test
    void findSelectsTheNextMatchOrTellsOfNone() throws Exception {
        // The cell A5 holds "Apple pie", and searching for "apple" finds it, so the search ignores
        // case.
        put(4, 0, "Apple pie");
        AtomicBoolean done = key(KeyEvent.VK_F, CTRL);
        JOptionPane p = pane(false);
        fill(p, "apple");
        press(p, "Find Next");
        assertEquals("0 4,0:4,0 4,0", at());
        fill(p, "zzz");
        press(p, "Find Next");
        // The not-found message is closed while the Find dialog stays open for Close.
        assertEquals("The search text was not found.", message());
        press(p, "Close");
        assertNull(outcome(done));
    }

    @Test
    void replaceChangesTheCurrentMatchAndReplaceAllTheRest() throws Exception {
        // Column A holds 1, 1 and 3. Replace changes the current match A1 to 2 and moves the
        // selection to the next match, A2.
        put(0, 0, "1", "1", "3");
        AtomicBoolean done = key(KeyEvent.VK_H, CTRL);
        JOptionPane p = pane(false);
        fill(p, "1", "2");
        press(p, "Replace");
        assertEquals("2.0 1.0 0 1,0:1,0 1,0", w.value(0, 0) + " " + w.value(1, 0) + " " + at());
        // A1 is set back to 1 so that Replace All has two matches left; the 3 is never touched.
        put(0, 0, "1");
        press(p, "Replace All");
        press(p, "Close");
        assertNull(outcome(done));
        assertEquals("2.0 2.0 3.0", w.value(0, 0) + " " + w.value(1, 0) + " " + w.value(2, 0));
    }

    /** Goes to the reference through Ctrl+G; @return the message shown, or null. */
    private String goTo(String reference) throws Exception {
        AtomicBoolean done = key(KeyEvent.VK_G, CTRL);
        JOptionPane p = pane(false);
        fill(p, reference);
        press(p, "OK");
        return outcome(done);
    }

    @Test
    void goToSelectsCellsOnTheirSheetAndNames() throws Exception {
        // D200 is row 199, column 3, and the view scrolls so its top row passes 150.
        assertNull(goTo("D200"));
        assertEquals("0 199,3:199,3 199,3", at());
        assertTrue(w.sheet().getViewOptions().getTopRow() > 150);
        assertNull(goTo("Sheet2!B3"));
        assertEquals("1 2,1:2,1 2,1", at());
        ((CalcBook) w.view.getBook()).getNames().put("Area", "Sheet1!$B$2:$C$4");
        assertNull(goTo("area"));
        assertEquals("0 1,1:3,2 1,1", at());
        // Row 0 does not exist in A1 notation, so the reference is refused with a message.
        assertEquals("The reference is not valid.", goTo("A0"));
    }

    @Test
    void defineNameAddsAndDeletesNamesFormulasUse() throws Exception {
        put(0, 0, "1", "2", "3");
        w.select(0, 0, 2, 0);
        AtomicBoolean done = key(KeyEvent.VK_F3, CTRL);
        JOptionPane p = pane(false);
        // The second field starts with the absolute reference of the selected A1:A3.
        assertEquals("=Sheet1!$A$1:$A$3", field(p, 1));
        fill(p, "Sales");
        press(p, "Add");
        put(0, 1, "=SUM(Sales)");
        // SUM over the new name adds 1, 2 and 3 to give 6.
        assertEquals(6.0, w.value(0, 1));
        // A name starting with a digit is refused; the message closes while the dialog stays open.
        fill(p, "1x");
        press(p, "Add");
        assertTrue(message().startsWith("The name is not valid"));
        fill(p, "Sales");
        press(p, "Delete");
        press(p, "Close");
        assertNull(outcome(done));
        // Once Sales is deleted, the formula in B1 can no longer resolve it.
        assertEquals("#NAME?", w.value(0, 1).toString());
    }

    @Test
    void createNamesTakesTheTopRowLabels() throws Exception {
        put(0, 0, "Price", "1", "2", "4");
        w.select(0, 0, 3, 0);
        // Ctrl+Shift+F3 on A1:A4 names the cells below A1 after its label, so SUM(Price) gives 1 +
        // 2 + 4 = 7.
        AtomicBoolean done = key(KeyEvent.VK_F3, CTRL | SHIFT);
        press(pane(false), "OK");
        assertNull(outcome(done));
        put(0, 1, "=SUM(Price)");
        assertEquals(7.0, w.value(0, 1));
    }

    /** Writes the note of the active cell in the note editor the command opens. */
    private void writeNote(String id, String text) throws Exception {
        AtomicBoolean done = start(id);
        JOptionPane p = pane(false);
        // The view reports comment editing only while the note editor is open.
        assertTrue(ActionMapBinder.isCommentEditing(w.view));
        runOnEdt(() -> find(p, JTextArea.class).setText(text));
        press(p, "OK");
        assertNull(outcome(done));
        assertFalse(ActionMapBinder.isCommentEditing(w.view));
    }

    private void point(int row, int col) throws Exception {
        CalcSheetView pane = w.view.getActiveSheetView();
        Rectangle r = w.bounds(row, col, row, col);
        // A mouse-moved event 5 pixels inside the cell's bounds stands for the pointer hovering
        // over it.
        runOnEdt(() -> pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 5, r.y + 5, 0, false)));
    }

    private boolean noteShown(int row, int col) {
        return ((CalcSheetViewController) w.view.getActiveSheetView().getController()).isNoteShown(row, col);
    }

    @Test
    void notesShowWhenPointedKeptShownOrAllShownAndClear() throws Exception {
        w.select(1, 1, 1, 1);
        writeNote("insert/comment", "check");
        // A note on B2 is hidden until the pointer rests on it, and hidden again once the pointer
        // moves to another cell.
        assertFalse(noteShown(1, 1));
        point(1, 1);
        assertTrue(noteShown(1, 1));
        point(5, 5);
        assertFalse(noteShown(1, 1));
        writeNote("insert/comment", "checked");
        assertEquals("checked", w.sheet().getComments().getComment(1, 1).getText());
        // Show Comment keeps the note shown, and Hide Comment hides it again.
        w.act("ShowCommentAction");
        assertTrue(noteShown(1, 1));
        w.act("HideCommentAction");
        assertFalse(noteShown(1, 1));
        w.select(3, 3, 3, 3);
        writeNote("insert/edit comment", "other");
        // View Comments shows every note and sets its check mark.
        w.act(ViewCommentsAction.INSTANCE);
        assertTrue(noteShown(1, 1) && noteShown(3, 3));
        assertEquals(true, ViewCommentsAction.INSTANCE.getValue(Action.SELECTED_KEY));
        w.select(0, 0, 2, 2);
        // Clearing comments over A1:C3 removes B2's note and keeps D4's, which lies outside the
        // range.
        w.act("edit/clear/comment");
        assertNull(w.sheet().getComments().getComment(1, 1));
        assertNotNull(w.sheet().getComments().getComment(3, 3));
    }

    @Test
    void hyperlinkShowsItsTextAndOpensItsReference() throws Exception {
        AtomicBoolean done = start("InsertHyperLink");
        JOptionPane p = pane(false);
        // The first field is the shown text and the second is the address.
        fill(p, "Docs", "Sheet2!B3");
        press(p, "OK");
        assertNull(outcome(done));
        assertEquals("Docs Sheet2!B3", w.value(0, 0) + " " + w.sheet().getHyperlink(0, 0).getAddress());
        // Typing over the cell also changes the link's own text.
        w.enter("Manual");
        assertEquals("Manual", w.sheet().getHyperlinks().getHyperlink(0, 0).getText());
        w.select(0, 0, 0, 0);
        done = start("InsertHyperLink");
        p = pane(false);
        // Reopening the dialog on the linked cell shows its existing address.
        assertEquals("Sheet2!B3", field(p, 1));
        press(p, "Cancel");
        assertNull(outcome(done));
        // Opening the link goes to sheet 1, cell B3.
        w.act(OpenLinkAction.INSTANCE);
        assertEquals("1 2,1:2,1 2,1", at());
    }

    @Test
    void zoomScalesCellsPerSheetAndTheBoxFollows() throws Exception {
        ZoomComboBox box = find(w.frame, ZoomComboBox.class);
        // The offset of column 1 equals the width of column 0, so it doubles at 200%.
        int width = onEdt(() -> w.view.getActiveSheetView().getColumnOffset(1));
        runOnEdt(() -> box.setSelectedItem("200%"));
        assertEquals(2 * width, (int) onEdt(() -> w.view.getActiveSheetView().getColumnOffset(1)));
        // Zoom is kept per sheet: sheet 1 is still at 100%, and the box follows whichever sheet is
        // selected.
        runOnEdt(() -> w.view.selectAt(1));
        assertEquals("100%", box.getSelectedItem());
        runOnEdt(() -> w.view.selectAt(0));
        assertEquals("200%", box.getSelectedItem());
        // A non-numeric entry shows the range message, and the zoom stays at 2.0 with the box back
        // on 200%.
        assertEquals("Enter a whole percentage from 10 to 400.", w.runAndCloseMessage(() -> {
            box.setSelectedItem("abc");
            return null;
        }));
        assertEquals("2.0 200%", w.sheet().getZoom() + " " + box.getSelectedItem());
    }

    private void wheel(int pane, int modifiers) throws Exception {
        runOnEdt(() -> {
            SheetView v = w.view.getSheetView(pane);
            // Scrolls by 3 units. In the pane tests, no modifier scrolls rows and Shift scrolls
            // columns.
            v.dispatchEvent(new MouseWheelEvent(v, MouseEvent.MOUSE_WHEEL, 0, modifiers, 5, 5, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
        });
    }

    /** @return the first row and column of the four panes, lower right first, "-" for a hidden one */
    private String panes() throws Exception {
        return onEdt(() -> {
            // Validating first makes pane sizes current. A pane that is invisible or has zero
            // width shows as "-".
            w.view.validate();
            String s = "";
            for (int i = 0; i < 4; i++) {
                SheetView v = w.view.getSheetView(i);
                s += v.isVisible() && v.getWidth() > 0 ? v.getFirstVisibleRow() + "," + v.getFirstVisibleColumn() + " " : "- ";
            }
            return s.trim();
        });
    }

    @Test
    void freezePanesKeepsRowsAndColumnsWhileScrolling() throws Exception {
        w.select(2, 2, 2, 2);
        w.act("window/freeze panes");
        // Freezing at C3 gives the lower right pane 2,2; the upper right pane shares its columns
        // and the lower left pane shares its rows.
        assertEquals("2,2 0,2 2,0 0,0", panes());
        wheel(0, 0);
        wheel(0, SHIFT);
        // Three wheel steps each way move the lower right pane to 5,5, and the frozen panes follow
        // along their shared axis.
        assertEquals("5,5 0,5 5,0 0,0", panes());
        // Scrolling the bar to 0 stops at the freeze row 2, not row 0.
        runOnEdt(() -> w.view.getVerticalScrollBar().setValue(0));
        assertEquals("2,5 0,5 2,0 0,0", panes());
        w.act("window/freeze panes");
        assertEquals("- - - 0,0", panes());
    }

    @Test
    void splitPanesScrollOnTheirOwn() throws Exception {
        w.select(2, 2, 2, 2);
        w.act("window/split");
        assertEquals("2,2 0,2 2,0 0,0", panes());
        assertTrue(w.view.getColumnHeader(0).isVisible() && w.view.getRowHeader(0).isVisible());
        // In split mode, panes in one row share their rows and panes in one column share their
        // columns. The upper left pane goes down 3 rows, the lower left pane right 3 columns, and
        // the lower right pane down 3 rows to 5, which gives "5,2 3,2 5,3 3,3".
        wheel(3, 0);
        wheel(2, SHIFT);
        wheel(0, 0);
        assertEquals("5,2 3,2 5,3 3,3", panes());
        // Removing the split leaves one pane at the upper left pane's position, 3,3.
        w.act("window/split");
        assertEquals("- - - 3,3", panes());
        assertFalse(w.view.getColumnHeader(0).isVisible());
    }

    @Test
    void arrangePutsBooksSideBySideOrCascades() throws Exception {
        // A second window gives the arrange command two frames to lay out; it is closed in
        // finally.
        WindowFixture other = new WindowFixture();
        try {
            for (String style : new String[] { "Vertical", "Cascade" }) {
                AtomicBoolean done = later(() -> WindowArrangeAction.INSTANCE.actionPerformed(null));
                JOptionPane p = pane(false);
                runOnEdt(() -> {
                    p.setInputValue(style);
                    p.setValue(JOptionPane.OK_OPTION);
                });
                assertNull(outcome(done));
                Rectangle a = w.frame.getBounds();
                Rectangle b = other.frame.getBounds();
                // Each check must hold for its own style and fail for the other. Vertical means
                // same top and touching edges; Cascade means overlapping frames offset on both
                // axes.
                assertEquals(style.equals("Vertical"), a.y == b.y && (a.x + a.width == b.x || b.x + b.width == a.x));
                assertEquals(style.equals("Cascade"), a.intersects(b) && a.x != b.x && a.y != b.y);
            }
        } finally {
            other.close();
        }
    }

    /** @return whether the toolbars, the formula bar and the status bar show */
    private String bars() {
        // One true or false per part, in the order of NAMES.
        String s = "";
        for (String name : NAMES) {
            s += w.frame.getFloatableComponent(name).isVisible() + " ";
        }
        return s.trim();
    }

    @Test
    void fullScreenHidesTheBarsAndBringsThemBack() throws Exception {
        Robot robot = new Robot();
        // waitForIdle lets the frame settle before its bounds are recorded.
        robot.waitForIdle();
        Rectangle before = w.frame.getBounds();
        Action full = w.view.getActionMap().get("view/full screen");
        w.act(full);
        robot.waitForIdle();
        assertEquals("false false false false true", bars() + " " + full.getValue(Action.SELECTED_KEY));
        // In full screen the frame covers the bounds of its screen; switching back restores the
        // bars and the earlier bounds.
        assertEquals(w.frame.getGraphicsConfiguration().getBounds(), w.frame.getBounds());
        w.act(full);
        assertEquals("true true true true false", bars() + " " + full.getValue(Action.SELECTED_KEY));
        assertEquals(before, w.frame.getBounds());
    }

    @Test
    void togglesHideAndShowTheirPartWithTheirCheckMark() throws Exception {
        // Ordered like NAMES, so toggles[i] controls NAMES[i].
        Action[] toggles = { ViewStandardToolbarAction.INSTANCE, ViewFormattingToolbarAction.INSTANCE,
            ViewFormulaBarAction.INSTANCE, ViewStatusBarAction.INSTANCE };
        for (int i = 0; i < 4; i++) {
            assertEquals(true, toggles[i].getValue(Action.SELECTED_KEY));
            w.act(toggles[i]);
            // Comparing false with the OR of both flags checks that the part is hidden and its
            // check mark cleared.
            assertEquals(false, w.frame.getFloatableComponent(NAMES[i]).isVisible() || (boolean) toggles[i].getValue(Action.SELECTED_KEY));
            w.act(toggles[i]);
            assertEquals("true true true true", bars());
            assertEquals(true, toggles[i].getValue(Action.SELECTED_KEY));
        }
    }

    @Test
    void showFormulasShowsTheFormulaText() throws Exception {
        put(0, 0, "=1+2*3");
        CalcSheetPainter painter = (CalcSheetPainter) w.view.getRenderer();
        w.act("tools/formulaAudit/showFormulas");
        // While formulas are shown, the painter returns the formula text; switched off, it returns
        // the value 1 + 2 × 3 = 7.
        assertEquals("=1+2*3", painter.getText(w.sheet(), w.sheet().get(0, 0), 0, 0));
        w.act("tools/formulaAudit/showFormulas");
        assertEquals("7", painter.getText(w.sheet(), w.sheet().get(0, 0), 0, 0));
    }

    @Test
    void optionsKeepTheAutoRecoveryMinutes() throws Exception {
        // The minutes setting is saved and written back in finally, so a changed preference does
        // not leak into other tests.
        int old = com.tf.calc.doc.CalcPreferences.getAutoRecoverOptions();
        try {
            AtomicBoolean done = start("tools/options");
            JOptionPane p = pane(false);
            assertNotNull(w.view.getOptionsDialog());
            // Zero lies outside 1 to 120, so a message appears and the options dialog stays open
            // for a second try.
            fill(p, "0");
            press(p, "OK");
            assertEquals("Enter a whole number of minutes from 1 to 120.", message());
            fill(pane(false), "5");
            press(pane(false), "OK");
            assertNull(outcome(done));
            // The view drops its options dialog once it is confirmed.
            assertNull(w.view.getOptionsDialog());
            done = start("tools/options");
            // Reopening the options shows the stored value 5.
            assertEquals("5", field(pane(false), 0));
            press(pane(false), "Cancel");
            assertNull(outcome(done));
        } finally {
            PreferenceManager.getInstance().setValue("CALC_AUTO_RECOVER_MINUTES", String.valueOf(old));
        }
    }

    @Test
    void evaluateFormulaStepsThroughTheReferences() throws Exception {
        put(0, 0, "1", "2");
        put(0, 1, "=A1+A2");
        w.select(0, 1, 0, 1);
        AtomicBoolean done = start("EvaluateFormula");
        JOptionPane p = pane(false);
        // The second label of the pane shows the current evaluation step.
        JLabel shown = all(p, JLabel.class).get(1);
        String steps = shown.getText();
        for (int i = 0; i < 3; i++) {
            press(p, "Evaluate");
            steps += " " + shown.getText();
        }
        // Each Evaluate replaces one reference with its value and the last adds them, giving four
        // texts in all.
        assertEquals("=A1+A2 =1+A2 =1+2 3", steps);
        press(p, "Close");
        assertNull(outcome(done));
        w.select(0, 0, 0, 0);
        // On A1, which holds a plain value, the command only shows a message and finishes.
        assertEquals("The active cell holds no formula.", outcome(start("EvaluateFormula")));
    }
}
