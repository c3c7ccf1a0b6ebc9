package com.tf.calc.doc.pivot;

import java.io.Serializable;

/**
 * The layout of a pivot table: how it is output (1 as a table, 3 with a chart as well) and what
 * each of its cells shows.
 */
public class DataLayout implements Serializable {
    private int outputType = 1;

    public int getOutputType() {
        return outputType;
    }

    public void setGraphOutput(boolean graph) {
        outputType = graph ? 3 : 1;
    }

    /**
     * @return the kind of the cell at row, col: 0 an item or data cell
     */
    public int getKind(int row, int col) {
        // TODO(pivot)
        return 0;
    }

    /**
     * @return the item shown at row, col, or null
     */
    public PivotAxisItem getItemAt(int row, int col) {
        // TODO(pivot)
        return null;
    }

    /** @return the cells of the table's row and column headings */
    public com.tf.cvcalc.doc.CellRange getRootArea() {
        // TODO(pivot)
        return null;
    }
}
