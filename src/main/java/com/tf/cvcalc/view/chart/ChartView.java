/*
 * A Swing component that paints a bar chart from its title, category names, series names and
 * values, and can drop its chart from the shapes selected in a book view. paintComponent draws a
 * title line, a value axis with grid lines scaled by scale, a group of bars for each category with
 * one colour per series, a legend at the right and the category names under the baseline. values
 * must hold one row per series, each with one entry per category.
 */
package com.tf.cvcalc.view.chart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.view.BookView;

/**
 * The view of a chart; selected, it is the selection of its window.
 */
public class ChartView extends JComponent {
    /**
     * The series colours, reused in order from the fourth series on.
     */
    private static final Color[] COLORS = {new Color(0x4472C4), new Color(0xED7D31), new Color(0x70AD47)};

    /**
     * deselect compares this object by identity with the embedded objects of shapes.
     */
    private Object chart;
    protected BookView host;
    protected String title = "";
    protected String[] categories = {};
    protected String[] series = {};
    /** The values by series, then category. */
    protected double[][] values = {};

    public Object getChart() {
        return chart;
    }

    public void setChart(Object chart) {
        this.chart = chart;
    }

    /** Sets the book view that shows this chart. */
    public void setHostView(BookView view) {
        host = view;
    }

    /** Ends the selection of the chart in the given book view. */
    public void deselect(BookView view) {
        // Removes each selected shape of the active sheet whose embedded object is this very chart
        // object, using reference equality.
        view.getBook().getActiveSheet().getShapeList().getSelectedShapes().removeIf(
                s -> s instanceof EmbeddedObjectShape && ((EmbeddedObjectShape) s).getEmbeddedObject() == chart);
    }

    /** @return true for a height in the chart that lies on its title */
    public boolean isTitleAt(double y) {
        // The title is drawn with its baseline at 18, so heights under 24 fall on it.
        return y < 24;
    }

    /** @return the top of the value axis for the largest value, and a step of 1, 2 or 5 tens */
    public static double[] scale(double max) {
        // A maximum of zero or less is treated as 1, which gives an axis top of 1 with a step of
        // 0.2.
        max = max > 0 ? max : 1;
        // The step starts at the power of ten not above a fifth of max, and the first multiplier
        // that fits the axis in at most five steps is used. 10 always fits, since that power is
        // more than a fiftieth of max. For max 37 the power is 1; 37, 18.5 and 7.4 steps are too
        // many and 3.7 fits, so the step is 10 and the top is 40.
        double step = Math.pow(10, Math.floor(Math.log10(max / 5)));
        for (int m : new int[] {1, 2, 5, 10}) {
            if (max / (step * m) <= 5) {
                step *= m;
                break;
            }
        }
        return new double[] {Math.ceil(max / step) * step, step};
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The margins leave 44 pixels at the left for axis labels, 90 at the right for the legend
        // and 32 at the top under the title. The bottom keeps one text line for the category
        // names.
        int w = getWidth(), h = getHeight(), left = 44, right = w - 90, top = 32;
        FontMetrics fm = g.getFontMetrics();
        int bottom = h - 8 - fm.getHeight();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        g.drawRect(0, 0, w - 1, h - 1);
        // An untitled chart with a single series shows that series' name as its title.
        String shown = title.isEmpty() && series.length == 1 ? series[0] : title;
        g.drawString(shown, (w - fm.stringWidth(shown)) / 2, 18);
        double max = 0;
        for (double[] v : values) {
            for (double d : v) {
                max = Math.max(max, d);
            }
        }
        double[] axis = scale(max);
        // Half a step of slack keeps the top grid line despite rounding. For top 40 and step 10,
        // the lines fall at 0, 10, 20, 30 and 40.
        for (int i = 0; i * axis[1] <= axis[0] + axis[1] / 2; i++) {
            int y = bottom - (int) Math.round(i * axis[1] / axis[0] * (bottom - top));
            // Going through float hides double noise such as 3 × 0.2 = 0.6000000000000001, and
            // cutting a trailing .0 shows 10.0 as 10.
            String label = String.valueOf((float) (i * axis[1])).replaceAll("\\.0$", "");
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(left, y, right, y);
            g.setColor(Color.BLACK);
            g.drawString(label, left - 4 - fm.stringWidth(label), y + fm.getAscent() / 2);
        }
        // Each category gets an equal group, and the bars take 70 percent of it, split among the
        // series. For example, 300 pixels and 3 categories give groups of 100, and 2 series give
        // bars 35 wide.
        int group = (right - left) / Math.max(1, categories.length), bar = group * 7 / 10 / Math.max(1, series.length);
        for (int s = 0; s < series.length; s++) {
            g.setColor(COLORS[s % COLORS.length]);
            // The legend swatch, with each series one 20-pixel line lower.
            g.fillRect(right + 10, top + s * 20, 10, 10);
            for (int c = 0; c < categories.length; c++) {
                // Negative values draw no bar, and heights scale to the top of the axis.
                int bh = (int) Math.round(Math.max(0, values[s][c]) / axis[0] * (bottom - top));
                // A 15 percent margin centres the bars in their group; in the example, series 1 of
                // category 0 starts at left + 50.
                g.fillRect(left + c * group + group * 3 / 20 + s * bar, bottom - bh, bar, bh);
            }
            g.setColor(Color.BLACK);
            g.drawString(series[s], right + 24, top + s * 20 + 10);
        }
        for (int c = 0; c < categories.length; c++) {
            g.drawString(categories[c], left + c * group + (group - fm.stringWidth(categories[c])) / 2, bottom + fm.getAscent() + 2);
        }
        // The baseline is drawn last, so it lies over the ends of the bars.
        g.drawLine(left, bottom, right, bottom);
    }
}
