package com.tf.cvcalc.base.format;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Arrays;

/**
 * The format of a cell: its number format (an index into the book's {@link FormatManager}),
 * font, font and fill colours, border, alignment, indent, text direction and lock flag. A format
 * that cells use is never changed: a change is made on a {@link #copy()}, which the book's style
 * table then takes.
 */
public class CellFormat {
    /** The format of a cell that was never formatted. */
    public static final CellFormat DEFAULT = new CellFormat();

    /** Horizontal alignments: general puts numbers right and text left. */
    public static final int ALIGN_GENERAL = 0, ALIGN_LEFT = 1, ALIGN_CENTER = 2, ALIGN_RIGHT = 3;

    /** Text directions: by the context, left to right, right to left. */
    public static final int DIRECTION_CONTEXT = 0, DIRECTION_LTR = 1, DIRECTION_RTL = 2;

    private int formatIndex;
    private FontFormat font = FontFormat.DEFAULT;
    private Color fontColor;
    private Color fillColor;
    private byte border;
    private int alignment;
    private int indent;
    private int direction;
    private boolean locked = true;

    /**
     * @return a format with the same settings, its font a copy too
     */
    public CellFormat copy() {
        return new CellFormat().copyFrom(this);
    }

    /**
     * Takes every setting of the format, a copy of its font too.
     *
     * @return this format
     */
    public CellFormat copyFrom(CellFormat f) {
        formatIndex = f.formatIndex;
        font = f.font.copy();
        fontColor = f.fontColor;
        fillColor = f.fillColor;
        border = f.border;
        alignment = f.alignment;
        indent = f.indent;
        direction = f.direction;
        locked = f.locked;
        return this;
    }

    public int getFormatIndex() {
        return formatIndex;
    }

    public void setFormatIndex(int formatIndex) {
        this.formatIndex = formatIndex;
    }

    public FontFormat getFont() {
        return font;
    }

    public void setFont(FontFormat font) {
        this.font = font;
    }

    /** @return the font colour, null for automatic (black) */
    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    /** @return the fill colour, null for none */
    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    /** @return the line style round the cell: 0 none, 1 thin */
    public byte getBorder() {
        return border;
    }

    public void setBorder(byte border) {
        this.border = border;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** @return the indent level; each level is three digits wide */
    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * @param numeric true for a number, which general alignment puts right
     * @return the alignment the text is drawn with: left, center or right
     */
    public int getEffectiveAlignment(boolean numeric) {
        if (alignment != ALIGN_GENERAL) {
            return alignment;
        }
        return numeric != (direction == DIRECTION_RTL) ? ALIGN_RIGHT : ALIGN_LEFT;
    }

    private Object[] key() {
        return new Object[] {formatIndex, font, fontColor, fillColor, border, alignment, indent, direction, locked};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellFormat && Arrays.equals(key(), ((CellFormat) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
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
