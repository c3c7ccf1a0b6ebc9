/*
 * Opens the book window's popup menus with right-button mouse events or keys, then reads the popup
 * that MenuSelectionManager reports as shown. shown turns that popup's items into one comma-joined
 * string, and choose closes the menu and then clicks an item by its text. The AfterEach hook calls
 * choose(null), so a menu left open by a failing test gets closed. Tests that change the status
 * function type or an access-list preference set it back in a finally block.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.ctrl.options.CalcOptions;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.doc.Hyperlink;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The context menus and the status bar figure, opened by right-clicks and keys on the book
 * window and used through their items.
 */
class MenusTest extends WindowFixture.WindowTest {
    /**
     * Leading items shared by the cell menus, with | standing for each separator.
     */
    private static final String CELL_TOP = "Cut, Copy, Paste, Paste Special..., |, Insert..., Delete..., |, ";

    @AfterEach
    void closeMenu() throws Exception {
        choose(null);
    }

    private static void rightClick(Component c, int x, int y) throws Exception {
        runOnEdt(() -> {
            // Sends a button-3 press and then a release at the same point; the press carries the
            // popup-trigger flag true and the release false.
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON3));
        });
    }

    private void rightClickCell(int row, int col) throws Exception {
        CalcSheetView pane = w.view.getActiveSheetView();
        // Clicks 5 pixels inside the top-left corner of the cell.
        rightClick(pane, pane.getColumnOffset(col) + 5, pane.getRowOffset(row) + 5);
    }

    /**
     * @return the items of the menu shown once the events queued meanwhile have run, and their
     *         texts, "|" for a line, "[x]" before a checked one; null when none is shown
     */
    private static List<JMenuItem> shown(List<String> texts) throws Exception {
        // This first, empty call waits for the events already queued, such as the opening of the
        // popup, before the selected path is read.
        onEdt(() -> null);
        return onEdt(() -> {
            MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
            if (path.length == 0) {
                return null;
            }
            List<JMenuItem> items = new ArrayList<>();
            // A child that is not a JMenuItem is kept as a null item with text |, so items and
            // texts stay index-aligned for choose.
            for (Component c : ((JPopupMenu) path[0]).getComponents()) {
                JMenuItem item = c instanceof JMenuItem ? (JMenuItem) c : null;
                items.add(item);
                texts.add(item == null ? "|" : (item.isSelected() ? "[x]" : "") + item.getText());
            }
            return items;
        });
    }

    private static String items() throws Exception {
        List<String> texts = new ArrayList<>();
        return shown(texts) == null ? null : String.join(", ", texts);
    }

    /** Closes the menu shown and clicks its item with the text. */
    private static void choose(String text) throws Exception {
        List<String> texts = new ArrayList<>();
        List<JMenuItem> items = shown(texts);
        runOnEdt(() -> {
            // The path is cleared first, so the menu closes even when no item matches; null text
            // matches no entry and only closes the menu.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            if (texts.contains(text)) {
                // doClick(0) fires the item at once, with no pressed delay.
                items.get(texts.indexOf(text)).doClick(0);
            }
        });
    }

    private String figure() {
        // The second component of the status bar is the label that holds the figure.
        return ((JLabel) w.frame.getStatusBar().getComponent(1)).getText();
    }

    @Test
    void cellMenuCopiesAndPastesAndOpensFromTheKeys() throws Exception {
        w.clickCell(1, 1);
        w.enter("5");
        rightClickCell(1, 1);
        // Right-clicking B2 shows the full cell menu. Copy there and Paste on D2 copy the 5, and
        // Shift+F10 opens the same menu from the keyboard.
        assertEquals(CELL_TOP + "Insert Comment, |, Format Cells..., Pick From Drop-down List..., Hyperlink...", items());
        choose("Copy");
        rightClickCell(1, 3);
        choose("Paste");
        assertEquals(5.0, w.value(1, 3));
        w.press(KeyEvent.VK_F10, SHIFT);
        assertTrue(items().startsWith(CELL_TOP));
    }

    @Test
    void cellMenuFollowsCommentsLinksAccessAndProtection() throws Exception {
        // A visible comment and a hyperlink on B2 turn the comment items into edit, clear and
        // hide, and add the link items.
        runOnEdt(() -> {
            w.sheet().getComments().setComment(1, 1, "note");
            w.sheet().getComments().getComment(1, 1).setVisible(true);
            w.sheet().setHyperlink(1, 1, new Hyperlink("http://example.org", "x"));
        });
        rightClickCell(1, 1);
        assertEquals(CELL_TOP + "Edit Comment, Clear Comment, Hide Comment, |, Format Cells..., "
                + "Pick From Drop-down List..., Edit Hyperlink, Open Hyperlink, Link Options", items());
        // On a protected sheet the link items go, the separator moves after Format Cells, and
        // Unprotect Sheet appears.
        w.sheet().getProtection().setProtected(true);
        rightClickCell(1, 1);
        assertEquals(CELL_TOP + "Edit Comment, Clear Comment, Hide Comment, Format Cells..., |, Unprotect Sheet...", items());
        w.sheet().getProtection().setProtected(false);
        try {
            // With access value 4 the Open Hyperlink item exists and sits in the menu; with 2 it
            // does not. When it exists it is disabled, and finally the value is set back to 1.
            for (String acl : new String[] { "2", "4" }) {
                PreferenceManager.getInstance().setValue("acl.1.open hyperlink", acl);
                CellContextMenu menu = onEdt(() -> new CellContextMenu(w.view));
                runOnEdt(() -> menu.prepare(1));
                assertEquals(acl.equals("4"), menu.openLinkItem != null && menu.openLinkItem.getParent() == menu);
                assertTrue(menu.openLinkItem == null || !menu.openLinkItem.isEnabled());
            }
        } finally {
            PreferenceManager.getInstance().setValue("acl.1.open hyperlink", "1");
        }
    }

    @Test
    void headerMenusSelectTheirLineAndInsertBeforeIt() throws Exception {
        Component columns = w.view.getColumnHeader(1), rows = w.view.getRowHeader(1);
        CalcSheetView pane = w.view.getActiveSheetView();
        w.clickCell(0, 2);
        w.enter("c");
        // Right-clicking the header inside column C selects the whole column; Insert... then adds
        // a column before it, which moves c to D1.
        rightClick(columns, pane.getColumnOffset(2) + 10, 5);
        assertTrue(w.selection().isEntireColumnSelected(w.sheet()));
        assertEquals("Cut, Copy, Paste, Paste Special..., |, Insert..., Delete, Clear Contents, |, "
                + "Format Cells..., Column Width..., Hide, Unhide", items());
        choose("Insert...");
        assertEquals("c", w.value(0, 3));
        // Right-clicking the row header inside row 3 selects that row, so the first row of the
        // range becomes index 2.
        rightClick(rows, 5, pane.getRowOffset(2) + 5);
        assertEquals(2, w.selection().getRange(0).getFirstRow());
        assertTrue(items().endsWith("Format Cells..., Row Height..., Hide, Unhide"));
        // a selection holding the row stays; while a formula picks a cell no menu opens
        w.select(1, 0, 4, w.sheet().getMaxColumn());
        rightClick(rows, 5, pane.getRowOffset(2) + 5);
        assertEquals(1, w.selection().getRange(0).getFirstRow());
        choose(null);
        w.clickCell(0, 0);
        // Typing = starts a formula and clicking B2 picks a cell for it; a right-click on the
        // header then opens no menu.
        w.type("=");
        w.clickCell(1, 1);
        rightClick(columns, pane.getColumnOffset(2) + 10, 5);
        assertNull(items());
    }

    @Test
    void tabMenuActivatesItsSheetAndSelectsAll() throws Exception {
        // Right-clicking 8 pixels into the second tab makes sheet 1 active, and Select All Sheets
        // then selects all three sheets.
        rightClick(w.view.getSheetTab(), w.tabSpan(1)[0] + 8, 5);
        assertEquals(1, w.view.getBook().getActiveSheetIndex());
        assertEquals("Insert..., Delete, Rename, Move or Copy..., Select All Sheets, |, Tab Color...", items());
        choose("Select All Sheets");
        assertEquals(3, w.view.getBook().getSelectedSheetCount());
    }

    @Test
    void statusMenuChoosesTheFigureKeptForNewWindows() throws Exception {
        // 1, 2 and 3 entered down column A and then selected give Sum=6, the figure checked in the
        // menu.
        w.enter("1", "2", "3");
        w.select(0, 0, 2, 0);
        assertEquals("Sum=6", figure());
        rightClick(w.frame.getStatusBar(), 5, 5);
        assertEquals("None, |, Average, Count, Count Numbers, Max, Min, [x]Sum", items());
        choose("Average");
        assertEquals("Average=2", figure());
        rightClick(w.frame.getStatusBar(), 5, 5);
        choose("None");
        assertEquals("", figure());
        // A new window opens with None checked, so the choice carries over to new windows; the
        // finally block sets type 6, Sum, back and closes that window.
        WindowFixture other = new WindowFixture();
        try {
            rightClick(other.frame.getStatusBar(), 5, 5);
            assertTrue(items().startsWith("[x]None"));
        } finally {
            CalcOptions.setStatusFunctionType(6);
            other.close();
        }
    }

    @Test
    void statusFiguresCountTextAndFormulasAndSkipEmptyCells() throws Exception {
        // A1 to A5 hold 1, the text x, =A1*4 giving 4, an empty cell and 2.5. Count therefore
        // counts 4 cells and Count Numbers 3, Sum is 1 + 4 + 2.5 = 7.5, and Average is 7.5 / 3 =
        // 2.5.
        w.enter("1", "x", "=A1*4", "", "2.5");
        w.select(0, 0, 5, 1);
        String[] figures = { "", "Average=2.5", "Count=4", "Count Numbers=3", "Max=4", "Min=1", "Sum=7.5" };
        try {
            // Type numbers follow the figures array, from 0 for None up to 6 for Sum.
            for (int type = 0; type < figures.length; type++) {
                CalcOptions.setStatusFunctionType(type);
                assertEquals(figures[type], figure());
            }
            // An all-empty selection still shows Sum=0, while Average, type 1, shows nothing.
            w.select(6, 0, 8, 0);
            assertEquals("Sum=0", figure());
            CalcOptions.setStatusFunctionType(1);
            assertEquals("", figure());
        } finally {
            CalcOptions.setStatusFunctionType(6);
        }
    }

    @Test
    void textMenuOpensInTheCellEditorAndTheFormulaBar() throws Exception {
        w.type("ab");
        // The cell editor and the formula bar field must show the same text menu.
        rightClick(w.view.getActiveSheetView().getCellEditor().getTextPane(), 2, 2);
        String text = items();
        assertEquals("Cut, Copy, Paste, |, Font..., |, Pick From Drop-down List...", text);
        rightClick(w.frame.getCalcView().getEditorPanel().getTextField(), 2, 2);
        assertEquals(text, items());
    }

    @Test
    void shapeMenuOpensOverASelectedShape() throws Exception {
        runOnEdt(() -> {
            // Adds a bare shape to the selected shapes and asks the popup manager for menu 9 at
            // 5,5.
            w.sheet().getShapeList().getSelectedShapes().add(new com.tf.drawing.ShapeBase());
            w.view.getPopupMenus().showPopup(9, w.view, 5, 5);
        });
        String items = items();
        assertTrue(items.startsWith("Copy, Cut, Paste, |, Add Text, |, Grouping, Order, |, "), items);
        assertTrue(items.endsWith("Format AutoShape..."), items);
    }
}
