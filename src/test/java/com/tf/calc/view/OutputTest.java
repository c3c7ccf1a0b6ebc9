package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.tf.calc.doc.PageSetup;
import com.tf.calc.view.action.InsertPictureAction;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.doc.CellRect;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The output jobs through the menus, toolbar buttons and keys of a book window; the files
 * written are read back.
 */
class OutputTest {
    @TempDir
    Path dir;
    private final WindowFixture w = new WindowFixture();
    private final List<String> messages = new ArrayList<>();

    OutputTest() throws Exception {
    }

    @AfterEach
    void close() throws Exception {
        w.close();
    }

    private static <T> T edt(Callable<T> task) throws Exception {
        return WindowFixture.onEdt(task);
    }

    /** Fills A1:J120 with numbers. */
    private void fill() throws Exception {
        edt(() -> {
            for (int key = 0; key < 1200; key++) {
                w.sheet().getOrCreateCell(key / 10, key % 10).setValue((double) key);
            }
            return null;
        });
    }

    /** Starts the action, answers the dialogs it opens in turn and waits until it has returned. */
    @SafeVarargs
    private void run(Runnable action, Consumer<JDialog>... answers) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            action.run();
            done.set(true);
        });
        List<Window> seen = new ArrayList<>();
        for (Consumer<JDialog> answer : answers) {
            JDialog d = null;
            for (int i = 0; i < 200 && d == null; i++) {
                Thread.sleep(25);
                d = edt(() -> (JDialog) Stream.of(Window.getWindows())
                        .filter(win -> win instanceof JDialog && win.isShowing() && !seen.contains(win)).findFirst().orElse(null));
            }
            assertNotNull(d);
            seen.add(d);
            JDialog dialog = d;
            edt(() -> {
                answer.accept(dialog);
                return null;
            });
        }
        for (int i = 0; i < 200 && !done.get(); i++) {
            Thread.sleep(25);
        }
        assertTrue(done.get());
    }

    /** @return an answer that approves the file in a chooser, else keeps a text message and gives the value, then OK */
    private Consumer<JDialog> answer(Object value) {
        return d -> {
            JFileChooser chooser = WindowFixture.find(d, JFileChooser.class);
            JOptionPane pane = WindowFixture.find(d, JOptionPane.class);
            if (chooser != null) {
                chooser.setSelectedFile((File) value);
                chooser.approveSelection();
                return;
            }
            if (pane.getMessage() instanceof String) {
                messages.add((String) pane.getMessage());
            }
            pane.setInputValue(value);
            pane.setValue(pane.getOptions() != null ? pane.getOptions()[0] : JOptionPane.OK_OPTION);
        };
    }

    /** @return the click of the menu item at the path of texts */
    private Runnable menu(String... path) {
        return () -> {
            MenuElement m = w.frame.getJMenuBar();
            for (String text : path) {
                m = Stream.of(m.getSubElements()).flatMap(e -> e instanceof JPopupMenu ? Stream.of(e.getSubElements()) : Stream.of(e))
                        .filter(e -> text.equals(((JMenuItem) e).getText())).findFirst().get();
            }
            ((JMenuItem) m).doClick();
        };
    }

    /** @return the click of the button with the text in c */
    private static Runnable button(Container c, String text) {
        return () -> all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get().doClick();
    }

    /** @return the components of exactly the type in c (any button for AbstractButton), depth first */
    private static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child.getClass() == type || type == AbstractButton.class && child instanceof AbstractButton) {
                found.add(type.cast(child));
            }
            found.addAll(all((Container) child, type));
        }
        return found;
    }

    private File file(String name) {
        return dir.resolve(name).toFile();
    }

    /** @return true when a pixel of the rows from y up to y + 15 is dark */
    private static boolean dark(BufferedImage image, int y) {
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
        run(menu("File", "Page Setup..."), d -> {
            all(d, JComboBox.class).get(0).setSelectedIndex(PageSetup.A4);
            all(d, JComboBox.class).get(1).setSelectedIndex(1);
            all(d, JSpinner.class).get(0).setValue(2.0);
            all(d, JSpinner.class).get(1).setValue(50);
            all(d, JTextField.class).get(0).setText("Budget");
            all(d, JTextField.class).get(1).setText("Draft");
            answer(0).accept(d);
        });
        PageSetup setup = new PageSetup(PageSetup.A4, true, 2.0, 50, "Budget", "Draft");
        BufferedImage page = edt(() -> {
            PagePainter pages = new PagePainter(w.view);
            assertEquals(List.of(new CellRect(0, 0, 63, 9), new CellRect(64, 0, 119, 9)), pages.pages);
            PageFormat f = pages.getPageFormat(0);
            BufferedImage image = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
            image.createGraphics().fillRect(0, 0, 900, 900);
            pages.print(image.getGraphics(), f, 0);
            return image;
        });
        // the header in the middle of the top margin (57 pt), the footer in the bottom one, the cells between
        assertEquals(List.of(setup, 841, true, false, true, false, true), List.of(w.sheet().getPageSetup(), page.getWidth(),
                dark(page, 20), dark(page, 40), dark(page, 60), dark(page, 540), dark(page, 560)));
        run(menu("View", "Header and Footer..."), d -> {
            messages.add("tab " + WindowFixture.find(d, JTabbedPane.class).getSelectedIndex());
            all(d, JSpinner.class).get(0).setValue(11.0);
            answer(0).accept(d);
        }, answer(0));
        assertEquals(List.of("tab 1", "The margins are wider than the paper."), messages);
        assertEquals(setup, w.sheet().getPageSetup());
    }

    @Test
    void previewTurnsThePagesAfterBeforePrintAndTellsAnEmptySheet() throws Exception {
        run(button(w.frame, "Print Preview"), answer(0));
        w.frame.addListener(e -> messages.add(e.getPropertyName()));
        fill();
        run(button(w.frame, "Print Preview"), d -> {
            for (String b : new String[] { "Next", "Next", "Previous", "Close" }) {
                messages.add(WindowFixture.find(d, JLabel.class).getText());
                button(d, b).run();
            }
        });
        assertEquals(List.of("There is nothing to print.", "beforePrint", "Page 1 of 6", "Page 2 of 6", "Page 3 of 6", "Page 2 of 6"),
                messages.stream().filter(s -> s.contains(" ") || s.equals("beforePrint")).toList());
    }

    @Test
    void printWritesThePagesAsPostScriptFromCtrlPAndFromThePreview() throws Exception {
        fill();
        run(() -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_P, 'p')),
                answer(file("ctrl.ps")));
        run(button(w.frame, "Print Preview"), d -> SwingUtilities.invokeLater(button(d, "Print...")), answer(file("preview.ps")));
        for (String name : new String[] { "ctrl.ps", "preview.ps" }) {
            assertEquals(6, Files.readAllLines(file(name).toPath()).stream().filter(l -> l.startsWith("%%Page:")).count());
        }
    }

    @Test
    void pdfHasThePagesOfThePreview() throws Exception {
        fill();
        run(button(w.frame, "Save as PDF..."), answer(file("report")));
        assertEquals(6, new PdfReader(file("report.pdf").getPath()).getNumberOfPages());
    }

    @Test
    void webPageHasATablePerSheetOfTheShownTexts() throws Exception {
        w.enter("=1+2");
        w.enter("<b>");
        run(menu("File", "Save as Web Page..."), answer(file("book.html")));
        assertTrue(Files.readString(file("book.html").toPath())
                .contains("<h2>Sheet1</h2>\n<table border=\"1\">\n<tr><td>3</td></tr>\n<tr><td>&lt;b&gt;</td></tr>\n</table>\n<h2>Sheet2</h2>"));
    }

    @Test
    void svgDrawsTheUsedRangeWithItsPicturesAsOnePicture() throws Exception {
        fill();
        edt(() -> {
            InsertPictureAction.insert(w.view, new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB));
            return null;
        });
        run(menu("File", "Export", "Save as SVG..."), answer(file("sheet.svg")));
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element svg = f.newDocumentBuilder().parse(file("sheet.svg")).getDocumentElement();
        assertEquals(List.of("640", "2400", 1, true), List.of(svg.getAttribute("width"), svg.getAttribute("height"),
                svg.getElementsByTagName("image").getLength(), svg.getTextContent().contains("1199")));
    }

    @Test
    void mailPutsTheBookAsAttachmentIntoTheOutbox() throws Exception {
        PreferenceManager.getInstance().setValue("MAIL_OUTBOX", dir.toString());
        run(menu("File", "Mail Recipient (as Attachment)..."), answer(0));
        assertEquals(List.of("The message was put into the outbox: " + file("Book1.eml")), messages);
        MimeMessage mail = new MimeMessage(null, new FileInputStream(file("Book1.eml")));
        assertEquals(List.of("Book1", "Book1.cbf"), List.of(mail.getSubject(), ((MimeMultipart) mail.getContent()).getBodyPart(1).getFileName()));
    }

    @Test
    void onlinePicturesInsertTheOneChosenOrSayNoneWasFound() throws Exception {
        PreferenceManager.getInstance().setValue("ONLINE_PICTURES", dir.toString());
        for (String name : new String[] { "cat1.png", "Cat2.png", "dog.png" }) {
            ImageIO.write(new BufferedImage(name.length() * 5, 20, BufferedImage.TYPE_INT_RGB), "png", file(name));
        }
        run(menu("Insert", "From Flickr..."), answer("cat"), d -> {
            messages.add("found " + WindowFixture.find(d, JList.class).getModel().getSize());
            WindowFixture.find(d, JList.class).setSelectedIndex(1);
            answer(0).accept(d);
        });
        run(menu("Insert", "From Flickr..."), answer("bird"), answer(0));
        assertEquals(List.of("found 2", "No pictures found."), messages.stream().filter(m -> !m.startsWith("Search")).toList());
        assertEquals(List.of(1, 40.0), List.of(w.sheet().getShapeList().size(), w.sheet().getShapeList().get(0).getBounds().getWidth()));
    }

    @Test
    void helpContentsButtonAndF1OpenOneHelpViewerAndAboutNamesTheProgram() throws Exception {
        for (Runnable open : new Runnable[] { menu("Help", "Help Contents"), button(w.frame, "Help Contents"),
            () -> w.view.dispatchEvent(new KeyEvent(w.view, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)) }) {
            run(open);
            List<JEditorPane> pages = edt(() -> Stream.of(Frame.getFrames()).filter(Window::isShowing).flatMap(f -> all(f, JEditorPane.class).stream()).toList());
            assertEquals(1, pages.size());
            assertTrue(pages.get(0).getPage().getPath().endsWith("/help.html"));
            edt(() -> {
                SwingUtilities.getWindowAncestor(pages.get(0)).dispose();
                return null;
            });
        }
        run(menu("Help", "About"), answer(0));
        assertEquals(List.of("Calc"), messages);
    }

    @Test
    void helpMenuIsDisabledOrLeftOutByTheAccessList() throws Exception {
        for (String acl : new String[] { "4", "2" }) {
            PreferenceManager.getInstance().setValue("acl.1.help", acl);
            edt(() -> {
                CalcBookFrame f = new CalcBookFrame();
                JMenu last = f.getJMenuBar().getMenu(f.getJMenuBar().getMenuCount() - 1);
                messages.add(last.getText() + " " + last.isEnabled());
                f.close();
                return null;
            });
        }
        PreferenceManager.getInstance().setValue("acl.1.help", "1");
        assertEquals(List.of("Help false", "Window true"), messages);
    }
}
