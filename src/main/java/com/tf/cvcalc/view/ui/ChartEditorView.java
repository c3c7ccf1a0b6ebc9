package com.tf.cvcalc.view.ui;

/**
 * The editor of a part of a chart.
 */
public class ChartEditorView {
}
