/*
 * Builds the pivot toolbar from the MENUS table. Each row but the last becomes a submenu of one
 * popup, captioned by its first action and holding the rest, while the last row's actions go
 * straight into the popup. An action that carries a selected-state value gets a check box item.
 * The PivotTable button drops that popup down, and the remaining actions become plain toolbar
 * buttons, with the field list as a toggle.
 */
package com.tf.calc.view.dlg;

import com.tf.calc.view.action.*;
import com.tf.common.control.FloatableComponent;
import com.tf.cvcalc.view.ViewHost;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * The pivot table toolbar as a floatable bar of the window: the PivotTable drop-down, whose
 * submenus hold the pivot actions no other menu shows, then Format Report, Refresh Data, Field
 * Settings and Field List.
 */
public class PivotToolbarPanel extends PivotToolbar implements FloatableComponent {
    /** The submenus of the drop-down, each its caption action and its items; then its own items. */
    private static final Action[][] MENUS = {
        { PivotTableMoveMenuAction.INSTANCE, PivotTableMoveAction.INSTANCE, PivotTableMoveUpAction.INSTANCE,
            PivotTableMoveDownAction.INSTANCE, PivotTableMoveLeftAction.INSTANCE, PivotTableMoveRightAction.INSTANCE,
            PivotTableMoveToBeginningAction.INSTANCE, PivotTableMoveToEndAction.INSTANCE, PivotTableMoveValueSetAction.INSTANCE },
        { PivotSortMenuAction.INSTANCE, PivotFieldSortOptionsAction.INSTANCE, PivotTableSortAndTop10Action.INSTANCE,
            PivotDataFieldSortAscendingAction.INSTANCE },
        { PivotFilterMenuAction.INSTANCE, PivotTop10FilterAction.INSTANCE, PivotReleaseFilterAction.INSTANCE,
            PivotTableExpandCollapseAction.INSTANCE, PivotTableFieldExpandAction.INSTANCE, PivotTableFieldCollapseAction.INSTANCE },
        { PivotDataFieldSummarizeByAction.INSTANCE, PivotDataFieldSummarizeByProductAction.INSTANCE,
            PivotDataFieldSummarizeByMoreOptionsAction.INSTANCE, PivotDataFieldNumberFormatAction.INSTANCE },
        { PivotTableOptionsMenuAction.INSTANCE, PivotTableIncludeHiddenItemsAction.INSTANCE,
            PivotTableAlwaysDisplayItemsAction.INSTANCE, PivotTableEnableSelectionAction.INSTANCE },
        { PivotTableShowPagesAction.INSTANCE, PivotChartReportAction.INSTANCE } };

    public PivotToolbarPanel(ViewHost host, boolean floating) {
        JPopupMenu menu = new JPopupMenu();
        for (Action[] m : MENUS) {
            // The last row is found by identity, so only it is taken as the popup's own items,
            // read from index 0 because it has no caption action.
            boolean own = m == MENUS[MENUS.length - 1];
            JMenu sub = new JMenu(m[0]);
            // Submenu rows skip index 0, which already captions the JMenu; the sort row, for
            // example, adds its three items under PivotSortMenuAction.
            for (int i = own ? 0 : 1; i < m.length; i++) {
                (own ? menu : sub).add(m[i].getValue(Action.SELECTED_KEY) != null ? new JCheckBoxMenuItem(m[i]) : new JMenuItem(m[i]));
            }
            // The JMenu made for the last row stays empty and is never added.
            if (!own) {
                menu.add(sub);
            }
        }
        JButton table = new JButton(PivotTableMenuAction.INSTANCE);
        // The popup shows at x 0 and y equal to the button height, so it opens just under the
        // button.
        table.addActionListener(e -> menu.show(table, 0, table.getHeight()));
        add(table);
        add(PivotTableFormatReportAction.INSTANCE);
        add(PivotTableRefreshDataAction.INSTANCE);
        add(PivotFieldSettingsAction.INSTANCE);
        // A toggle button keeps a pressed state that follows the action's selected value, unlike
        // the plain buttons above.
        add(new JToggleButton(PivotTableFieldListAction.INSTANCE));
    }
}
