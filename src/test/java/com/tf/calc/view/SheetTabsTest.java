/*
 * Tests the sheet tab strip of a book window by driving it as a user would: clicks, drags, keys,
 * the tab actions and their dialogs. Before each test, tabs() stores the window's tab strip and
 * book. Each test then checks the book's sheet order, names, selection and active index. The
 * assertions assume a fresh book of three sheets named Sheet1 to Sheet3, with the first one
 * active. The private helpers selected() and dragTab turn selection state and mouse drags into
 * short calls, so each assertion can compare against a plain list.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.button;
import static com.tf.calc.view.WindowFixture.find;
import static com.tf.calc.view.WindowFixture.ok;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.view.action.EditDeleteSheetAction;
import com.tf.calc.view.action.EditMoveOrCopySheetAction;
import com.tf.calc.view.action.FormatSheetHideAction;
import com.tf.calc.view.action.FormatSheetRenameAction;
import com.tf.calc.view.action.FormatSheetTabColorAction;
import com.tf.calc.view.action.FormatSheetUnhideAction;
import com.tf.calc.view.action.NewSheetAction;
import com.tf.calc.view.ui.SheetNameField;
import com.tf.cvcalc.base.ViewPropertyEvent;

import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the sheet tabs, driven through the tab strip, the keys, the actions and their
 * dialogs as the book window joins them.
 */
class SheetTabsTest extends WindowFixture.WindowTest {
    /**
     * Tab strip of the window under test, cast to SheetTab so its name field can be reached; reset
     * for every test.
     */
    private SheetTab tab;
    private CalcBook book;

    /**
     * Runs before each test, so tab and book always belong to the current view of the inherited
     * window w rather than to an earlier test's window.
     */
    @BeforeEach
    void tabs() {
        tab = (SheetTab) w.view.getSheetTab();
        book = (CalcBook) w.view.getBook();
    }

    /**
     * Lists, in ascending order, the indices of sheets whose isSelected flag is set, so a group
     * selection compares as a plain list such as [0, 2].
     */
    private List<Integer> selected() {
        List<Integer> s = new ArrayList<>();
        for (int i = 0; i < book.getSheetCount(); i++) {
            if (book.getSheet(i).isSelected()) {
                s.add(i);
            }
        }
        return s;
    }

    /** Drags the tab of sheet k to x, y with the modifiers and releases it there. */
    private void dragTab(int k, int x, int y, int mods) throws Exception {
        // The press lands 8 pixels inside the left edge of tab k (tabSpan gives its left and right
        // x) and 5 pixels down, well inside the strip.
        int from = w.tabSpan(k)[0] + 8;
        w.tabMouse(MouseEvent.MOUSE_PRESSED, from, 5, mods | InputEvent.BUTTON1_DOWN_MASK, 1);
        // Four drag events move x in equal integer steps while y jumps straight to the target;
        // from 20 to 100 the steps are 40, 60, 80 and 100.
        for (int step = 1; step <= 4; step++) {
            w.tabMouse(MouseEvent.MOUSE_DRAGGED, from + (x - from) * step / 4, y, mods | InputEvent.BUTTON1_DOWN_MASK, 0);
        }
        // The release carries the modifiers without the button mask, because the button is up by
        // then.
        w.tabMouse(MouseEvent.MOUSE_RELEASED, x, y, mods, 1);
    }

    @Test
    void clicksSelectTabsAloneOrInGroups() throws Exception {
        w.clickTab(1, 0);
        assertEquals(1, book.getActiveSheetIndex());
        assertEquals(List.of(1), selected());
        w.clickTab(0, 0);
        // Shift extends the range from the anchor tab 0 through tab 2.
        w.clickTab(2, SHIFT);
        assertEquals(List.of(0, 1, 2), selected());
        w.clickTab(1, CTRL);
        assertEquals(List.of(0, 2), selected());
        w.clickTab(1, CTRL);
        assertEquals(List.of(0, 1, 2), selected());
        // Ctrl-clicking the active tab does not deselect it, so the group stays whole.
        w.clickTab(0, CTRL);
        assertEquals(List.of(0, 1, 2), selected());
        // The clear event drops the group down to the active sheet alone.
        w.frame.propertyChange(new ViewPropertyEvent(w.view, "multiSheetSelectionClear", null, null));
        assertEquals(List.of(0), selected());
    }

    @Test
    void ctrlPageKeysSkipHiddenSheetsAndStopAtTheEnds() throws Exception {
        // With sheet 1 hidden, Ctrl+PageDown from sheet 0 skips to sheet 2, and a second press at
        // the last visible sheet stays put.
        book.getSheet(1).setHidden(true);
        w.press(KeyEvent.VK_PAGE_DOWN, CTRL);
        assertEquals(2, book.getActiveSheetIndex());
        w.press(KeyEvent.VK_PAGE_DOWN, CTRL);
        assertEquals(2, book.getActiveSheetIndex());
        // The first PageUp skips hidden sheet 1 to reach 0; the second stops at the start.
        w.press(KeyEvent.VK_PAGE_UP, CTRL);
        w.press(KeyEvent.VK_PAGE_UP, CTRL);
        assertEquals(0, book.getActiveSheetIndex());
        assertEquals(List.of(0), selected());
        // Relaying out the view must not move the active sheet.
        runOnEdt(() -> w.view.applyLayout(2));
        assertEquals(0, book.getActiveSheetIndex());
    }

    @Test
    void renameInTheFieldOverTheTab() throws Exception {
        int x = w.tabSpan(0)[0] + 8;
        // A click count of 2 is a double click, which opens the name field over the tab with the
        // whole old name selected.
        w.tabMouse(MouseEvent.MOUSE_CLICKED, x, 5, 0, 2);
        SheetNameField field = tab.getSheetNameField();
        assertTrue(field.isVisible());
        assertEquals("Sheet1", field.getTextField().getSelectedText());
        int before = field.getWidth();
        // Each character is typed on the event thread; the field grows to fit the longer text.
        for (char ch : "Budget".toCharArray()) {
            runOnEdt(() -> field.getTextField().dispatchEvent(new KeyEvent(field.getTextField(), KeyEvent.KEY_TYPED,
                    System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch)));
        }
        assertTrue(field.getWidth() > before);
        w.key(field.getTextField(), KeyEvent.VK_ENTER, 0);
        assertEquals("Budget", book.getSheet(0).getName());
        assertFalse(field.isVisible());

        // The rename action reopens the field; Escape then discards the edit and keeps the old
        // name.
        w.act(FormatSheetRenameAction.INSTANCE);
        runOnEdt(() -> field.setSheetName("Other"));
        w.key(field.getTextField(), KeyEvent.VK_ESCAPE, 0);
        assertEquals("Budget", book.getSheet(0).getName());
        assertFalse(field.isVisible());
    }

    @Test
    void renameRefusesEmptyAndDuplicateNames() throws Exception {
        w.act(FormatSheetRenameAction.INSTANCE);
        SheetNameField field = tab.getSheetNameField();
        // Posting the action event on the text field stands in for pressing Enter.
        java.util.concurrent.Callable<Object> enter = () -> {
            field.getTextField().postActionEvent();
            return null;
        };
        runOnEdt(() -> field.setSheetName(""));
        assertEquals("A sheet name cannot be empty.", w.runAndCloseMessage(enter));
        // The name "sheet3" differs from Sheet3 only in case, yet it is still refused as a
        // duplicate; the field stays open and the name is unchanged.
        runOnEdt(() -> field.setSheetName("sheet3"));
        assertEquals("That sheet name is already used. Enter another name.", w.runAndCloseMessage(enter));
        assertTrue(field.isVisible());
        assertEquals("Sheet1", book.getSheet(0).getName());
    }

    @Test
    void newSheetTabAddsASheetUnderARealPointer() throws Exception {
        // A real Robot pointer is used, because the tooltip needs genuine mouse motion. tabSpan(3)
        // is the slot just after the three sheet tabs.
        Robot robot = new Robot();
        int[] span = w.tabSpan(3);
        Point p = onEdt(() -> tab.getLocationOnScreen());
        robot.mouseMove(p.x + span[0] + 10, p.y + 6);
        // A second small move makes sure a mouse-moved event reaches the strip; the pause lets the
        // tooltip appear in the glass pane.
        robot.mouseMove(p.x + span[0] + 12, p.y + 7);
        robot.waitForIdle();
        Thread.sleep(200);
        JToolTip tip = find((Container) w.frame.getRootPane().getGlassPane(), JToolTip.class);
        assertEquals("Insert Worksheet(Shift+F11)", onEdt(() -> tip.isShowing() ? tip.getTipText() : null));
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseMove(p.x + tab.getWidth() + 400, p.y + 300); // off the window, for the next tests
        robot.waitForIdle();
        Thread.sleep(200);
        // An empty call on the event thread flushes the click's queued events before the checks.
        onEdt(() -> null);
        assertEquals(List.of("Sheet1", "Sheet2", "Sheet3", "Sheet4"), w.sheetNames());
        assertEquals(3, book.getActiveSheetIndex());
        assertEquals(List.of(3), selected());
    }

    @Test
    void newSheetsScrollTheStripToShowTheLast() throws Exception {
        // Three sheets plus 17 new ones make 20. The last one, index 19, ends up active, and the
        // strip scrolls so that its tab has a place on screen.
        for (int i = 0; i < 17; i++) {
            w.act(NewSheetAction.INSTANCE);
        }
        assertEquals(20, book.getSheetCount());
        assertEquals(19, book.getActiveSheetIndex());
        assertTrue(book.getFirstVisibleTab() > 0);
        assertTrue(w.tabSpan(19)[0] >= 0);
    }

    @Test
    void insertWorksheetKeyAddsBeforeTheActiveSheet() throws Exception {
        w.clickTab(1, 0);
        // Shift+F11 inserts Sheet4 before the active index 1 and makes it active there.
        w.press(KeyEvent.VK_F11, SHIFT);
        assertEquals(List.of("Sheet1", "Sheet4", "Sheet2", "Sheet3"), w.sheetNames());
        assertEquals(1, book.getActiveSheetIndex());
    }

    @Test
    void deleteSheetsAndUndoPutsThemBack() throws Exception {
        w.clickTab(1, 0);
        // A value in Sheet2's A1 lets the undo check prove the sheet's contents come back.
        w.enter("kept");
        w.act(EditDeleteSheetAction.INSTANCE);
        assertEquals(List.of("Sheet1", "Sheet3"), w.sheetNames());
        assertEquals("Sheet3", book.getActiveSheet().getName());
        w.undo();
        assertEquals(List.of("Sheet1", "Sheet2", "Sheet3"), w.sheetNames());
        assertEquals("kept", book.getSheet(1).getCellObject(0, 0).getValue());
        w.clickTab(0, 0);
        w.clickTab(2, SHIFT);
        // With all three sheets selected, deleting would leave no visible sheet, so the deletion
        // is refused and the count stays 3.
        assertEquals("A book must contain at least one visible sheet.", w.runAndCloseMessage(() -> {
            EditDeleteSheetAction.INSTANCE.actionPerformed(null);
            return null;
        }));
        assertEquals(3, book.getSheetCount());
        // Ctrl-clicking tab 1 leaves sheets 0 and 2 selected; deleting both leaves only Sheet2.
        w.clickTab(1, CTRL);
        w.act(EditDeleteSheetAction.INSTANCE);
        assertEquals(List.of("Sheet2"), w.sheetNames());
        // one step puts both back in place; the refused deletion before it was no step
        w.undo();
        assertEquals(List.of("Sheet1", "Sheet2", "Sheet3"), w.sheetNames());
        // The second undo reverts the cell entry, which shows that the first deletion had already
        // been undone as its own step.
        w.undo();
        assertEquals(null, book.getSheet(1).getCellObject(0, 0).getValue());
    }

    @Test
    void dragMovesATabToTheArrow() throws Exception {
        // The drop point is 4 pixels past the start of slot 3, the end of the strip, so Sheet1
        // moves to the end and stays active.
        int end = w.tabSpan(3)[0] + 4;
        dragTab(0, end, 5, 0);
        assertEquals(List.of("Sheet2", "Sheet3", "Sheet1"), w.sheetNames());
        assertEquals("Sheet1", book.getActiveSheet().getName());
        // the right part of a tab is still that tab: the drop lands before it, at the arrow
        dragTab(1, w.tabSpan(0)[1] - 2, 5, 0);
        assertEquals(List.of("Sheet3", "Sheet2", "Sheet1"), w.sheetNames());
        assertEquals("Sheet3", book.getActiveSheet().getName());
        assertEquals(List.of(0), selected());
        // A release below the strip, at its height plus 10, is no drop, so the order is unchanged.
        dragTab(0, end, onEdt(tab::getHeight) + 10, 0);
        assertEquals(List.of("Sheet3", "Sheet2", "Sheet1"), w.sheetNames());
    }

    @Test
    void ctrlDragCopiesTheSelectedTabs() throws Exception {
        w.enter("cell");
        // A Ctrl drag copies the tab instead of moving it. The copy is named "Sheet1 (2)", carries
        // the cell contents, and becomes the active sheet shown in the view.
        dragTab(0, w.tabSpan(3)[0] + 4, 5, CTRL);
        assertEquals(List.of("Sheet1", "Sheet2", "Sheet3", "Sheet1 (2)"), w.sheetNames());
        assertEquals(3, book.getActiveSheetIndex());
        assertSame(book.getSheet(3), w.view.getActiveSheetView().getSheet());
        assertEquals("cell", book.getSheet(3).getCellObject(0, 0).getValue());
        w.clickTab(0, 0);
        w.clickTab(2, CTRL);
        // With Sheet1 and Sheet3 selected, the Ctrl drag inserts copies of both, in their tab
        // order, before tab 1. Sheet1's copy takes "(3)" because "(2)" is already used, and the
        // first copy becomes active.
        dragTab(0, w.tabSpan(1)[0] + 2, 5, CTRL);
        assertEquals(List.of("Sheet1", "Sheet1 (3)", "Sheet3 (2)", "Sheet2", "Sheet3", "Sheet1 (2)"), w.sheetNames());
        assertEquals(1, book.getActiveSheetIndex());
        assertSame(book.getSheet(1), w.view.getActiveSheetView().getSheet());
    }

    @Test
    void draggingAgainstTheEndsScrollsTheTabs() throws Exception {
        // Twenty sheets inserted at 3 make 23. With the strip starting at tab 3, there are hidden
        // tabs on both sides to scroll toward.
        runOnEdt(() -> {
            for (int i = 0; i < 20; i++) {
                book.insertSheet(3, "More" + i);
            }
            book.setFirstVisibleTab(3);
        });
        int from = w.tabSpan(4)[0] + 8;
        w.tabMouse(MouseEvent.MOUSE_PRESSED, from, 5, InputEvent.BUTTON1_DOWN_MASK, 1);
        // Holding the drag near the left end for 400 ms scrolls the strip left; releasing there
        // drops nothing.
        w.tabMouse(MouseEvent.MOUSE_DRAGGED, 10, 5, InputEvent.BUTTON1_DOWN_MASK, 0);
        Thread.sleep(400);
        w.tabMouse(MouseEvent.MOUSE_RELEASED, 10, 5, 0, 1);
        assertTrue(book.getFirstVisibleTab() < 3);
        int first = book.getFirstVisibleTab();
        w.tabMouse(MouseEvent.MOUSE_PRESSED, w.tabSpan(first)[0] + 8, 5, InputEvent.BUTTON1_DOWN_MASK, 1);
        // Dragging past the right edge for the same time scrolls the strip right.
        w.tabMouse(MouseEvent.MOUSE_DRAGGED, onEdt(tab::getWidth) + 10, 5, InputEvent.BUTTON1_DOWN_MASK, 0);
        Thread.sleep(400);
        w.tabMouse(MouseEvent.MOUSE_RELEASED, onEdt(tab::getWidth) + 10, 5, 0, 1);
        assertTrue(book.getFirstVisibleTab() > first);
        // no drop happened while the tabs scrolled, and the next drag drops again
        assertEquals("Sheet1", book.getSheet(0).getName());
        book.setFirstVisibleTab(0);
        // After the scrolling drags, a normal drag of tab 0 to before tab 2 moves Sheet1 to index
        // 1.
        dragTab(0, w.tabSpan(2)[0] + 2, 5, 0);
        assertEquals("Sheet1", book.getSheet(1).getName());
    }

    @Test
    void moveOrCopyDialogMovesToTheEndOrCopies() throws Exception {
        // The first pass moves and the second copies; list index 3 puts the sheet at the end of
        // three sheets. The move gives Sheet2, Sheet3, Sheet1, and the copy then appends "Sheet1
        // (2)".
        for (boolean copy : new boolean[] { false, true }) {
            w.withDialog(() -> EditMoveOrCopySheetAction.INSTANCE.actionPerformed(null), d -> {
                find(d, JList.class).setSelectedIndex(3);
                find(d, javax.swing.JCheckBox.class).setSelected(copy);
                ok(null).accept(d);
            });
            // subList keeps three names after the move and four after the copy.
            assertEquals(List.of("Sheet2", "Sheet3", "Sheet1", "Sheet1 (2)").subList(0, copy ? 4 : 3), w.sheetNames());
        }
        assertEquals(3, book.getActiveSheetIndex());
    }

    @Test
    void tabColorGoesToEverySelectedTab() throws Exception {
        w.clickTab(1, 0);
        w.clickTab(2, SHIFT);
        // Tabs 1 and 2 are selected, so the chosen colour goes to both while sheet 0 keeps a null
        // tab colour.
        w.withDialog(() -> FormatSheetTabColorAction.INSTANCE.actionPerformed(null), d -> {
            find(d, JColorChooser.class).setColor(Color.RED);
            button(d, "OK").doClick();
        });
        assertEquals(null, book.getSheet(0).getTabColor());
        assertEquals(List.of(Color.RED, Color.RED), List.of(book.getSheet(1).getTabColor(), book.getSheet(2).getTabColor()));
    }

    @Test
    void hideAndUnhideASheet() throws Exception {
        // Unhide stays disabled while no sheet is hidden. Hiding active sheet 1 passes activity on
        // to sheet 2.
        assertFalse(FormatSheetUnhideAction.INSTANCE.isEnabled());
        w.clickTab(1, 0);
        w.act(FormatSheetHideAction.INSTANCE);
        assertTrue(book.isSheetHidden(1));
        assertEquals(2, book.getActiveSheetIndex());
        assertTrue(FormatSheetUnhideAction.INSTANCE.isEnabled());
        w.withDialog(() -> FormatSheetUnhideAction.INSTANCE.actionPerformed(null), d -> {
            // The unhide dialog offers the hidden Sheet2 as its initial choice; choosing it shows
            // the sheet, activates it and disables Unhide again.
            assertEquals("Sheet2", ((JOptionPane) d.getContentPane().getComponent(0)).getInitialSelectionValue());
            ok("Sheet2").accept(d);
        });
        assertFalse(book.isSheetHidden(1));
        assertEquals(1, book.getActiveSheetIndex());
        assertFalse(FormatSheetUnhideAction.INSTANCE.isEnabled());
    }

    @Test
    void theLastVisibleSheetIsNeverHidden() throws Exception {
        // With sheet 2 hidden, hiding both selected sheets 0 and 1 would leave none visible. The
        // action is therefore disabled, and running it anyway hides nothing.
        book.getSheet(2).setHidden(true);
        w.clickTab(0, 0);
        w.clickTab(1, SHIFT);
        assertFalse(FormatSheetHideAction.INSTANCE.isEnabled());
        w.act(FormatSheetHideAction.INSTANCE);
        assertFalse(book.isSheetHidden(0) || book.isSheetHidden(1));
    }
}
