/*
 * Drives the mid edition of the book window through its menu bar, keys and dialogs, and checks
 * what each command leaves in the sheet, the frame and the preferences. The edition is picked by a
 * JVM-wide system property that is set once before all tests and cleared after them. Most steps go
 * through later, which turns a menu path into a click task. click runs that task through runOnEdt,
 * message passes it to runAndCloseMessage for the text of the message it raises, and answers and
 * dialogs pass it along with the replies for the dialogs it opens.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.calc.view.action.InsertPictureAction;
import com.tf.common.manager.PreferenceManager;
import com.tf.drawing.handler.DrawingControl;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The alternate edition, started with calc.edition=mid. */
class EditionTest extends WindowFixture.WindowTest {
    /**
     * Emptying the stored user dictionary gives the spelling test a known start, and its last
     * assertion expects that same empty string back.
     */
    @BeforeAll
    static void mid() {
        System.setProperty("calc.edition", "mid");
        PreferenceManager.getInstance().setValue("userDictionary", "");
    }

    /**
     * System properties are shared by the whole JVM, so the property is cleared here to keep later
     * test classes from starting in the mid edition.
     */
    @AfterAll
    static void mainEdition() {
        System.clearProperty("calc.edition");
    }

    /**
     * Builds a task that walks the menu path one label at a time, starting from the frame's menu
     * bar, and clicks the last item reached. For example, ("Data", "Group and Outline",
     * "Settings...") finds the Data menu on the bar, then the submenu inside its popup, then the
     * item inside that submenu's popup.
     */
    private Runnable later(String... path) {
        return () -> {
            Component in = w.frame.getJMenuBar();
            // A JMenu's items are searched in its popup menu, not in the menu itself; the last
            // component found must be a JMenuItem or the cast fails.
            for (String text : path) {
                in = button(in instanceof JMenu ? ((JMenu) in).getPopupMenu() : in, text);
            }
            ((JMenuItem) in).doClick();
        };
    }

    private void click(String... path) throws Exception {
        runOnEdt(later(path));
    }

    /**
     * runAndCloseMessage gets a supplier, so the click task is wrapped in one that returns null,
     * and the message text comes back as the result.
     */
    private String message(String... path) throws Exception {
        return w.runAndCloseMessage(() -> {
            later(path).run();
            return null;
        });
    }

    /**
     * Gives the active cell as "row column" so one assertion checks both, for example "2 1" for
     * row 2, column 1.
     */
    private String at() {
        return w.sheet().getActiveRow() + " " + w.sheet().getActiveColumn();
    }

    /**
     * Looks for the first showing frame whose title matches exactly and returns the text of the
     * first JEditorPane found in it; get() throws NoSuchElementException if no such frame is
     * showing.
     */
    private static String page(String title) throws Exception {
        return onEdt(() -> Stream.of(Frame.getFrames()).filter(f -> f.isShowing() && title.equals(f.getTitle()))
                .map(f -> find(f, JEditorPane.class).getText()).findFirst().get());
    }

    private void outline(String command) throws Exception {
        click("Data", "Group and Outline", command);
    }

    @Test
    void startsWithItsMenusAndPane() throws Exception {
        // Lists the top-level menu labels in their order on the bar; each component of the bar is
        // cast to JMenu.
        assertEquals("[File, Edit, View, Tools, Format, Window, Data, Help, Help]",
                onEdt(() -> Stream.of(w.frame.getJMenuBar().getComponents()).map(c -> ((JMenu) c).getText()).toList()).toString());
        assertTrue(w.frame.getFloatableComponent("Standard").isVisible());
        assertNull(w.frame.getFloatableComponent("Formatting"));
        // The pivot field list starts hidden, while the pivot toolbar can be shown through the
        // view/toolbars/pivot action.
        assertFalse(w.frame.getFloatableComponent("PivotFieldListContent").isVisible());
        w.act("view/toolbars/pivot");
        assertTrue(w.frame.getFloatableComponent("PivotToolbar").isVisible());
        assertTrue(w.view instanceof MidBookView && w.view.getActionMap() == MidActionMap.INSTANCE);
    }

    @Test
    void webPagePreviewAndToolbars() throws Exception {
        w.enter("Hello");
        click("File", "Web Page Preview");
        assertTrue(page("Web Page Preview").contains("Hello"));
        click("View", "Toolbars", "Drawing");
        assertTrue(w.frame.getFloatableComponent("Drawing").isVisible());
    }

    @Test
    void backgroundAutoFormatRename() throws Exception {
        File png = File.createTempFile("back", ".png");
        // A 4 by 4 image in PNG is enough for the background command, whose file chooser is
        // answered with this file.
        ImageIO.write(new BufferedImage(4, 4, 1), "png", png);
        answers(later("Format", "Sheet", "Background..."), png);
        assertTrue(w.sheet().getBackground() != null && w.view.getBook().getBoolean("boolean Modified", false));
        // The AutoFormat range is rows 0 to 3 and columns 0 to 2. b1 is row 0, column 1, expected
        // bold with a fill, and c4 is row 3, column 2, expected not bold with border value 1.
        w.select(0, 0, 3, 2);
        click("Format", "AutoFormat");
        var b1 = w.sheet().getCellFormat(0, 1);
        var c4 = w.sheet().getCellFormat(3, 2);
        assertEquals("true true false 1", b1.getFont().isBold() + " " + (b1.getFillColor() != null) + " " + c4.getFont().isBold()
                + " " + c4.getBorder());
        click("Format", "Sheet", "Rename");
        JTextField name = ((SheetTab) w.view.getSheetTab()).getSheetNameField().getTextField();
        // Clearing the name field and then firing its action event is what raises the empty-name
        // message.
        runOnEdt(() -> name.setText(""));
        assertEquals("A sheet name cannot be empty.", w.runAndCloseMessage(() -> {
            name.postActionEvent();
            return null;
        }));
    }

    @Test
    void outlineCommands() throws Exception {
        // Selects rows 1 to 3 across columns 0 to 255. Hide Detail then gives row 2 a height of 0,
        // and Show Detail brings it back to 20.
        w.select(1, 0, 3, 255);
        outline("Group...");
        outline("Hide Detail");
        assertEquals(0, w.height(2));
        outline("Show Detail");
        assertEquals(20, w.height(2));
        outline("Ungroup...");
        w.select(4, 0, 4, 0);
        // SUM(A2:A4) in row 4 covers zero-based rows 1 to 3, so Auto Outline yields the group {1,
        // 1, 3}: level 1, rows 1 to 3.
        w.enter("=SUM(A2:A4)");
        outline("Auto Outline");
        assertArrayEquals(new int[] { 1, 1, 3 }, w.sheet().getOutline().getGroups(true).get(0));
        outline("Clear Outline");
        assertEquals(0, w.sheet().getOutline().getMaxLevel(true));
        // The settings dialog gets its check box cleared and is closed with value 0.
        dialogs(later("Data", "Group and Outline", "Settings..."), p -> {
            find(p, JCheckBox.class).setSelected(false);
            p.setValue(0);
        });
        w.select(5, 0, 5, 0);
        // With that setting changed, SUM(A7:A9) in row 5 sits above its detail rows 6 to 8, and
        // Auto Outline groups them as {1, 6, 8}.
        w.enter("=SUM(A7:A9)");
        outline("Auto Outline");
        assertArrayEquals(new int[] { 1, 6, 8 }, w.sheet().getOutline().getGroups(true).get(0));
    }

    @Test
    void spellingAndUserDictionary() throws Exception {
        String done = "The spelling check is complete.";
        // On an empty sheet the check ends at once with the completion message.
        assertEquals(done, message("Tools", "Spelling..."));
        w.enter("Teh cat", "Zorblax");
        // Three dialogs answer in turn: "Teh" is changed to the suggested "The", "Zorblax" is
        // added to the dictionary, and the closing message is dismissed. get(2) takes the text of
        // the third dialog.
        assertEquals(done, dialogs(later("Tools", "Spelling..."), p -> {
            assertEquals("The", find(p, JComboBox.class).getSelectedItem());
            p.setValue("Change");
        }, p -> p.setValue("Add to Dictionary"), p -> p.setValue(0)).get(2));
        assertEquals("The cat", w.value(0, 0));
        // A second run finds nothing, so "Zorblax" is now known; after the User Dictionary dialog
        // the stored preference is the empty string again.
        assertEquals(done, message("Tools", "Spelling..."));
        w.withDialog(later("Tools", "User Dictionary..."), ok("Zorblax"));
        assertEquals("", PreferenceManager.getInstance().getString("userDictionary", null));
    }

    @Test
    void autoCorrectHelpAndAbout() throws Exception {
        dialogs(later("Tools", "AutoCorrect..."), p -> {
            // The first text field takes the word to replace and the second its replacement, so
            // typing "teh" afterwards leaves "the" in A1.
            all(p, JTextField.class).get(0).setText("teh");
            all(p, JTextField.class).get(1).setText("the");
            p.setValue(0);
        });
        w.enter("teh");
        assertEquals("the", w.value(0, 0));
        click("Help", "Help");
        assertNotNull(page("Help Contents"));
        assertEquals("Calc", message("Help", "About"));
    }

    @Test
    void keysAndMaps() throws Exception {
        // Every key of the view's main input map and of its navigation map must lead to an action
        // in the view's action map.
        for (InputMap m : List.of(w.view.getInputMap(), w.view.navigationInputMap)) {
            for (KeyStroke k : m.keys()) {
                assertNotNull(w.view.getActionMap().get(m.get(k)));
            }
        }
        assertEquals("[file/close, file/save as, file/open]", Stream.of("ctrl W", "F12", "ctrl O")
                .map(k -> w.view.getInputMap().get(KeyStroke.getKeyStroke(k))).toList().toString());
        // Column 0 holds 3, 2, 1 in rows 0 to 2. Ctrl+Shift+Down from A1 stretches the selection
        // to lead row 2, the last filled row.
        w.enter("3", "2", "1");
        w.press(VK_HOME, CTRL);
        w.press(VK_DOWN, CTRL | SHIFT);
        assertEquals(2, w.selection().getLeadRow());
        w.press(VK_END, CTRL);
        w.press(VK_TAB, 0);
        w.press(VK_END, 0);
        assertEquals("2 1", at());
        w.press(VK_HOME, 0);
        // Home and then Ctrl+Up return to row 0, column 0, so the ascending sort that follows puts
        // 1.0 into A1.
        w.press(VK_UP, CTRL);
        assertEquals("0 0", at());
        w.act("SortAscendingAction");
        assertEquals(1.0, w.value(0, 0));
        // Two 9 by 9 pictures give the drawing two shapes. Tab selects shape 0, and Shift+Tab from
        // there selects shape 1, so moving back from the first shape lands on the last.
        runOnEdt(() -> {
            InsertPictureAction.insert(w.view, new BufferedImage(9, 9, 1));
            InsertPictureAction.insert(w.view, new BufferedImage(9, 9, 1));
        });
        DrawingControl c = ((CalcView) w.view.getMainBean()).getDrawingControl();
        w.press(VK_TAB, 0);
        assertEquals(c.getDrawing().getShapes().get(0), c.getSelection().get(0));
        w.press(VK_TAB, SHIFT);
        assertEquals(c.getDrawing().getShapes().get(1), c.getSelection().get(0));
    }
}
