package com.tf.calc.doc;

import com.tf.calc.doc.pivot.PivotTableList;
import com.tf.cvcalc.doc.CVDocument;
import com.tf.cvcalc.doc.CellSelection;
import com.tf.cvcalc.doc.ColumnTable;
import com.tf.cvcalc.doc.SheetBounds;

/**
 * The calc document as a sheet shows it. A sheet answers for itself; a book answers for its
 * active sheet.
 */
public interface CalcDocument extends CVDocument {
    CellSelection getSelection();

    PivotTableList getPivotTables();

    ColumnTable getColumnTable();

    int getMaxRow();

    int getMaxColumn();

    float getZoom();

    int getColumnX(int firstVisible, int col);

    int getColumnWidth(int first, int last);

    SheetBounds getWorkbook();
}
