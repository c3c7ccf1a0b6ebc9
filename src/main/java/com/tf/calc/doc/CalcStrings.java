package com.tf.calc.doc;

/**
 * The captions of the insert and delete actions: the program's texts by key, and seven by number.
 */
public class CalcStrings {
    /** 0 to 3: menu and popup captions for cut and copied cells; 4 to 6: tips in a pivot table. */
    private static final String[] KEYS = { "ID_MENU_ITEM_INSERT_CUT_CELLS", "ID_MENU_ITEM_INSERT_COPIED_CELLS",
            "ID_POPUP_ITEM_INSERT_CUT_CELLS", "ID_POPUP_ITEM_INSERT_COPIED_CELLS", "ID_TOOLTIP_PIVOT_INSERT",
            "ID_TOOLTIP_PIVOT_DELETE", "ID_TOOLTIP_PIVOT_INSERT_COPIED" };

    private CalcStrings() {
    }

    public static String getString(String key) {
        return CalcResources.getString(key);
    }

    public static String getString(int index) {
        return CalcResources.getString(KEYS[index]);
    }
}
