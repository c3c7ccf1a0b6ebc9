/*
 * Drives a book window through its formatting commands and checks the results: the cell text, the
 * stored CellFormat, the toolbar state and the painted pixels. Each test types into A1 with a1,
 * then applies formats in one of three ways: Ctrl+Shift keys, action ids through style, or the
 * Format Cells dialog. withDialog opens that dialog and answers it after a watcher has looked at
 * its tabbed pane. Cell text and formats are read through onEdt, so the events queued by earlier
 * presses have run first. One test changes the default locale and the format resources, and sets
 * them back before it returns.
 */
package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.view.action.BoldAction;
import com.tf.calc.view.action.FormatPainterAction;
import com.tf.calc.view.format.dlg.FormatCellsDialog;
import com.tf.calc.view.format.dlg.TabPageFont;
import com.tf.calc.view.format.dlg.TabPageFormat;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ViewUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;
import java.util.function.Function;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

/**
 * The format jobs: number styles, the Format Cells dialog, the Formatting toolbar, the format
 * painter and formatted cells in the editor.
 */
class FormatTest extends WindowFixture.WindowTest {
    /**
     * Modifier mask with Ctrl and Shift held together, used for the number-style shortcuts.
     */
    private static final int CS = CTRL | SHIFT;

    /**
     * Reads the shown text of A1 on the event thread, after the edits queued by earlier presses
     * have been applied.
     */
    private String text() throws Exception {
        return WindowFixture.onEdt(() -> w.sheet().getCellText(0, 0));
    }

    /**
     * Reads the format of the cell at row 0 and the given column on the event thread.
     */
    private CellFormat format(int col) throws Exception {
        return WindowFixture.onEdt(() -> w.sheet().getCellFormat(0, col));
    }

    /** Enters a value in A1 and leaves A1 active. */
    private void a1(String value) throws Exception {
        w.clickCell(0, 0);
        w.enter(value);
        w.clickCell(0, 0);
    }

    /**
     * Finds a named component inside the Formatting toolbar; the tests cast it to TFColorChooser
     * to reach the font and fill colour pickers.
     */
    private Object chooser(String name) {
        return ViewUtil.findComponent((Container) w.frame.getFloatableComponent(CalcView.FORMATTING_TOOLBAR), name);
    }

    /**
     * Runs the action while a watcher takes the tabs of the dialog it opens, then answers it.
     *
     * @return what the watcher saw
     */
    private String withDialog(Object action, Function<JTabbedPane, String> look, int answer) throws Exception {
        // One-element array that lets the watcher lambda pass its result out; it stays null if
        // look throws before assigning.
        String[] seen = new String[1];
        WindowFixture.dialogs(() -> {
            // An Integer is a key code pressed with Ctrl on the view, for example VK_1 for Ctrl+1;
            // anything else is an action id that is looked up and run.
            if (action instanceof Integer) {
                w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, CTRL, (Integer) action,
                        KeyEvent.CHAR_UNDEFINED));
            } else {
                w.action((String) action).run();
            }
        }, p -> {
            // The finally block answers the pane even when look throws, so the dialog closes and
            // the test cannot hang; OK_OPTION applies the changes and CANCEL_OPTION discards them.
            try {
                seen[0] = look.apply((JTabbedPane) p.getMessage());
            } finally {
                p.setValue(answer);
            }
        });
        return seen[0];
    }

    /** Presses Ctrl+Shift and the key, or runs the action of the id. */
    private void style(Object step) throws Exception {
        // Integer steps are key codes pressed with Ctrl+Shift; any other step goes to w.act.
        if (step instanceof Integer) {
            w.press((Integer) step, CS);
        } else {
            w.act(step);
        }
    }

    @Test
    void numberStylesAreUndoableEdits() throws Exception {
        a1("1234.5");
        // Steps pair by index with the text they leave in A1: Ctrl+Shift+1 gives 1,234.50 and
        // Ctrl+Shift+` returns to 1234.5. Ctrl+Shift+4 then gives currency, the comma style
        // follows, then one more and one fewer decimal, and Ctrl+Shift+6 gives 1.23E+03.
        Object[] steps = {KeyEvent.VK_1, KeyEvent.VK_BACK_QUOTE, KeyEvent.VK_4, "CommaStyleAction", "IncreasePointAction",
            "DecreasePointAction", KeyEvent.VK_6};
        String[] shown = {"1,234.50", "1234.5", "$1,234.50", "1,234.50", "1,234.500", "1,234.50", "1.23E+03"};
        for (int i = 0; i < steps.length; i++) {
            style(steps[i]);
            assertEquals(shown[i], text());
        }
        // Undoes from the last step back to the second, and each undo must restore the text of the
        // step before it; the loop stops at i = 1, so the first style stays applied.
        for (int i = steps.length - 1; i > 0; i--) {
            w.undo();
            assertEquals(shown[i - 1], text());
        }
        // Each case enters a fresh value and applies one more style: 0.256 as a percent rounds to
        // 26%, 45000 with Ctrl+Shift+3 shows as a date, and 0.75 with Ctrl+Shift+2 shows as 6:00
        // PM.
        Object[][] cases = {{"0.256", "PercentStyleAction", "26%"}, {"45000", KeyEvent.VK_3, "15 March 2023"}, {"0.75", KeyEvent.VK_2, "6:00 PM"}};
        for (Object[] c : cases) {
            a1((String) c[0]);
            style(c[1]);
            assertEquals(c[2], text());
        }
    }

    @Test
    void formatCellsOpensOnTheCellFormatAndAppliesOnOk() throws Exception {
        a1("1234.5");
        // Applies the number style first, so the dialog opens on category 1, which the watcher
        // reports.
        w.press(KeyEvent.VK_1, CS);
        // The watcher records three things: the selected category, the second negative-number row
        // and that row's red foreground. It then picks category 11 and types a custom code, and OK
        // applies the code, so A1 shows 1234.5kg.
        assertEquals("1 -1,234.00 " + Color.red, withDialog(KeyEvent.VK_1, tabs -> {
            TabPageFormat page = (TabPageFormat) tabs.getComponentAt(0);
            JList categories = (JList) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
            JList negatives = (JList) page.findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_NEGNUM_LIST");
            Object row = negatives.getModel().getElementAt(1);
            String s = categories.getSelectedIndex() + " " + row + " "
                    + negatives.getCellRenderer().getListCellRendererComponent(negatives, row, 1, false, false).getForeground();
            categories.setSelectedIndex(11);
            ((JTextField) page.findComponent("IDC_FORMATCELLS_CUSTOM_FIELD")).setText("0.0\"kg\"");
            return s;
        }, JOptionPane.OK_OPTION));
        assertEquals("1234.5kg", text());
        // Reopening shows category 11 with the added code selected. Deleting the code removes it
        // from the book's format manager, and category 7 shows the fraction sample 1234 1/2, which
        // Cancel then discards.
        assertEquals("11 0.0\"kg\" true 1234 1/2", withDialog("format/cells", tabs -> {
            TabPageFormat page = (TabPageFormat) tabs.getComponentAt(0);
            JList categories = (JList) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
            JList custom = (JList) page.findComponent("IDC_FORMATCELLS_CUSTOM_LIST");
            String s = categories.getSelectedIndex() + " " + custom.getSelectedValue();
            ((JButton) page.findComponent("IDC_FORMATCELLS_CUSTOM_DELETE")).doClick();
            s += " " + !w.view.getBook().getFormatManager().getFormatCodes().contains("0.0\"kg\"");
            categories.setSelectedIndex(7);
            return s + " " + ((JLabel) page.findComponent("IDC_FORMATCELLS_NUMBER_SAMPLE_LABEL")).getText();
        }, JOptionPane.CANCEL_OPTION));
        // the deleted code's cells show General, and the cancelled fraction is not applied
        assertEquals("1234.5", text());
    }

    @Test
    void builtInCodesReopenOnTheirCategoryAndRow() throws Exception {
        a1("1234.5");
        // On the event thread, takes each category and each row of its list in turn, selects them
        // and feeds the resulting code back through loadFormatCode. Any category or row that does
        // not come back is recorded, so success is an empty mismatch text followed by the final
        // code.
        assertEquals("h:mm AM/PM", WindowFixture.onEdt(() -> {
            TabPageFormat page = (TabPageFormat) new FormatCellsDialog(w.view).getTabs().getComponentAt(0);
            JList<?> categories = (JList<?>) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
            // Indexed by category: the id part of the list holding that category's rows, or empty
            // when the category has no such list and only row 0 is tried.
            String[] lists = {"", "NUMBER_NUMBER_NEGNUM", "NUMBER_NUMBER_NEGNUM", "", "NUMBER_DATE_TYPE", "NUMBER_TIME_TYPE", "",
                "NUMBER_FRACTION", "", "", "NUMBER_SPECIAL_TYPE"};
            String wrong = "";
            // The second pass switches the second locale combo to German and repeats only as far
            // as the time category, index 5.
            for (int pass = 0; pass < 2; pass++) {
                for (int c = 0; c < lists.length; c++) {
                    JList<?> rows = lists[c].isEmpty() ? null : (JList<?>) page.findComponent("IDC_FORMATCELLS_" + lists[c] + "_LIST");
                    for (int r = 0; r < (rows == null ? 1 : rows.getModel().getSize()); r++) {
                        categories.setSelectedIndex(c);
                        if (rows != null) {
                            rows.setSelectedIndex(r);
                        }
                        page.loadFormatCode(page.getFormatCode());
                        if (categories.getSelectedIndex() != c || rows != null && rows.getSelectedIndex() != r) {
                            wrong += c + "/" + r + " " + page.getFormatCode() + "; ";
                        }
                    }
                }
                // then the time rows of another locale
                ((JComboBox<?>) page.findComponent("IDC_FORMATCELLS_LOCALE2")).setSelectedItem(Locale.GERMANY.getDisplayName());
                lists = new String[] {"", "", "", "", "", "NUMBER_TIME_TYPE"};
            }
            // Clears the date-time locale property and makes France the default, so the new dialog
            // takes its locale from the default; US and a null FormatResources locale are put back
            // before returning.
            w.frame.getApplication().setProperty("dateTimeLocale", null);
            // and under a default locale that the locale lists hold
            Locale.setDefault(Locale.FRANCE);
            page = (TabPageFormat) new FormatCellsDialog(w.view).getTabs().getComponentAt(0);
            // Under the French default the 12-hour code must read back unchanged.
            page.loadFormatCode("h:mm AM/PM");
            Locale.setDefault(Locale.US);
            com.tf.cvcalc.base.format.FormatResources.setLocale(null);
            return wrong + page.getFormatCode();
        }));
    }

    @Test
    void fontTabAppliesTheFontAndSize() throws Exception {
        a1("x");
        // FontAction opens the dialog on the Font tab, so the selected tab is cast to TabPageFont;
        // the watcher returns null because it checks nothing.
        withDialog("FontAction", tabs -> {
            TabPageFont page = (TabPageFont) tabs.getSelectedComponent();
            ((JTextField) page.findComponent("IDS_SIZE")).setText("20");
            ((JTextField) page.findComponent("IDS_FONT")).setText("Serif");
            return null;
        }, JOptionPane.OK_OPTION);
        assertEquals("Serif 20", format(0).getFont().getName() + " " + format(0).getFont().getSize());
    }

    @Test
    void formattingToolbarFormatsCellsAndFollowsTheActiveCell() throws Exception {
        a1("Title");
        Container bar = (Container) w.frame.getFloatableComponent(CalcView.FORMATTING_TOOLBAR);
        // The first two components of the Formatting toolbar are used as the font name and size
        // combos.
        JComboBox<?> size = (JComboBox<?>) bar.getComponent(1);
        WindowFixture.runOnEdt(() -> {
            ((JComboBox<?>) bar.getComponent(0)).setSelectedItem("Serif");
            size.setSelectedItem("16");
            ((TFColorChooser) chooser("FontColorChooserInFormatting")).setSelectedItem(Color.RED);
            ((TFColorChooser) chooser("FillColorChooserInFormatting")).setSelectedItem(Color.YELLOW);
        });
        // Ctrl+B, I, U and 5 set bold, italic, underline and strikeout on A1, as the assertion
        // below checks.
        for (int key : new int[] {KeyEvent.VK_B, KeyEvent.VK_I, KeyEvent.VK_U, KeyEvent.VK_5}) {
            w.press(key, CTRL);
        }
        w.act("BorderAction");
        w.act("AlignRightAction");
        CellFormat f = format(0);
        FontFormat ff = f.getFont();
        // Packs the font, the colours, the border and the alignment into one string, so a failure
        // shows every value at once.
        assertEquals("Serif 16 true true 1 true " + Color.RED + Color.YELLOW + " 1 3", ff.getName() + " " + ff.getSize() + " " + ff.isBold()
                + " " + ff.isItalic() + " " + ff.getUnderline() + " " + ff.isStrikeout() + " " + f.getFontColor() + f.getFillColor()
                + " " + f.getBorder() + " " + f.getAlignment());
        // Size 16 must make row 0 taller than 20 pixels.
        assertTrue(w.sheet().getRowPixelHeight(0) > 20);
        assertEquals(Boolean.TRUE, BoldAction.INSTANCE.getValue(Action.SELECTED_KEY));
        // B1 has no formatting, so moving there turns the Bold toggle off and sets the size combo
        // back to 11; this shows the toolbar follows the active cell.
        w.clickCell(0, 1);
        assertEquals(Boolean.FALSE, BoldAction.INSTANCE.getValue(Action.SELECTED_KEY));
        assertEquals("11", size.getSelectedItem());
        // The font size steps by one, from 11 to 12 here, and DecreaseFontSizeAction takes it back
        // to 11.
        w.act("IncreaseFontSizeAction");
        assertEquals(12, format(1).getFont().getSize());
        w.act("DecreaseFontSizeAction");
        // Right-to-left makes B1's effective alignment right although no alignment was set. After
        // left-to-right, one indent in and two out, the alignment is left and the indent is 0, so
        // the indent does not go below zero.
        w.act("RightToLeftAction");
        assertEquals(11 + " " + CellFormat.ALIGN_RIGHT, format(1).getFont().getSize() + " " + format(1).getEffectiveAlignment(false));
        w.act("LeftToRightAction");
        w.act("IncreaseIndentAction");
        w.act("DecreaseIndentAction");
        w.act("DecreaseIndentAction");
        assertEquals(CellFormat.ALIGN_LEFT + " 0", format(1).getEffectiveAlignment(false) + " " + format(1).getIndent());
    }

    @Test
    void mergeAndCenterPaintsOneCell() throws Exception {
        a1("Title");
        // Two Shift+Right presses extend the selection to A1:C1 before merging.
        w.press(KeyEvent.VK_RIGHT, SHIFT);
        w.press(KeyEvent.VK_RIGHT, SHIFT);
        w.act("MergeAction");
        // Any cell of the merge, B1 here, maps to the region row 0, columns 0 to 2; merging also
        // centres A1.
        assertEquals(new CellRect(0, 0, 0, 2), w.sheet().getMergeTable().findRegion(0, 1));
        assertEquals(CellFormat.ALIGN_CENTER, format(0).getAlignment());
        CalcSheetView pane = w.view.getActiveSheetView();
        BufferedImage img = WindowFixture.paint(pane);
        // Bounds of A1:B1 on the painted sheet. Near its top, the pixel at B1's right edge must be
        // white, so no grid line divides the merged cells there; near its bottom, the pixel must
        // not be white.
        Rectangle a = w.bounds(0, 0, 1, 0);
        assertEquals(Color.WHITE.getRGB(), img.getRGB(a.x + a.width - 1, a.y + 2));
        assertNotEquals(Color.WHITE.getRGB(), img.getRGB(a.x + a.width - 1, a.y + a.height - 2));
    }

    @Test
    void formatPainterCopiesTheFormat() throws Exception {
        a1("A");
        w.press(KeyEvent.VK_B, CTRL);
        WindowFixture.runOnEdt(() -> ((TFColorChooser) chooser("FontColorChooserInFormatting")).setSelectedItem(Color.RED));
        // Arming the painter records A1 as the paste-format range; clicking C1 applies bold and
        // red there and clears the range.
        w.act(FormatPainterAction.INSTANCE);
        assertEquals(new CellRect(0, 0, 0, 0), w.view.getPasteFormatRange());
        w.clickCell(0, 2);
        assertNull(w.view.getPasteFormatRange());
        assertEquals(true + " " + Color.RED, format(2).getFont().isBold() + " " + format(2).getFontColor());
    }

    @Test
    void editingShowsTheCellFont() throws Exception {
        a1("x");
        w.press(KeyEvent.VK_B, CTRL);
        w.act("AlignCenterAction");
        w.act("IncreaseIndentAction");
        // Typing starts the cell editor, whose styled document must carry the cell's bold font,
        // its centre alignment and a left indent of 21.0 for one indent step.
        w.type("y");
        StyledDocument doc = WindowFixture.onEdt(() -> w.view.getActiveSheetView().getCellEditor().getTextPane().getStyledDocument());
        AttributeSet p = doc.getParagraphElement(0).getAttributes();
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        assertEquals(StyleConstants.ALIGN_CENTER + " 21.0", StyleConstants.getAlignment(p) + " " + StyleConstants.getLeftIndent(p));
    }
}
