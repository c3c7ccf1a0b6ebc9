/*
 * Drives the data and page commands of a real book window by action names, mouse drags, clicks and
 * keys. Dialogs are answered by JOptionPane consumers handed to dialogs in the order the dialogs
 * appear, and the texts they show are checked as a list. Results are read back as cell values, row
 * heights, column widths, outline groups, print area state, breaks and pixel colours painted in
 * the main pane. The helpers fill cells, read A1:B3, drag, sample pixels, pick from drop-downs and
 * protect the sheet with the password "pw".
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.all;
import static com.tf.calc.view.WindowFixture.dialogs;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static com.tf.calc.view.WindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.ConditionalRule;
import com.tf.calc.view.action.DataFilterAutofilterAction;
import com.tf.calc.view.action.DeleteCellAction;
import com.tf.calc.view.action.InsertCellsAction;
import com.tf.calc.view.action.ToolsProtectSheetAction;
import com.tf.calc.view.action.ToolsUnprotectSheetAction;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.NamedLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The data and page commands of the book window: protection, sort, filter, outline, conditional
 * formats, the pick list, print area and page breaks.
 */
class CommandsDataTest extends WindowFixture.WindowTest {
    /**
     * The last column index, so selections up to it cover whole rows.
     */
    private static final int MAX_COL = 255;
    /**
     * Answers a dialog as if OK were clicked.
     */
    private static final Consumer<JOptionPane> OK = p -> p.setValue(JOptionPane.OK_OPTION);
    /**
     * The main pane, taken before each test, which pixel paints.
     */
    private CalcSheetView pane;

    @BeforeEach
    void pane() {
        pane = w.view.getActiveSheetView();
    }

    /** Puts the values into the cells from row, col down. */
    private void fill(int row, int col, Object... values) {
        for (int i = 0; i < values.length; i++) {
            w.sheet().getOrCreateCell(row + i, col).setValue(values[i]);
        }
    }

    /** @return the values of A1:B3, by row */
    private List<Object> a1b3() {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // i / 2 gives the row and i % 2 the column, so the order is A1, B1, A2, B2, A3, B3.
            values.add(w.value(i / 2, i % 2));
        }
        return values;
    }

    /** Presses at x, y of the component, drags 30 px right and releases. */
    private void mouse(Component c, int x, int y) throws Exception {
        // On a header border the drag widens by 30 pixels; elsewhere it drags a selection.
        WindowFixture.mouse(c, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1_DOWN_MASK, 1);
        WindowFixture.mouse(c, MouseEvent.MOUSE_DRAGGED, x + 30, y, MouseEvent.BUTTON1_DOWN_MASK, 1);
        WindowFixture.mouse(c, MouseEvent.MOUSE_RELEASED, x + 30, y, 0, 1);
    }

    private Rectangle cell(int row, int col) throws Exception {
        return w.bounds(row, col, row, col);
    }

    /** @return the colour painted in the main pane at dx, dy from the corner of the cell */
    private Color pixel(int row, int col, int dx, int dy) throws Exception {
        Rectangle b = cell(row, col);
        // Paints the whole pane for each sample, so a sample reflects the current state.
        return new Color(WindowFixture.paint(pane).getRGB(b.x + dx, b.y + dy));
    }

    private Color pixel(int row, int col) throws Exception {
        // The 3-pixel inset stays clear of the grid lines.
        return pixel(row, col, 3, 3);
    }

    /** Checks the texts of the open drop-down and chooses the item at index. */
    private void choose(List<String> texts, int index) throws Exception {
        // The open drop-down is the first element of the menu selection path; its item texts are
        // checked before one is clicked.
        List<JMenuItem> items = onEdt(() -> all((JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0], JMenuItem.class));
        assertEquals(texts, items.stream().map(JMenuItem::getText).toList());
        runOnEdt(items.get(index)::doClick);
    }

    /** @return an answer that types the password and clicks OK */
    private static Consumer<JOptionPane> password(String text) {
        return p -> {
            // The first password field gets the text before OK is given.
            all(p, JPasswordField.class).get(0).setText(text);
            OK.accept(p);
        };
    }

    /** Protects the sheet with "pw", locked cells not to be selected. */
    private void protect() throws Exception {
        dialogs(w.action("tools/protect/protect sheet"), p -> {
            all(p, JCheckBox.class).get(0).setSelected(false);
            password("pw").accept(p);
        });
    }

    @Test
    void protectSheetRefusesEditsResizingInsertionAndLockedColumns() throws Exception {
        w.sheet().getOrCreateCell(2, 0).setValue(3.0);
        protect();
        // After protecting, Unprotect is enabled, Protect disabled and the book marked modified.
        assertTrue(ToolsUnprotectSheetAction.INSTANCE.isEnabled() && !ToolsProtectSheetAction.INSTANCE.isEnabled()
                && w.view.getBook().getBoolean("boolean Modified", false));
        List<String> refused = List.of(CalcResources.getString("ID_MSG_PROTECTED_CELL"));
        // A typed key brings up the protected-cell message once, and A1 stays empty.
        assertEquals(refused, dialogs(() -> w.view.dispatchEvent(
                new KeyEvent(w.view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x')), OK));
        assertNull(w.value(0, 0));
        com.tf.cvcalc.view.ui.text.CellDocument bar = ((CalcMainBean) w.view.getMainBean()).getFormulaDocument();
        // Editing through the formula bar is refused the same way; the wait lets the bar clear and
        // the edit end.
        assertEquals(refused, dialogs(() -> bar.setText("y"), OK));
        waitFor(() -> bar.getText().isEmpty() && !w.view.isFormulaEditing());
        Component columns = w.view.getColumnHeader(1);
        mouse(columns, 63, 5);
        // Column A is 64 wide, so a drag from x 63 grabs its border; under protection the width
        // stays 64.
        assertEquals(64, w.width(0));
        mouse(columns, 64 + 30, 5);
        // A drag across the locked cells of column B leaves the selection at A1.
        assertEquals(new CellRect(0, 0, 0, 0), w.selection().getRange(0));
        mouse(w.view.getRowHeader(1), 10, 30);
        // Insert and delete are disabled after selecting rows.
        assertFalse(InsertCellsAction.INSTANCE.isEnabled() || DeleteCellAction.INSTANCE.isEnabled());
        w.act("insert/rows");
        w.act("edit/delete");
        // Running insert and delete by name anyway leaves A3 holding 3.
        assertEquals(3.0, w.value(2, 0));
    }

    @Test
    void unprotectSheetWantsThePassword() throws Exception {
        protect();
        List<String> told = dialogs(w.action("tools/protect/unprotect sheet"), password("wrong"), OK);
        // The first dialog is the password prompt, the second the wrong-password message, and the
        // sheet stays protected.
        assertEquals(CalcResources.getString("ID_MSG_WRONG_PASSWORD"), told.get(1));
        assertTrue(w.sheet().getProtection().isProtected());
        dialogs(w.action("tools/protect/unprotect sheet"), password("pw"));
        assertTrue(ToolsProtectSheetAction.INSTANCE.isEnabled());
        w.enter("x");
        assertEquals("x", w.value(0, 0));
        mouse(w.view.getColumnHeader(1), 63, 5);
        // Unprotected, the same drag widens column A by 30: 64 + 30 = 94.
        assertEquals(94, w.width(0));
        mouse(w.view.getRowHeader(1), 10, 30);
        assertTrue(InsertCellsAction.INSTANCE.isEnabled() && DeleteCellAction.INSTANCE.isEnabled());
    }

    @Test
    void sortButtonsMoveWholeRowsOfTheBlockAroundTheActiveCell() throws Exception {
        fill(0, 0, 3.0, 1.0, 2.0);
        fill(0, 1, "c", "a", "b");
        w.act("SortAscendingAction");
        // The rows are sorted by column A and each row keeps its B text.
        assertEquals(List.of(1.0, "a", 2.0, "b", 3.0, "c"), a1b3());
        w.act("SortDescendingAction");
        assertEquals(List.of(3.0, "c", 2.0, "b", 1.0, "a"), a1b3());
        w.undo();
        // Undo reverts only the descending sort, back to the ascending order.
        assertEquals(List.of(1.0, "a", 2.0, "b", 3.0, "c"), a1b3());
    }

    @Test
    void sortDialogSortsByTheChosenColumnsAndOrders() throws Exception {
        fill(0, 0, 1.0, 2.0, 3.0);
        fill(0, 1, "a", "b", "a");
        dialogs(w.action("data/sort"), p -> {
            // by column B descending, then by column A descending
            all(p, JComboBox.class).forEach(box -> box.setSelectedIndex(1));
            OK.accept(p);
        });
        // Sorted by B descending, "b" comes first; the two "a" rows then follow A descending, 3
        // before 1.
        assertEquals(List.of(2.0, "b", 3.0, "a", 1.0, "a"), a1b3());
    }

    @Test
    void autoFilterButtonHidesUncheckedRowsUntilShowAllOrOff() throws Exception {
        fill(0, 0, "Fruit", "apple", "pear", "apple", "fig");
        w.act("data/filter/autofilter");
        Callable<Object> checked = () -> DataFilterAutofilterAction.INSTANCE.getValue(Action.SELECTED_KEY);
        // The autofilter action's selected state turns on with the filter.
        assertEquals(true, checked.call());
        Rectangle a1 = cell(0, 0);
        // A point 8 pixels inside the bottom-right corner of A1 hits the drop-down button.
        w.click(pane, a1.x + a1.width - 8, a1.y + a1.height - 8);
        // The list shows each text of the column once, sorted; choosing "pear" unchecks it.
        choose(List.of("apple", "fig", "pear"), 2);
        // The pear row 2 is hidden with height 0, while the apple row 3 keeps 20.
        assertEquals(List.of(0, 20), List.of(w.height(2), w.height(3)));
        w.act("nextVisibleSheet");
        // The selected state follows the active sheet, off on the other sheet and on again on
        // return.
        assertEquals(false, checked.call());
        w.act("prevVisibleSheet");
        assertEquals(true, checked.call());
        w.act(com.tf.calc.view.action.DataFilterShowAllAction.INSTANCE);
        // Show All brings row 2 back, but the filter stays in place.
        assertEquals(20, w.height(2));
        assertNotNull(w.sheet().getAutoFilter());
        w.sheet().getAutoFilter().getHiddenTexts(0).add("pear");
        w.sheet().getAutoFilter().apply(w.sheet());
        w.act("data/filter/autofilter");
        // Turning the filter off removes it and shows the row hidden by hand again.
        assertNull(w.sheet().getAutoFilter());
        assertEquals(20, w.height(2));
    }

    @Test
    void groupedRowsGetABracketWhoseButtonFoldsThem() throws Exception {
        Component bar = ((NamedLayout) w.view.getLayout()).getLayoutComponent("GROUP_SHEET_HEADER");
        // The group bar takes no width until a group exists.
        assertEquals(0, bar.getPreferredSize().width);
        w.select(1, 0, 3, MAX_COL);
        w.act("data/filter/group and outline/group");
        assertTrue(bar.getPreferredSize().width > 0);
        // The button's spot is recomputed after validate, since the layout changes as rows fold;
        // it sits 7 pixels into the bar at the row after the group.
        Callable<Rectangle> button = () -> {
            w.view.validate();
            Component rows = w.view.getRowHeader(1);
            return new Rectangle(7, rows.getY() + pane.getRowOffset(4) + 7, 1, 1);
        };
        Rectangle b = onEdt(button);
        w.click(bar, b.x, b.y);
        // Folding hides rows 1 to 3.
        assertEquals(0, w.height(1) + w.height(3));
        b = onEdt(button);
        w.click(bar, b.x, b.y);
        // A second click unfolds them.
        assertEquals(20, w.height(2));
        w.select(1, 1, 2, 2);
        // A selection that is not whole rows brings a dialog asking for rows or columns, answered
        // with columns.
        dialogs(w.action("data/filter/group and outline/group"), p -> {
            p.setInputValue(CalcResources.getString("ID_MENU_COLUMN"));
            OK.accept(p);
        });
        // Columns 1 to 2 show up in the first column group.
        assertArrayEquals(new int[] { 1, 1, 2 }, w.sheet().getOutline().getGroups(false).get(0));
        w.select(1, 0, 3, MAX_COL);
        w.act("data/filter/group and outline/ungroup");
        runOnEdt(w.view::validate);
        // Ungrouping the rows leaves the bar with no width again.
        assertEquals(0, bar.getPreferredSize().width);
    }

    @Test
    void conditionalRulesFillTheCellsTheyMatchUntilDeletedOrCleared() throws Exception {
        fill(0, 0, 1.0, 2.0, 3.0, 4.0, 5.0);
        w.select(0, 0, 4, 0);
        dialogs(w.action("format/conditional formatting/new rule"), p -> {
            // Per the listing below, index 2 of the first box is "greater than" and index 0 of the
            // second is a red fill.
            all(p, JComboBox.class).get(0).setSelectedIndex(2);
            all(p, JTextField.class).get(0).setText("3");
            all(p, JComboBox.class).get(1).setSelectedIndex(0);
            OK.accept(p);
        });
        // Moving the selection to D1 keeps its highlight off the sampled cells.
        w.select(0, 3, 0, 3);
        // A3 holds 3, not greater than 3, so it stays white; A4 holds 4 and is red.
        assertEquals(List.of(Color.WHITE, Color.RED), List.of(pixel(2, 0), pixel(3, 0)));
        w.select(0, 0, 0, 0);
        w.enter("9");
        // A1 changed to 9 is repainted red, so the rule follows new values.
        assertEquals(Color.RED, pixel(0, 0));
        List<String> listed = new ArrayList<>();
        dialogs(w.action("format/conditional formatting/manage rules"), p -> {
            JList<?> list = all(p, JList.class).get(0);
            listed.add(String.valueOf(list.getModel().getElementAt(0)));
            list.setSelectedIndex(0);
            p.setValue(CalcResources.getString("ID_DLG_DELETE"));
        }, p -> p.setValue(CalcResources.getString("ID_DLG_CLOSE")));
        assertEquals(List.of("A1:A5: value greater than 3, Red fill"), listed);
        // With the rule gone, A4 is white again.
        assertEquals(Color.WHITE, pixel(3, 0));
        w.sheet().getConditionalRules().add(new ConditionalRule(new CellRect(0, 0, 4, 0), 2, 3.0, Color.RED));
        w.sheet().getConditionalRules().add(new ConditionalRule(new CellRect(0, 2, 0, 2), 0, 1.0, Color.RED));
        w.select(4, 0, 4, 0);
        w.act("format/conditional formatting/clear rules/selection");
        // Clearing rules for a selection in A1:A5 removes that rule and keeps the C1 rule.
        assertEquals(1, w.sheet().getConditionalRules().size());
        assertEquals(Color.WHITE, pixel(4, 0));
        w.act("format/conditional formatting/clear rules/sheet");
        // Clearing for the whole sheet removes the rest.
        assertTrue(w.sheet().getConditionalRules().isEmpty());
    }

    @Test
    void pickListOffersTheTextsAboveAndEntersTheOneChosen() throws Exception {
        fill(0, 0, "apple", "pear", "apple");
        w.select(3, 0, 3, 0);
        w.key(w.view, KeyEvent.VK_DOWN, KeyEvent.ALT_DOWN_MASK);
        // Alt+Down below the column offers each text above it once; choosing index 1 enters
        // "pear".
        choose(List.of("apple", "pear"), 1);
        assertEquals("pear", w.value(3, 0));
    }

    @Test
    void pageBreakPreviewShowsTheBreaksAndWhitensThePrintArea() throws Exception {
        w.select(19, 0, 19, 0);
        w.act("insert/InsertPageBreak");
        w.select(0, 3, 0, 3);
        w.act("view/page break view");
        // A blue line is painted just above A20, where the break was inserted; D1 is selected to
        // keep the selection off that spot.
        assertEquals(Color.BLUE, pixel(19, 0, 20, -1));
        w.select(19, 0, 19, 0);
        w.act("insert/RemovePageBreak");
        w.select(0, 3, 0, 3);
        // After removing the break, that spot is no longer blue.
        assertNotEquals(Color.BLUE, pixel(19, 0, 20, -1));
        w.select(4, 2, 4, 2);
        w.act("insert/InsertPageBreak");
        w.act("ResetAllPageBreaks");
        // Resetting clears the manual breaks both ways.
        assertTrue(w.sheet().getManualBreaks(true).isEmpty() && w.sheet().getManualBreaks(false).isEmpty());
        w.select(0, 0, 9, 2);
        w.act("file/print area/set print area");
        w.select(0, 4, 4, 4);
        w.act("AddToPrintArea");
        w.select(20, 8, 20, 8);
        // The print area is A1:C10 plus E1:E5, so B2 and E3 paint white; I21 is selected to keep
        // the highlight off them.
        assertEquals(List.of(Color.WHITE, Color.WHITE), List.of(pixel(1, 1), pixel(2, 4)));
        // D2 lies outside both ranges and is not white.
        assertNotEquals(Color.WHITE, pixel(1, 3));
        w.select(2, 4, 2, 4);
        w.act("ExcludeFromPrintArea");
        // Excluding E3 takes it out of the print area.
        assertNotEquals(Color.WHITE, pixel(2, 4));
        w.act("file/print area/clear print area");
        assertNull(w.sheet().getPrintArea());
        w.act("view/normal");
        // After clearing the area and returning to the normal view, D2 paints white.
        assertEquals(Color.WHITE, pixel(1, 3));
    }
}
