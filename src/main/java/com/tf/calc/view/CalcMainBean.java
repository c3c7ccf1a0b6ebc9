package com.tf.calc.view;

import com.tf.calc.view.ui.FormulaBar;
import com.tf.cvcalc.view.ui.text.CellDocument;
import com.tf.drawing.handler.DrawingHandler;

/**
 * The main bean of a book window as the book pane sees it: the formula bar and its document,
 * the window's toolbars and the drawing handler.
 */
public interface CalcMainBean extends ContainerBean {
    /**
     * @return the document of the formula bar, or null
     */
    CellDocument getFormulaDocument();

    /**
     * @return the formula bar, or null
     */
    FormulaBar getFormulaBar();

    /**
     * @return the toolbar of that name as the window holds it, or null
     */
    Object getToolbar(String name);

    /** The parts the bean holds by name are the window's toolbars. */
    default Object getBean(String name) {
        return getToolbar(name);
    }

    DrawingHandler getDrawingHandler();
}
