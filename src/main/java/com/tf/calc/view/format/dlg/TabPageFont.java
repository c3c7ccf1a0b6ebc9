/*
 * Builds the font tab in code and turns its controls into a FontFormat. Each of name, style and
 * size is a text field over a list. Picking a row writes the field, and each field edit reselects
 * the rows and repaints the preview, with the syncing flag keeping the two from feeding back. The
 * nested preview reads the controls through its owner and rebuilds its cached FontFormat only when
 * a control differs from it. getFontFormat gives null until the preview finds every control valid,
 * and values the page cannot edit (family, character set and the rest) are carried from the last
 * font given to setFontFormat.
 */
package com.tf.calc.view.format.dlg;

import com.tf.calc.view.ui.FormattingToolbar;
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The font tab of the format dialog: font name, style and size, each a field with a list,
 * underline, strikethrough and script, and a preview of the sample text in that font.
 */
public class TabPageFont extends TabPage implements DocumentListener, FontStyleConstants {
    /**
     * Package-private so PreviewFontPanel can read the controls directly through owner.
     */
    JTextField fontNameField;
    FontNameList fontNameList;
    JTextField fontStyleField;
    JList<String> fontStyleList;
    JTextField fontSizeField;
    JList<String> fontSizeList;
    JComboBox<String> underlineCombo;
    StatePanel strikeoutPanel;
    StatePanel scriptPanel;
    FontRenderContext renderContext;
    private PreviewFontPanel preview;
    /**
     * Holds the last font shown; the preview takes family, character set, egp and character width
     * from it, since no control edits them.
     */
    private FontFormat original = FontFormat.DEFAULT;
    /**
     * True only while syncLists moves list selections, so the list listeners do not copy rows back
     * into the fields.
     */
    private boolean syncing;

    /**
     * @return 0: the page chooses a whole font; a page in mode 2 would choose the name alone
     */
    static int getMode(TabPageFont page) {
        return 0;
    }

    @Override
    protected void loadResource() {
        // A null path skips the .ui file, so only the texts of this bundle load; buildControls
        // makes the controls itself.
        loadUi(null, "com.tf.calc.view.format.dlg.resources.FontDlgResource", getClass().getClassLoader());
    }

    @Override
    protected void buildControls() {
        fontNameField = new JTextField();
        fontNameList = new FontNameList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        fontStyleField = new JTextField();
        // Rows are read by index: isBold treats rows 1 and 3 as bold and isItalic treats rows 2
        // and 3 as italic. setFontFormat indexes up to row 3, so IDS_STYLES needs at least four
        // comma-separated entries in that order.
        fontStyleList = new JList<>(getText("IDS_STYLES").split(","));
        fontSizeField = new JTextField();
        fontSizeList = new JList<>(FormattingToolbar.SIZES);
        // Rows stand for none, single, double, single accounting and double accounting, as
        // getUnderline maps them.
        underlineCombo = new JComboBox<>(getText("IDS_UNDERLINES").split(","));
        strikeoutPanel = new StatePanel(getText("IDS_STRIKETHROUGH"));
        scriptPanel = new StatePanel(getText("IDS_SUPERSCRIPT"), getText("IDS_SUBSCRIPT"));
        JPanel lists = new JPanel(new GridLayout(1, 3, 8, 0));
        lists.add(column("IDS_FONT", fontNameField, fontNameList));
        lists.add(column("IDS_FONT_STYLE", fontStyleField, fontStyleList));
        lists.add(column("IDS_SIZE", fontSizeField, fontSizeList));
        JPanel options = new JPanel(new GridLayout(1, 2, 8, 0));
        options.add(column("IDS_UNDERLINE", underlineCombo, null));
        JPanel effects = new JPanel(new GridLayout(1, 2));
        effects.setBorder(BorderFactory.createTitledBorder(getText("IDS_EFFECTS")));
        effects.add(strikeoutPanel);
        effects.add(scriptPanel);
        options.add(effects);
        // Must exist before the preview is built, because PreviewFontPanel's constructor hands it
        // to its TextRenderer; the null transform means identity, with antialiasing and fractional
        // metrics on.
        renderContext = new FontRenderContext(null, true, true);
        preview = new PreviewFontPanel(this);
        preview.setPreferredSize(new Dimension(300, 70));
        JPanel south = new JPanel(new BorderLayout(0, 8));
        south.add(options, BorderLayout.NORTH);
        south.add(preview, BorderLayout.CENTER);
        add(lists, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        // Runs inside the constructor before addListeners, so these field edits fire no syncLists
        // and the lists stay unselected until a later call or edit.
        setFontFormat(FontFormat.DEFAULT);
    }

    private JPanel column(String key, JComponent field, JList<String> list) {
        JPanel p = new JPanel(new BorderLayout());
        p.add(new JLabel(getText(key)), BorderLayout.NORTH);
        // With a list, the field sits above the scrolled list; the underline combo, with no list,
        // sits under its label.
        p.add(field, list != null ? BorderLayout.CENTER : BorderLayout.SOUTH);
        // Registered under the label key, so findComponent("IDS_FONT") returns the name field.
        register(key, field);
        if (list != null) {
            p.add(new JScrollPane(list), BorderLayout.SOUTH);
            // A picked row is copied into the field, whose document listener then runs syncLists.
            // The syncing check stops the copy while syncLists itself moves the selection, which
            // would edit a document during its own change notification, something Swing refuses.
            list.getSelectionModel().addListSelectionListener(e -> {
                if (!syncing && list.getSelectedValue() != null) {
                    ((JTextField) field).setText(list.getSelectedValue());
                }
            });
        }
        return p;
    }

    @Override
    protected void addListeners() {
        // Every text change, typed or set, goes through syncLists, which also repaints the
        // preview.
        for (JTextField f : new JTextField[] {fontNameField, fontStyleField, fontSizeField}) {
            f.getDocument().addDocumentListener(this);
        }
        underlineCombo.addActionListener(e -> preview.repaint());
        for (JCheckBox b : scriptPanel.boxes) {
            b.addActionListener(e -> preview.repaint());
        }
    }

    /**
     * Shows a font in the controls.
     */
    public void setFontFormat(FontFormat f) {
        original = f;
        fontNameField.setText(f.getName());
        // The style row is bold plus two for italic: a bold italic font gives 1 + 2 = 3, a bold
        // one gives 1.
        fontStyleField.setText(fontStyleList.getModel().getElementAt((f.isBold() ? 1 : 0) + (f.isItalic() ? 2 : 0)));
        fontSizeField.setText(String.valueOf(f.getSize()));
        // The two accounting kinds go to rows 3 and 4, and any other underline value is used as
        // the row itself. This matches getUnderline only while UNDERLINE_NONE, SINGLE and DOUBLE
        // are 0, 1 and 2.
        underlineCombo.setSelectedIndex(f.getUnderline() == UNDERLINE_SINGLE_ACCOUNTING ? 3
                : f.getUnderline() == UNDERLINE_DOUBLE_ACCOUNTING ? 4 : f.getUnderline());
        strikeoutPanel.boxes[0].setSelected(f.isStrikeout());
        scriptPanel.boxes[0].setSelected(f.getScript() == SCRIPT_SUPER);
        scriptPanel.boxes[1].setSelected(f.getScript() == SCRIPT_SUB);
    }

    /**
     * @return the font the controls choose, the one the preview draws, with its strikethrough
     *         and script; null while a control holds no valid value
     */
    public FontFormat getFontFormat() {
        if (!preview.isInputValid()) {
            return null;
        }
        // Refreshes the cache first, then copies it, so that setting strikeout and script here
        // leaves the preview's font untouched.
        preview.updateFontInfo();
        FontFormat f = preview.font.copy();
        // The strikeout panel has one box, so state 1 means it is checked.
        f.setStrikeout(strikeoutPanel.getState() == 1);
        // Superscript is tested first; both boxes checked never gets here, as isInputValid rejects
        // state 2.
        f.setScript(scriptPanel.boxes[0].isSelected() ? SCRIPT_SUPER : scriptPanel.boxes[1].isSelected() ? SCRIPT_SUB : SCRIPT_NONE);
        return f;
    }

    String getFontName() {
        return fontNameField.getText();
    }

    int getFontFamily() {
        return original.getFamily();
    }

    byte getCharSet() {
        return original.getCharSet();
    }

    short getEgp() {
        return original.getEgp();
    }

    short getCharWidth() {
        return original.getCharWidth();
    }

    /**
     * Selects the row of each list that its field names, none when it names no row.
     */
    private void syncLists() {
        syncing = true;
        fontNameList.setSelectedValue(fontNameField.getText(), true);
        // Clears the selection when the name is not a list row, so isInputValid then sees index -1
        // and rejects the font.
        if (!fontNameField.getText().equals(fontNameList.getSelectedValue())) {
            fontNameList.clearSelection();
        }
        fontStyleList.setSelectedValue(fontStyleField.getText(), true);
        if (!fontStyleField.getText().equals(fontStyleList.getSelectedValue())) {
            fontStyleList.clearSelection();
        }
        // The size list is not cleared on a miss; the size is read from the field, not the list.
        fontSizeList.setSelectedValue(fontSizeField.getText(), true);
        syncing = false;
        preview.repaint();
    }

    public void insertUpdate(DocumentEvent e) {
        syncLists();
    }

    public void removeUpdate(DocumentEvent e) {
        syncLists();
    }

    /**
     * Attribute changes leave the text as it was, so they need no sync.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    /**
     * The font name list; its selected row is read by index.
     */
    static class FontNameList extends JList<String> {
        FontNameList(String[] names) {
            super(names);
        }

        int getSelectedItemIndex() {
            return getSelectedIndex();
        }
    }

    /**
     * Check boxes of effects. Its state is 0 with none checked, 1 with one, and 2 with more,
     * which no effect allows (text is not superscript and subscript at once).
     */
    static class StatePanel extends JPanel {
        final JCheckBox[] boxes;

        StatePanel(String... names) {
            super(new GridLayout(names.length, 1));
            boxes = new JCheckBox[names.length];
            for (int i = 0; i < names.length; i++) {
                boxes[i] = new JCheckBox(names[i]);
                add(boxes[i]);
            }
        }

        int getState() {
            int n = 0;
            for (JCheckBox b : boxes) {
                n += b.isSelected() ? 1 : 0;
            }
            // With two boxes both checked this gives 2, the state isInputValid rejects.
            return Math.min(n, 2);
        }
    }

/**
 * Draws a sample string in the font the owner's controls choose, caching the FontFormat it builds
 * in font.
 */
public static class PreviewFontPanel extends JComponent implements FontStyleConstants, FormatConstants {
        private FontFormat font;
        private TextAttributes attributes;
        private TextRenderer renderer;
        private TextLayouter textLayouter;
        final TabPageFont owner;

        /**
         * Constructor.
         */
        public PreviewFontPanel(TabPageFont owner) {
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
            // Refreshes the cache before checking validity; the background is always drawn, the
            // text only for valid input.
            updateFontInfo();
            Graphics2D g2d = GraphicsUtils.getGraphics2D(g);
            paintBackground(g);
            if (isInputValid() == true) {
                paintPreviewText(g2d);
            }
        }

        private void paintBackground(Graphics g) {
            final Rectangle bounds = getBounds();

            g.setColor(Color.white);
            g.fillRect(0, 0, bounds.width, bounds.height);

            g.setColor(Color.black);
            // Drawing at width - 1 and height - 1 keeps the one-pixel frame inside the component.
            g.drawRect(0, 0, bounds.width - 1, bounds.height - 1);
        }

        private void updateFontInfo() {
            try {
                // The size is cut by the short cast, so a field holding 10.5 gives a font of size
                // 10.
                if (isFontInfoCurrent() == false) {
                    font = new FontFormat(
                            owner.getFontName(),
                            (short) getFontSize(),
                            (byte) owner.getFontFamily(),
                            isItalic(),
                            isBold(),
                            getUnderline(),
                            owner.getCharSet(),
                            owner.getEgp(),
                            owner.getCharWidth());
                }
            } catch (Exception ignored) {
                // Any failure, such as an unparsable size, leaves font null, and a null font makes
                // isFontInfoCurrent false, so the next call tries again.
                font = null;
            }
        }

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
        	if (owner.renderContext == null)
        		return;

            if (font == null) {
                // the font info may not have been built yet
                updateFontInfo();
            }

            final Rectangle bounds = getBounds();
            // getBounds is in the parent's coordinates; moving it to 0,0 fits the component's own
            // graphics.
            bounds.setLocation(0, 0);

            // The sample string is looked up in the dialog bundle on every paint, in the locale
            // LocaleUtil gives.
            final String previewString = ResourceLoader.getResource(
                    "com.tf.calc.doc.resources.dlg.CalcDialogResource", LocaleUtil.getLocale(), this.getClass().getClassLoader())
                    .getString("IDS_FONT_PREVIEW_STR");
            LayoutedText layoutedText = textLayouter.layout(previewString.toCharArray(), font, false, 1.0f);
            renderer.paint(g2d, layoutedText, bounds, bounds, attributes);
        }

        private boolean isInputValid() {
            if (TabPageFont.getMode(this.owner) == 2) {
                return (owner.fontNameField.getText().equals("") == false && owner.fontNameList.getSelectedItemIndex() != -1);
            }
            final String fontSizeText = owner.fontSizeField.getText();

            // set invalid if the number of font size is out of range or it cannot be parsed to float
            boolean isOutOfRange = false;
            try {
                // "1" and "409" pass, "0.5" and "410" are out of range, and "abc" returns false
                // here.
                float fontSize = Float.parseFloat(fontSizeText);
                isOutOfRange = (fontSize < 1.0F || fontSize > 409.0F);
            } catch (NumberFormatException e) {
                return false;
            }
            // The name must also be a row of the list, a style and an underline row must be set,
            // and neither effect panel may have two boxes checked.
            return (owner.fontNameField.getText().equals("") == false) && (owner.fontStyleField.getText().equals("") == false) && isOutOfRange == false &&
                    owner.underlineCombo.getSelectedIndex() != -1 && owner.fontNameList.getSelectedItemIndex() != -1 &&
                    owner.strikeoutPanel.getState() != 2 &&
                    owner.scriptPanel.getState() != 2 ;
        }

        private boolean isBold() {
            // With no row selected the index is -1, which gives neither bold nor italic.
            int style = owner.fontStyleList.getSelectedIndex();
            return (style == 1 || style == 3);
        }

        private boolean isItalic() {
            int style = owner.fontStyleList.getSelectedIndex();
            return (style == 2 || style == 3);
        }

        private byte getUnderline() {
            byte result = UNDERLINE_NONE;
            // No selection and row 0 both give UNDERLINE_NONE.
            if (owner.underlineCombo.getSelectedIndex() == -1 ||
                    owner.underlineCombo.getSelectedIndex() == 0) {
                // nop
            } else if (owner.underlineCombo.getSelectedIndex() == 1) {
                result = UNDERLINE_SINGLE;
            } else if (owner.underlineCombo.getSelectedIndex() == 2) {
                result = UNDERLINE_DOUBLE;
            } else if (owner.underlineCombo.getSelectedIndex() == 3) {
                result = UNDERLINE_SINGLE_ACCOUNTING;
            } else {
                result = UNDERLINE_DOUBLE_ACCOUNTING;
            }

            return result;
        }

        private float getFontSize() {
            // Can throw NumberFormatException; both callers run it inside updateFontInfo's try
            // block.
            return Float.parseFloat(owner.fontSizeField.getText());
        }

        static TextRenderer getRenderer(PreviewFontPanel panel) {
            return panel.renderer;
        }
    }
}
