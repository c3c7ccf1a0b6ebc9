/*
 * Builds a toolbar of three colour choosers and a Shadow button for a calc view, and keeps the
 * choosers in step with the selected shape. Picking a colour applies it to every selected shape as
 * one undoable edit. With no shape selected, it passes the colour to that chooser's cell action
 * instead. When a shape is selected, propertyChange copies its colours into the choosers while the
 * showing flag is set, so the choosers' listeners skip the write-back.
 */
package com.tf.calc.view.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.function.BiConsumer;

import javax.swing.Action;
import javax.swing.JButton;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.action.FillColorAction;
import com.tf.calc.view.action.FontColorAction;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.ViewListener;
import com.tf.drawing.SelectionList;
import com.tf.drawing.ShapeBase;
import com.tf.xcom.control.TFXColorChooser;

/**
 * The drawing toolbar of a calc view; it follows the changes of the window. The book pane finds
 * its fill, line and font colour choosers by name.
 */
public class DrawingToolbar extends com.tf.drawing.ui.DrawingToolbar implements ViewListener {
    private final CalcView view;
    private final TFColorChooser fill = new TFXColorChooser(), line = new TFColorChooser(), font = new TFColorChooser();
    /** True while the choosers show the colours of a selected shape. */
    private boolean showing;

    public DrawingToolbar(CalcView view, boolean vertical, String name, String title) {
        super(title);
        this.view = view;
        setName(name);
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        colour(fill, "FillColorChooserInDrawing", "ID_MENU_FILL_COLOR", ShapeBase::setFillColor, FillColorAction.INSTANCE);
        // The line chooser gets no cell action, so with no shape selected a new line colour
        // changes nothing.
        colour(line, "LineColorChooserInDrawing", "ID_MENU_LINE_COLOR", ShapeBase::setLineColor, null);
        colour(font, "FontColorChooserInDrawing", "ID_MENU_FONT_COLOR", ShapeBase::setFontColor, FontColorAction.INSTANCE);
        addSeparator();
        // The button only shows the view's shadow toolbar; it changes no shape by itself.
        addTool(new JButton(CalcResources.getString("ID_MENU_SHADOW"))).addActionListener(
                e -> view.getShadowToolbar().setVisible(true));
    }

    /**
     * Shows the colours of a shape when it is selected.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any other event, or a new value that is not a single ShapeBase, leaves the choosers as
        // they are.
        if (evt.getPropertyName() == "shapeSelection" && evt.getNewValue() instanceof ShapeBase) {
            ShapeBase s = (ShapeBase) evt.getNewValue();
            showing = true;
            fill.setSelectedItem(s.getFillColor());
            line.setSelectedItem(s.getLineColor());
            font.setSelectedItem(s.getFontColor());
            showing = false;
        }
    }

    private void colour(TFColorChooser c, String name, String label, BiConsumer<ShapeBase, Color> change, Action cells) {
        c.setName(name);
        c.setToolTipText(CalcResources.getString(label));
        c.addPropertyChangeListener("selectedItem", e -> {
            SelectionList sel = view.getShapeModel().getSelectionModel().getSelection();
            Color color = (Color) e.getNewValue();
            if (showing) {
                return;
            } else if (!sel.isEmpty()) {
                // The whole loop runs as one step of the view's undo support, named shapeBounds,
                // and the colour is read from the event before that step runs.
                view.getUndoSupport().execute("shapeBounds", () -> sel.forEach(s -> s.apply(x -> change.accept(x, color))));
            } else if (cells != null) {
                // The event's source is the chooser and its command is the chooser's name, for
                // example FillColorChooserInDrawing.
                cells.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, name));
            }
        });
        add(c);
    }
}
