package com.tf.cvcalc.base.format;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The format of a cell: its number format, indent and lock flag.
 */
public class CellFormat {
    /** The format of a cell that was never formatted. */
    public static final CellFormat DEFAULT = new CellFormat();

    private int formatIndex;
    private int indent;
    private boolean locked = true;

    public int getFormatIndex() {
        return formatIndex;
    }

    public int getIndent() {
        return indent;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Formats a number the way the General format shows it: whole numbers without decimals,
     * others with up to ten significant digits, very large or small ones in E notation.
     *
     * @param elapsed true when the value is an elapsed time; the General text is the same
     */
    public static String formatGeneral(double v, boolean elapsed) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return "#NUM!";
        }
        if (v == Math.rint(v) && Math.abs(v) < 1e11) {
            return Long.toString((long) v);
        }
        BigDecimal d = new BigDecimal(v).round(new MathContext(10)).stripTrailingZeros();
        double abs = Math.abs(v);
        if (abs >= 1e11 || abs < 1e-9) {
            BigDecimal m = new BigDecimal(v).round(new MathContext(6)).stripTrailingZeros();
            int exp = m.precision() - m.scale() - 1;
            String mant = m.movePointLeft(exp).toPlainString();
            return mant + "E" + (exp < 0 ? "-" : "+") + String.format("%02d", Math.abs(exp));
        }
        return d.toPlainString();
    }
}
