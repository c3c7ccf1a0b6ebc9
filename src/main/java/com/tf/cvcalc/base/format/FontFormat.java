/*
 * Holds the settings of one cell font and turns them into an AWT font for drawing. `copy` gives an
 * independent instance, and `CellFormat` uses it so that a changed format does not alter a shared
 * font. `toFont` maps each setting to a text attribute and scales the size by the zoom. `equals`
 * and `hashCode` compare all eleven settings through `key`, so fonts with the same settings are
 * equal.
 */
package com.tf.cvcalc.base.format;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The font of a cell: name, size in points, styles, underline ({@link FontStyleConstants}),
 * strikethrough and script. The cell views, the Formatting toolbar, the Font tab and the cell
 * editor all take the font from here.
 */
public class FontFormat implements FontStyleConstants {
    /** The font of a cell that was never formatted. */
    public static final FontFormat DEFAULT = new FontFormat(Font.SANS_SERIF, (short) 11, (byte) 0, false, false,
            UNDERLINE_NONE, (byte) 0, (short) 0, (short) 0);

    private String name;
    private short size;
    /**
     * Family, character set, `egp` and character width have getters only, so the constructor is
     * the only place that sets them.
     */
    private byte family;
    private boolean italic;
    private boolean bold;
    private byte underline;
    private byte charSet;
    private short egp;
    private short charWidth;
    /**
     * Strikeout and script are not constructor parameters; a new font starts with false and 0
     * (`SCRIPT_NONE`) until a setter changes them.
     */
    private boolean strikeout;
    private byte script;

    public FontFormat(String name, short size, byte family, boolean italic, boolean bold, byte underline,
            byte charSet, short egp, short charWidth) {
        this.name = name;
        this.size = size;
        this.family = family;
        this.italic = italic;
        this.bold = bold;
        this.underline = underline;
        this.charSet = charSet;
        this.egp = egp;
        this.charWidth = charWidth;
    }

    /**
     * Strikeout and script must be set after construction because the constructor does not take
     * them; without these two lines a copy would drop them and compare unequal to its source.
     */
    public FontFormat copy() {
        FontFormat f = new FontFormat(name, size, family, italic, bold, underline, charSet, egp, charWidth);
        f.strikeout = strikeout;
        f.script = script;
        return f;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public byte getFamily() {
        return family;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public byte getUnderline() {
        return underline;
    }

    public void setUnderline(byte underline) {
        this.underline = underline;
    }

    public byte getCharSet() {
        return charSet;
    }

    public short getEgp() {
        return egp;
    }

    public short getCharWidth() {
        return charWidth;
    }

    public boolean isStrikeout() {
        return strikeout;
    }

    public void setStrikeout(boolean strikeout) {
        this.strikeout = strikeout;
    }

    public byte getScript() {
        return script;
    }

    public void setScript(byte script) {
        this.script = script;
    }

    /**
     * @return the font drawn at the zoom: single underlines one pixel, double ones two pixels low
     */
    public Font toFont(float zoom) {
        Map<TextAttribute, Object> a = new HashMap<>();
        a.put(TextAttribute.FAMILY, name);
        // The size is in points scaled by the zoom as a float, e.g. 11 at zoom 1.5 gives 16.5.
        a.put(TextAttribute.SIZE, size * zoom);
        a.put(TextAttribute.WEIGHT, bold ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
        a.put(TextAttribute.POSTURE, italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        if (underline != UNDERLINE_NONE) {
            // Single and single accounting map to `UNDERLINE_ON`; double, double accounting and
            // any other nonzero value map to the low two-pixel underline.
            a.put(TextAttribute.UNDERLINE, underline == UNDERLINE_SINGLE || underline == UNDERLINE_SINGLE_ACCOUNTING
                    ? TextAttribute.UNDERLINE_ON : TextAttribute.UNDERLINE_LOW_TWO_PIXEL);
        }
        // The flag is always put, as a boxed Boolean, so a false value is stated explicitly.
        a.put(TextAttribute.STRIKETHROUGH, strikeout);
        if (script != SCRIPT_NONE) {
            // Any nonzero script other than `SCRIPT_SUPER` is drawn as subscript.
            a.put(TextAttribute.SUPERSCRIPT, script == SCRIPT_SUPER ? TextAttribute.SUPERSCRIPT_SUPER : TextAttribute.SUPERSCRIPT_SUB);
        }
        return new Font(a);
    }

    /**
     * Every field is listed, so a new field must be added here or `equals` and `hashCode` will
     * ignore it.
     */
    private Object[] key() {
        return new Object[] {name, size, family, italic, bold, underline, charSet, egp, charWidth, strikeout, script};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontFormat && Arrays.equals(key(), ((FontFormat) o).key());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key());
    }
}
