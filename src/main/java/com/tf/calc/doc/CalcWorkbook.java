package com.tf.calc.doc;

import com.tf.cvcalc.doc.Sheet;

/**
 * The calc book as edits across grouped sheets use it.
 */
public abstract class CalcWorkbook extends CalcDocInternal {
    public int getActiveIndex() {
        return getActiveSheetIndex();
    }

    public Sheet getSheetAt(int index) {
        return getSheet(index);
    }

    /**
     * @return true when an edit goes to every selected sheet
     */
    public boolean isGroupEditing() {
        return isMultiSheetSelected();
    }

    /**
     * Notes whether the links of the book to other data changed.
     */
    public void setDataLinkModified(boolean modified) {
        setBoolean("boolean DataLinkModified", modified);
    }

    /**
     * @return true: a book of this program links to no outside data, so its links are up to date
     */
    public boolean areLinksUpdated() {
        return true;
    }
}
