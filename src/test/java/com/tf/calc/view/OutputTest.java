/*
 * Runs the output commands of a book window through menu paths, toolbar buttons and keys, and
 * answers the dialogs they raise with the fixture helpers. It then reads back what was written
 * into a JUnit temporary directory. Most tests call fill first, so the output spans several pages.
 * menu walks the menu bar by item texts, toolbar clicks a button found by its text, and input
 * answers an input pane with a given text. Folder preferences point at the temporary directory,
 * and the help access value is set back after its test.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.all;
import static com.tf.calc.view.WindowFixture.answer;
import static com.tf.calc.view.WindowFixture.answers;
import static com.tf.calc.view.WindowFixture.button;
import static com.tf.calc.view.WindowFixture.dialogs;
import static com.tf.calc.view.WindowFixture.find;
import static com.tf.calc.view.WindowFixture.later;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static com.tf.calc.view.WindowFixture.showingDialog;
import static com.tf.calc.view.WindowFixture.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.tf.calc.doc.PageSetup;
import com.tf.calc.view.action.InsertPictureAction;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.doc.CellRect;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The output jobs through the menus, toolbar buttons and keys of a book window; the files
 * written are read back.
 */
class OutputTest extends WindowFixture.WindowTest {
    /**
     * A fresh directory for each test; file resolves names inside it.
     */
    @TempDir
    Path dir;

    /** Fills A1:J120 with numbers. */
    private void fill() throws Exception {
        runOnEdt(() -> {
            // Row is key / 10 and column key % 10, so key 1199 lands in row 119, column 9, which
            // is J120, with the value 1199.
            for (int key = 0; key < 1200; key++) {
                w.sheet().getOrCreateCell(key / 10, key % 10).setValue((double) key);
            }
        });
    }

    /** @return the click of the menu item at the path of texts */
    private Runnable menu(String... path) {
        return () -> {
            MenuElement m = w.frame.getJMenuBar();
            for (String text : path) {
                // At each step, searches the children of the current element, unwrapping popup
                // menus to reach submenu items, and takes the first item whose text matches; get
                // throws if nothing matches.
                m = Stream.of(m.getSubElements()).flatMap(e -> e instanceof JPopupMenu ? Stream.of(e.getSubElements()) : Stream.of(e))
                        .filter(e -> text.equals(((JMenuItem) e).getText())).findFirst().get();
            }
            ((JMenuItem) m).doClick();
        };
    }

    private Runnable toolbar(String text) {
        return () -> button(w.frame, text).doClick();
    }

    private static Consumer<JOptionPane> input(String text) {
        return p -> {
            // Sets the typed text and selects option 0, the first answer.
            p.setInputValue(text);
            p.setValue(0);
        };
    }

    private File file(String name) {
        return dir.resolve(name).toFile();
    }

    /** @return true when a pixel of the rows from y up to y + 15 is dark */
    private static boolean dark(BufferedImage image, int y) {
        // Scans the 15 rows as one flat pixel index; only the low byte, blue, is compared with
        // 128.
        for (int i = y * image.getWidth(); i < (y + 15) * image.getWidth(); i++) {
            if ((image.getRGB(i % image.getWidth(), i / image.getWidth()) & 0xFF) < 128) {
                return true;
            }
        }
        return false;
    }

    @Test
    void pageSetupGivesLandscapeScaledPagesHeaderAboveFooterBelowAndHeaderAndFooterOpensItsTab() throws Exception {
        fill();
        dialogs(menu("File", "Page Setup..."), p -> {
            // The values match the PageSetup built below: A4 paper, combo index 1 for landscape,
            // 2.0 and 50 in the spinners, Budget as header and Draft as footer.
            all(p, JComboBox.class).get(0).setSelectedIndex(PageSetup.A4);
            all(p, JComboBox.class).get(1).setSelectedIndex(1);
            all(p, JSpinner.class).get(0).setValue(2.0);
            all(p, JSpinner.class).get(1).setValue(50);
            all(p, JTextField.class).get(2).setText("Budget");
            all(p, JTextField.class).get(3).setText("Draft");
            p.setValue(0);
        });
        PageSetup setup = new PageSetup(PageSetup.A4, true, 2.0, 50, "Budget", "Draft");
        BufferedImage page = onEdt(() -> {
            PagePainter pages = new PagePainter(w.view);
            // At 50 percent on landscape A4, the 120 rows split into rows 0 to 63 and rows 64 to
            // 119, each page with all ten columns.
            assertEquals(List.of(new CellRect(0, 0, 63, 9), new CellRect(64, 0, 119, 9)), pages.pages);
            PageFormat f = pages.getPageFormat(0);
            BufferedImage image = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
            // Covers the whole 841-point-wide page before printing, so dark() sees only what the
            // painter draws on top.
            image.createGraphics().fillRect(0, 0, 900, 900);
            pages.print(image.getGraphics(), f, 0);
            return image;
        });
        // the header in the middle of the top margin (57 pt), the footer in the bottom one, the cells between
        assertEquals(List.of(setup, 841, true, false, true, false, true), List.of(w.sheet().getPageSetup(), page.getWidth(),
                dark(page, 20), dark(page, 40), dark(page, 60), dark(page, 540), dark(page, 560)));
        List<Object> said = new ArrayList<>();
        // Header and Footer opens Page Setup on tab 1. A margin of 11.0 is refused, and the second
        // pane says the margins are wider than the paper; both panes are answered and the page
        // setup stays as before.
        said.addAll(dialogs(menu("View", "Header and Footer..."), p -> {
            said.add(find(p, JTabbedPane.class).getSelectedIndex());
            all(p, JSpinner.class).get(0).setValue(11.0);
            p.setValue(0);
        }, p -> p.setValue(0)));
        assertEquals(List.of(1, "The margins are wider than the paper."), List.of(said.get(0), said.get(2)));
        assertEquals(setup, w.sheet().getPageSetup());
    }

    @Test
    void previewTurnsThePagesAfterBeforePrintAndTellsAnEmptySheet() throws Exception {
        // The first Print Preview on an empty sheet only shows a message; the listener then logs
        // property names, so beforePrint shows up before the pages.
        List<String> said = new ArrayList<>(List.of(answers(toolbar("Print Preview"), 0)));
        w.frame.addListener(e -> said.add(e.getPropertyName()));
        fill();
        w.withDialog(toolbar("Print Preview"), d -> {
            // Next, Next, Previous and Close record pages 1, 2 and 3, then 2 again, out of 6.
            for (String b : new String[] { "Next", "Next", "Previous", "Close" }) {
                said.add(find(d, JLabel.class).getText());
                button(d, b).doClick();
            }
        });
        assertEquals(List.of("There is nothing to print.", "beforePrint", "Page 1 of 6", "Page 2 of 6", "Page 3 of 6", "Page 2 of 6"),
                said.stream().filter(s -> s.contains(" ") || s.equals("beforePrint")).toList());
    }

    @Test
    void printWritesThePagesAsPostScriptFromCtrlPAndFromThePreview() throws Exception {
        fill();
        // Ctrl+P prints to the file given at the prompt; the preview's Print... button closes the
        // preview before it asks for its own file.
        answers(() -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, CTRL, KeyEvent.VK_P, 'p')), file("ctrl.ps"));
        later(toolbar("Print Preview"));
        JDialog preview = showingDialog();
        later(button(preview, "Print...")::doClick);
        waitFor(() -> !preview.isShowing());
        answer(file("preview.ps"));
        for (String name : new String[] { "ctrl.ps", "preview.ps" }) {
            // Printing may finish later, so waits until each PostScript file holds six %%Page:
            // lines.
            waitFor(() -> Files.readAllLines(file(name).toPath()).stream().filter(l -> l.startsWith("%%Page:")).count() == 6);
        }
    }

    @Test
    void pdfHasThePagesOfThePreview() throws Exception {
        fill();
        // The prompt gets report with no extension, and the pages are read from report.pdf.
        answers(toolbar("Save as PDF..."), file("report"));
        assertEquals(6, new PdfReader(file("report.pdf").getPath()).getNumberOfPages());
    }

    @Test
    void webPageHasATablePerSheetOfTheShownTexts() throws Exception {
        // The formula appears as its result 3, and the text <b> is escaped in its cell.
        w.enter("=1+2", "<b>");
        answers(menu("File", "Save as Web Page..."), file("book.html"));
        assertTrue(Files.readString(file("book.html").toPath())
                .contains("<h2>Sheet1</h2>\n<table border=\"1\">\n<tr><td>3</td></tr>\n<tr><td>&lt;b&gt;</td></tr>\n</table>\n<h2>Sheet2</h2>"));
    }

    @Test
    void svgDrawsTheUsedRangeWithItsPicturesAsOnePicture() throws Exception {
        fill();
        runOnEdt(() -> InsertPictureAction.insert(w.view, new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB)));
        answers(menu("File", "Export", "Save as SVG..."), file("sheet.svg"));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Stops the parser from loading the external DTD that the SVG may declare.
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element svg = f.newDocumentBuilder().parse(file("sheet.svg")).getDocumentElement();
        // Width 640 and height 2400 cover the used range, there is one image element for the
        // picture, and the text holds the last value, 1199.
        assertEquals(List.of("640", "2400", 1, true), List.of(svg.getAttribute("width"), svg.getAttribute("height"),
                svg.getElementsByTagName("image").getLength(), svg.getTextContent().contains("1199")));
    }

    @Test
    void mailPutsTheBookAsAttachmentIntoTheOutbox() throws Exception {
        PreferenceManager.getInstance().setValue("MAIL_OUTBOX", dir.toString());
        // The book name is the first word of the window title; the mail uses it as its subject and
        // the .cbf book as the second body part.
        String book = w.frame.getTitle().split(" ")[0];
        assertEquals("The message was put into the outbox: " + file(book + ".eml"), answers(menu("File", "Mail Recipient (as Attachment)..."), 0));
        MimeMessage mail = new MimeMessage(null, new FileInputStream(file(book + ".eml")));
        assertEquals(List.of(book, book + ".cbf"), List.of(mail.getSubject(), ((MimeMultipart) mail.getContent()).getBodyPart(1).getFileName()));
    }

    @Test
    void onlinePicturesInsertTheOneChosenOrSayNoneWasFound() throws Exception {
        PreferenceManager.getInstance().setValue("ONLINE_PICTURES", dir.toString());
        for (String name : new String[] { "cat1.png", "Cat2.png", "dog.png" }) {
            // Widths are five times the name length, so both cat names give 40 pixels; cat finds
            // cat1 and Cat2 whatever their case, and index 1 is inserted.
            ImageIO.write(new BufferedImage(name.length() * 5, 20, BufferedImage.TYPE_INT_RGB), "png", file(name));
        }
        int[] found = { 0 };
        dialogs(menu("Insert", "From Flickr..."), input("cat"), p -> {
            found[0] = find(p, JList.class).getModel().getSize();
            find(p, JList.class).setSelectedIndex(1);
            p.setValue(p.getOptions()[0]);
        });
        assertEquals(List.of(2, 1, 40.0), List.of(found[0], w.sheet().getShapeList().size(), w.sheet().getShapeList().get(0).getBounds().getWidth()));
        // Any search without a match answers the query pane, and the second pane reads No pictures
        // found.
        assertEquals("No pictures found.", dialogs(menu("Insert", "From Flickr..."), input("bird"), p -> p.setValue(0)).get(1));
    }

    @Test
    void helpContentsButtonAndF1OpenOneHelpViewerAndAboutNamesTheProgram() throws Exception {
        // The menu item, the toolbar button and F1 must each leave exactly one showing Help
        // Contents frame on help.html; it is disposed before the next opener, so the count stays
        // at one.
        for (Runnable open : new Runnable[] { menu("Help", "Help Contents"), toolbar("Help Contents"),
            () -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)) }) {
            runOnEdt(open);
            List<JEditorPane> pages = onEdt(() -> Stream.of(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals("Help Contents"))
                    .map(f -> find(f, JEditorPane.class)).toList());
            assertEquals(1, pages.size());
            assertTrue(pages.get(0).getPage().getPath().endsWith("/help.html"));
            runOnEdt(SwingUtilities.getWindowAncestor(pages.get(0))::dispose);
        }
        assertEquals("Calc", answers(menu("Help", "About"), 0));
    }

    @Test
    void helpMenuIsDisabledOrLeftOutByTheAccessList() throws Exception {
        List<String> help = new ArrayList<>();
        // Builds a new frame under each access value: with 4 Help is last but disabled, with 2 it
        // is left out and Window is last; the value is then set back to 1.
        for (String acl : new String[] { "4", "2" }) {
            PreferenceManager.getInstance().setValue("acl.1.help", acl);
            runOnEdt(() -> {
                CalcBookFrame f = new CalcBookFrame();
                JMenu last = f.getJMenuBar().getMenu(f.getJMenuBar().getMenuCount() - 1);
                help.add(last.getText() + " " + last.isEnabled());
                f.close();
            });
        }
        PreferenceManager.getInstance().setValue("acl.1.help", "1");
        assertEquals(List.of("Help false", "Window true"), help);
    }
}
