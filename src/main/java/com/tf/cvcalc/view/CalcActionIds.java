/*
 * Each shared instance is one cursor command on the active sheet: a kind code, a row and column
 * direction, and whether it extends the selection. When the command runs, perform picks the
 * SelectionHandler call by kind. Step, page and data-edge moves pass the direction on to the
 * handler. Home, End, first-cell and last-cell moves first work out a target cell and then select
 * it.
 */
package com.tf.cvcalc.view;

import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * The cursor movements of the sheet, each under its command id. A MOVE makes the new cell the
 * selection; its SELECT partner grows the selection from the anchor to it.
 */
public class CalcActionIds extends CalcAction {
    /**
     * rows and cols are -1, 0 or 1 and give the direction of S, P and B moves; H, E, F and L
     * always pass 0, 0 and never read them.
     */
    public static final CalcActionIds MOVE_UP = new CalcActionIds("moveUp", 'S', -1, 0, false);
    public static final CalcActionIds MOVE_DOWN = new CalcActionIds("moveDown", 'S', 1, 0, false);
    public static final CalcActionIds MOVE_LEFT = new CalcActionIds("moveLeft", 'S', 0, -1, false);
    public static final CalcActionIds MOVE_RIGHT = new CalcActionIds("moveRight", 'S', 0, 1, false);
    public static final CalcActionIds SELECT_UP = new CalcActionIds("selectUp", 'S', -1, 0, true);
    public static final CalcActionIds SELECT_DOWN = new CalcActionIds("selectDown", 'S', 1, 0, true);
    public static final CalcActionIds SELECT_LEFT = new CalcActionIds("selectLeft", 'S', 0, -1, true);
    public static final CalcActionIds SELECT_RIGHT = new CalcActionIds("selectRight", 'S', 0, 1, true);
    public static final CalcActionIds PAGE_UP = new CalcActionIds("pageUp", 'P', -1, 0, false);
    public static final CalcActionIds PAGE_DOWN = new CalcActionIds("pageDown", 'P', 1, 0, false);
    public static final CalcActionIds SELECT_PAGE_UP = new CalcActionIds("selectPageUp", 'P', -1, 0, true);
    public static final CalcActionIds SELECT_PAGE_DOWN = new CalcActionIds("selectPageDown", 'P', 1, 0, true);
    public static final CalcActionIds PAGE_LEFT = new CalcActionIds("pageLeft", 'P', 0, -1, false);
    public static final CalcActionIds PAGE_RIGHT = new CalcActionIds("pageRight", 'P', 0, 1, false);
    public static final CalcActionIds SELECT_PAGE_LEFT = new CalcActionIds("selectPageLeft", 'P', 0, -1, true);
    public static final CalcActionIds SELECT_PAGE_RIGHT = new CalcActionIds("selectPageRight", 'P', 0, 1, true);
    public static final CalcActionIds MOVE_HOME = new CalcActionIds("moveHome", 'H', 0, 0, false);
    public static final CalcActionIds MOVE_END = new CalcActionIds("moveEnd", 'E', 0, 0, false);
    public static final CalcActionIds SELECT_HOME = new CalcActionIds("selectHome", 'H', 0, 0, true);
    public static final CalcActionIds SELECT_END = new CalcActionIds("selectEnd", 'E', 0, 0, true);
    public static final CalcActionIds MOVE_FIRST_CELL = new CalcActionIds("moveFirstCell", 'F', 0, 0, false);
    public static final CalcActionIds MOVE_LAST_CELL = new CalcActionIds("moveLastCell", 'L', 0, 0, false);
    public static final CalcActionIds SELECT_FIRST_CELL = new CalcActionIds("selectFirstCell", 'F', 0, 0, true);
    public static final CalcActionIds SELECT_LAST_CELL = new CalcActionIds("selectLastCell", 'L', 0, 0, true);
    public static final CalcActionIds MOVE_BLOCK_UP = new CalcActionIds("moveBlockUp", 'B', -1, 0, false);
    public static final CalcActionIds MOVE_BLOCK_DOWN = new CalcActionIds("moveBlockDown", 'B', 1, 0, false);
    public static final CalcActionIds MOVE_BLOCK_LEFT = new CalcActionIds("moveBlockLeft", 'B', 0, -1, false);
    public static final CalcActionIds MOVE_BLOCK_RIGHT = new CalcActionIds("moveBlockRight", 'B', 0, 1, false);
    /**
     * Key bindings look these up by command id ("selectBlockUp" and so on), not by field name.
     */
    public static final CalcActionIds SELECT_JUMP_UP = new CalcActionIds("selectBlockUp", 'B', -1, 0, true);
    public static final CalcActionIds SELECT_JUMP_DOWN = new CalcActionIds("selectBlockDown", 'B', 1, 0, true);
    public static final CalcActionIds SELECT_JUMP_LEFT = new CalcActionIds("selectBlockLeft", 'B', 0, -1, true);
    public static final CalcActionIds SELECT_JUMP_RIGHT = new CalcActionIds("selectBlockRight", 'B', 0, 1, true);

    /** S a step, P a page, B to the data edge, H to column A, E to the row's last cell, F to A1, L to the last cell. */
    private final char how;
    private final int rows;
    private final int cols;
    private final boolean extend;

    private CalcActionIds(String command, char how, int rows, int cols, boolean extend) {
        super(command, command);
        this.how = how;
        this.rows = rows;
        this.cols = cols;
        this.extend = extend;
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        SelectionHandler h = view.getSelectionHandler();
        Sheet sheet = view.getActiveSheet();
        SheetSelection sel = sheet.getSelection();
        // Only H and E read this row. A selecting move takes the lead row, so the extension
        // follows the row the moving end is on, and a plain move takes the active row.
        int row = extend ? sel.getLeadRow() : sel.getActiveRow();
        switch (how) {
        case 'S':
            h.moveBy(rows, cols, extend);
            break;
        case 'P':
            h.movePage(rows, cols, extend);
            break;
        case 'B':
            h.moveToEdge(rows, cols, extend);
            break;
        case 'H':
            // Column 0 is column A, so Home keeps the row and goes to its first column.
            h.select(sel, row, 0, extend);
            break;
        case 'E':
            int last = 0;
            // Scans from the sheet's maximum column down to 0 and stops at the first non-null
            // cell. Example: cells in columns 2 and 5 and maximum column 7: columns 7 and 6 are
            // null, column 5 sets last to 5, and the loop ends. A row with no cells leaves last at
            // 0, which is column A.
            for (int c = sheet.getMaxColumn(); c >= 0 && last == 0; c--) {
                if (sheet.get(row, c) != null) {
                    last = c;
                }
            }
            h.select(sel, row, last, extend);
            break;
        case 'F':
            // Row 0 and column 0 are cell A1.
            h.select(sel, 0, 0, extend);
            break;
        // Only 'L' reaches here. getLastCell returns a row in cell[0] and a column in cell[1], the
        // order select takes them in.
        default:
            int[] cell = SelectionHandler.getLastCell(sheet);
            h.select(sel, cell[0], cell[1], extend);
        }
    }
}
