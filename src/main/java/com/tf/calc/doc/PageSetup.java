package com.tf.calc.doc;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * The page setup of a sheet: paper (A4 or LETTER), orientation, the margin on every side in cm,
 * the scale in percent, and the texts printed above and below each page.
 */
public record PageSetup(int paper, boolean landscape, double margin, int scale, String header, String footer) {
    public static final int A4 = 0, LETTER = 1;
    /** Letter, portrait, 1 inch margins, 100%: the JDK's default page. */
    public static final PageSetup DEFAULT = new PageSetup(LETTER, false, 2.54, 100, "", "");
    private static final double[][] SIZES = { { 595.3, 841.9 }, { 612, 792 } };

    /** @return the page in points */
    public PageFormat getPageFormat() {
        Paper p = new Paper();
        double w = SIZES[paper][0], h = SIZES[paper][1], m = margin * 72 / 2.54;
        p.setSize(w, h);
        p.setImageableArea(m, m, w - 2 * m, h - 2 * m);
        PageFormat f = new PageFormat();
        f.setPaper(p);
        f.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        return f;
    }

    /** @return true when the margins leave room on the paper */
    public boolean fits() {
        return margin * 144 / 2.54 < SIZES[paper][0];
    }
}
