package com.tf.calc.view;

import javax.swing.JComponent;

/**
 * The bar above the headers that shows the outline groups of the columns; it takes no room
 * while the sheet has none.
 */
public class GroupSheetHeader extends JComponent {
    private final SpreadsheetView view;

    public GroupSheetHeader(SpreadsheetView view) {
        this.view = view;
        // TODO(commands)
    }
}
