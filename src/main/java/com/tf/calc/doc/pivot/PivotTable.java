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

    private transient CalcSheet sheet;
    private transient PivotCache cache;
    /** The cells the table fills. */
    transient CellRect range;
    private final List<PivotField> fields = new ArrayList<>();
    private final PivotField dataField = new PivotField();
    private final PivotFieldGroup pageFields = new PivotFieldGroup();
    private final PivotAxis rowFields = new PivotAxis();
    private final PivotAxis columnFields = new PivotAxis();
    private final PivotAxis dataFields = new PivotAxis();

    /**
     * @return true when the table has been laid out on its sheet
     */
    public boolean isActive() {
        return range != null;
    }

    public boolean isRowSelection() {
        // TODO(pivot)
        return false;
    }

    public CalcSheet getSheet() {
        return sheet;
    }

    public PivotCache getCache() {
        return cache;
    }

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
            t.range = range == null ? null : range.copyRect();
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

    /**
     * @return true when items of the field at index are filtered out
     */
    public boolean isFieldFiltered(int index) {
        // TODO(pivot)
        return false;
    }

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
