package com.tf.calc.view.action;

/**
 * The editing actions other parts of the view start by name.
 */
public class EditActions {
    /** Starts a cell edit with the typed key; its name is its key in the action map. */
    public static final KeyTypeAction START_EDIT = KeyTypeAction.INSTANCE;

    public static final EditPasteSpecialAction PASTE_SPECIAL = EditPasteSpecialAction.INSTANCE;

    /** True while the message about a protected cell is shown, so that it shows once. */
    public static boolean showingProtectionMessage;
}
