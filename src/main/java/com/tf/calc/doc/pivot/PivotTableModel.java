package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * The pivot table as the sheet views see it: its cell layout and its build state. The concrete
 * table is {@link PivotTable}.
 */
public class PivotTableModel implements Serializable {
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

    /** Whether the last build changed the cells of the table. */
    public static class BuildState implements Serializable {
        private boolean modified;

        public boolean isModified() {
            return modified;
        }
    }
}
