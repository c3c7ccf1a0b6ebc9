package com.tf.calc.view;

/**
 * The controller of a calc book view: it keeps the sheet in view and shows the size guide while
 * a row or column is resized.
 */
public class ViewController extends com.tf.cvcalc.view.SheetController {
    private ResizeTooltip guide;

    public ViewController(SpreadsheetView view, com.tf.cvcalc.doc.Sheet sheet, com.tf.cvcalc.view.SheetLayout layout) {
        super(view, sheet, layout);
    }

    /**
     * @return the tool tip that shows the size during a resize
     */
    public ResizeTooltip getGuide() {
        if (guide == null) {
            guide = ((SpreadsheetView) view).getActiveSheetView().getResizeTooltip();
        }
        return guide;
    }
}
