/*
 * Drives a real book window by mouse clicks, key presses, typing and the formula bar, then checks
 * the active cell, the selection, cell values, the formula bar text and painted pixels. The first
 * test checks what the window shows: title, menus, toolbars, editor panel, headers, sheet tabs and
 * status bar. Moves are traced from an active cell: Enter goes down, Tab goes right, and a
 * committed entry moves on the same way, so each expected position follows from the steps before
 * it.
 */
package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.SheetTabBase;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.Test;

/**
 * The jobs of the book window, driven through its own event handling.
 */
class CalcWindowTest extends WindowFixture.WindowTest {
    @Test
    void windowShowsBarsGridTabsAndStatus() throws Exception {
        assertTrue(w.frame.getTitle().matches("Book\\d+ - Calc"));
        JMenuBar bar = w.frame.getJMenuBar();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            menus.add(bar.getMenu(i).getText());
        }
        assertEquals(List.of("File", "Edit", "View", "Insert", "Format", "Data", "Tools", "Window", "Help"), menus);
        // JMenu.getItem returns null for separators, so those entries are skipped; every real item
        // must show resolved text, not a key starting with ID_.
        for (int i = 0; i < bar.getMenu(0).getItemCount(); i++) {
            if (bar.getMenu(0).getItem(i) != null) {
                assertFalse(bar.getMenu(0).getItem(i).getText().startsWith("ID_"), bar.getMenu(0).getItem(i).getText());
            }
        }
        assertTrue(w.frame.getFloatableComponent(CalcView.STANDARD_TOOLBAR).isShowing());
        assertTrue(w.frame.getFloatableComponent(CalcView.FORMATTING_TOOLBAR).isShowing());
        // The drawing toolbar is hidden by default.
        assertFalse(w.frame.getFloatableComponent(CalcView.DRAWING_TOOLBAR).isShowing());
        assertTrue(w.frame.getCalcView().getEditorPanel().isShowing());
        assertTrue(w.view.getActiveSheetView().isShowing());
        assertTrue(w.view.getColumnHeader(1).isShowing() && w.view.getRowHeader(1).isShowing());
        // Column indexes start at 0, so index 2 is labelled C.
        assertEquals("C", w.view.getHeaderPresenter().getColumnLabel(2));
        SheetTabBase tab = w.view.getSheetTab();
        assertTrue(tab.isShowing());
        // A new book has three sheets.
        assertEquals(3, tab.getBook().getSheetCount());
        assertEquals("Sheet2", tab.getBook().getSheet(1).getName());
        assertTrue(w.frame.getStatusBar().isShowing());
        WindowFixture.runOnEdt(w.frame.getCalcView()::dispose);
    }

    @Test
    void clicksAndKeysMoveTheActiveCell() throws Exception {
        w.clickCell(4, 2);
        assertEquals(4, w.selection().getActiveRow());
        assertEquals(2, w.selection().getActiveColumn());
        w.press(KeyEvent.VK_DOWN, 0);
        w.press(KeyEvent.VK_TAB, 0);
        w.press(KeyEvent.VK_ENTER, 0);
        // From C5 (4, 2), Down gives row 5, Tab column 3 and Enter row 6, so D7 is active.
        assertEquals(new CellRect(6, 3, 6, 3), w.selection().getActiveRange());
        w.press(KeyEvent.VK_PAGE_DOWN, 0);
        int page = w.view.getSelectionHandler().getPageRows();
        // Page Down moves by the number of rows getPageRows reports.
        assertEquals(6 + page, w.selection().getActiveRow());
        w.press(KeyEvent.VK_PAGE_UP, 0);
        w.press(KeyEvent.VK_HOME, 0);
        // Page Up returns to row 6, and Home goes to column 0 of that row.
        assertEquals(new CellRect(6, 0, 6, 0), w.selection().getActiveRange());
        w.press(KeyEvent.VK_HOME, CTRL);
        w.press(KeyEvent.VK_DOWN, SHIFT);
        w.press(KeyEvent.VK_RIGHT, SHIFT);
        // Ctrl+Home goes to A1; Shift with Down and Right extends the selection to A1:B2 while the
        // active cell stays at A1.
        assertEquals(new CellRect(0, 0, 1, 1), w.selection().getActiveRange());
        assertEquals(0, w.selection().getActiveRow());
        w.press(KeyEvent.VK_UP, 0);
        // A plain Up from row 0 stays there and collapses the selection to A1.
        assertEquals(new CellRect(0, 0, 0, 0), w.selection().getActiveRange());
    }

    @Test
    void typingEditsCommitsAndCancels() throws Exception {
        w.type("ab");
        // Typing starts an edit and the text appears in the formula bar.
        assertTrue(w.view.isFormulaEditing());
        assertEquals("ab", w.frame.getCalcView().getFormulaDocument().getText());
        w.press(KeyEvent.VK_ENTER, 0);
        assertEquals("ab", w.value(0, 0));
        // Enter commits the text and moves down to row 1.
        assertEquals(1, w.selection().getActiveRow());
        w.type("5");
        w.press(KeyEvent.VK_TAB, 0);
        assertEquals(5.0, w.value(1, 0));
        // Tab commits 5 into A2 and moves right to B2.
        assertEquals(1, w.selection().getActiveColumn());
        w.type("x");
        w.press(KeyEvent.VK_ESCAPE, 0);
        assertFalse(w.view.isFormulaEditing());
        // Escape ends the edit without storing anything, so B2 stays empty.
        assertNull(w.value(1, 1));
        w.clickCell(0, 0);
        // Selecting A1 shows its content in the formula bar.
        assertEquals("ab", w.frame.getCalcView().getFormulaDocument().getText());
        WindowFixture.mouse(w.view.getActiveSheetView(), MouseEvent.MOUSE_CLICKED, 40, 10, 0, 2);
        w.enter("c");
        // The double click starts editing A1 with its text kept, so the typed "c" is appended,
        // giving "abc".
        assertEquals("abc", w.value(0, 0));
    }

    @Test
    void formulaBarEditsTheActiveCell() throws Exception {
        w.clickCell(2, 1);
        WindowFixture.runOnEdt(() -> w.frame.getCalcView().getFormulaDocument().setText("=6*7"));
        WindowFixture.onEdt(() -> null);
        // Setting the formula bar text alone starts an edit of the active cell, C3.
        assertTrue(w.view.isFormulaEditing());
        w.key(w.frame.getCalcView().getEditorPanel().getTextField(), KeyEvent.VK_ENTER, 0);
        // Enter in the formula bar commits 6*7 = 42 to C3 and moves down to row 3.
        assertEquals(42.0, w.value(2, 1));
        assertEquals(3, w.selection().getActiveRow());
    }

    @Test
    void numbersPaintRightAndTextLeft() throws Exception {
        // Enter moves down, so 7 goes to A1 and "t" to A2.
        w.enter("7", "t");
        CalcSheetView pane = w.view.getActiveSheetView();
        BufferedImage img = WindowFixture.paint(pane);
        // Right-aligned ink sits past the middle of the cell, left-aligned ink before it.
        assertTrue(inkCenter(img, pane, 0) > 0.5, "number right");
        assertTrue(inkCenter(img, pane, 1) < 0.5, "text left");
    }

    /** The mean x of the dark pixels inside cell (row, A), as a share of the cell width. */
    private static double inkCenter(BufferedImage img, CalcSheetView pane, int row) {
        java.awt.Rectangle r = pane.getRangeBounds(new CellRect(row, 0, row, 0));
        double sum = 0;
        int n = 0;
        // The 3-pixel inset keeps grid lines at the cell edges out of the count.
        for (int x = r.x + 3; x < r.x + r.width - 3; x++) {
            for (int y = r.y + 3; y < r.y + r.height - 3; y++) {
                // The low byte of the RGB value is the blue channel; below 100 counts as dark ink.
                if ((img.getRGB(x, y) & 0xFF) < 100) {
                    sum += x - r.x;
                    n++;
                }
            }
        }
        // With no dark pixels, n is 0 and the result is NaN, which fails both comparisons in the
        // test.
        return sum / n / r.width;
    }

    @Test
    void formulasComputeAndFollowTheirCells() throws Exception {
        w.enter("=1+2*3");
        // A1 = 1 + 6 = 7, since multiplication binds first.
        assertEquals(7.0, w.value(0, 0));
        w.enter("2", "3", "=A1+A2", "=SUM(A1:A3)", "=AVERAGE(A1:A3)", "=MAX(A1:A3)", "=MIN(A1:A3)", "=COUNT(A1:A3)");
        // From A2 down: A4 = 7 + 2 = 9, SUM of A1:A3 = 12, AVERAGE = 4, MAX = 7, MIN = 2 and COUNT
        // = 3.
        assertEquals(List.of(9.0, 12.0, 4.0, 7.0, 2.0, 3.0), List.of(w.value(3, 0), w.value(4, 0), w.value(5, 0), w.value(6, 0), w.value(7, 0), w.value(8, 0)));
        w.clickCell(1, 0);
        w.enter("10");
        // Changing A2 to 10 updates the dependents: 7 + 10 = 17 and 7 + 10 + 3 = 20.
        assertEquals(17.0, w.value(3, 0));
        assertEquals(20.0, w.value(4, 0));
        assertEquals("=A1+A2", w.sheet().getEditText(3, 0));
    }

    @Test
    void blockMovesStopAtDataEdgesAndSkipHiddenRows() throws Exception {
        w.clickCell(2, 0);
        w.enter("1", "2", "3");
        w.press(KeyEvent.VK_HOME, CTRL);
        w.press(KeyEvent.VK_DOWN, CTRL);
        // From an empty A1, Ctrl+Down stops at the first filled row, 2.
        assertEquals(2, w.selection().getActiveRow());
        w.press(KeyEvent.VK_DOWN, CTRL);
        // Inside the block it stops at the block's last row, 4.
        assertEquals(4, w.selection().getActiveRow());
        w.press(KeyEvent.VK_DOWN, CTRL);
        // Past the last block it goes to the sheet's last row.
        assertEquals(w.sheet().getMaxRow(), w.selection().getActiveRow());
        w.press(KeyEvent.VK_END, CTRL);
        // Ctrl+End goes to the last used cell, A5.
        assertEquals(new CellRect(4, 0, 4, 0), w.selection().getActiveRange());
        w.sheet().getOrCreateRowInfo(3).setHidden(true);
        w.press(KeyEvent.VK_UP, 0);
        // With row 3 hidden, Up from row 4 skips to row 2.
        assertEquals(2, w.selection().getActiveRow());
        w.press(KeyEvent.VK_LEFT, 0);
        // Left from column 0 stays at column 0.
        assertEquals(0, w.selection().getActiveColumn());
    }
}
