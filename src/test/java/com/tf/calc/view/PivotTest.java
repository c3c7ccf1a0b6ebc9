/*
 * Tests drive the pivot-table features of the book window end to end. Helpers fill Sheet1 with a
 * small sales list, answer the wizard by picking an axis for each field's combo box, and read the
 * resulting table back as text with one line per row and cells parted by bars, so each test can
 * compare a whole layout as one string. Work that touches the sheet or Swing components goes
 * through runOnEdt or onEdt. Commands go through run, which selects one cell first and returns any
 * message shown, so refusals can be compared with resource strings fetched by text.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.action.*;
import com.tf.calc.view.pivot.PivotViewUtil;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.io.XFile;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Pivot tables the wizard makes of Sheet1 A1:C5 (Region, Product, Sales: East Pen 10, West Pen
 * 20, East Ink 5, West Ink 7), and the commands, drop-downs and bars that change them.
 */
class PivotTest extends WindowFixture.WindowTest {
    /**
     * TABLE is the grid for Region on rows, Product on columns and Sales as data, e.g. East is 5 +
     * 10 = 15, Pen is 10 + 20 = 30 and the grand total is 42. REFRESHED is the same grid after
     * East Pen becomes 100: East is 5 + 100 = 105, Pen is 100 + 20 = 120 and the grand total is
     * 132, made by replacing exactly those two pieces of text.
     */
    private static final String TABLE = "Sum of Sales|Product||\nRegion|Ink|Pen|Grand Total\nEast|5|10|15\nWest|7|20|27\n"
            + "Grand Total|12|30|42\n", REFRESHED = TABLE.replace("10|15", "100|105").replace("30|42", "120|132");

    /** Fills Sheet1 from A1 with the rows, values parted by commas. */
    private void fill(String... rows) throws Exception {
        runOnEdt(() -> {
            for (int r = 0; r < rows.length; r++) {
                // String.split keeps an empty piece between two commas, so "Region,,Sales" leaves
                // B1 with an empty value, which the invalid field name test depends on.
                String[] v = rows[r].split(",");
                for (int c = 0; c < v.length; c++) {
                    // Array index r becomes sheet row r and piece c becomes column c, so the first
                    // string lands in row 0 from A1.
                    w.sheet().getOrCreateCell(r, c).setValue(CalcSheet.parseValue(v[c]));
                }
            }
        });
    }

    /** Makes with the wizard a table of the data whose fields go on the axes; @return it */
    private PivotTable make(int... axes) throws Exception {
        fill("Region,Product,Sales", "East,Pen,10", "West,Pen,20", "East,Ink,5", "West,Ink,7");
        // The wizard is opened through the "data/pivottable report" action and answered by axes,
        // and the new table is then fetched by table().
        w.withDialog(w.action("data/pivottable report"), axes(axes));
        return table();
    }

    private PivotTable table() {
        // Only index 0 is ever read, so each test works with the first pivot table on the sheet
        // that sheet() returns.
        return w.sheet().getPivotTables().get(0);
    }

    /** @return an answer to the wizard that puts the fields on the axes */
    private static Consumer<JDialog> axes(int... axes) {
        return d -> {
            for (int i = 0; i < axes.length; i++) {
                // The i-th combo box gets the position of axes[i] in 0, 1, 2, 4, 8, so 1 picks
                // index 1 (row), 2 picks index 2 (column), 4 picks index 3 (page) and 8 picks
                // index 4 (data), as the field list test shows. A value missing from that list
                // gives -1, which leaves the combo box with no selection.
                WindowFixture.all(d, JComboBox.class).get(i).setSelectedIndex(Arrays.asList(0, 1, 2, 4, 8).indexOf(axes[i]));
            }
            WindowFixture.ok(null).accept(d);
        };
    }

    /** @return the texts of the cells of the table, a line a row, parted by | */
    private static String grid(PivotTable t) throws Exception {
        return onEdt(() -> {
            // Both ends of the range are inclusive, and an empty cell yields empty text between
            // bars, as in "Region|(All)||".
            CellRect r = t.getRange();
            StringBuilder b = new StringBuilder();
            for (int i = r.getFirstRow(); i <= r.getLastRow(); i++) {
                for (int j = r.getFirstColumn(); j <= r.getLastColumn(); j++) {
                    b.append(t.getSheet().getCellText(i, j)).append(j < r.getLastColumn() ? "|" : "\n");
                }
            }
            return b.toString();
        });
    }

    /** Runs the action, or types 9, at the cell; @return the message shown, or null. */
    private String run(int row, int col, Action action) throws Exception {
        // A single-cell selection is made so that the action or the typed key applies to that
        // cell.
        w.select(row, col, row, col);
        return w.runAndCloseMessage(() -> {
            if (action == null) {
                // With no action, typing 9 into the view is simulated by a KEY_TYPED event, which
                // is how tests trigger the refusals of cell edits.
                w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '9'));
            } else {
                action.actionPerformed(null);
            }
            return null;
        });
    }

    /** Presses the ▾ of the field button at row, col; @return the drop-down it opens. */
    private ContextPopupMenu dropDown(int row, int col) throws Exception {
        Rectangle r = w.bounds(row, col, row, col);
        // The press lands 5 pixels inside the right edge and 5 below the top of the cell, where
        // the arrow of the field button is drawn. The popup it opens is then taken as the first
        // element of the selected menu path.
        WindowFixture.mouse(w.view.getActiveSheetView(), MouseEvent.MOUSE_PRESSED, r.x + r.width - 5, r.y + 5, 0, 1);
        return onEdt(() -> (ContextPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
    }

    /** Ticks the items of the drop-down as ticks says, then presses its button or item of the text. */
    private static void choose(ContextPopupMenu m, String button, boolean... ticks) throws Exception {
        runOnEdt(() -> {
            // Each tick sets the checked state of the i-th child of the popup's tree root, in the
            // item order of the grid. For example, false, true on the Product drop-down unticks
            // Ink and keeps Pen.
            for (int i = 0; i < ticks.length; i++) {
                ((PivotItemNode) ContextPopupMenu.getPopupContext(m).getTreeRoot().getChildAt(i)).setChecked(ticks[i]);
            }
            WindowFixture.button(m, button).doClick();
            // The menu path is cleared so that the next dropDown reads the newly opened popup and
            // not this one.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
    }

    private static String text(String key) {
        return CalcResources.getString(key);
    }

    @Test
    void theWizardMakesTheTableOnANewSheetAndOpensAgainOnIt() throws Exception {
        // The new table goes on Sheet4, placed before the source sheets. Running the wizard again
        // with Region on the page axis rebuilds it with Region and (All) in the top row, a blank
        // row, and then a single Total row of 12, 30 and 42.
        assertEquals(TABLE, grid(make(1, 2, 8)));
        assertEquals(List.of("Sheet4", "Sheet1", "Sheet2", "Sheet3"), w.sheetNames());
        w.withDialog(() -> PivotTableWizardAction.INSTANCE.actionPerformed(null), axes(4, 2, 8));
        assertEquals("Region|(All)||\n|||\nSum of Sales|Product||\n|Ink|Pen|Grand Total\nTotal|12|30|42\n", grid(table()));
    }

    @Test
    void aFieldWithoutNameAndColumnsPastTheSheetAreToldOf() throws Exception {
        // The empty header in B1 makes the wizard refuse to start and show the invalid field name
        // message.
        fill("Region,,Sales", "East,Pen,10");
        assertEquals(text("ID_MSG_PIVOT_INVALID_FIELD_NAME"), run(0, 0, w.view.getActionMap().get("data/pivottable report")));
        // The header plus 300 rows with distinct products P1001 to P1300 need more columns than
        // the sheet has. The first handler answers the wizard and the second takes the first
        // option of the message, and the table then ends at column index 255.
        String[] rows = new String[301];
        Arrays.setAll(rows, i -> i == 0 ? "Region,Product,Sales" : "East,P" + (1000 + i) + ",1");
        fill(rows);
        List<String> told = WindowFixture.dialogs(w.action("data/pivottable report"),
                p -> axes(1, 2, 8).accept((JDialog) p.getTopLevelAncestor()), p -> p.setValue(p.getOptions()[0]));
        assertEquals(text("ID_MSG_COLUMN_SMALL_ITEMS_LIMIT"), told.get(1));
        assertEquals(255, table().getRange().getLastColumn());
    }

    @Test
    void cellsOfTheTableRefuseTypingAndInsertingWithTheirMessages() throws Exception {
        make(1, 2, 8);
        // Cell (2,2) holds East and Pen; typing there is refused and the value stays 10.
        assertEquals(text("ID_MSG_CANNOT_CHANGE_PIVOTTABLE_PART"), run(2, 2, null));
        assertEquals(10.0, w.value(2, 2));
        // Cell (4,0) is the Grand Total label, which has its own refusal message.
        assertEquals(text("ID_MSG_CANNOT_EDIT_PIVOTTABLE_TOTAL_NAMES"), run(4, 0, null));
        assertEquals(text("ID_MSG_CANNOT_EDIT_PIVOTTABLE_RANGE"), run(2, 2, InsertCellsAction.INSTANCE));
        // Selecting Sheet1 (index 1) as well puts more than one sheet in the selection, so even
        // typing is refused with the group edit message.
        runOnEdt(() -> w.view.getBook().getSheet(1).setSelected(true));
        assertEquals(text("ID_MSG_PIVOT_CANNOT_EDIT_IN_GROUP_EDIT_MODE"), run(2, 2, null));
    }

    @Test
    void refreshReadsTheSourceAgainButNotOnAProtectedSheet() throws Exception {
        make(1, 2, 8);
        // Sheet index 1 is the source sheet, and (1,2) is C2, the East Pen sale.
        runOnEdt(() -> ((CalcSheet) w.view.getBook().getSheet(1)).getOrCreateCell(1, 2).setValue(100.0));
        run(2, 1, PivotTableRefreshDataAction.INSTANCE);
        assertEquals(REFRESHED, grid(table()));
        // After protection, the other refresh action is refused with its own message.
        w.sheet().getProtection().setProtected(true);
        assertEquals(text("ID_MSG_PIVOT_CANNOT_BE_PERFORMED_BECAUSE_OF_PROTECTED_SHEET"), run(2, 1, PivotRefreshAction.INSTANCE));
    }

    @Test
    void theContextMenuCommandsChangeTheTableAndUndoTakesThemBack() throws Exception {
        make(1, 2, 8);
        w.select(2, 2, 2, 2);
        // The context menu shown with the cell selected must offer Summarize Values By.
        runOnEdt(() -> w.view.getPopupMenus().showPopup(10, w.view, 5, 5));
        assertTrue(onEdt(() -> WindowFixture.button(MenuSelectionManager.defaultManager().getSelectedPath()[0].getComponent(),
                "Summarize Values By") != null));
        runOnEdt(MenuSelectionManager.defaultManager()::clearSelectedPath);
        run(2, 2, PivotDataFieldSummarizeByCountAction.INSTANCE);
        // Counting gives 1 for each region and product pair, 2 for each total and 4 overall.
        assertEquals("Count of Sales|Product||\nRegion|Ink|Pen|Grand Total\nEast|1|1|2\nWest|1|1|2\nGrand Total|2|2|4\n", grid(table()));
        w.undo();
        // Remove at the Pen header takes the Product field off, which leaves a single Total
        // column.
        run(1, 2, PivotTableRemoveAction.INSTANCE);
        assertEquals("Sum of Sales|\nRegion|Total\nEast|15\nWest|27\nGrand Total|42\n", grid(table()));
        w.undo();
        // Hiding Ink works once; a second hide on the same cell is refused, and Show on the field
        // button brings every item back.
        run(1, 1, PivotTableHideAction.INSTANCE);
        assertEquals(text("ID_MSG_PIVOT_HIDE_SELECTION_INVALID"), run(1, 1, PivotTableHideAction.INSTANCE));
        run(0, 1, ShowAction.INSTANCE);
        assertEquals(TABLE, grid(table()));
        w.withDialog(w.action("PivotTableOptions"), WindowFixture.ok(null));
        PivotContextMenu m = ((CalcContextMenuAdapter) w.view.getPopupMenus()).pivotMenu;
        // Disposing the pivot menu must leave its field list item with no action.
        runOnEdt(m::dispose);
        assertEquals(null, m.pivotFieldListItem.getAction());
    }

    @Test
    void theFieldDropDownFiltersAndGroupsAndThePageItemIsChosenOrTyped() throws Exception {
        make(1, 2, 8);
        // Unticking Ink filters the table down to Pen.
        choose(dropDown(0, 1), "OK", false, true);
        assertEquals("Sum of Sales|Product|\nRegion|Pen|Grand Total\nEast|10|10\nWest|20|20\nGrand Total|30|30\n", grid(table()));
        choose(dropDown(0, 1), "Group");
        assertEquals("Region|Group1|Ink|Grand Total", grid(table()).split("\n")[1]);
        choose(dropDown(0, 1), "Ungroup");
        choose(dropDown(0, 1), "OK", false, true);
        choose(dropDown(0, 1), "Clear Filter");
        assertEquals(TABLE, grid(table()));

        // PivotViewUtil.change runs the edit that moves field 0 (Region) to the page axis, 4.
        runOnEdt(() -> PivotViewUtil.change(w.view, table(), () -> {
            table().setAxis(0, 4);
            return true;
        }));
        ContextPopupMenu page = dropDown(0, 1);
        assertEquals("[(All), East, West]", Collections.list(ContextPopupMenu.getPopupContext(page).getTreeRoot().children()).toString());
        // Tree row 1 is East, since row 0 is (All), so the page shows only East: 5, 10 and 15.
        runOnEdt(() -> ContextPopupMenu.getTree(page).setSelectionRow(1));
        choose(page, "OK");
        assertEquals("Region|East||\n|||\nSum of Sales|Product||\n|Ink|Pen|Grand Total\nTotal|5|10|15\n", grid(table()));
        w.select(0, 1, 0, 1);
        // Typing an item into the page cell B1 switches the page, here to West's 7, 20 and 27.
        w.enter("West");
        assertTrue(grid(table()).endsWith("Total|7|20|27\n"));
        w.select(0, 1, 0, 1);
        w.type("North");
        // Committing an unknown item with Enter in the cell editor is refused with this message.
        assertEquals("The field Region has no such item.", w.runAndCloseMessage(() -> {
            Component c = w.view.getActiveSheetView().getCellEditor().getTextPane();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            return null;
        }));
    }

    @Test
    void layoutCommandsRebuildTheRowsOfTwoRowFields() throws Exception {
        // make(1, 1, 8) puts both Region and Product on rows, giving a tabular layout with a
        // subtotal row after each region.
        String tabular = "|Pen|10\nEast Total||15\nWest|Ink|7\n|Pen|20\nWest Total||27\nGrand Total||42\n";
        assertEquals("Sum of Sales||\nRegion|Product|Total\nEast|Ink|5\n" + tabular, grid(make(1, 1, 8)));
        // Collapsing Region leaves only its subtotal rows.
        run(2, 0, PivotTableFieldCollapseAction.INSTANCE);
        assertEquals("Sum of Sales||\nRegion|Product|Total\nEast||15\nWest||27\nGrand Total||42\n", grid(table()));
        run(2, 0, PivotTableFieldExpandDefault.INSTANCE);
        run(2, 0, PivotSortDescendingAction.INSTANCE);
        run(2, 0, OutlineLayoutAction.INSTANCE);
        // Descending sort puts West first, and the outline layout shows each region's subtotal on
        // its own row above its products.
        assertEquals("Sum of Sales||\nRegion|Product|Total\nWest||27\n|Ink|7\n|Pen|20\nEast||15\n|Ink|5\n|Pen|10\nGrand Total||42\n",
                grid(table()));
        run(2, 0, CompactLayoutAction.INSTANCE);
        run(2, 0, GrandTotalsAction.INSTANCE);
        run(2, 0, PivotTableSubtotalsAction.INSTANCE);
        // In the compact layout the products are indented by two spaces under their region in one
        // column, and with grand totals and subtotals both switched off, no total rows remain.
        assertEquals("Sum of Sales|\nRegion|Total\nWest|\n  Ink|7\n  Pen|20\nEast|\n  Ink|5\n  Pen|10\n", grid(table()));
        run(2, 0, LayoutResetAction.INSTANCE);
        run(2, 0, PivotSortAscendingAction.INSTANCE);
        // Reset plus ascending sort brings back the first layout.
        assertEquals("Sum of Sales||\nRegion|Product|Total\nEast|Ink|5\n" + tabular, grid(table()));
    }

    @Test
    void showPagesMakesASheetForEachPageItemAndChartReportChartsTheTable() throws Exception {
        make(4, 2, 8);
        // With Region on the page axis, Show Pages adds a sheet for East and one for West ahead of
        // the rest, each holding a table set to its own item.
        run(3, 1, PivotTableShowPagesAction.INSTANCE);
        assertEquals(List.of("East", "West", "Sheet4", "Sheet1", "Sheet2", "Sheet3"), w.sheetNames());
        assertTrue(grid(((CalcSheet) w.view.getBook().getSheet(0)).getPivotTables().get(0)).startsWith("Region|East"));
        run(3, 1, PivotChartReportAction.INSTANCE);
        // The chart report adds one shape to the current sheet.
        assertEquals(1, w.sheet().getShapeList().size());
    }

    @Test
    void theToolbarShowsOnSheetsWithTablesAndTheFieldListFollowsTheActiveCell() throws Exception {
        make(1, 2, 8);
        Component bar = w.frame.getFloatableComponent(CalcView.PIVOT_TOOLBAR);
        assertTrue(bar.isVisible() && (Boolean) PivotToolbarAction.INSTANCE.getValue(Action.SELECTED_KEY));
        // Sheet index 1 has no table, so the toolbar hides there.
        runOnEdt(() -> w.view.selectAt(1));
        assertFalse(bar.isVisible());
        w.act(PivotToolbarAction.INSTANCE);
        assertTrue(bar.isVisible() && (Boolean) PivotToolbarAction.INSTANCE.getValue(Action.SELECTED_KEY));
        runOnEdt(() -> w.view.selectAt(0));
        w.act(PivotTableShowFieldListAction.INSTANCE);
        JList<?> list = WindowFixture.find(w.view.getPivotFieldList(), JList.class);
        assertEquals("[Region (Row), Product (Column), Sales (Data)]", list.getModel().toString());
        // J10 is outside the table, so the field list empties.
        w.select(9, 9, 9, 9);
        assertEquals("[]", list.getModel().toString());
        w.act(PivotTableHideFieldListAction.INSTANCE);
        assertFalse(w.view.getPivotFieldList().isVisible());
    }

    @Test
    void aSavedTableIsReadBackAndRefreshedOnOpeningWhenSetSo(@TempDir Path dir) throws Exception {
        PivotTable t = make(1, 2, 8);
        File f = dir.resolve("Pivot.cbf").toFile();
        onEdt(() -> {
            // The refresh-on-load flag is set and the source is changed only after the table is
            // built, so the saved table still holds the old values.
            t.getCache().setRefreshOnLoad(true);
            ((CalcSheet) w.view.getBook().getSheet(1)).getOrCreateCell(1, 2).setValue(100.0);
            new CalcBinaryFilter().write(new FilterOptions(w.view.getBook(), new XFile(f.getPath())), f);
            return null;
        });
        Book read = new Book();
        new CalcBinaryFilter().read(f, read, 0);
        CalcBookFrame opened = onEdt(() -> new CalcBookFrame(read));
        // The table read back matches REFRESHED once a frame is opened on the book, which shows
        // the source was read again.
        assertEquals(REFRESHED, grid(read.getCalcSheet(0).getPivotTables().get(0)));
        runOnEdt(opened::dispose);
    }
}
