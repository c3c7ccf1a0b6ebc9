package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * The pivot table as the sheet views see it: its cell layout and its build state. The concrete
 * table is {@link PivotTable}.
 */
public abstract class PivotTableModel implements Serializable {
    private final DataLayout layout = new DataLayout();
    private final BuildState buildState = new BuildState();

    /**
     * @return the layout of the cells the table fills
     */
    public DataLayout getLayout() {
        return layout;
    }

    public BuildState getBuildState() {
        return buildState;
    }

    public abstract PivotAxis getRowFields();

    public abstract PivotAxis getColumnFields();

    public abstract PivotAxis getDataFields();

    public DataLayout getLayoutInfo() {
        return layout;
    }

    /** @return the field of the cache at the index */
    public abstract CacheField getCacheField(int index);

    /** @return the cells of the data area */
    public com.tf.cvcalc.doc.CellRange getDataArea() {
        return new com.tf.cvcalc.doc.CellRange(layout.getData());
    }

    /** @return 1 when the data fields run down the rows, 2 across the columns */
    public abstract int getDataOrientation();

    /** Whether the last build changed the cells of the table. */
    public static class BuildState implements Serializable {
        private boolean modified;

        public boolean isModified() {
            return modified;
        }
    }
}
