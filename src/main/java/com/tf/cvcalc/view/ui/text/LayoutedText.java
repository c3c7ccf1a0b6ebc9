package com.tf.cvcalc.view.ui.text;

import java.awt.Font;

/**
 * Text laid out in a font, ready for a {@link TextRenderer}.
 */
public record LayoutedText(String text, Font font) {
}
