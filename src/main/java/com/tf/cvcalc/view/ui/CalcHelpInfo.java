package com.tf.cvcalc.view.ui;

import com.tf.calc.doc.CalcResources;

/**
 * What the help menu and button need to know about the program: its texts and help page.
 */
public class CalcHelpInfo {
    private static final CalcHelpInfo INSTANCE = new CalcHelpInfo();

    private CalcHelpInfo() {
    }

    public static CalcHelpInfo getInstance() {
        return INSTANCE;
    }

    /** @return the program's text under the key */
    public String getString(String key) {
        return CalcResources.getString(key);
    }

    /** @return the help page the program ships */
    public java.net.URL getHelpPage() {
        return getClass().getResource("/com/tf/calc/help/help.html");
    }
}
