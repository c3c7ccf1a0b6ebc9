/*
 * Tests the file commands (New, Open, Save, Save As, Close, Import, Properties, drag and drop,
 * auto-recovery) by clicking File menu items of book windows and answering the dialogs they raise
 * through answers. They also check the .cbf format by writing a book with CalcBinaryFilter and
 * reading it back. Each test saves its own books into a fresh temporary folder and ends with every
 * window disposed. A lock file named ".~lock." plus the book's name, kept beside the book, carries
 * the name of the user holding it, and several tests check when it is created, left alone or
 * removed.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.answers;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.ctrl.mode.EditMode;
import com.tf.calc.doc.AutoFilter;
import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.doc.ConditionalRule;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.util.RecoveryPaths;
import com.tf.common.manager.PreferenceManager;
import com.tf.common.util.Messages;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontFormat;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.Hyperlink;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ViewManager;
import com.tf.io.XFile;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file jobs, driven through the File menu of book windows and the dialogs they show, and the
 * rules of the .cbf format and the lock and recovery files.
 */
class FilesTest extends WindowFixture.WindowTest {
    /** A window that is never shown stays registered, so no test's Close ends the program. */
    private static CalcBookFrame spare;

    /**
     * JUnit gives each test its own empty folder here, so file names such as Budget.cbf never
     * clash between tests.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void keepAWindow() throws Exception {
        // The frame is built through onEdt and never made visible.
        spare = onEdt(CalcBookFrame::new);
    }

    @AfterAll
    static void dropSpare() throws Exception {
        runOnEdt(spare::dispose);
    }

    /**
     * Disposes every window, the test's own and any opened by New, Open or recovery, so the next
     * test counts only its own windows.
     */
    @AfterEach
    void closeAll() throws Exception {
        runOnEdt(() -> {
            for (Window win : Window.getWindows()) {
                win.dispose();
            }
        });
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Tells the window it became the active one, as the system does when it comes to the front. */
    private static void activate(CalcBookFrame f) {
        // Calls the listeners directly with a WINDOW_ACTIVATED event, so the window counts as
        // active without waiting for real focus.
        for (WindowListener l : f.getWindowListeners()) {
            l.windowActivated(new WindowEvent(f, WindowEvent.WINDOW_ACTIVATED));
        }
    }

    /** @return the task that activates the window and clicks its File menu item */
    private static Runnable click(CalcBookFrame f, String item) {
        // Activating first makes the clicked window the active one before the command runs. Every
        // File item with a matching label is clicked; getItem gives null for entries that are not
        // menu items, such as separators, hence the check.
        return () -> {
            activate(f);
            JMenu file = f.getJMenuBar().getMenu(0);
            for (int i = 0; i < file.getItemCount(); i++) {
                if (file.getItem(i) != null && item.equals(file.getItem(i).getText())) {
                    file.getItem(i).doClick();
                }
            }
        };
    }

    /** @return the book windows that are shown, the test's own first */
    private List<CalcBookFrame> windows() {
        // Only showing CalcBookFrame windows count. The test's frame is inserted at index 0 and
        // the rest are appended in the order Window.getWindows returns them, so get(0) is the
        // test's frame while it is showing, and otherwise the first other window.
        List<CalcBookFrame> open = new ArrayList<>();
        for (Window win : Window.getWindows()) {
            if (win instanceof CalcBookFrame && win.isShowing()) {
                open.add(win == w.frame ? 0 : open.size(), (CalcBookFrame) win);
            }
        }
        return open;
    }

    /** Saves a new book of three sheets whose first cell holds the text. */
    private File saved(String name, String text) throws Exception {
        // The book is built and written inside onEdt and never shown in a window; applyDefaults
        // supplies its starting sheets.
        File f = dir.resolve(name).toFile();
        onEdt(() -> {
            Book b = new Book();
            b.applyDefaults();
            b.getCalcSheet(0).getOrCreateCell(0, 0).setValue(text);
            new CalcBinaryFilter().write(new FilterOptions(b, new XFile(f.getPath())), f);
            return null;
        });
        return f;
    }

    private static Book book(CalcBookFrame f) {
        return (Book) f.getBook();
    }

    /**
     * For Budget.cbf in a folder this gives .~lock.Budget.cbf in the same folder.
     */
    private static File lock(File f) {
        return new File(f.getParentFile(), ".~lock." + f.getName());
    }

    // ---- jobs -------------------------------------------------------------------------------

    @Test
    void newOpensASecondWindowWhoseMenusActOnItsOwnBook() throws Exception {
        // New opens a second book window; that window's title number is one more than the first
        // one's.
        answers(click(w.frame, "New..."));
        List<CalcBookFrame> open = windows();
        assertEquals(2, open.size());
        CalcBookFrame second = open.get(1);
        // Strips every non-digit from the title, so "*Book3 - Calc" gives n = 3 and the new window
        // must be titled "Book4 - Calc".
        int n = Integer.parseInt(w.frame.getTitle().replaceAll("\\D", ""));
        assertEquals("Book" + (n + 1) + " - Calc", second.getTitle());
        assertNotSame(w.frame.getBook(), second.getBook());
        assertEquals(3, second.getBook().getSheetCount());
        runOnEdt(() -> {
            // After the first window is activated again, the active view goes back to its own book
            // view, not the newer one.
            activate(w.frame);
            assertEquals(w.view, ViewManager.getActiveView().getBookView());
        });
    }

    @Test
    void saveAsNamesTheBookThenSaveWritesWithoutAskingKeepingATypedValue() throws Exception {
        w.enter("5");
        assertTrue(w.frame.getTitle().matches("\\*Book\\d+ - Calc"));
        // The name given has no extension; saving adds .cbf, writes the lock holding the user.name
        // property, and drops the leading * from the title.
        answers(click(w.frame, "Save As..."), dir.resolve("Budget").toFile());
        File f = dir.resolve("Budget.cbf").toFile();
        assertEquals(System.getProperty("user.name"), Files.readString(lock(f).toPath()));
        assertEquals("Budget.cbf - Calc", w.frame.getTitle());

        // The value typed into A2 is expected in the saved file, read back as 42.0 at row 1,
        // column 0, and the title stays without *.
        w.type("42");
        answers(click(w.frame, "Save"));
        Book read = new Book();
        new CalcBinaryFilter().read(f, read, 0);
        assertEquals(42.0, read.getCalcSheet(0).get(1, 0).getValue());
        assertEquals("Budget.cbf - Calc", w.frame.getTitle());

        // a copy leaves the book modified under its own name
        w.enter("3");
        File copy = dir.resolve("Copy.cbf").toFile();
        // Writing a copy under another name leaves the book's own file name and modified state, so
        // the title gets its * back.
        runOnEdt(() -> FileSaveAction.save(w.frame, new FilterOptions(w.view.getBook(), new XFile(copy.getPath())), 0, false, false, 3));
        assertTrue(copy.isFile());
        assertEquals("*Budget.cbf - Calc", w.frame.getTitle());
    }

    @Test
    void openReplacesAnUntouchedNewBookElseOpensANewWindow() throws Exception {
        File f = saved("Budget.cbf", "Rent");
        // The test's window holds an untouched new book, so Open replaces it: that frame is hidden
        // and the one window shown holds Budget.cbf with its lock.
        answers(click(w.frame, "Open..."), f);
        List<CalcBookFrame> open = windows();
        assertFalse(w.frame.isShowing());
        assertEquals(1, open.size());
        assertEquals("Rent", book(open.get(0)).getCalcSheet(0).get(0, 0).getValue());
        assertEquals("Budget.cbf - Calc", open.get(0).getTitle());
        assertTrue(lock(f).isFile());

        // a changed book keeps its window
        runOnEdt(() -> open.get(0).getBookView().markModified());
        answers(click(open.get(0), "Open..."), saved("Other.cbf", "Food"));
        assertEquals(2, windows().size());
    }

    @Test
    void mistakesGiveTheirMessages() throws Exception {
        // a book that is open already
        File f = saved("Budget.cbf", "Rent");
        answers(click(w.frame, "Open..."), f);
        CalcBookFrame budget = windows().get(0);
        // Opening the same file again is refused; the message text is compared after its OK
        // answer.
        assertEquals("Budget.cbf is already open.", answers(click(budget, "Open..."), f, JOptionPane.OK_OPTION));

        // a file that is no book
        File notes = dir.resolve("notes.cbf").toFile();
        // A .cbf file that holds plain text is refused with its own message, and no window is
        // added.
        Files.writeString(notes.toPath(), "shopping list");
        assertEquals("notes.cbf is not a Calc book and cannot be opened.",
                answers(click(budget, "Open..."), notes, JOptionPane.OK_OPTION));
        assertEquals(1, windows().size());

        // a name that is a folder
        File folder = dir.resolve("Folder.cbf").toFile();
        // A folder named Folder.cbf cannot be written as a file, so Save As reports
        // SAVE_ERROR_FAILED and the title keeps its *.
        folder.mkdir();
        runOnEdt(() -> budget.getBookView().markModified());
        assertEquals(Messages.get("SAVE_ERROR_FAILED"), answers(click(budget, "Save As..."), folder, JOptionPane.OK_OPTION));
        assertEquals("*Budget.cbf - Calc", budget.getTitle());
    }

    @Test
    void closeAsksToSaveAModifiedBook() throws Exception {
        File f = dir.resolve("Budget.cbf").toFile();
        w.enter("1");
        // A close request by the window system on a modified book asks to save; Cancel keeps the
        // window showing.
        assertTrue(answers(() -> w.frame.dispatchEvent(new WindowEvent(w.frame, WindowEvent.WINDOW_CLOSING)), JOptionPane.CANCEL_OPTION)
                .matches("Save changes to Book\\d+\\?"));
        assertTrue(w.frame.isShowing());

        // Yes saves through Save As, then the window closes and its lock goes
        answers(click(w.frame, "Close"), JOptionPane.YES_OPTION, f);
        assertFalse(w.frame.isShowing());
        assertTrue(f.isFile());
        assertFalse(lock(f).exists());

        // No closes without saving
        CalcBookFrame next = new WindowFixture().frame;
        runOnEdt(() -> next.getBookView().markModified());
        answers(click(next, "Close"), JOptionPane.NO_OPTION);
        assertFalse(next.isShowing());
    }

    @Test
    void anotherUsersLockOpensTheBookReadOnly() throws Exception {
        File f = saved("Budget.cbf", "Rent");
        // A lock file holding another name is written beside the book before it is opened.
        Files.writeString(lock(f).toPath(), "someone-else");
        assertEquals("Budget.cbf is locked for editing by someone-else. It can be read but not saved under this name.",
                answers(click(w.frame, "Open..."), f, JOptionPane.OK_OPTION));
        CalcBookFrame budget = windows().get(0);
        // The book's ReadOnly flag and the global EditMode both turn on, and the lock still holds
        // the other user's name.
        assertTrue(book(budget).getBoolean("boolean ReadOnly", false));
        assertTrue(EditMode.isReadOnly());
        assertEquals("someone-else", Files.readString(lock(f).toPath()));

        // Save asks for another name; the locked one is left as it was, the book read-only
        runOnEdt(() -> book(budget).getCalcSheet(0).getOrCreateCell(0, 0).setValue("Food"));
        // Saving under the locked name is refused with SAVE_ERROR_LOCKED for its absolute path;
        // the file on disk still holds "Rent", not the new "Food", and the book stays read-only.
        assertEquals(Messages.format("SAVE_ERROR_LOCKED", f.getAbsolutePath()), answers(click(budget, "Save"), f, JOptionPane.OK_OPTION));
        Book read = new Book();
        new CalcBinaryFilter().read(f, read, 0);
        assertEquals("Rent", read.getCalcSheet(0).get(0, 0).getValue());
        assertTrue(book(budget).getBoolean("boolean ReadOnly", false));
    }

    @Test
    void recoveryCopiesAreWrittenDroppedAndOfferedAtTheNextStart() throws Exception {
        // The recovery folder is shared outside the test's temporary folder, so it is created if
        // needed and emptied first to make the file counts exact.
        File folder = new File(RecoveryPaths.recoveryDir);
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
        w.enter("7");
        AutoRecoveryManager recovery = w.view.getAutoRecovery();
        // With CALC_AUTO_RECOVER off, running the recovery action writes nothing; the finally
        // block turns it back on even if the check fails.
        PreferenceManager.getInstance().setValue("CALC_AUTO_RECOVER", "false");
        try {
            runOnEdt(() -> recovery.actionPerformed(null));
            // Each folder count below follows an empty onEdt call.
            onEdt(() -> null);
            assertEquals(0, folder.listFiles().length);
        } finally {
            PreferenceManager.getInstance().setValue("CALC_AUTO_RECOVER", "true");
        }
        runOnEdt(() -> recovery.actionPerformed(null));
        onEdt(() -> null);
        assertEquals(1, folder.listFiles().length);
        // update removes the recovery copy; notifyModified plus a new run of the action writes one
        // again for the next start to find.
        runOnEdt(recovery::update);
        assertEquals(0, folder.listFiles().length);
        runOnEdt(() -> {
            recovery.notifyModified();
            recovery.actionPerformed(null);
        });
        onEdt(() -> null);

        // the next start offers the copy; OK opens it, modified, in the start window
        WindowFixture start = new WindowFixture();
        // A new start window calls recoverFiles, whose "Recovered Files" dialog is answered with
        // null. The recovered book opens in place of the start window, which is hidden.
        assertEquals("Recovered Files", answers(() -> {
            activate(start.frame);
            AutoRecoveryManager.recoverFiles(start.frame);
        }, (Object) null));
        onEdt(() -> null);
        assertFalse(start.frame.isShowing());
        // The test's own frame is still showing and comes first, so the recovered window is at
        // index 1; it holds 7.0 in A1, its title is marked modified, and the copy is gone from the
        // folder.
        CalcBookFrame recovered = windows().get(1);
        assertEquals(7.0, book(recovered).getCalcSheet(0).get(0, 0).getValue());
        assertTrue(recovered.getTitle().matches("\\*Book\\d+ - Calc"));
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    void aDroppedBookOpens() throws Exception {
        File f = saved("Budget.cbf", "Rent");
        CalcSheetView pane = w.view.getActiveSheetView();
        AtomicBoolean completed = new AtomicBoolean();
        // Offers one flavor only, the Java file list, and always returns the saved book as that
        // list.
        Transferable files = new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.javaFileListFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return flavor.equals(DataFlavor.javaFileListFlavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return List.of(f);
            }
        };
        // The event's own transferable and its accept step are replaced, and dropComplete stores
        // its success flag, so the test can drop without a real drag.
        DropTargetDropEvent drop = onEdt(() -> new DropTargetDropEvent(pane.getDropTarget().getDropTargetContext(),
                new Point(5, 5), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
            public Transferable getTransferable() {
                return files;
            }

            public void acceptDrop(int action) {
            }

            public void dropComplete(boolean success) {
                completed.set(success);
            }
        });
        // Dropped on the untouched new book, Budget.cbf opens in its place and the drop reports
        // success.
        runOnEdt(() -> pane.getDropTarget().drop(drop));
        assertTrue(completed.get());
        CalcBookFrame budget = windows().get(0);
        assertEquals("Rent", book(budget).getCalcSheet(0).get(0, 0).getValue());

        // an open book is not opened again
        assertEquals("Budget.cbf is already open.",
                answers(() -> budget.getCalcView().getMainPane().getActiveSheetView().getDropTarget().drop(drop), JOptionPane.OK_OPTION));
        assertEquals(1, windows().size());
        assertFalse(completed.get());
    }

    @Test
    void propertiesTellNameFolderSheetsAndState() throws Exception {
        File f = saved("Budget.cbf", "Rent");
        answers(click(w.frame, "Open..."), f);
        // The properties message puts one line each for name, folder, sheet count, modified state
        // and read-only state; a book just opened is neither modified nor read-only.
        assertEquals("Name: Budget.cbf\nFolder: " + dir + "\nSheets: 3\nModified: No\nRead-only: No",
                answers(click(windows().get(0), "Properties..."), JOptionPane.OK_OPTION));
    }

    @Test
    void importAddsTheSheetsAfterTheActiveOneNumberingClashingNames() throws Exception {
        File f = saved("Budget.cbf", "Rent");
        // The imported book's three sheets go right after the active Sheet1. Names that already
        // exist get " (2)", so Sheet1, Sheet2 and Sheet3 come in as Sheet1 (2), Sheet2 (2) and
        // Sheet3 (2), and the "Rent" cell lands on index 1.
        answers(click(w.frame, "Import..."), f);
        Book b = book(w.frame);
        assertEquals(List.of("Sheet1", "Sheet1 (2)", "Sheet2 (2)", "Sheet3 (2)", "Sheet2", "Sheet3"), w.sheetNames());
        assertEquals("Rent", b.getCalcSheet(1).get(0, 0).getValue());
        // Only one sheet stays selected after the import, and the book becomes modified.
        assertEquals(1, b.getSelectedSheetCount());
        assertTrue(w.frame.getTitle().matches("\\*Book\\d+ - Calc"));
    }

    // ---- rules ------------------------------------------------------------------------------

    @Test
    void theCbfFormatKeepsEveryPartOfABook() throws Exception {
        // Builds one book that sets each kept feature on sheet 1, writes it as .cbf, reads it into
        // a new Book and checks each feature on the copy.
        File f = dir.resolve("All.cbf").toFile();
        Book b = onEdt(() -> {
            Book book = new Book();
            book.applyDefaults();
            CalcSheet s = book.getCalcSheet(1);
            CellFormat bold = new CellFormat();
            FontFormat font = FontFormat.DEFAULT.copy();
            font.setBold(true);
            bold.setFont(font);
            bold.setFormatIndex(book.getFormatManager().getFormatIndex("0.00"));
            bold.setFillColor(Color.YELLOW);
            bold.setAlignment(CellFormat.ALIGN_CENTER);
            s.getOrCreateCell(0, 0).setValue(2.5);
            // The style goes into the book's style table and the cell keeps only its index, so the
            // bold, 0.00, yellow, centered format must come back through that table.
            s.getOrCreateCell(0, 0).setStyleIndex(book.getStyleTable().indexOf(bold));
            s.getOrCreateCell(1, 0).setValue("text");
            s.getOrCreateCell(2, 0).setValue(Boolean.TRUE);
            // A4 holds =A1*2; with 2.5 in A1 it reads back as 5.0.
            s.getOrCreateCell(3, 0).setFormulaBytes(book.getFormulaEngine().getParser().encode("=A1*2"));
            // Column 2 gets width 120 and column 4 is hidden; column 7 has no width of its own, so
            // it reads back the standard width 70.
            s.getColumnTable().setWidth(2, 2, (short) 120);
            s.getColumnTable().setHidden(4, 4, true, true);
            s.getColumnTable().setStandardWidth((short) 70);
            s.setRowHeight(5, 5, 40);
            s.setRowHeight(6, 6, 0);
            s.getMergeTable().add(new CellRect(8, 1, 9, 3));
            s.setTabColor(Color.RED);
            s.setZoom(1.5f);
            book.getSheet(2).setHidden(true);
            book.getSheet(1).setName("Budget");
            s.getComments().setComment(0, 0, "note");
            s.setHyperlink(1, 0, new Hyperlink("http://a.b", "a"));
            // The name Rate points at Budget!$A$1, so =Rate*2 in A5 also reads back as 5.0; this
            // needs the sheet name set just above.
            book.getNames().put("Rate", "=Budget!$A$1");
            s.getOrCreateCell(4, 0).setFormulaBytes(book.getFormulaEngine().getParser().encode("=Rate*2"));
            // The array formula's edit text comes back as {=A1:A3} at row 2, column 1, with value
            // true, the Boolean held in A3.
            s.setFormula(new Selection(0, 1, 2, 1), "{=A1:A3}", false, true, false, true);
            s.getConditionalRules().add(new ConditionalRule(new CellRect(0, 0, 0, 0), 2, 2.0, Color.RED));
            s.getOutline().group(true, 10, 12);
            // The outline group {1, 10, 12} (level 1, rows 10 to 12) is stored collapsed and must
            // read back collapsed.
            s.getOutline().setCollapsed(true, new int[] { 1, 10, 12 }, true);
            s.setAutoFilter(new AutoFilter(new CellRect(0, 0, 2, 0)));
            // The auto filter hides rows whose column 0 text is "text", so row 1 reads back with
            // height 0.
            s.getAutoFilter().getHiddenTexts(0).add("text");
            s.getAutoFilter().apply(s);
            s.setPrintArea(s.getSelection());
            s.getManualBreaks(true).add(20);
            s.setBackground(new BufferedImage(2, 2, 1));
            // The sheet is protected with "pw", so after reading a wrong password fails and "pw"
            // succeeds.
            s.getProtection().protect(s, "pw", List.of());
            book.selectOnly(1);
            new CalcBinaryFilter().write(new FilterOptions(book, new XFile(f.getPath())), f);
            Book read = new Book();
            // read returns the active sheet index it found, which is set on the book before
            // update; selectOnly(1) makes that index 1.
            read.setActiveSheetIndex(new CalcBinaryFilter().read(f, read, 0));
            read.update();
            return read;
        });
        assertEquals(1, b.getActiveSheetIndex());
        Sheet s = b.getSheet(1);
        assertEquals("Budget", s.getName());
        assertTrue(s.isSelected() && !b.getSheet(0).isSelected() && b.getSheet(2).isHidden());
        assertEquals(Color.RED, s.getTabColor());
        assertEquals(1.5f, s.getZoom());
        assertEquals(2.5, s.get(0, 0).getValue());
        CellFormat format = s.getCellFormat(0, 0);
        assertTrue(format.getFont().isBold());
        assertEquals("0.00", b.getFormatManager().getFormatCode(format.getFormatIndex()));
        assertEquals(Color.YELLOW, format.getFillColor());
        assertEquals(CellFormat.ALIGN_CENTER, format.getAlignment());
        assertEquals("text", s.get(1, 0).getValue());
        assertEquals(Boolean.TRUE, s.get(2, 0).getValue());
        assertEquals("=A1*2", ((CalcSheet) s).getEditText(3, 0));
        assertEquals(5.0, s.get(3, 0).getValue());
        assertEquals(120, s.getColumnTable().getWidth(2, 1f));
        assertEquals(0, s.getColumnTable().getWidth(4, 1f));
        assertEquals(70, s.getColumnTable().getWidth(7, 1f));
        assertEquals(40, s.getRowHeight(5, 1f, false));
        assertEquals(0, s.getRowHeight(6, 1f, false));
        assertEquals(new CellRect(8, 1, 9, 3), s.getMergeTable().findRegion(9, 3));
        CalcSheet c = (CalcSheet) s;
        assertEquals("note http://a.b 5.0 true [1, 10, 12] [text] 0 true [20] 2",
                String.join(" ", s.getComments().getComment(0, 0).getText(), s.getHyperlink(1, 0).getAddress(),
                        s.get(4, 0).getValue() + "", c.getOutline().isCollapsed(true, new int[] { 1, 10, 12 }) + "",
                        Arrays.toString(c.getOutline().getGroups(true).get(0)), c.getAutoFilter().getHiddenTexts(0) + "",
                        s.getRowHeight(1, 1f, false) + "", c.getPrintArea().getRange(0).equals(new CellRect(0, 0, 0, 0)) + "", c.getManualBreaks(true) + "",
                        c.getBackground().getWidth() + ""));
        assertEquals("{=A1:A3} true", c.getEditText(2, 1) + " " + s.get(2, 1).getValue());
        assertEquals(Color.RED, c.getConditionalFill(0, 0));
        assertTrue(!s.getProtection().unprotect("x") && s.getProtection().unprotect("pw"));
    }
}
