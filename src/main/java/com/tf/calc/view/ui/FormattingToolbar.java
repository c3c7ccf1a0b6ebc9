/*
 * Builds a formatting toolbar from shared action singletons: a font name box, an editable size
 * box, toggle and push buttons, and two colour choosers. Each control runs its action when it
 * changes. propertyChange works the other way: it copies the active cell's font into the two boxes
 * and asks the font, format, align and border updaters to refresh the buttons' states. nextSize is
 * the static helper that steps a size through SIZES.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.action.*;
import com.tf.common.control.TFButton;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.ViewListener;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.view.DocumentView;
import com.tf.cvcalc.view.ViewManager;
import com.tf.cvcalc.view.ui.FontStateUpdater;
import com.tf.cvcalc.view.ui.FormatStateUpdater;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
 * The formatting toolbar: font name and size, font styles, alignment, number styles, indent,
 * borders and the fill and font colours. It follows the window's changes as a host listener.
 */
public class FormattingToolbar extends com.tf.common.control.FormattingToolbar implements ViewListener {
    /** The sizes the size box lists, which Increase and Decrease Font Size step through. */
    public static final String[] SIZES = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24",
        "26", "28", "36", "48", "72"};

    private final JComboBox<String> font;
    private final JComboBox<String> size;

    public FormattingToolbar(CalcView view, String name, String title) {
        super(name, title);
        font = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        font.setSelectedItem(java.awt.Font.SANS_SERIF);
        // The prototype value sets the box's width from this text rather than from the longest
        // family name.
        font.setPrototypeDisplayValue("Sans Serif Font");
        box(font, FontNameAction.INSTANCE);
        size = new JComboBox<>(SIZES);
        // The box is editable, so a size missing from SIZES, such as 13, can be typed or shown.
        size.setEditable(true);
        size.setSelectedItem("11");
        size.setPrototypeDisplayValue("000");
        box(size, FontSizeAction.INSTANCE);
        addSeparator();
        toggles(BoldAction.INSTANCE, ItalicAction.INSTANCE, UnderlineAction.INSTANCE, StrikeAction.INSTANCE);
        addSeparator();
        toggles(AlignLeftAction.INSTANCE, AlignCenterAction.INSTANCE, AlignRightAction.INSTANCE);
        buttons(MergeAction.INSTANCE);
        addSeparator();
        buttons(CurrencyStyleAction.INSTANCE, PercentStyleAction.INSTANCE, CommaStyleAction.INSTANCE,
                IncreasePointAction.INSTANCE, DecreasePointAction.INSTANCE);
        addSeparator();
        buttons(DecreaseIndentAction.INSTANCE, IncreaseIndentAction.INSTANCE);
        addSeparator();
        buttons(BorderAction.INSTANCE);
        colour(new TFXColorChooser(), "FillColorChooserInFormatting", FillColorAction.INSTANCE);
        colour(new TFColorChooser(), "FontColorChooserInFormatting", FontColorAction.INSTANCE);
    }

    /**
     * @return the listed size after (step 1) or before (step -1) the size; the size itself past
     *         either end of the list
     */
    public static short nextSize(short current, int step) {
        // The scan starts at the end of the list opposite to the direction of the step; step must
        // be 1 or -1.
        int i = step > 0 ? 0 : SIZES.length - 1;
        // Multiplying both sides by step makes the test mean "not yet past current" in either
        // direction. For current 11 and step 1 the scan stops at 12. For step -1 it starts at 72
        // and stops at 10. A current of 13 gives 14 going up and 12 going down.
        while (i >= 0 && i < SIZES.length && Short.parseShort(SIZES[i]) * step <= current * step) {
            i += step;
        }
        // Running off the list leaves the size as it was, so nextSize(72, 1) gives 72 and
        // nextSize(8, -1) gives 8.
        return i >= 0 && i < SIZES.length ? Short.parseShort(SIZES[i]) : current;
    }

    /**
     * Shows the font of the active cell in the boxes and brings the toggles up to date.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        DocumentView dv = ViewManager.getActiveView();
        // With no active view, or a book view that is not a SpreadsheetView, the toolbar is left
        // as it is.
        if (dv != null && dv.getBookView() instanceof SpreadsheetView) {
            FontFormat f = ((SpreadsheetView) dv.getBookView()).getActiveSheet().getActiveCellFormat().getFont();
            font.setSelectedItem(f.getName());
            // The size is shown as text; a size missing from SIZES still shows because the size
            // box is editable.
            size.setSelectedItem(String.valueOf(f.getSize()));
            FontStateUpdater.INSTANCE.update();
            FormatStateUpdater.INSTANCE.update();
            AlignStateUpdater.INSTANCE.update();
            BorderStateUpdater.INSTANCE.update();
        }
    }

    private void box(JComboBox<String> box, Action a) {
        box.setAction(a);
        // Pinning the maximum to the preferred size keeps the toolbar layout from stretching the
        // box across the free width.
        box.setMaximumSize(box.getPreferredSize());
        add(box);
    }

    private void colour(JComponent c, String name, Action a) {
        c.setName(name);
        // Every change of the chooser's selectedItem property runs the action, with the chooser as
        // source and its name as command, for example FillColorChooserInFormatting.
        c.addPropertyChangeListener("selectedItem", e -> a.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, name)));
        c.setToolTipText((String) a.getValue(Action.NAME));
        add(c);
    }

    private void toggles(Action... actions) {
        for (Action a : actions) {
            JToggleButton b = new JToggleButton(a);
            // The button is not focusable, so clicking it leaves the keyboard focus where it was,
            // such as on the sheet.
            b.setFocusable(false);
            add(b);
        }
    }

    private void buttons(Action... actions) {
        for (Action a : actions) {
            add(new TFButton(a));
        }
    }
}
