/*
 * Tests drive the row and column work of the book window through mouse events on the headers
 * obtained with index 1, through key events and through named actions, then check selection
 * ranges, sizes in pixels, cell values and undo. Header coordinates assume columns 64 pixels wide
 * and rows 20 pixels high, the sizes the undo assertions come back to. Dialog helpers answer input
 * option panes and return the value each one first offered, so tests also check the suggested
 * sizes.
 */
package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.CalcStrings;
import com.tf.calc.view.action.DeleteCellAction;
import com.tf.calc.view.action.DeleteRowColAction;
import com.tf.calc.view.action.FormatColumnAutofitAction;
import com.tf.calc.view.action.FormatColumnStandardWidthAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.InsertRowColAction;
import com.tf.cvcalc.base.util.ScreenMetrics;
import com.tf.cvcalc.doc.CellRect;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The row and column jobs of the book window, driven through its headers, keys and actions.
 */
class RowColTest extends WindowFixture.WindowTest {
    /**
     * MAX_ROW and MAX_COL are the last indexes, so a whole column c is CellRect(0, c, MAX_ROW, c),
     * in the order first row, first column, last row, last column.
     */
    private static final int MAX_ROW = 65535, MAX_COL = 255, B1 = MouseEvent.BUTTON1_DOWN_MASK;
    private Component columns, rows;

    @BeforeEach
    void headers() {
        columns = w.view.getColumnHeader(1);
        rows = w.view.getRowHeader(1);
    }

    private CellRect range() {
        return w.selection().getRange(0);
    }

    private String tip() throws Exception {
        // During a drag the tip is expected as a JToolTip at position 0 on the frame's glass pane;
        // with nothing there the result is null.
        Container g = (Container) w.frame.getRootPane().getGlassPane();
        return WindowFixture.onEdt(() -> g.getComponentCount() > 0 ? ((JToolTip) g.getComponent(0)).getTipText() : null);
    }

    /** Presses at x, y, drags to dx, dy and releases there; @return the tip shown during the drag. */
    private String drag(Component c, int x, int y, int dx, int dy) throws Exception {
        WindowFixture.mouse(c, MouseEvent.MOUSE_PRESSED, x, y, B1, 1);
        WindowFixture.mouse(c, MouseEvent.MOUSE_DRAGGED, dx, dy, B1, 1);
        // The tip is read before the release so that it reflects the drag in progress.
        String tip = tip();
        WindowFixture.mouse(c, MouseEvent.MOUSE_RELEASED, dx, dy, 0, 1);
        return tip;
    }

    private void click(Component c, int x, int y, int modifiers) throws Exception {
        // The press carries the button mask along with the modifiers; the release carries only the
        // modifiers, since the button is up by then.
        WindowFixture.mouse(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers | B1, 1);
        WindowFixture.mouse(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, 1);
    }

    private Runnable key(int code, int modifiers) {
        return () -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
    }

    /** Runs the task, giving its dialog the answer; @return what the dialog offered. */
    private String answering(Object answer, Runnable task) throws Exception {
        // A one-element array lets the handler lambda pass back the initial selection value of the
        // option pane. The handler then sets the answer and chooses OK.
        String[] offered = new String[1];
        WindowFixture.dialogs(task, p -> {
            offered[0] = String.valueOf(p.getInitialSelectionValue());
            p.setInputValue(answer);
            p.setValue(JOptionPane.OK_OPTION);
        });
        return offered[0];
    }

    private String answering(Object answer, String id) throws Exception {
        return answering(answer, w.action(id));
    }

    /** Runs the task, which must return without a dialog. */
    private static void noDialog(Runnable task) throws Exception {
        WindowFixture.dialogs(task);
    }

    @Test
    void headerClicksAndDragsSelectWholeColumnsAndRows() throws Exception {
        // 2 * 64 + 30 is the middle of column index 2 (C).
        click(columns, 2 * 64 + 30, 5, 0);
        assertEquals(new CellRect(0, 2, MAX_ROW, 2), range());
        // Shift is pressed on the view before the shift-click so the click extends the selection
        // from C to E.
        WindowFixture.runOnEdt(key(KeyEvent.VK_SHIFT, SHIFT));
        click(columns, 4 * 64 + 30, 5, SHIFT);
        assertEquals(new CellRect(0, 2, MAX_ROW, 4), range());
        drag(columns, 64 + 30, 5, 3 * 64 + 30, 5);
        assertEquals(new CellRect(0, 1, MAX_ROW, 3), range());
        // For rows, 2 * 20 + 10 is the middle of row index 2.
        click(rows, 10, 2 * 20 + 10, 0);
        click(rows, 10, 4 * 20 + 10, SHIFT);
        assertEquals(new CellRect(2, 0, 4, MAX_COL), range());
        drag(rows, 10, 20 + 10, 10, 3 * 20 + 10);
        assertEquals(new CellRect(1, 0, 3, MAX_COL), range());
    }

    @Test
    void spaceKeysAndActionsSelectWholeColumnsRowsAndSheet() throws Exception {
        w.clickCell(1, 1);
        // Ctrl+Space selects the whole column, Shift+Space the whole row and both together the
        // whole sheet.
        w.press(KeyEvent.VK_SPACE, CTRL);
        assertEquals(new CellRect(0, 1, MAX_ROW, 1), range());
        w.select(1, 1, 1, 1);
        w.press(KeyEvent.VK_SPACE, SHIFT);
        assertEquals(new CellRect(1, 0, 1, MAX_COL), range());
        w.press(KeyEvent.VK_SPACE, CTRL | SHIFT);
        assertEquals(new CellRect(0, 0, MAX_ROW, MAX_COL), range());
    }

    @Test
    void columnBorderDragSizesWithTheTipAsOneUndoStep() throws Exception {
        // Column A's right border is at x = 63; dragging it to 99 makes it 100 pixels, shown in
        // the tip as 13.57 characters.
        assertEquals("Width: 13.57(100 pixels)", drag(columns, 63, 5, 99, 5));
        assertEquals(100, w.width(0));
        w.undo();
        assertEquals(64, w.width(0));
        // After the drag on column C's border is undone, the three first columns add up to 3 * 64
        // = 192 again.
        drag(columns, 191, 5, 96, 5);
        w.undo();
        assertEquals(192, w.width(0) + w.width(1) + w.width(2));
        assertEquals("Width: 8.29(63 pixels)", drag(columns, 63, 5, 62, 5));
        click(columns, 64 + 30, 5, 0);
        click(columns, 3 * 64 + 30, 5, SHIFT);
        // With B:D selected, dragging D's border gives every selected column the new width, so
        // together they make 300.
        drag(columns, 254, 5, 290, 5);
        assertEquals(300, w.width(1) + w.width(2) + w.width(3));
        // Dragging past the left edge hides A, and the tip then shows no pixel count.
        assertEquals("Width: 0.00", drag(columns, 62, 5, -1, 5));
        assertEquals(0, w.width(0));
    }

    @Test
    void rowBorderDragSizesInPointsAndHides() throws Exception {
        // Row index 1 ends at y = 39; dragging that border to 59 makes it 40 pixels, and the tip
        // gives points first.
        String tip = drag(rows, 10, 39, 10, 59);
        assertTrue(tip.startsWith("Height: ") && tip.endsWith("(40 pixels)"), tip);
        assertEquals(40, w.height(1));
        w.undo();
        assertEquals(20, w.height(1));
        drag(rows, 10, 39, 10, 5);
        assertEquals(0, w.height(1));
    }

    @Test
    void autoFitFitsColumnsToTextAndRowsBackToTheirHeight() throws Exception {
        w.enter("A long line of text");
        int fit = w.sheet().getTextSize(0, 0).width;
        assertTrue(fit > 64);
        // A double click on A's border (click count 2) fits the column to the text width that
        // getTextSize reports.
        WindowFixture.mouse(columns, MouseEvent.MOUSE_CLICKED, 63, 5, B1, 2);
        assertEquals(fit, w.width(0));
        w.undo();
        assertEquals(64, w.width(0));
        w.clickCell(0, 0);
        w.act(FormatColumnAutofitAction.INSTANCE);
        assertEquals(fit, w.width(0));
        // Row index 1 is first made 60 pixels high, then autofit returns it to 20.
        drag(rows, 10, 39, 10, 79);
        w.clickCell(1, 0);
        w.act("format/row/autofit");
        assertEquals(20, w.height(1));
    }

    @Test
    void widthAndHeightDialogsTakeCharactersAndPoints() throws Exception {
        // 8.43 characters is the width offered for a 64-pixel column; 20 characters gives 145
        // pixels.
        assertEquals("8.43", answering("20", "format/column/width"));
        assertEquals(145, w.width(0));
        w.undo();
        assertEquals(64, w.width(0));
        // Column A gets its own width of 40 before the standard width is set, and the assertion
        // shows that 10 characters (75 pixels) reaches B but not A.
        w.sheet().getColumnTable().setWidth(0, 0, (short) 40);
        assertEquals("8.43", answering("10", () -> FormatColumnStandardWidthAction.INSTANCE.actionPerformed(null)));
        assertEquals(75 + 40, w.width(1) + w.width(0));
        // 20 pixels is converted to points with ScreenMetrics; answering twice that value must
        // give 40 pixels.
        double points = 20 / ScreenMetrics.getPixelsPerPoint(false);
        assertEquals(points, Double.parseDouble(answering(String.valueOf(2 * points), "format/row/height")), 0.01);
        assertEquals(40, w.height(0));
    }

    @Test
    void wideNumbersWidenStandardColumnsOnly() throws Exception {
        w.enter("12345678901");
        assertTrue(w.width(0) > 64);
        // Column B gets its own width of 40, so a long number there leaves it at 40 while A, at
        // the default width, widens.
        w.sheet().getColumnTable().setWidth(1, 1, (short) 40);
        w.clickCell(0, 1);
        w.enter("12345678901");
        assertEquals(40, w.width(1));
    }

    @Test
    void hideAndUnhideColumnsAndRowsAsOneUndoStepEach() throws Exception {
        w.sheet().getColumnTable().setWidth(2, 2, (short) 90);
        w.select(0, 1, MAX_ROW, 2);
        w.press(KeyEvent.VK_0, CTRL);
        assertEquals(0, w.width(1) + w.width(2));
        // With B and C hidden, column D starts right after A, at 64.
        assertEquals(64, w.view.getActiveSheetView().getColumnOffset(3));
        w.select(0, 0, MAX_ROW, 3);
        w.press(KeyEvent.VK_0, CTRL | SHIFT);
        // Unhiding brings back both of the widths: 64 for B and 90 for C.
        assertEquals(64 + 90, w.width(1) + w.width(2));
        w.undo();
        assertEquals(0, w.width(1) + w.width(2));
        w.select(1, 0, 2, MAX_COL);
        w.press(KeyEvent.VK_9, CTRL);
        assertEquals(0, w.height(1) + w.height(2));
        w.press(KeyEvent.VK_9, CTRL | SHIFT);
        assertEquals(40, w.height(1) + w.height(2));
        WindowFixture.runOnEdt(() -> {
            // The action handler hides the rows still selected, then hides the column of a
            // selection made at column index 4.
            w.view.getActionHandler().hideRows();
            w.view.getSelectionHandler().select(w.selection(), 0, 4, false);
            w.view.getActionHandler().hideColumns();
        });
        assertEquals(0, w.height(1) + w.width(4));
    }

    @Test
    void insertingRowsAndColumnsMovesCellsAndReferences() throws Exception {
        // Five entries fill A1 to A5; A5 sums A1:A3 to 6.
        w.enter("1", "2", "3", "", "=SUM(A1:A3)");
        click(rows, 10, 20 + 10, 0);
        // Inserting at row index 1 moves the values down, and the formula, now in A6, widens to
        // A1:A4 while still giving 6.
        w.act("insert/rows");
        assertNull(w.value(1, 0));
        assertEquals(3.0, w.value(3, 0));
        assertEquals("=SUM(A1:A4)", w.sheet().getEditText(5, 0));
        assertEquals(6.0, w.value(5, 0));
        w.clickCell(0, 1);
        w.enter("x");
        click(columns, 64 + 30, 5, 0);
        w.act("insert/columns(popup)");
        assertNull(w.value(0, 1));
        assertEquals("x", w.value(0, 2));
    }

    /** Puts 11, 12, 21, 22 into B2:C3 and "below" into B4, and selects B2:C3. */
    private void fillB2C3() throws Exception {
        for (int r = 1; r <= 3; r++) {
            for (int c = 1; c <= 2; c++) {
                w.sheet().getOrCreateCell(r, c).setValue(r < 3 ? r * 10.0 + c : "below");
            }
        }
        w.select(1, 1, 2, 2);
    }

    @Test
    void insertCellsAsksHowToShiftUnlessWholeRowsColumnsOrSheetAreSelected() throws Exception {
        fillB2C3();
        // The dialog offers Shift cells down first; taking it moves 22 from C3 down to C5.
        assertEquals("Shift cells down", answering("Shift cells down", "insert/cells"));
        assertNull(w.value(1, 1));
        assertEquals(22.0, w.value(4, 2));
        w.undo();
        // Ctrl+Shift+= and InsertAllAction insert without asking and push 11 from B2 to B4, two
        // rows down.
        noDialog(key(KeyEvent.VK_EQUALS, CTRL | SHIFT));
        assertEquals(11.0, w.value(3, 1));
        w.undo();
        noDialog(w.action("InsertAllAction"));
        assertEquals(11.0, w.value(3, 1));
        w.undo();
        w.select(1, 0, 2, MAX_COL);
        noDialog(w.action("insert/cells"));
        assertEquals(11.0, w.value(3, 1));
        // A whole column and then the whole sheet are tried; each pass first undoes the insert
        // before it.
        for (int[] whole : new int[][] { { 0, 1, MAX_ROW, 1 }, { 0, 0, MAX_ROW, MAX_COL } }) {
            w.undo();
            w.select(whole[0], whole[1], whole[2], whole[3]);
            noDialog(w.action("insert/cells"));
        }
    }

    @Test
    void deleteAsksHowToShiftAndTheOthersDoNot() throws Exception {
        fillB2C3();
        // Shifting up moves "below" from B4 to B2.
        assertEquals("Shift cells up", answering("Shift cells up", "edit/delete"));
        assertEquals("below", w.value(1, 1));
        w.undo();
        answering("Shift cells left", key(KeyEvent.VK_MINUS, CTRL));
        assertNull(w.value(1, 1));
        w.undo();
        noDialog(w.action("DeleteAllAction"));
        assertEquals("below", w.value(1, 1));
        w.undo();
        w.act("DeleteRowAction");
        assertEquals("below", w.value(1, 1));
        w.undo();
        w.act("DeleteColAction");
        // Deleting columns B:C moves empty column D into B, so B4 ends up empty.
        assertNull(w.value(3, 1));
    }

    @Test
    void protectionTurnsDeleteOffForRowsItForbids() throws Exception {
        w.sheet().getProtection().setProtected(true);
        click(rows, 10, 20 + 10, 0);
        // On a protected sheet, with row 2 selected, both delete and insert are off.
        assertFalse(DeleteCellAction.INSTANCE.isEnabled() || InsertCellsAction.INSTANCE.isEnabled());
        // The deleteRows permission turns delete back on for a whole row, but not for a single
        // cell.
        w.sheet().getProtection().getPermissions().add("deleteRows");
        click(rows, 10, 2 * 20 + 10, 0);
        assertTrue(DeleteCellAction.INSTANCE.isEnabled());
        w.clickCell(1, 1);
        assertFalse(DeleteCellAction.INSTANCE.isEnabled());
        w.sheet().getProtection().setProtected(false);
        w.clickCell(2, 2);
        assertTrue(DeleteCellAction.INSTANCE.isEnabled() && InsertCellsAction.INSTANCE.isEnabled());
    }

    @Test
    void insideAnActivePivotTableTheTipsTellWhy() throws Exception {
        // The cache covers A1:A2 of this sheet; A1 gets a header before the refresh.
        com.tf.calc.doc.pivot.PivotCache cache = new com.tf.calc.doc.pivot.PivotCache(
                new com.tf.calc.doc.pivot.RangeSource(w.sheet().getName(), new CellRect(0, 0, 1, 0)));
        w.onEdt(() -> {
            w.sheet().getOrCreateCell(0, 0).setValue("Field");
            return cache.refresh((com.tf.calc.doc.CalcBook) w.view.getBook());
        });
        com.tf.calc.doc.pivot.PivotTable table = new com.tf.calc.doc.pivot.PivotTable(cache, 0, 0);
        // The table is given the range A1:D4 by hand, so that B2 lies inside it.
        table.setRange(new CellRect(0, 0, 3, 3));
        w.sheet().getPivotTables().getTables().add(table);
        w.select(1, 1, 1, 1);
        // Inside the table the short descriptions of the insert and delete actions become the
        // strings at 4 and 5 of CalcStrings.
        assertEquals(CalcStrings.getString(4), InsertRowColAction.INSTANCE.getValue(Action.SHORT_DESCRIPTION));
        assertEquals(CalcStrings.getString(5), DeleteRowColAction.INSTANCE.getValue(Action.SHORT_DESCRIPTION));
    }

}
