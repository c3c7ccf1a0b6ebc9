package com.tf.cvcalc.view.ui.text;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Text attributes of cell editors: the character attributes of a cell format, paragraph
 * alignment and indents, and the input font of the registered views.
 */
public class TextAttributeUtil {
    private static final List<InputFontProvider> providers = new ArrayList<>();

    public static void register(InputFontProvider provider) {
        providers.add(provider);
    }

    public static void unregister(InputFontProvider provider) {
        providers.remove(provider);
    }

    /**
     * @return the character attributes of the format: its font, styles and font colour
     */
    public static AttributeSet createAttributes(CellFormat format) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        FontFormat f = format.getFont();
        StyleConstants.setFontFamily(a, f.getName());
        StyleConstants.setFontSize(a, f.getSize());
        StyleConstants.setBold(a, f.isBold());
        StyleConstants.setItalic(a, f.isItalic());
        StyleConstants.setUnderline(a, f.getUnderline() != FontFormat.UNDERLINE_NONE);
        StyleConstants.setStrikeThrough(a, f.isStrikeout());
        StyleConstants.setSuperscript(a, f.getScript() == FontFormat.SCRIPT_SUPER);
        StyleConstants.setSubscript(a, f.getScript() == FontFormat.SCRIPT_SUB);
        StyleConstants.setForeground(a, format.getFontColor() != null ? format.getFontColor() : java.awt.Color.BLACK);
        return a;
    }

    /**
     * Applies the attributes to the whole document.
     */
    public static void setCharacterAttributes(StyledDocument doc, AttributeSet attributes) {
        doc.setCharacterAttributes(0, Math.max(1, doc.getLength()), attributes, false);
    }

    /**
     * @param alignment 1 center, 2 right, any other value left
     */
    public static void setAlignment(MutableAttributeSet a, int alignment) {
        StyleConstants.setAlignment(a, alignment == 1 ? StyleConstants.ALIGN_CENTER
                : alignment == 2 ? StyleConstants.ALIGN_RIGHT : StyleConstants.ALIGN_LEFT);
    }

    public static void setLeftIndent(MutableAttributeSet a, float indent) {
        StyleConstants.setLeftIndent(a, indent);
    }

    public static void setRightIndent(MutableAttributeSet a, float indent) {
        StyleConstants.setRightIndent(a, indent);
    }
}
