package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.view.action.BoldAction;
import com.tf.calc.view.format.dlg.TabPageFont;
import com.tf.calc.view.format.dlg.TabPageFormat;
import com.tf.calc.view.ui.FormattingToolbar;
import com.tf.common.control.TFColorChooser;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.view.ViewUtil;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The format jobs: number styles, the Format Cells dialog, the Formatting toolbar, the format
 * painter and formatted cells in the editor.
 */
class FormatTest {
    private static final int CS = InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
    private WindowFixture w;

    @BeforeEach
    void open() throws Exception {
        w = new WindowFixture();
    }

    @AfterEach
    void close() throws Exception {
        w.close();
    }

    private String text(int row, int col) throws Exception {
        return WindowFixture.onEdt(() -> w.sheet().getCellText(row, col));
    }

    private CellFormat format(int row, int col) throws Exception {
        return WindowFixture.onEdt(() -> w.sheet().getCellFormat(row, col));
    }

    private void run(String id, Object source) throws Exception {
        WindowFixture.onEdt(() -> {
            w.frame.getWindowActionMap().get(id).actionPerformed(new ActionEvent(source, 0, id));
            return null;
        });
    }

    /** Enters a value in A1 and leaves A1 active. */
    private void a1(String value) throws Exception {
        w.clickCell(0, 0);
        w.enter(value);
        w.clickCell(0, 0);
    }

    /** Runs the task while a watcher answers the Format Cells dialog it opens. */
    private void withDialog(Runnable task, Consumer<JTabbedPane> onShown, int answer) throws Exception {
        Thread watcher = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window win : Window.getWindows()) {
                    if (win instanceof JDialog && win.isShowing()) {
                        JOptionPane p = (JOptionPane) ((JDialog) win).getContentPane().getComponent(0);
                        SwingUtilities.invokeLater(() -> {
                            onShown.accept((JTabbedPane) p.getMessage());
                            p.setValue(answer);
                        });
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        watcher.start();
        WindowFixture.onEdt(() -> {
            task.run();
            return null;
        });
        watcher.join();
    }

    @Test
    void numberStylesAreUndoableEdits() throws Exception {
        a1("1234.5");
        String[] expected = {"1,234.50", "1234.5", "$1,234.50", "1,234.50", "1.23E+03", "1.235E+03", "1.23E+03"};
        Object[] steps = {KeyEvent.VK_1, KeyEvent.VK_BACK_QUOTE, KeyEvent.VK_4, "CommaStyleAction", KeyEvent.VK_6,
            "IncreasePointAction", "DecreasePointAction"};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i] instanceof Integer) {
                w.press((Integer) steps[i], CS);
            } else {
                run((String) steps[i], w.view);
            }
            assertEquals(expected[i], text(0, 0));
        }
        run("CommaStyleAction", w.view);
        run("IncreasePointAction", w.view);
        assertEquals("1,234.500", text(0, 0));
        run("DecreasePointAction", w.view);
        assertEquals("1,234.50", text(0, 0));
        for (int i = 0; i < steps.length + 3; i++) {
            WindowFixture.onEdt(() -> {
                w.frame.getActiveUndoManager().undo();
                return null;
            });
        }
        assertEquals("1234.5", text(0, 0));
        String[][] cases = {{"0.256", "PercentStyleAction", "26%"}, {"45000", "3", "15 March 2023"}, {"0.75", "2", "6:00 PM"}};
        for (String[] c : cases) {
            a1(c[0]);
            if (c[1].length() == 1) {
                w.press(KeyEvent.VK_0 + Integer.parseInt(c[1]), CS);
            } else {
                run(c[1], w.view);
            }
            assertEquals(c[2], text(0, 0));
        }
    }

    @Test
    void formatCellsOpensOnTheCellFormatAndAppliesOnOk() throws Exception {
        a1("1234.5");
        w.press(KeyEvent.VK_1, CS);
        AtomicReference<String> seen = new AtomicReference<>();
        withDialog(() -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_1,
                KeyEvent.CHAR_UNDEFINED)), tabs -> {
            TabPageFormat page = (TabPageFormat) tabs.getComponentAt(0);
            JList<?> categories = (JList<?>) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
            JList negatives = (JList) page.findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_NEGNUM_LIST");
            seen.set(categories.getSelectedIndex() + " " + negatives.getModel().getElementAt(1) + " "
                    + negatives.getCellRenderer().getListCellRendererComponent(negatives, negatives.getModel().getElementAt(1), 1, false, false).getForeground());
            categories.setSelectedIndex(11);
            ((JTextField) page.findComponent("IDC_FORMATCELLS_CUSTOM_FIELD")).setText("0.0\"kg\"");
        }, JOptionPane.OK_OPTION);
        assertEquals("1 -1,234.00 " + Color.red, seen.get());
        assertEquals("1234.5kg", text(0, 0));
        withDialog(() -> new com.tf.calc.view.format.dlg.FormatCellsDialog(w.view).open(0), tabs -> {
            TabPageFormat page = (TabPageFormat) tabs.getComponentAt(0);
            JList<?> custom = (JList<?>) page.findComponent("IDC_FORMATCELLS_CUSTOM_LIST");
            seen.set(((JList<?>) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST")).getSelectedIndex() + " " + custom.getSelectedValue());
            ((javax.swing.JButton) page.findComponent("IDC_FORMATCELLS_CUSTOM_DELETE")).doClick();
            seen.set(seen.get() + " " + custom.getModel().getSize());
            ((JList<?>) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST")).setSelectedIndex(7);
            seen.set(seen.get() + " " + ((javax.swing.JLabel) page.findComponent("IDC_FORMATCELLS_NUMBER_SAMPLE_LABEL")).getText());
        }, JOptionPane.CANCEL_OPTION);
        assertTrue(seen.get().startsWith("11 0.0\"kg\"") && seen.get().endsWith(" 1234 1/2"), seen.get());
        assertFalse(w.view.getBook().getFormatManager().getFormatCodes().contains("0.0\"kg\""));
        // the deleted code's cells show General, and the fraction was cancelled
        assertEquals("1234.5", text(0, 0));
    }

    @Test
    void builtInCodesReopenOnTheirCategoryAndRow() throws Exception {
        a1("1234.5");
        String bad = WindowFixture.onEdt(() -> {
            TabPageFormat page = (TabPageFormat) new com.tf.calc.view.format.dlg.FormatCellsDialog(w.view).getTabs().getComponentAt(0);
            JList<?> categories = (JList<?>) page.findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
            String[] lists = {"", "NUMBER_NUMBER_NEGNUM", "NUMBER_NUMBER_NEGNUM", "", "NUMBER_DATE_TYPE", "NUMBER_TIME_TYPE", "",
                "NUMBER_FRACTION", "", "", "NUMBER_SPECIAL_TYPE"};
            String wrong = "";
            for (int pass = 0; pass < 2; pass++) {
                for (int c = 0; c < lists.length; c++) {
                    JList<?> rows = lists[c].isEmpty() ? null : (JList<?>) page.findComponent("IDC_FORMATCELLS_" + lists[c] + "_LIST");
                    for (int r = 0; r < (rows == null ? 1 : rows.getModel().getSize()); r++) {
                        categories.setSelectedIndex(c);
                        if (rows != null) {
                            rows.setSelectedIndex(r);
                        }
                        String code = page.getFormatCode();
                        page.loadFormatCode(code);
                        if (categories.getSelectedIndex() != c || rows != null && rows.getSelectedIndex() != r) {
                            wrong += c + "/" + r + " " + code + "; ";
                        }
                    }
                }
                // the time rows of another locale
                ((JComboBox<?>) page.findComponent("IDC_FORMATCELLS_LOCALE2")).setSelectedItem(java.util.Locale.GERMANY.getDisplayName());
                lists = new String[] {"", "", "", "", "", "NUMBER_TIME_TYPE"};
            }
            w.frame.getApplication().setProperty("dateTimeLocale", null);
            com.tf.cvcalc.base.format.FormatResources.setLocale(null);
            return wrong;
        });
        assertEquals("", bad);
    }

    @Test
    void fontTabChecksItsSizeAndAppliesTheFont() throws Exception {
        a1("x");
        AtomicReference<String> seen = new AtomicReference<>("");
        withDialog(() -> run0("FontAction"), tabs -> {
            TabPageFont page = (TabPageFont) tabs.getSelectedComponent();
            for (String size : new String[] {"500", "abc", "409", "0.5", "20"}) {
                ((JTextField) page.findComponent("IDS_SIZE")).setText(size);
                seen.set(seen.get() + (page.getFontFormat() != null));
            }
        }, JOptionPane.OK_OPTION);
        assertEquals("falsefalsetruefalsetrue", seen.get());
        assertEquals(20, format(0, 0).getFont().getSize());
    }

    private void run0(String id) {
        w.frame.getWindowActionMap().get(id).actionPerformed(new ActionEvent(w.view, 0, id));
    }

    @Test
    void formattingToolbarFormatsCellsAndFollowsTheActiveCell() throws Exception {
        a1("Title");
        FormattingToolbar bar = (FormattingToolbar) w.frame.getFloatableComponent(CalcView.FORMATTING_TOOLBAR);
        JComboBox<?> font = (JComboBox<?>) bar.getComponent(0);
        JComboBox<?> size = (JComboBox<?>) bar.getComponent(1);
        WindowFixture.onEdt(() -> {
            font.setSelectedItem("Serif");
            size.setSelectedItem("16");
            ((TFColorChooser) ViewUtil.findComponent(bar, "FontColorChooserInFormatting")).setSelectedItem(Color.RED);
            ((TFColorChooser) ViewUtil.findComponent(bar, "FillColorChooserInFormatting")).setSelectedItem(Color.YELLOW);
            return null;
        });
        for (int key : new int[] {KeyEvent.VK_B, KeyEvent.VK_I, KeyEvent.VK_U, KeyEvent.VK_5}) {
            w.press(key, InputEvent.CTRL_DOWN_MASK);
        }
        run("BorderAction", w.view);
        run("AlignRightAction", w.view);
        CellFormat f = format(0, 0);
        assertEquals("Serif 16 true true 1 true", f.getFont().getName() + " " + f.getFont().getSize() + " " + f.getFont().isBold() + " "
                + f.getFont().isItalic() + " " + f.getFont().getUnderline() + " " + f.getFont().isStrikeout());
        assertEquals(Color.RED, f.getFontColor());
        assertEquals(Color.YELLOW, f.getFillColor());
        assertEquals(1, f.getBorder());
        assertEquals(CellFormat.ALIGN_RIGHT, f.getAlignment());
        assertTrue(w.sheet().getRowPixelHeight(0) > 20);
        assertEquals(Boolean.TRUE, BoldAction.INSTANCE.getValue(Action.SELECTED_KEY));
        w.clickCell(0, 1);
        assertEquals(Boolean.FALSE, BoldAction.INSTANCE.getValue(Action.SELECTED_KEY));
        assertEquals("11", size.getSelectedItem());
        run("IncreaseFontSizeAction", w.view);
        assertEquals(12, format(0, 1).getFont().getSize());
        run("DecreaseFontSizeAction", w.view);
        assertEquals(11, format(0, 1).getFont().getSize());
        run("AlignCenterAction", w.view);
        run("AlignLeftAction", w.view);
        assertEquals(CellFormat.ALIGN_LEFT, format(0, 1).getAlignment());
        w.clickCell(0, 2);
        run("RightToLeftAction", w.view);
        assertEquals(CellFormat.ALIGN_RIGHT, format(0, 2).getEffectiveAlignment(false));
        run("LeftToRightAction", w.view);
        assertEquals(CellFormat.ALIGN_LEFT, format(0, 2).getEffectiveAlignment(false));
        run("IncreaseIndentAction", w.view);
        run("DecreaseIndentAction", w.view);
        run("DecreaseIndentAction", w.view);
        assertEquals(0, format(0, 1).getIndent());
    }

    @Test
    void mergeAndCenterPaintsOneCell() throws Exception {
        a1("Title");
        w.press(KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
        w.press(KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
        run("MergeAction", w.view);
        assertEquals(new CellRect(0, 0, 0, 2), w.sheet().getMergeTable().findRegion(0, 1));
        assertEquals(CellFormat.ALIGN_CENTER, format(0, 0).getAlignment());
        CalcSheetView pane = w.view.getActiveSheetView();
        BufferedImage img = WindowFixture.onEdt(() -> {
            BufferedImage i = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
            pane.paint(i.getGraphics());
            return i;
        });
        java.awt.Rectangle a = WindowFixture.onEdt(() -> pane.getRangeBounds(new CellRect(0, 0, 0, 0)));
        java.awt.Rectangle b = WindowFixture.onEdt(() -> pane.getRangeBounds(new CellRect(1, 0, 1, 0)));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(a.x + a.width - 1, a.y + 2));
        assertNotEquals(Color.WHITE.getRGB(), img.getRGB(b.x + b.width - 1, b.y + 2));
    }

    @Test
    void formatPainterCopiesTheFormat() throws Exception {
        a1("A");
        w.press(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
        WindowFixture.onEdt(() -> {
            ((TFColorChooser) ViewUtil.findComponent((java.awt.Container) w.frame.getFloatableComponent(CalcView.FORMATTING_TOOLBAR),
                    "FontColorChooserInFormatting")).setSelectedItem(Color.RED);
            return null;
        });
        WindowFixture.onEdt(() -> {
            com.tf.calc.view.action.FormatPainterAction.INSTANCE.actionPerformed(new ActionEvent(w.view, 0, null));
            return null;
        });
        assertEquals(new CellRect(0, 0, 0, 0), w.view.getPasteFormatRange());
        w.clickCell(2, 2);
        assertNull(w.view.getPasteFormatRange());
        assertTrue(format(2, 2).getFont().isBold());
        assertEquals(Color.RED, format(2, 2).getFontColor());
    }

    @Test
    void editingShowsTheCellFont() throws Exception {
        a1("x");
        w.press(KeyEvent.VK_B, InputEvent.CTRL_DOWN_MASK);
        run("AlignCenterAction", w.view);
        run("IncreaseIndentAction", w.view);
        w.type("y");
        StyledDocument doc = WindowFixture.onEdt(() -> w.view.getActiveSheetView().getCellEditor().getTextPane().getStyledDocument());
        assertTrue(StyleConstants.isBold(doc.getCharacterElement(0).getAttributes()));
        assertEquals(StyleConstants.ALIGN_CENTER, StyleConstants.getAlignment(doc.getParagraphElement(0).getAttributes()));
        assertEquals(21f, StyleConstants.getLeftIndent(doc.getParagraphElement(0).getAttributes()));
    }
}
