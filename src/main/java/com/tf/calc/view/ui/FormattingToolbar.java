package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.action.*;
import com.tf.common.control.TFButton;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.ViewListener;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.GraphicsEnvironment;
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
    private static final String[] SIZES = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24",
        "26", "28", "36", "48", "72"};

    public FormattingToolbar(CalcView view, String name, String title) {
        super(name, title);
        JComboBox<String> font = new JComboBox<>(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        font.setSelectedItem(java.awt.Font.SANS_SERIF);
        box(font, FontNameAction.INSTANCE);
        JComboBox<String> size = new JComboBox<>(SIZES);
        size.setEditable(true);
        size.setSelectedItem("11");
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

    public void propertyChange(PropertyChangeEvent evt) {
        // TODO(format)
    }

    private void box(JComboBox<String> box, Action a) {
        box.setAction(a);
        box.setMaximumSize(box.getPreferredSize());
        add(box);
    }

    private void colour(JComponent c, String name, Action a) {
        c.setName(name);
        c.setToolTipText((String) a.getValue(Action.NAME));
        add(c);
    }

    private void toggles(Action... actions) {
        for (Action a : actions) {
            JToggleButton b = new JToggleButton(a);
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
