package com.tf.calc.doc;

/**
 * The calc book with the questions the sheet tabs ask about it.
 */
public abstract class CalcDocInternal extends CalcBook {
    /**
     * @return true when several tabs are selected as a group
     */
    public boolean hasGroupSelection() {
        return isMultiSheetSelected();
    }
}
