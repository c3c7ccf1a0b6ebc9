package com.tf.calc.doc.pivot;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A pivot table on a sheet: its fields, the fields on each axis, its cache and the cells it fills.
 */
public class PivotTable extends PivotTableModel implements com.tf.cvcalc.doc.PivotTable {
    /** The index that stands for the data pseudo-field on an axis. */
    private static final int DATA_FIELD = -2;

    /** The options, by number: grand totals, hidden items in totals, items without data, selection. */
    public static final int GRAND_TOTALS = 0, INCLUDE_HIDDEN = 1, ALWAYS_DISPLAY = 2, ENABLE_SELECTION = 3;

    private transient CalcSheet sheet;
    private transient PivotCache cache;
    /** The cells the table fills. */
    CellRect range;
    private final List<PivotField> fields = new ArrayList<>();
    private final PivotField dataField = new PivotField();
    private final PivotFieldGroup pageFields = new PivotFieldGroup();
    private final PivotAxis rowFields = new PivotAxis(this);
    private final PivotAxis columnFields = new PivotAxis(this);
    private final PivotAxis dataFields = new PivotAxis(this);
    private final boolean[] options = { true, false, false, false };
    private final int row, column;
    private int dataOrientation = 2, format;

    /**
     * A table of the cache's fields, none on an axis yet, whose page fields start at row, column.
     */
    public PivotTable(PivotCache cache, int row, int column) {
        this.cache = cache;
        this.row = row;
        this.column = column;
        for (CacheField f : cache.getFields()) {
            fields.add(new PivotField(f.getName()));
        }
    }

    /**
     * Puts the table on the sheet, with its cache.
     */
    public void place(CalcSheet sheet, PivotCache cache) {
        this.sheet = sheet;
        this.cache = cache;
        sheet.getPivotTables().add(this);
    }

    /**
     * @return true when the table has been laid out on its sheet
     */
    public boolean isActive() {
        return range != null;
    }

    /** @return true when whole rows that cross the table are selected */
    public boolean isRowSelection() {
        CellRect r = sheet.getSelection().getActiveRange();
        return r != null && r.isEntireRow() && r.intersects(range);
    }

    public CalcSheet getSheet() {
        return sheet;
    }

    public PivotCache getCache() {
        return cache;
    }

    /** @return the cells the table fills, null before it is built */
    public CellRect getRange() { return range; }

    public void setRange(CellRect range) { this.range = range; }

    public int getRow() { return row; }

    public int getColumn() { return column; }

    /**
     * @return a deep copy of this table, on the same sheet and cache
     */
    public PivotTable copy() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new ObjectOutputStream(out).writeObject(this);
            PivotTable t = (PivotTable) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
            t.sheet = sheet;
            t.cache = cache;
            return t;
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the field of the cache field at index
     */
    public PivotField getField(int index) {
        return fields.get(index);
    }

    public int getFieldCount() {
        return fields.size();
    }

    public int indexOf(PivotField field) { return fields.indexOf(field); }

    /**
     * @return true when items of the field at index are filtered out
     */
    public boolean isFieldFiltered(int index) {
        return !getField(index).getHiddenItems().isEmpty();
    }

    /**
     * Puts the field on the axis (0 none, 1 row, 2 column, 4 page, 8 data), after the fields
     * there, taking it off the axis it was on.
     */
    public void setAxis(int index, int axis) {
        rowFields.remove(index);
        columnFields.remove(index);
        dataFields.remove(index);
        pageFields.removeIf(p -> p.getFieldIndex() == index);
        if (axis == 4) {
            pageFields.add(new PivotPageField(index));
        } else if (axis != 0) {
            (axis == 1 ? rowFields : axis == 2 ? columnFields : dataFields).getFields().add(index);
        }
        getField(index).setAxis((byte) axis);
    }

    /** @return this table, which knows the item each page field shows */
    public PivotTable getPageFilter() { return this; }

    /**
     * @return the index of the item the page field at fieldIndex shows, 32765 for all
     */
    public int getSelectedItem(int fieldIndex) {
        PivotField f = getField(fieldIndex);
        return f.getPageItem() == null ? 32765 : f.getItems().indexOf(f.getPageItem());
    }

    public boolean getOption(int option) { return options[option]; }

    public void setOption(int option, boolean on) { options[option] = on; }

    /** @return the autoformat: 0 none, 1 bold headings and totals */
    public int getFormat() { return format; }

    public void setFormat(int format) { this.format = format; }

    @Override
    public int getDataOrientation() { return dataOrientation; }

    public void setDataOrientation(int dataOrientation) { this.dataOrientation = dataOrientation; }

    @Override
    public CacheField getCacheField(int index) { return cache.getField(index); }

    /**
     * @return the index that stands for the data pseudo-field on an axis
     */
    public int getDataAxisField() {
        return DATA_FIELD;
    }

    /**
     * @return the field at index, or the data pseudo-field for {@link #getDataAxisField}
     */
    public PivotField resolveField(int index) {
        return index == DATA_FIELD ? dataField : getField(index);
    }

    public DataLayout getDataLayout() {
        return getLayout();
    }

    public PivotFieldGroup getPageFields() {
        return pageFields;
    }

    public PivotAxis getRowFields() {
        return rowFields;
    }

    public PivotAxis getColumnFields() {
        return columnFields;
    }

    public PivotAxis getDataFields() {
        return dataFields;
    }
}
