package com.tf.calc.view.ui;

import com.tf.cvcalc.doc.ChartElement;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ui.ChartEditorView;

/**
 * The editor of a chart element in a calc view.
 */
public class CalcChartEditorView extends ChartEditorView {
    public CalcChartEditorView(DocumentView view, ChartElement element) {
        // TODO(drawing)
    }
}
