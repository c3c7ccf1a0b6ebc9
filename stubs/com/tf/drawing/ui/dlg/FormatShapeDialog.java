/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.ui.dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.DrawingBean;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeBase;
import com.tf.xcom.control.TFXColorChooser;

/** The Format Object dialog: fill, line and size (in centimetres) of the selected shapes. */
public class FormatShapeDialog extends JDialog {
    private static final double PIXELS_PER_CM = 96 / 2.54;
    private final JTabbedPane tabs = new JTabbedPane();
    private final TFXColorChooser fill = new TFXColorChooser();
    private final TFColorChooser line = new TFColorChooser();
    private final JSpinner weight = new JSpinner(new SpinnerNumberModel(0.75, 0, 100, 0.25));
    private final JSpinner width = new JSpinner(new SpinnerNumberModel(1, 0.01, 500, 0.1));
    private final JSpinner height = new JSpinner(new SpinnerNumberModel(1, 0.01, 500, 0.1));
    private final JButton ok = new JButton("OK"), cancel = new JButton("Cancel");
    private IShapeList shapes;
    private DrawingBean bean;

    public FormatShapeDialog(Frame owner) {
        super(owner, "Format Object", true);
        add(tabs);
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
    }

    public void createFillTab() {
        tabs.addTab("Fill", tab("Color:", fill));
    }

    public void createLineTab() {
        tabs.addTab("Line", tab("Color:", line, "Weight (pt):", weight));
    }

    public void createSizeTab() {
        tabs.addTab("Size", tab("Width (cm):", width, "Height (cm):", height));
    }

    private static JPanel tab(Object... labelled) {
        JPanel p = new JPanel(new GridLayout(0, 2, 8, 8));
        for (int i = 0; i < labelled.length; i += 2) {
            p.add(new JLabel((String) labelled[i]));
            p.add((Component) labelled[i + 1]);
        }
        return p;
    }

    public void initComponents() {
        ok.addActionListener(e -> {
            apply();
            setVisible(false);
        });
        cancel.addActionListener(e -> setVisible(false));
        getRootPane().setDefaultButton(ok);
    }

    /** Sets up the colour actions of the fill colour chooser. */
    public void setFillColors(int x, int y, int z) {
        palette(fill, x, y, z);
    }

    /** Sets up the colour actions of the line colour chooser. */
    public void setLineColors(int x, int y, int z) {
        palette(line, x, y, z);
    }

    private static void palette(TFColorChooser c, int x, int y, int z) {
        c.setColumnCount(x);
        c.setSelectionMode(y);
        c.setRowCount(z);
    }

    public TFColorChooser getFillColorChooser() {
        return fill;
    }

    public TFColorChooser getLineColorChooser() {
        return line;
    }

    /** Sets the shapes that the dialog formats. */
    public void setShapes(IShapeList shapes) {
        this.shapes = shapes;
        if (!shapes.isEmpty()) {
            ShapeBase s = shapes.getShape(0);
            fill.setSelectedItem(s.getFillColor());
            line.setSelectedItem(s.getLineColor());
            weight.setValue((double) s.getLineWidth());
            width.setValue(s.getBounds().getWidth() / PIXELS_PER_CM);
            height.setValue(s.getBounds().getHeight() / PIXELS_PER_CM);
        }
    }

    public void setDrawingContainer(DrawingBean bean) {
        this.bean = bean;
    }

    private void apply() {
        Color f = (Color) fill.getSelectedItem(), l = (Color) line.getSelectedItem();
        float w = ((Number) weight.getValue()).floatValue();
        double cx = ((Number) width.getValue()).doubleValue() * PIXELS_PER_CM;
        double cy = ((Number) height.getValue()).doubleValue() * PIXELS_PER_CM;
        bean.getUndoSupport().execute("shapeBounds", () -> {
            for (ShapeBase s : new ArrayList<>(shapes)) {
                s.apply(x -> {
                    x.setFillColor(f);
                    x.setLineColor(l);
                    x.setLineWidth(w);
                });
                Rectangle2D b = s.getBounds();
                s.setBounds(new Rectangle2D.Double(b.getX(), b.getY(), cx, cy));
            }
        });
    }
}
