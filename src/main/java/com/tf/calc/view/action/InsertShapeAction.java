/*
 * Offers the labels of four drawing actions from the view's action map in a choice dialog. The
 * chosen action is run with its key as the command, and only if it is enabled.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import java.util.Arrays;
import javax.swing.JOptionPane;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a shape.
 */
public class InsertShapeAction extends CalcAction {
    public static final InsertShapeAction INSTANCE = new InsertShapeAction();

    private InsertShapeAction() {
        super("insert/shape", "ID_MENU_INSERT_SHAPE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String[] keys = {"INSERTLINE", "INSERTRECTANGLE", "INSERTOVAL", "INSERTTEXTBOX"};
        Object[] kinds = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            kinds[i] = view.getActionMap().get(keys[i]).getValue(NAME);
        }
        // The dialog returns the chosen label, or null on cancel; indexOf maps it back to its
        // key's position or to -1. The rectangle entry is preselected.
        int i = Arrays.asList(kinds).indexOf(JOptionPane.showInputDialog(view.getBookFrame(), null, (String) getValue(NAME),
                JOptionPane.QUESTION_MESSAGE, null, kinds, kinds[1]));
        // A disabled choice is dropped without a message.
        if (i >= 0 && view.getActionMap().get(keys[i]).isEnabled()) {
            view.getActionMap().get(keys[i]).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, keys[i]));
        }
    }
}
