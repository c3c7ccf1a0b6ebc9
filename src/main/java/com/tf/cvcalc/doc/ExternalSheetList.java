package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The sheets of other books that the formulas of a book refer to.
 */
public class ExternalSheetList extends ArrayList<ExternalSheet> {
    /**
     * @return the path of the file of the sheet at index, or null when it has none
     */
    public String getPath(int index) {
        return get(index).getPath();
    }
}
