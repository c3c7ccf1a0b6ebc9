package com.tf.cvcalc.view;

import javax.swing.JComponent;

/**
 * The mouse handler of a column header, or of the sheet pane a header handler also serves.
 */
public class HeaderMouseHandler extends ColumnHeaderViewHelper {
    /**
     * @param owner a column header, which is served for the pane it follows, or a sheet pane
     */
    public HeaderMouseHandler(JComponent owner) {
        super(owner instanceof AbstractColumnHeaderView ? ((AbstractColumnHeaderView) owner).getCalcView() : (CalcViewBase) owner);
    }
}
