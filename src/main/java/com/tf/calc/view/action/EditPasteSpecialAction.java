/*
 * Pastes the program's copied or cut cells, or else system clipboard text, onto the active
 * selection. The menu entry sets mode 4, which makes ask turn it into a chosen mode 0 to 3 plus
 * transposition before paste runs; the plain Paste action calls paste directly. paste checks the
 * target's shape, tiles the block over it and keeps a cut and the write in one undo update.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcSheetView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.edit.ActionContext;
import com.tf.calc.view.edit.PasteSpecialOption;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.edit.CellClipContent;
import com.tf.cvcalc.view.edit.CellEditable;
import com.tf.cvcalc.view.edit.ClipboardState;
import com.tf.cvcalc.view.edit.EditOperation;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Pastes parts of the clipboard chosen in the Paste Special dialog.
 */
public class EditPasteSpecialAction extends CalcAction {
    public static final EditPasteSpecialAction INSTANCE = new EditPasteSpecialAction();

    /**
     * The chosen button's index becomes the mode, so this order fixes modes 0 to 3; 4 lies past
     * the end and means ask first.
     */
    private static final String[] PARTS = { "ID_PASTE_ALL", "ID_PASTE_FORMULAS", "ID_PASTE_VALUES", "ID_PASTE_FORMATS" };

    private EditPasteSpecialAction() {
        super("edit/paste special", "ID_MENU_EDIT_PASTE_SPECIAL");
    }

    /**
     * Pastes with the options the context gives: "bookView", "sheet", "ranges", "pasteSpecial";
     * mode 4 asks for them first. The sheet and ranges are the view's active ones.
     */
    public void perform(ActionContext context) {
        SpreadsheetView view = (SpreadsheetView) context.get("bookView");
        PasteSpecialOption option = (PasteSpecialOption) context.get("pasteSpecial");
        // ask replaces mode 4 with the chosen mode, so paste never receives 4; a false from ask
        // means nothing is pasted.
        if (option.getMode() != 4 || ask(view, option)) {
            paste(view, option);
        }
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        ActionContext context = new ActionContext();
        PasteSpecialOption option = new PasteSpecialOption();
        option.setMode(4);
        context.put("bookView", view);
        context.put("pasteSpecial", option);
        perform(context);
    }

    /**
     * Asks what to paste of the cells on the clipboard, and whether to transpose them.
     *
     * @return false when there are none or the dialog was cancelled
     */
    private static boolean ask(SpreadsheetView view, PasteSpecialOption option) {
        // The dialog needs the program's own cells on the clipboard; with none, nothing is pasted.
        if (ClipboardState.CURRENT.getContent() == null) {
            return false;
        }
        JPanel panel = new JPanel(new GridLayout(0, 1));
        ButtonGroup group = new ButtonGroup();
        JRadioButton[] parts = new JRadioButton[PARTS.length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = new JRadioButton(CalcResources.getString(PARTS[i]), i == 0);
            group.add(parts[i]);
            panel.add(parts[i]);
        }
        JCheckBox transpose = new JCheckBox(CalcResources.getString("ID_PASTE_TRANSPOSE"));
        panel.add(transpose);
        if (JOptionPane.showConfirmDialog(view.getFrame(), panel, INSTANCE.getValue(NAME).toString(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isSelected()) {
                option.setMode(i);
            }
        }
        option.setTranspose(transpose.isSelected());
        return true;
    }

    /**
     * Pastes the clipboard onto the selection: the program's cells, the parts and transposition
     * of the option, otherwise the text of the system clipboard split at tabs and lines. A
     * selection of more than one cell takes the cells as often as they fit it; cut cells move
     * onto a cell or a range of their size, in one undo step.
     */
    static void paste(SpreadsheetView view, PasteSpecialOption option) {
        CalcSheetView pane = view.getActiveSheetView();
        CalcSheet sheet = view.getActiveSheet();
        CellClipContent clip = (CellClipContent) ClipboardState.CURRENT.getContent();
        Map<Integer, Cell> cells = new HashMap<>();
        CellRect from;
        if (clip != null) {
            from = clip.getRange();
            cells = new CellRange(from).collectCells(clip.getSheet());
        } else {
            String text = ClipboardState.getSystemText();
            if (text == null) {
                return;
            }
            // Lines are split at LF or CRLF; split drops trailing empty lines.
            String[] lines = text.split("\r?\n");
            int width = 1;
            for (int r = 0; r < lines.length; r++) {
                // The limit of -1 keeps trailing empty fields, so a line ending in a tab still
                // counts that last empty column.
                String[] parts = lines[r].split("\t", -1);
                width = Math.max(width, parts.length);
                for (int c = 0; c < parts.length; c++) {
                    Cell cell = new Cell();
                    cell.setValue(parts[c].isEmpty() ? null : CalcSheet.parseValue(parts[c]));
                    // The key packs row and column into one int, so text row 1, column 2 sits at
                    // MAX_COLUMN + 3.
                    cells.put(r * (SheetBounds.MAX_COLUMN + 1) + c, cell);
                }
            }
            // Text always lands as a block at row 0, column 0; Math.max keeps the last row at 0
            // when splitting yields no lines.
            from = new CellRect(0, 0, Math.max(0, lines.length - 1), width - 1);
        }
        // Only cells of type 1 from this same sheet paste as a cut; any other clipboard cells
        // paste as a copy.
        boolean cut = clip != null && clip.getType() == 1 && clip.getSheet() == sheet;
        // Transposing swaps the block's height and width, so a 2-row, 3-column source pastes as 3
        // rows by 2 columns.
        int h = option.isTranspose() ? from.getLastColumn() - from.getFirstColumn() + 1 : from.getLastRow() - from.getFirstRow() + 1;
        int w = option.isTranspose() ? from.getLastRow() - from.getFirstRow() + 1 : from.getLastColumn() - from.getFirstColumn() + 1;
        CellSelection sel = sheet.getSelection();
        CellRect to = sel.getActiveRange();
        int th = to.getLastRow() - to.getFirstRow() + 1;
        int tw = to.getLastColumn() - to.getFirstColumn() + 1;
        // Several ranges are refused; a larger target must equal the block for a cut and be a
        // whole multiple of it for a copy, so a 2 by 3 block fits 4 by 6 but not 4 by 5.
        if (sel.getRangeCount() > 1 || !to.isSingleCell() && (cut ? th != h || tw != w : th % h != 0 || tw % w != 0)) {
            if (cut) {
                pane.showInvalidCutPasteSelection();
            } else {
                pane.showInvalidPasteSelection();
            }
            return;
        }
        // A single target cell grows to the block's size from its top left; a larger target is
        // kept as selected.
        CellRect area = to.isSingleCell() ? new CellRect(to.getFirstRow(), to.getFirstColumn(),
                to.getFirstRow() + h - 1, to.getFirstColumn() + w - 1) : to.copyRect();
        // cells is assigned twice above, so the lambda needs this final alias.
        Map<Integer, Cell> source = cells;
        CellEditable.EDIT_STATE.setCurrentOperation(new EditOperation(option.getMode() == 0 ? 0 : 3));
        // The cut and the write share one undo update; it and the edit operation set above are
        // both closed in the finally block, even when pasting throws.
        view.beginUndoUpdate();
        try {
            if (cut) {
                // The cut range is handled first; the pasted cells come from the map collected
                // earlier, not from the sheet.
                pane.cutRange(new CellRange(from));
            }
            pane.editCells(new CellRange(area), cut ? "cellDataCutPasted" : "cellDataCopyPasted", () -> {
                // Anchors step by the block size, so a 2 by 3 block in a 4 by 6 area lands at
                // offsets (0,0), (0,3), (2,0) and (2,3).
                for (int r = area.getFirstRow(); r <= area.getLastRow(); r += h) {
                    for (int c = area.getFirstColumn(); c <= area.getLastColumn(); c += w) {
                        sheet.pasteCells(source, from, r, c, option.getMode(), option.isTranspose());
                    }
                }
            });
        } finally {
            view.endUndoUpdate();
            CellEditable.EDIT_STATE.setCurrentOperation(null);
        }
        view.getSelectionHandler().selectArea(sel, area.getFirstRow(), area.getFirstColumn(), area.getLastRow(), area.getLastColumn(), false);
    }
}
