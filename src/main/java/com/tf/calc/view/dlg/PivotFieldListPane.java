package com.tf.calc.view.dlg;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.pivot.PivotField;
import com.tf.calc.doc.pivot.PivotTable;
import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcViewHost;
import com.tf.calc.view.action.PivotTableHideFieldListAction;
import com.tf.calc.view.pivot.PivotSelectionUtil;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The pivot table field list: the fields of the selected pivot table and the axes they are on,
 * under a title that folds the list, over a button that hides it.
 */
public class PivotFieldListPane extends JPanel {
    private final CalcViewHost host;
    private final DefaultListModel<String> fields = new DefaultListModel<>();
    private final JScrollPane list = new JScrollPane(new JList<>(fields));
    private boolean active = true;

    /** @param host the window whose selected pivot table the list shows */
    public PivotFieldListPane(CalcViewHost host) {
        super(new BorderLayout());
        this.host = host;
        JButton title = new JButton(CalcResources.getString("ID_MENU_PIVOT_TABLE_FIELD_LIST"));
        title.addActionListener(e -> {
            list.setVisible(!list.isVisible());
            revalidate();
        });
        add(title, BorderLayout.NORTH);
        add(list);
        add(new JButton(PivotTableHideFieldListAction.INSTANCE), BorderLayout.SOUTH);
    }

    /**
     * Shows the fields of the selected pivot table again.
     */
    public void refresh() {
        fields.clear();
        PivotTable t = active ? PivotSelectionUtil.getSelectedPivotTable((CalcBookFrame) host) : null;
        for (int i = 0; t != null && i < t.getFieldCount(); i++) {
            PivotField f = t.getField(i);
            fields.addElement(f.getAxis() == 0 ? f.getName() : f.getName() + " (" + CalcResources.getString("ID_PIVOT_AXIS_" + f.getAxis()) + ")");
        }
    }

    /**
     * Starts or stops following the selection of the book pane.
     */
    public void setActive(boolean active) {
        this.active = active;
        refresh();
    }

    /** @return true while the list is folded to its title */
    public boolean isCollapsed() {
        return !list.isVisible();
    }
}
