/*
 * Builds a chart over a cell range of the active sheet and adds it as an embedded shape to the
 * drawing layer, 400 by 240 and placed to the right of the data.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.doc.CalcChart;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.doc.LayoutUtil;
import com.tf.cvcalc.doc.RangeList;
import java.awt.geom.Rectangle2D;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a chart of the selected data.
 */
public class InsertChartAction extends CalcAction {
    public static final InsertChartAction INSTANCE = new InsertChartAction();

    private InsertChartAction() {
        super("insert/chart", "ID_MENU_INSERT_CHART");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        chart(view, view.getActiveSheet().getSelection().getActiveRange());
    }

    /** Adds a chart of the cells of r of the active sheet beside them. */
    static void chart(SpreadsheetView view, CellRect r) {
        CalcSheet sheet = view.getActiveSheet();
        RangeList data = new RangeList();
        // The chart's data is the range taken from r, tied to the active sheet by its index.
        data.addRange(r.copyRect());
        data.setSheetRef(sheet.getIndex());
        EmbeddedObjectShape chart = new EmbeddedObjectShape(new CalcChart(data));
        // The left edge is at column lastColumn + 2, one column past the data's neighbour: data
        // ending at column 3 puts the chart at column 5, level with the first data row.
        chart.setBounds(new Rectangle2D.Double(LayoutUtil.getColumnX(0, r.getLastColumn() + 2, 0, sheet, 1),
                LayoutUtil.getRowY(0, r.getFirstRow(), 0, sheet, 1), 400, 240));
        ((CalcView) view.getMainBean()).getDrawingControl().addShape(chart);
    }
}
