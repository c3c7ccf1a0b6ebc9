/*
 * Edits a chart element's text in a modal input dialog opened from the constructor, then stores
 * the answer in the element and repaints the modified book view.
 */
package com.tf.calc.view.ui;

import javax.swing.JOptionPane;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.doc.ChartElement;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ui.ChartEditorView;

/**
 * The editor of a chart element in a calc view.
 */
public class CalcChartEditorView extends ChartEditorView {
    public CalcChartEditorView(DocumentView view, ChartElement element) {
        // The cast requires the book view to be a SpreadsheetView and throws ClassCastException
        // otherwise.
        SpreadsheetView pane = (SpreadsheetView) view.getBookView();
        Object text = JOptionPane.showInputDialog(pane.getBookFrame(), CalcResources.getString("ID_DLG_CHART_TITLE"),
                CalcResources.getString("ID_APP_NAME"), JOptionPane.QUESTION_MESSAGE, null, null, element.getText());
        // showInputDialog returns null on cancel, so nothing changes then; an empty answer is
        // still stored.
        if (text != null) {
            element.setText(text.toString());
            pane.markModified();
            pane.repaint();
        }
    }
}
