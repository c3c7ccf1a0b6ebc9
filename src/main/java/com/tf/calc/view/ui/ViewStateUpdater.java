package com.tf.calc.view.ui;

import com.tf.calc.view.CalcBookFrame;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.*;

import java.awt.Component;

import javax.swing.Action;

/**
 * Brings the check marks of the View toggles up to date with what a book window shows: its
 * toolbars, formula bar and status bar, full screen, formulas and comments.
 */
public class ViewStateUpdater {
    public static final ViewStateUpdater INSTANCE = new ViewStateUpdater();

    private ViewStateUpdater() {
    }

    public void update(CalcBookFrame frame) {
        check(ViewStandardToolbarAction.INSTANCE, isShown(frame, CalcView.STANDARD_TOOLBAR));
        check(ViewFormattingToolbarAction.INSTANCE, isShown(frame, CalcView.FORMATTING_TOOLBAR));
        check(ViewDrawingToolbarAction.INSTANCE, isShown(frame, CalcView.DRAWING_TOOLBAR));
        check(ViewPictureToolbarAction.INSTANCE, isShown(frame, CalcView.PICTURE_TOOLBAR));
        check(ViewFormulaBarAction.INSTANCE, isShown(frame, CalcView.FORMULA_BAR));
        check(ViewStatusBarAction.INSTANCE, isShown(frame, CalcView.STATUS_BAR));
        check(PivotToolbarAction.INSTANCE, isShown(frame, CalcView.PIVOT_TOOLBAR));
        check(PivotTableFieldListAction.INSTANCE, isShown(frame, CalcView.PIVOT_FIELD_LIST_CONTENT));
        check(ViewFullScreenAction.INSTANCE, ViewFullScreenAction.isFullScreen(frame));
        check(ToolsShowFormulasAction.INSTANCE, frame.getCalcView().getMainPane().getViewOptions().isShowFormulas());
        check(ViewCommentsAction.INSTANCE, frame.getCalcView().getMainPane().getViewOptions().isShowComments());
    }

    /** Shows the part of the view's window under the name if it is hidden, hides it otherwise. */
    public void toggle(SpreadsheetView view, String name) {
        view.getBookFrame().setFloatableComponentVisible(name, !isShown(view.getBookFrame(), name));
        update(view.getBookFrame());
    }

    private static boolean isShown(CalcBookFrame frame, String name) {
        Component c = frame.getFloatableComponent(name);
        return c != null && c.isVisible();
    }

    private static void check(Action action, boolean selected) {
        action.putValue(Action.SELECTED_KEY, selected);
    }
}
