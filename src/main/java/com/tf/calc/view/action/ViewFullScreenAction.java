package com.tf.calc.view.action;

import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.ui.ViewStateUpdater;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Switches full screen view on or off. Full screen hides the toolbars, the formula bar and the
 * status bar and gives the window the whole screen; switching it off brings back the parts that
 * were shown and the window's bounds.
 */
public class ViewFullScreenAction extends CalcAction {
    public static final ViewFullScreenAction INSTANCE = new ViewFullScreenAction();

    /** The client property of the window's root pane that holds what full screen hid. */
    private static final String SAVED = "fullScreenSaved";

    private ViewFullScreenAction() {
        super("view/full screen", "ID_MENU_VIEW_FULL_SCREEN");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        CalcBookFrame frame = view.getBookFrame();
        @SuppressWarnings("unchecked")
        List<Object> saved = (List<Object>) frame.getRootPane().getClientProperty(SAVED);
        if (saved == null) {
            saved = new ArrayList<>();
            saved.add(frame.getBounds());
            List<Object> names = new ArrayList<>(frame.getCalcView().getToolbarNames());
            names.add(CalcView.FORMULA_BAR);
            names.add(CalcView.STATUS_BAR);
            for (Object name : names) {
                Component c = frame.getFloatableComponent((String) name);
                if (c != null && c.isVisible()) {
                    saved.add(name);
                    frame.setFloatableComponentVisible((String) name, false);
                }
            }
            frame.setBounds(frame.getGraphicsConfiguration().getBounds());
        } else {
            for (Object name : saved.subList(1, saved.size())) {
                frame.setFloatableComponentVisible((String) name, true);
            }
            frame.setBounds((Rectangle) saved.get(0));
            saved = null;
        }
        frame.getRootPane().putClientProperty(SAVED, saved);
        frame.validate();
        ViewStateUpdater.INSTANCE.update(frame);
    }

    /** @return true while the window is in full screen view */
    public static boolean isFullScreen(CalcBookFrame frame) {
        return frame.getRootPane().getClientProperty(SAVED) != null;
    }
}
