package com.tf.calc.view.action;

/**
 * The Tab Color item of the sheet tab menu, under the name the menu gives it: {@link FormatSheetTabColorAction}.
 */
public final class SheetTabOptionAction {
    public static final FormatSheetTabColorAction INSTANCE = FormatSheetTabColorAction.INSTANCE;
    private SheetTabOptionAction() {
    }
}
