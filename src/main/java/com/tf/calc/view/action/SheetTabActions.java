package com.tf.calc.view.action;

import java.awt.Point;

/**
 * State shared by the sheet tab context menu actions.
 */
public class SheetTabActions {
    /** Where the sheet tab context menu was last opened, in tab bar coordinates. */
    public static final Point popupLocation = new Point();
}
