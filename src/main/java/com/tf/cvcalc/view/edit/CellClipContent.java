package com.tf.cvcalc.view.edit;

import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Sheet;

/**
 * Cells held by the clipboard: a range of a sheet, copied (type 0) or cut (type 1). They are
 * read from the sheet when pasted.
 */
public class CellClipContent implements ClipContent {
    private final Sheet sheet;
    private final CellRect range;
    private final boolean cut;

    public CellClipContent(Sheet sheet, CellRect range, boolean cut) {
        this.sheet = sheet;
        this.range = range;
        this.cut = cut;
    }

    public int getType() {
        return cut ? 1 : 0;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public CellRect getRange() {
        return range;
    }
}
