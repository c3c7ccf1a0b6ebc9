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
import com.tf.cvcalc.doc.CellSelection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The row and column jobs of the book window, driven through its headers, keys and actions.
 */
class RowColTest {
    private static final int MAX_ROW = 65535, MAX_COL = 255, CTRL = KeyEvent.CTRL_DOWN_MASK,
            SHIFT = KeyEvent.SHIFT_DOWN_MASK, B1 = MouseEvent.BUTTON1_DOWN_MASK;
    private WindowFixture w;
    private Component columns, rows;

    @BeforeEach
    void open() throws Exception {
        w = new WindowFixture();
        columns = w.view.getColumnHeader(1);
        rows = w.view.getRowHeader(1);
    }

    @AfterEach
    void close() throws Exception {
        w.close();
    }

    private Object value(int row, int col) {
        return w.sheet().getCellObject(row, col).getValue();
    }

    private int width(int col) {
        return w.sheet().getColumnTable().getWidth(col, 1f);
    }

    private int height(int row) {
        return w.sheet().getRowHeight(row, 1f, false);
    }

    private CellRect range() {
        return w.selection().getRange(0);
    }

    private Object edt(Callable<Object> task) throws Exception {
        return WindowFixture.onEdt(task);
    }

    private void mouse(Component c, int id, int x, int y, int modifiers, int clicks) throws Exception {
        edt(() -> {
            c.dispatchEvent(new MouseEvent(c, id, 0, modifiers, x, y, clicks, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    private String tip() throws Exception {
        Container g = (Container) w.frame.getRootPane().getGlassPane();
        return (String) edt(() -> g.getComponentCount() > 0 ? ((JToolTip) g.getComponent(0)).getTipText() : null);
    }

    /** Presses at x, y, drags to dx, dy and releases there; @return the tip shown during the drag. */
    private String drag(Component c, int x, int y, int dx, int dy) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, B1, 1);
        mouse(c, MouseEvent.MOUSE_DRAGGED, dx, dy, B1, 1);
        String tip = tip();
        mouse(c, MouseEvent.MOUSE_RELEASED, dx, dy, 0, 1);
        return tip;
    }

    private void click(Component c, int x, int y, int modifiers) throws Exception {
        mouse(c, MouseEvent.MOUSE_PRESSED, x, y, modifiers | B1, 1);
        mouse(c, MouseEvent.MOUSE_RELEASED, x, y, modifiers, 1);
    }

    private Object run(Action a) {
        a.actionPerformed(new ActionEvent(w.view, 0, null));
        return null;
    }

    private void run(String id) throws Exception {
        edt(() -> run(w.view.getActionMap().get(id)));
    }

    private Callable<Object> key(int code, int modifiers) {
        return () -> {
            w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
            return null;
        };
    }

    private void undo() throws Exception {
        edt(() -> {
            w.view.getUndoManager().undo();
            return null;
        });
    }

    private void select(int r1, int c1, int r2, int c2) throws Exception {
        edt(() -> {
            w.view.getSelectionHandler().selectArea(w.selection(), r1, c1, r2, c2, false);
            return null;
        });
    }

    /** Runs the task, answering its dialog; @return what the dialog offered, or null for none. */
    private Object answering(Object answer, Callable<Object> task) throws Exception {
        AtomicReference<Object> offered = new AtomicReference<>();
        Thread answerer = new Thread(() -> {
            while (offered.get() == null) {
                for (Window win : Window.getWindows()) {
                    if (win instanceof JDialog && win.isShowing()) {
                        JOptionPane p = (JOptionPane) ((JDialog) win).getContentPane().getComponent(0);
                        offered.set(String.valueOf(p.getInitialSelectionValue()));
                        SwingUtilities.invokeLater(() -> {
                            p.setInputValue(answer);
                            p.setValue(JOptionPane.OK_OPTION);
                        });
                    }
                }
                LockSupport.parkNanos(20_000_000);
            }
        });
        answerer.start();
        edt(task);
        offered.compareAndSet(null, "");
        answerer.join();
        return "".equals(offered.get()) ? null : offered.get();
    }

    private Object answering(Object answer, String id) throws Exception {
        return answering(answer, () -> run(w.view.getActionMap().get(id)));
    }

    @Test
    void headerClicksAndDragsSelectWholeColumnsAndRows() throws Exception {
        click(columns, 2 * 64 + 30, 5, 0);
        assertEquals(new CellRect(0, 2, MAX_ROW, 2), range());
        edt(key(KeyEvent.VK_SHIFT, SHIFT));
        click(columns, 4 * 64 + 30, 5, SHIFT);
        assertEquals(new CellRect(0, 2, MAX_ROW, 4), range());
        drag(columns, 64 + 30, 5, 3 * 64 + 30, 5);
        assertEquals(new CellRect(0, 1, MAX_ROW, 3), range());
        click(rows, 10, 2 * 20 + 10, 0);
        click(rows, 10, 4 * 20 + 10, SHIFT);
        assertEquals(new CellRect(2, 0, 4, MAX_COL), range());
        drag(rows, 10, 20 + 10, 10, 3 * 20 + 10);
        assertEquals(new CellRect(1, 0, 3, MAX_COL), range());
    }

    @Test
    void spaceKeysAndActionsSelectWholeColumnsRowsAndSheet() throws Exception {
        w.clickCell(1, 1);
        w.press(KeyEvent.VK_SPACE, CTRL);
        assertEquals(new CellRect(0, 1, MAX_ROW, 1), range());
        select(1, 1, 1, 1);
        w.press(KeyEvent.VK_SPACE, SHIFT);
        assertEquals(new CellRect(1, 0, 1, MAX_COL), range());
        w.press(KeyEvent.VK_SPACE, CTRL | SHIFT);
        assertEquals(new CellRect(0, 0, MAX_ROW, MAX_COL), range());
        for (String id : new String[] { "ColSelectAction", "ColumnAction", "RowSelectAction", "RowsAction" }) {
            select(1, 1, 2, 2);
            run(id);
            assertEquals(id.startsWith("Row") ? new CellRect(1, 0, 2, MAX_COL) : new CellRect(0, 1, MAX_ROW, 2), range());
        }
    }

    @Test
    void columnBorderDragSizesWithTheTipAsOneUndoStep() throws Exception {
        assertEquals("Width: 13.57(100 pixels)", drag(columns, 63, 5, 99, 5));
        assertEquals(100, width(0));
        undo();
        assertEquals(64, width(0));
        assertEquals("Width: 8.29(63 pixels)", drag(columns, 63, 5, 62, 5));
        click(columns, 64 + 30, 5, 0);
        click(columns, 3 * 64 + 30, 5, SHIFT);
        drag(columns, 254, 5, 290, 5);
        assertEquals(300, width(1) + width(2) + width(3));
        assertEquals("Width: 0.00", drag(columns, 62, 5, -1, 5));
        assertEquals(0, width(0));
    }

    @Test
    void rowBorderDragSizesInPointsAndHides() throws Exception {
        String tip = drag(rows, 10, 39, 10, 59);
        assertTrue(tip.startsWith("Height: ") && tip.endsWith("(40 pixels)"), tip);
        assertEquals(40, height(1));
        undo();
        assertEquals(20, height(1));
        drag(rows, 10, 39, 10, 5);
        assertEquals(0, height(1));
    }

    @Test
    void autoFitFitsColumnsToTextAndRowsBackToTheirHeight() throws Exception {
        w.enter("A long line of text");
        int fit = w.sheet().getTextSize(0, 0).width;
        assertTrue(fit > 64);
        mouse(columns, MouseEvent.MOUSE_CLICKED, 63, 5, B1, 2);
        assertEquals(fit, width(0));
        undo();
        assertEquals(64, width(0));
        w.clickCell(0, 0);
        edt(() -> run(FormatColumnAutofitAction.INSTANCE));
        assertEquals(fit, width(0));
        drag(rows, 10, 39, 10, 79);
        w.clickCell(1, 0);
        run("format/row/autofit");
        assertEquals(20, height(1));
    }

    @Test
    void widthAndHeightDialogsTakeCharactersAndPoints() throws Exception {
        assertEquals("8.43", answering("20", "format/column/width"));
        assertEquals(145, width(0));
        undo();
        assertEquals(64, width(0));
        w.sheet().getColumnTable().setWidth(0, 0, (short) 40);
        assertEquals("8.43", answering("10", () -> run(FormatColumnStandardWidthAction.INSTANCE)));
        assertEquals(75 + 40, width(1) + width(0));
        double points = 20 / ScreenMetrics.getPixelsPerPoint(false);
        assertEquals(points, Double.parseDouble((String) answering(String.valueOf(2 * points), "format/row/height")), 0.01);
        assertEquals(40, height(0));
    }

    @Test
    void wideNumbersWidenStandardColumnsOnly() throws Exception {
        w.enter("12345678901");
        assertTrue(width(0) > 64);
        w.sheet().getColumnTable().setWidth(1, 1, (short) 40);
        w.clickCell(0, 1);
        w.enter("12345678901");
        assertEquals(40, width(1));
    }

    @Test
    void hideAndUnhideColumnsAndRowsAsOneUndoStepEach() throws Exception {
        w.sheet().getColumnTable().setWidth(2, 2, (short) 90);
        select(0, 1, MAX_ROW, 2);
        w.press(KeyEvent.VK_0, CTRL);
        assertEquals(0, width(1) + width(2));
        assertEquals(64, w.view.getActiveSheetView().getColumnOffset(3));
        select(0, 0, MAX_ROW, 3);
        w.press(KeyEvent.VK_0, CTRL | SHIFT);
        assertEquals(64 + 90, width(1) + width(2));
        undo();
        assertEquals(0, width(1) + width(2));
        select(1, 0, 2, MAX_COL);
        w.press(KeyEvent.VK_9, CTRL);
        assertEquals(0, height(1) + height(2));
        w.press(KeyEvent.VK_9, CTRL | SHIFT);
        assertEquals(40, height(1) + height(2));
        edt(() -> {
            w.view.getActionHandler().hideRows();
            w.view.getSelectionHandler().select(w.selection(), 0, 4, false);
            w.view.getActionHandler().hideColumns();
            return null;
        });
        assertEquals(0, height(1) + width(4));
    }

    @Test
    void hiddenChangeShowsAndHidesAsOneUndoStep() throws Exception {
        w.sheet().getColumnTable().setHidden(1, 1, true, true);
        edt(() -> {
            w.view.getHideView().applyHiddenChange(w.sheet(), new CellSelection(0, 1, MAX_ROW, 1),
                    new CellSelection(3, 0, 4, MAX_COL));
            return null;
        });
        assertEquals(64, width(1));
        assertEquals(0, height(3) + height(4));
        undo();
        assertEquals(0, width(1));
        assertEquals(40, height(3) + height(4));
    }

    @Test
    void insertingRowsAndColumnsMovesCellsAndReferences() throws Exception {
        for (String s : new String[] { "1", "2", "3", "", "=SUM(A1:A3)" }) {
            w.enter(s);
        }
        click(rows, 10, 20 + 10, 0);
        run("insert/rows");
        assertNull(value(1, 0));
        assertEquals(3.0, value(3, 0));
        assertEquals("=SUM(A1:A4)", w.sheet().getEditText(5, 0));
        assertEquals(6.0, value(5, 0));
        w.clickCell(0, 1);
        w.enter("x");
        click(columns, 64 + 30, 5, 0);
        run("insert/columns(popup)");
        assertNull(value(0, 1));
        assertEquals("x", value(0, 2));
    }

    /** Puts 11, 12, 21, 22 into B2:C3 and "below" into B4, and selects B2:C3. */
    private void fillB2C3() throws Exception {
        for (int r = 1; r <= 3; r++) {
            for (int c = 1; c <= 2; c++) {
                w.sheet().getOrCreateCell(r, c).setValue(r < 3 ? r * 10.0 + c : "below");
            }
        }
        select(1, 1, 2, 2);
    }

    @Test
    void insertCellsAsksHowToShiftUnlessWholeRowsColumnsOrSheetAreSelected() throws Exception {
        fillB2C3();
        assertEquals("Shift cells down", answering("Shift cells down", "insert/cells"));
        assertNull(value(1, 1));
        assertEquals(22.0, value(4, 2));
        undo();
        assertNull(answering("", key(KeyEvent.VK_EQUALS, CTRL | SHIFT)));
        assertEquals(11.0, value(3, 1));
        undo();
        assertNull(answering("", "InsertAllAction"));
        assertEquals(11.0, value(3, 1));
        undo();
        select(1, 0, 2, MAX_COL);
        assertNull(answering("", "insert/cells"));
        assertEquals(11.0, value(3, 1));
        for (int[] whole : new int[][] { { 0, 1, MAX_ROW, 1 }, { 0, 0, MAX_ROW, MAX_COL } }) {
            undo();
            select(whole[0], whole[1], whole[2], whole[3]);
            assertNull(answering("", "insert/cells"));
        }
    }

    @Test
    void deleteAsksHowToShiftAndTheOthersDoNot() throws Exception {
        fillB2C3();
        assertEquals("Shift cells up", answering("Shift cells up", "edit/delete"));
        assertEquals("below", value(1, 1));
        undo();
        answering("Shift cells left", key(KeyEvent.VK_MINUS, CTRL));
        assertNull(value(1, 1));
        undo();
        assertNull(answering("", "DeleteAllAction"));
        assertEquals("below", value(1, 1));
        undo();
        run("DeleteRowAction");
        assertEquals("below", value(1, 1));
        undo();
        run("DeleteColAction");
        assertNull(value(3, 1));
    }

    @Test
    void protectionTurnsDeleteOffForRowsItForbids() throws Exception {
        w.sheet().getProtection().setProtected(true);
        click(rows, 10, 20 + 10, 0);
        assertFalse(DeleteCellAction.INSTANCE.isEnabled() || InsertCellsAction.INSTANCE.isEnabled());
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
        com.tf.calc.doc.pivot.PivotTable table = new com.tf.calc.doc.pivot.PivotTable(new com.tf.calc.doc.pivot.PivotCache(null), 0, 0);
        table.setRange(new CellRect(0, 0, 3, 3));
        w.sheet().getPivotTables().getTables().add(table);
        select(1, 1, 1, 1);
        assertEquals(CalcStrings.getString(4), InsertRowColAction.INSTANCE.getValue(Action.SHORT_DESCRIPTION));
        assertEquals(CalcStrings.getString(5), DeleteRowColAction.INSTANCE.getValue(Action.SHORT_DESCRIPTION));
    }

}
