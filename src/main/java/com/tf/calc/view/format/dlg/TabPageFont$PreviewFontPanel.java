package com.tf.calc.view.format.dlg;

import com.tf.common.awt.GraphicsUtils;
import com.tf.common.i18n.LocaleUtil;
import com.tf.common.util.ResourceLoader;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.base.format.FontStyleConstants;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.view.ui.text.LayoutedText;
import com.tf.cvcalc.view.ui.text.TextAttributes;
import com.tf.cvcalc.view.ui.text.TextLayouter;
import com.tf.cvcalc.view.ui.text.TextRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Preview box of the font tab. It rebuilds its FontFormat from the owner's controls on each paint
 * and draws a localized sample string with it.
 */
public class TabPageFont$PreviewFontPanel extends JComponent implements FontStyleConstants, FormatConstants {
        private FontFormat font;
        private TextAttributes attributes;
        private TextRenderer renderer;
        private TextLayouter textLayouter;
        final TabPageFont owner;

        /**
         * Constructor.
         */
        public TabPageFont$PreviewFontPanel(TabPageFont owner) {
            super();
            this.owner = owner;

            this.attributes = new TextAttributes();
            this.attributes.setAttributes(16777216, 524288, (byte) 0, (short) 0, false);
            this.renderer = new TextRenderer(getBounds(), owner.renderContext);
            this.textLayouter = new TextLayouter();
        }

        /**
         * @see javax.swing.JComponent#paint(java.awt.Graphics)
         */
        @Override
        public final void paint(Graphics g) {
            // This runs before validation. An unparsable size makes getFontSize throw inside
            // updateFontInfo, which leaves font null instead of propagating.
            updateFontInfo();
            Graphics2D g2d = GraphicsUtils.getGraphics2D(g);
            paintBackground(g);
            // The background and border are always drawn; the sample text only appears when every
            // control holds an acceptable value.
            if (isInputValid() == true) {
                paintPreviewText(g2d);
            }
        }

        private void paintBackground(Graphics g) {
            final Rectangle bounds = getBounds();

            g.setColor(Color.white);
            g.fillRect(0, 0, bounds.width, bounds.height);

            g.setColor(Color.black);
            // The width and height are reduced by one because drawRect covers width + 1 pixels, so
            // the outline would otherwise fall outside the component.
            g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
        }

        /**
         * The font is rebuilt only when a control differs from the cached one. Any exception, such
         * as a size that will not parse, resets it to null.
         */
        private void updateFontInfo() {
            try {
                if (isFontInfoCurrent() == false) {
                    font = new FontFormat(
                            owner.getFontName(),
                            (short) (int) getFontSize(),
                            (byte) owner.getFontFamily(),
                            isItalic(),
                            isBold(),
                            getUnderline(),
                            owner.getCharSet(),
                            owner.getEgp(),
                            owner.getCharWidth());
                }
            } catch (Exception ignored) {
                font = null;
            }
        }

        /**
         * This is true only when every value the FontFormat was built from still matches the
         * owner's current controls.
         */
        private boolean isFontInfoCurrent() {
            if (font == null) {
                return false;
            }

            return font.getName().equals(owner.getFontName()) &&
                    font.isBold() == isBold() &&
                    font.isItalic() == isItalic() &&
                    font.getSize() == getFontSize() &&
                    font.getUnderline() == getUnderline() &&
                    font.getFamily() == owner.getFontFamily() &&
                    font.getCharSet() == owner.getCharSet() &&
                    font.getEgp() == owner.getEgp() &&
                    font.getCharWidth() == owner.getCharWidth();
        }

        /**
         * Paints the preview text with the current font settings.
         * @param g2d
         */
        private void paintPreviewText(Graphics2D g2d) {
        	// Nothing is drawn until the owner has a render context.
        	if (owner.renderContext == null)
        		return;

            if (font == null) {
                // the font info may not have been built yet
                updateFontInfo();
            }

            final Rectangle bounds = getBounds();
            // getBounds returns a new Rectangle in parent coordinates; moving this copy to 0,0
            // makes it describe the component's own area without moving the component.
            bounds.setLocation(0, 0);

            final String previewString = ResourceLoader.getResource(
                    "com.tf.calc.doc.resources.dlg.CalcDialogResource", LocaleUtil.getLocale(), this.getClass().getClassLoader())
                    .getString("IDS_FONT_PREVIEW_STR");
            LayoutedText layoutedText = textLayouter.layout(previewString.toCharArray(), font, false, 1.0f);
            renderer.paint(g2d, layoutedText, bounds, bounds, attributes);
        }

        private boolean isInputValid() {
            // In mode 2 only the font name field and list are checked; size, style, underline,
            // strikeout and script are ignored.
            if (TabPageFont.getMode(this.owner) == 2) {
                return (owner.fontNameField.getText().equals("") == false && owner.fontNameList.getSelectedItemIndex() != -1);
            }
            final String fontSizeText = owner.fontSizeField.getText();

            // set invalid if the number of font size is out of range or it cannot be parsed to float
            boolean isOutOfRange = false;
            try {
                float fontSize = Float.parseFloat(fontSizeText);
                // The range is inclusive, so "1" and "409" pass while "0.5" and "410" do not.
                isOutOfRange = (fontSize < 1.0F || fontSize > 409.0F);
            } catch (NumberFormatException e) {
                return false;
            }
            return (owner.fontNameField.getText().equals("") == false) && (owner.fontStyleField.getText().equals("") == false) && isOutOfRange == false &&
                    owner.underlineCombo.getSelectedIndex() != -1 && owner.fontNameList.getSelectedItemIndex() != -1 &&
                    owner.strikeoutPanel.getState() != 2 &&
                    owner.scriptPanel.getState() != 2 ;
        }

        private boolean isBold() {
            // Style list index 1 means bold and 3 means bold italic; index 0 or -1 means neither.
            int boldIndex = owner.fontStyleList.getSelectedIndex();
            return (boldIndex == 1 || boldIndex == 3);
        }

        private boolean isItalic() {
            int boldIndex = owner.fontStyleList.getSelectedIndex();
            // Index 2 means italic and 3 means bold italic, so index 3 sets both flags.
            return (boldIndex == 2 || boldIndex == 3);
        }

        private byte getUnderline() {
            // Combo index -1 or 0 maps to 0, 1 to 1, 2 to 2, 3 to 33, and any higher index to 34.
            byte result = 0;
            if (owner.underlineCombo.getSelectedIndex() == -1 ||
                    owner.underlineCombo.getSelectedIndex() == 0) {
                // nop
            } else if (owner.underlineCombo.getSelectedIndex() == 1) {
                result = 1;
            } else if (owner.underlineCombo.getSelectedIndex() == 2) {
                result = 2;
            } else if (owner.underlineCombo.getSelectedIndex() == 3) {
                result = 33;
            } else {
                result = 34;
            }

            return result;
        }

        private float getFontSize() {
            return Float.parseFloat(owner.fontSizeField.getText());
        }

        /**
         * This static accessor exposes the private renderer outside the panel.
         */
        static TextRenderer getRenderer(TabPageFont$PreviewFontPanel panel) {
            return panel.renderer;
        }
    }
