package com.tf.calc.view.dlg;

import javax.swing.JToolBar;

/**
 * The pivot table toolbar; in the main edition, it shows itself while the active sheet has a pivot table.
 */
public class PivotToolbar extends JToolBar {
    private boolean autoShow = !com.tf.common.manager.EditionManager.isMidEdition();
    private boolean userHidden;

    /**
     * @return true when the toolbar is shown and hidden with the pivot tables of the active sheet
     */
    public boolean isAutoShow() {
        return autoShow;
    }

    /**
     * @return true when the user hid the toolbar
     */
    public boolean isUserHidden() {
        return userHidden;
    }

    public void setUserHidden(boolean userHidden) {
        this.userHidden = userHidden;
    }
}
