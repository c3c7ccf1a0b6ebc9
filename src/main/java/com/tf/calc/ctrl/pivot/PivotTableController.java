/*
 * Turns a pivot table's cached records and field settings into sheet cells. rebuild sorts and
 * filters each field's items and keeps the records that the page fields and visible items let
 * through. It then has lines and add build the row and column axis lines, and writes captions,
 * labels and summaries through put, which also records each cell's layout entry and grows the
 * bottom and right bounds. The flags from setUndoable and beginUpdate decide whether the rebuild
 * notice carries the undo edit, and begun is cleared after each rebuild. A build refused at the
 * column limit can go on through continueBuild(true) or be taken back.
 */
package com.tf.calc.ctrl.pivot;

import com.tf.calc.doc.CalcBook;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.exception.PivotLimitException;
import com.tf.calc.doc.exception.PivotTableException;
import com.tf.calc.doc.pivot.PivotAxis;
import com.tf.calc.doc.pivot.PivotAxisItem;
import com.tf.calc.doc.pivot.PivotCacheData;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.RangeList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.undo.UndoableEdit;

/**
 * Changes a pivot table and builds its cells again, with undo: from its row, the page fields and
 * a blank line, the data caption and column field buttons, the column items with the row field
 * buttons, then each line of the row axis, its items and summaries.
 */
public class PivotTableController {
    private final PivotTable table;
    /**
     * undoable and begun must both be set for the rebuild notice to carry undoAction; truncate,
     * once set by continueBuild(true), stays set and lets later builds drop column lines past the
     * sheet's last column.
     */
    private boolean undoable, begun, truncate;
    private UndoableEdit undoAction;
    /**
     * Label cells (any region but 0) collected by put, made bold when the table's format is 1.
     */
    private RangeList labels;
    /**
     * Farthest row and column put wrote in the current build; rebuild resets them to the top-left
     * corner and takes the table range from them.
     */
    private int bottom, right;

    public PivotTableController(PivotTable table) {
        this.table = table;
    }

    public void setUndoable(boolean undoable) {
        this.undoable = undoable;
    }

    /**
     * Sets the edit that undoes the changes made through this controller.
     */
    public void setUndoAction(UndoableEdit undoAction) {
        this.undoAction = undoAction;
    }

    /** Starts a change, which {@link #rebuild} ends, the undo edit going with its notice. */
    public void beginUpdate() {
        begun = true;
    }

    /** Builds the table again from the refreshed data of its cache. */
    public void refresh(PivotCacheData data) throws PivotTableException {
        rebuild();
    }

    /** Goes on with a build stopped at the column limit, leaving out what does not fit, or takes the change back. */
    public void continueBuild(boolean go) throws PivotTableException {
        // truncate is not reset here, so every later rebuild also cuts off columns that do not
        // fit.
        truncate = go;
        if (go) {
            rebuild();
        } else if (undoAction != null) {
            undoAction.undo();
        } else {
            // Without an undo edit the table is taken off its sheet and its removal is announced.
            table.getSheet().getPivotTables().remove(table);
            table.getSheet().getWorkbook().firePropertyChange("pivotTableRemoved", null, table);
        }
    }

    /**
     * Builds the cells of the table again: the summaries of the records the page fields and
     * filters let through, subtotals and grand totals.
     *
     * @throws PivotLimitException code 25, changing nothing, when the columns do not fit
     */
    public void rebuild() throws PivotTableException {
        PivotTable t = table;
        CalcSheet sheet = t.getSheet();
        Object[][] all = t.getCache().getData().getRecords();
        int n = t.getFieldCount(), nd = t.getDataFields().getCount();
        List<Object>[] shown = new List[n];
        for (int i = 0; i < n; i++) {
            PivotField f = t.getField(i);
            int fi = i;
            // Distinct items in order of first appearance among all records, hidden ones included.
            LinkedHashSet<Object> items = new LinkedHashSet<>();
            for (Object[] r : all) {
                items.add(f.itemOf(r[i]));
            }
            // An explicit order wins, and items missing from it get index -1 and sort first;
            // otherwise a sortBy within the data fields sorts by that data field's summary over
            // the item's records; otherwise items sort by cell value comparison.
            Comparator<Object> c = f.getOrder() != null ? Comparator.comparingInt(f.getOrder()::indexOf)
                    : f.getSortBy() >= 0 && f.getSortBy() < nd ? Comparator.comparingDouble(o -> value(all, fi, o, f.getSortBy()))
                    : CalcSheet::compareValues;
            f.getItems().clear();
            f.getItems().addAll(items);
            f.getItems().sort(f.isDescending() ? c.reversed() : c);
            // shown keeps the sorted order, minus hidden items.
            shown[i] = new ArrayList<>(f.getItems());
            shown[i].removeIf(o -> !f.isVisible(o));
            // Top-N ranks the shown items by the first data field's summary, highest first, and
            // keeps the N best; retainAll keeps the sort order, so top 2 of A=5, B=9, C=7 leaves
            // B, C.
            if (f.getTop() > 0 && nd > 0) {
                List<Object> best = new ArrayList<>(shown[i]);
                best.sort(Comparator.comparingDouble(o -> -value(all, fi, o, 0)));
                shown[i].retainAll(best.subList(0, Math.min(f.getTop(), best.size())));
            }
        }
        List<Object[]> recs = new ArrayList<>();
        for (Object[] r : all) {
            boolean in = true;
            // A record passes when every field admits its item: a multi-select page field its
            // visible items, a single page field its chosen item (or any item when none is
            // chosen), a row or column field its shown items unless INCLUDE_HIDDEN is on; other
            // fields admit everything.
            for (int i = 0; i < n; i++) {
                PivotField f = t.getField(i);
                Object k = f.itemOf(r[i]);
                in &= f.isPageField() ? f.isMultipleItems() ? f.isVisible(k) : f.getPageItem() == null || f.getPageItem().equals(k)
                        : !f.isRowField() && !f.isColumnField() || t.getOption(PivotTable.INCLUDE_HIDDEN) || shown[i].contains(k);
            }
            if (in) {
                recs.add(r);
            }
        }
        // With several data fields, one axis repeats each line per data field: data orientation 1
        // puts them on rows, otherwise on columns.
        boolean multi = nd > 1, onRows = multi && t.getDataOrientation() == 1;
        lines(t.getRowFields(), recs, shown, true, onRows ? nd : 1);
        lines(t.getColumnFields(), recs, shown, false, multi && !onRows ? nd : 1);
        List<PivotAxisItem> rl = t.getRowFields().getList(), cl = t.getColumnFields().getList();
        List<Integer> rf = t.getRowFields().getFields(), cf = t.getColumnFields().getFields();
        // The body starts below the page fields plus one blank row when there are any: 2 page
        // fields at row 0 give top 3.
        int pages = t.getPageFields().size(), left = t.getColumn(), top = t.getRow() + pages + (pages > 0 ? 1 : 0);
        int[] col = new int[rf.size() + 1], indent = new int[rf.size() + 1];
        // A row field after a compact one (layout index 0) shares its column one indent step
        // deeper; otherwise it starts a new column. Row fields A compact, B tabular, C give col 0,
        // 0, 1 and indent 0, 1, 0.
        for (int j = 1; j < rf.size(); j++) {
            boolean same = t.getField(rf.get(j - 1)).getLayoutIndex() == 0;
            col[j] = col[j - 1] + (same ? 0 : 1);
            indent[j] = same ? indent[j - 1] + 1 : 0;
        }
        // w counts the label columns before the values, plus one for data captions on rows; h
        // counts header rows above the row field captions, at least 1. With col 0, 0, 1 and no
        // data on rows, w is 2.
        int w = col[Math.max(0, rf.size() - 1)] + (onRows ? 2 : 1), h = Math.max(1, cf.size() + (multi && !onRows ? 1 : 0));
        // Column lines that fit up to the sheet's last column: maxColumn 255, left 250 and w 3
        // leave 3.
        int width = Math.min(cl.size(), sheet.getMaxColumn() + 1 - left - w);
        // Thrown before any sheet cell is removed or written.
        if (width < cl.size() && !truncate) {
            throw new PivotLimitException(25);
        }

        CellRect old = t.getRange();
        // Cell map keys encode row * 256 + column, the same encoding put uses for layout entries;
        // every cell of the previous range is dropped.
        sheet.getCellMap().keySet().removeIf(k -> old != null && old.contains(k / 256, k % 256));
        t.getLayout().getCells().clear();
        labels = new RangeList();
        bottom = top;
        right = left;
        for (int i = 0; i < pages; i++) {
            int fi = t.getPageFields().get(i).getFieldIndex();
            PivotField f = t.getField(fi);
            // Each page field takes a row above the body: its caption at left (kind 3) and the
            // current choice beside it (kind 2), whose column later widens for the drop-down
            // button.
            put(t.getRow() + i, left, f.getCaption(), 3, 3, fi, -1, 0, false);
            put(t.getRow() + i, left + 1, f.isMultipleItems() ? text("ID_PIVOT_MULTIPLE") : f.getPageItem() == null ? text("ID_PIVOT_ALL")
                    : f.getPageItem(), 2, 3, fi, f.getItems().indexOf(f.getPageItem()), 0, false);
        }
        // A single data field's caption sits in the top-left corner; with several, each line gets
        // its own caption below.
        if (nd == 1) {
            put(top, left, t.getDataFields().getField(0).getCaption(), 3, 3, t.getDataFields().getFields().get(0), -1, 0, false);
        }
        for (int j = 0; j < cf.size(); j++) {
            put(top, left + w + j, t.getField(cf.get(j)).getCaption(), 1, 2, cf.get(j), -1, 0, false);
        }
        // Written last field first, so in a shared compact column the outermost field's caption
        // overwrites the inner ones.
        for (int j = rf.size() - 1; j >= 0; j--) {
            put(top + h, left + col[j], t.getField(rf.get(j)).getCaption(), 1, 1, rf.get(j), -1, 0, false);
        }
        // a is 1 for the row axis and 2 for the column axis and doubles as the region put records;
        // column lines stop at width.
        for (int a = 1; a <= 2; a++) {
            boolean rows = a == 1;
            List<PivotAxisItem> lines = rows ? rl : cl;
            List<Integer> fs = rows ? rf : cf;
            for (int i = 0; i < (rows ? lines.size() : width); i++) {
                PivotAxisItem l = lines.get(i);
                Object[] keys = l.getKeys();
                int d = keys.length, y = rows ? top + h + 1 + i : top + 1, x = rows ? left : left + w + i;
                // Grand total and subtotal lines show one label, at their last depth: keys [East]
                // give the ID_PIVOT_TOTAL text for East.
                if (d == 0 || l.isTotal()) {
                    int j = Math.max(0, d - 1);
                    put(rows ? y : y + j, rows ? x + col[j] : x, d == 0 && l.isTotal() ? text("ID_PIVOT_GRAND_TOTAL") : total(d == 0 ? "" : keys[j]),
                            0, a, d == 0 ? -1 : fs.get(j), -1, 0, l.isTotal());
                }
                for (int j = 0; j < d && !l.isTotal(); j++) {
                    PivotField f = t.getField(fs.get(j));
                    // The last key always shows; outer keys show when labels repeat, or, on the
                    // column axis and for tabular row fields, at the first line of each new group.
                    // Outer keys of compact and outline row fields get their own lines from add.
                    if (j == d - 1 || f.isRepeatLabels() || (!rows || f.getLayoutIndex() == 2) && (i == 0 || !same(lines.get(i - 1), l, j + 1))) {
                        put(rows ? y : y + j, rows ? x + col[j] : x, rows && indent[j] > 0 ? "  ".repeat(indent[j]) + label(keys[j]) : keys[j],
                            0, a, fs.get(j), f.getItems().indexOf(keys[j]), 0, false);
                    }
                }
                // Data captions go on the axis the data fields repeat on: left of the values for
                // rows, in the last header row for columns.
                if (multi && rows == onRows) {
                    put(rows ? y : top + h, rows ? left + w - 1 : x, t.getDataFields().getField(l.getDataFieldIndex()).getCaption(),
                            0, a, -2, -1, l.getDataFieldIndex(), false);
                }
            }
        }
        for (int i = 0; i < rl.size(); i++) {
            // Kind 3 rows are headings without values, and without data fields no value cells are
            // written.
            for (int k = 0; k < width && nd > 0 && rl.get(i).getKind() != 3; k++) {
                PivotAxisItem a = rl.get(i), b = cl.get(k);
                // The data field comes from whichever axis carries them; the summary covers the
                // kept records matching both lines' keys.
                int dp = onRows ? a.getDataFieldIndex() : b.getDataFieldIndex(), fi = t.getDataFields().getFields().get(dp);
                List<Object[]> m = new ArrayList<>(recs);
                m.removeIf(r -> !matches(r, a, rf) || !matches(r, b, cf));
                int y = top + h + 1 + i, x = left + w + k;
                put(y, x, summary(fi, m), 0, 0, fi, -1, dp, a.isTotal() || b.isTotal());
                // The data field's number format becomes a book format index set on that one cell.
                if (t.getField(fi).getNumberFormat() != null) {
                    RangeList cell = new RangeList();
                    cell.addRange(new CellRect(y, x, y, x));
                    int code = ((CalcBook) sheet.getWorkbook()).getFormatManager().getFormatIndex(t.getField(fi).getNumberFormat());
                    sheet.changeFormat(cell, format -> format.setFormatIndex(code));
                }
            }
        }
        // The range spans from the first page row to the farthest cell written; the layout areas
        // split the header from the values.
        t.setRange(new CellRect(t.getRow(), left, bottom, right));
        t.getLayout().setAreas(new CellRect(top, left, top + h, right), new CellRect(top + h + 1, left + w, bottom, right));
        if (t.getFormat() == 1) {
            sheet.changeFormat(labels, format -> format.getFont().setBold(true));
        }
        // Recalculation and column fitting cover the union of the new and old ranges, so columns
        // the table no longer reaches are fitted too.
        RangeList changed = new RangeList();
        CellRect u = t.getRange().copyRect();
        if (old != null) {
            u.unionRect(old);
        }
        changed.addRange(u);
        changed.setSheetRef(sheet.getIndex());
        sheet.recalculate();
        sheet.autoFitColumns(changed);
        // Columns holding field buttons (kind 1 or 2) get 16 more width units after fitting, once
        // per column however many buttons it holds.
        java.util.Set<Integer> buttons = new java.util.HashSet<>();
        t.getLayout().getCells().forEach((k, at) -> {
            if (at.getKind() == 1 || at.getKind() == 2) {
                buttons.add(k % 256);
            }
        });
        for (int c : buttons) {
            sheet.getColumnTable().setWidth(c, c, (short) (sheet.getColumnTable().getWidth(c, 1) + 16));
        }
        // The undo edit goes with the notice only after setUndoable(true) and beginUpdate;
        // clearing begun means the next rebuild needs a new beginUpdate.
        sheet.getWorkbook().firePropertyChange("pivotTableRebuilded", undoable && begun ? undoAction : null, changed);
        begun = false;
    }

    /** Makes the lines of the axis: items, subtotals and grand total, for each data field. */
    private void lines(PivotAxis axis, List<Object[]> recs, List<Object>[] shown, boolean rows, int dataCount) {
        List<PivotAxisItem> out = new ArrayList<>();
        List<Integer> fs = axis.getFields();
        add(fs, 0, new Object[0], recs, shown, out, rows);
        // An axis without fields still gets one empty-key line so the other axis has lines to pair
        // values with; with fields, the grand total comes only with the GRAND_TOTALS option.
        if (fs.isEmpty() || table.getOption(PivotTable.GRAND_TOTALS)) {
            out.add(new PivotAxisItem(0, 0, -1, -1, 0, !fs.isEmpty(), new Object[0]));
        }
        axis.getList().clear();
        // Each line is repeated per data field on this axis: two item lines and a total with 2
        // data fields become 6 lines, item by item.
        for (PivotAxisItem l : out) {
            for (int d = 0; d < dataCount; d++) {
                axis.getList().add(new PivotAxisItem(l.getKind(), 0, -1, -1, d, l.isTotal(), l.getKeys()));
            }
        }
    }

    /** Adds the lines of the field at depth; a compact or outline row field's item and subtotal (or kind 3) go above its inner items. */
    private void add(List<Integer> fs, int depth, Object[] prefix, List<Object[]> recs, List<Object>[] shown,
            List<PivotAxisItem> out, boolean rows) {
        if (depth == fs.size()) {
            return;
        }
        int i = fs.get(depth);
        PivotField f = table.getField(i);
        // above: a compact or outline row field (layout index below 2) at an inner depth puts its
        // item line before its children instead of a subtotal after them.
        boolean inner = depth < fs.size() - 1, above = rows && inner && f.getLayoutIndex() < 2;
        for (Object item : shown[i]) {
            // Narrowing the records at each depth means deeper items see only records matching all
            // outer keys.
            List<Object[]> sub = records(recs, i, item);
            Object[] keys = Arrays.copyOf(prefix, depth + 1);
            keys[depth] = item;
            boolean open = inner && !f.getCollapsedItems().contains(item);
            // Items without records are skipped unless ALWAYS_DISPLAY is on.
            if (sub.isEmpty() && !table.getOption(PivotTable.ALWAYS_DISPLAY)) {
                continue;
            } else if (!open || above) {
                // Kind 3 marks a heading without values, for an expanded item without subtotals;
                // otherwise the line carries the item's totals.
                out.add(new PivotAxisItem(open && !f.isSubtotals() ? 3 : 0, 0, -1, -1, 0, false, keys));
            }
            if (open) {
                add(fs, depth + 1, keys, sub, shown, out, rows);
                // Tabular row fields and column fields put the subtotal after the inner lines.
                if (!above && f.isSubtotals()) {
                    out.add(new PivotAxisItem(0, 0, -1, -1, 0, true, keys));
                }
            }
        }
    }

    /** Writes the value, shown as the PivotAxisItem of the other arguments says. */
    private void put(int row, int col, Object value, int kind, int region, int field, int index, int data, boolean total) {
        // A null value, as from a summary that finds nothing, writes no cell but still records the
        // layout entry and bounds.
        if (value != null) {
            table.getSheet().getOrCreateCell(row, col).setValue(value);
        }
        // The same row * 256 + column key is decoded with / 256 and % 256 in rebuild.
        table.getLayout().getCells().put(row * 256 + col, new PivotAxisItem(kind, region, field, index, data, total, null));
        if (region != 0) {
            labels.addRange(new CellRect(row, col, row, col));
        }
        bottom = Math.max(bottom, row);
        right = Math.max(right, col);
    }

    /**
     * A line without keys, such as a grand total, matches every record; otherwise each key must
     * equal the record's item for the axis field at that depth.
     */
    private boolean matches(Object[] r, PivotAxisItem line, List<Integer> fs) {
        for (int j = 0; j < line.getKeys().length; j++) {
            if (!line.getKeys()[j].equals(table.getField(fs.get(j)).itemOf(r[fs.get(j)]))) {
                return false;
            }
        }
        return true;
    }

    /** @return true when the lines start with the same count items */
    private static boolean same(PivotAxisItem a, PivotAxisItem b, int count) {
        // The length check guards the first line; where rebuild calls this, b always has at least
        // count keys.
        return a.getKeys().length >= count && Arrays.equals(a.getKeys(), 0, count, b.getKeys(), 0, count);
    }

    /** @return the summary by the data field at dp of the records of the item of field i */
    private double value(Object[][] all, int i, Object item, int dp) {
        // Summarises over all cache records, not only the filtered ones, for sorting and top-N
        // ranking; a missing summary counts as 0.
        Double v = summary(table.getDataFields().getFields().get(dp), records(Arrays.asList(all), i, item));
        return v == null ? 0 : v;
    }

    /** @return the records of the item of field i */
    private List<Object[]> records(List<Object[]> recs, int i, Object item) {
        List<Object[]> m = new ArrayList<>(recs);
        m.removeIf(r -> !item.equals(table.getField(i).itemOf(r[i])));
        return m;
    }

    /** @return the summary by its function of the values of data field fi, counted or numbers; null for none */
    private Double summary(int fi, List<Object[]> records) {
        // Function codes: 1 count, 2 average, 3 max, 4 min, 5 product, any other sum; the start
        // value is the neutral value of each.
        int fn = table.getField(fi).getFunction(), n = 0, count = 0;
        double v = fn == 5 ? 1 : fn == 3 ? -Double.MAX_VALUE : fn == 4 ? Double.MAX_VALUE : 0;
        for (Object[] r : records) {
            // Count takes every value but the empty string, numbers or not; the other functions
            // use only Double values.
            count += "".equals(r[fi]) ? 0 : 1;
            if (r[fi] instanceof Double) {
                double x = (Double) r[fi];
                n++;
                v = fn == 3 ? Math.max(v, x) : fn == 4 ? Math.min(v, x) : fn == 5 ? v * x : v + x;
            }
        }
        // For 2.0, the empty string and 3.0, count gives 2, average 2.5 and sum 5; the result is
        // null when nothing is counted or no number is found.
        return fn == 1 ? count == 0 ? null : Double.valueOf(count) : n == 0 ? null : fn == 2 ? v / n : v;
    }

    /** @return the item as the table shows it */
    public static String label(Object item) {
        // Numbers are formatted by Cell.formatNumber, anything else by String.valueOf.
        return item instanceof Double ? Cell.formatNumber((Double) item) : String.valueOf(item);
    }

    private static String total(Object item) {
        // The item label fills the ID_PIVOT_TOTAL pattern and the result is trimmed, which matters
        // for the empty label of a line without keys.
        return MessageFormat.format(text("ID_PIVOT_TOTAL"), label(item)).trim();
    }

    private static String text(String key) {
        return CalcResources.getString(key);
    }
}
