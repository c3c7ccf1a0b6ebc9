package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.view.SheetTabBase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Opens a book window for a test and drives it with events, all on the event thread.
 */
class WindowFixture {
    final CalcBookFrame frame;
    final SpreadsheetView view;

    /** A test that opens a book window before each of its tests and closes it after. */
    abstract static class WindowTest {
        static final int CTRL = InputEvent.CTRL_DOWN_MASK, SHIFT = InputEvent.SHIFT_DOWN_MASK;
        WindowFixture w;

        @BeforeEach
        void open() throws Exception {
            w = new WindowFixture();
        }

        @AfterEach
        void close() throws Exception {
            w.close();
        }
    }

    WindowFixture() throws Exception {
        frame = onEdt(() -> {
            CalcBookFrame f = new CalcBookFrame();
            f.setVisible(true);
            return f;
        });
        view = frame.getCalcView().getMainPane();
        // the window is laid out once the system has placed it
        for (int i = 0; i < 100 && onEdt(() -> view.getSheetTab().getWidth()) == 0; i++) {
            Thread.sleep(20);
        }
        onEdt(() -> null);
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs the task on the event thread. */
    static void runOnEdt(Runnable task) throws Exception {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    void close() throws Exception {
        runOnEdt(frame::dispose);
    }

    CalcSheet sheet() {
        return view.getActiveSheet();
    }

    SheetSelection selection() {
        return sheet().getSelection();
    }

    Object value(int row, int col) {
        return sheet().getCellObject(row, col).getValue();
    }

    int width(int col) {
        return sheet().getColumnTable().getWidth(col, 1f);
    }

    int height(int row) {
        return sheet().getRowHeight(row, 1f, false);
    }

    /** @return the names of the sheets of the book, in order */
    List<String> sheetNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getBook().getSheetCount(); i++) {
            names.add(view.getBook().getSheet(i).getName());
        }
        return names;
    }

    /** @return the bounds of the cells from r1, c1 to r2, c2 in the main pane */
    Rectangle bounds(int r1, int c1, int r2, int c2) throws Exception {
        return onEdt(() -> view.getActiveSheetView().getRangeBounds(new CellRect(r1, c1, r2, c2)));
    }

    /** Selects the cells from r1, c1 to r2, c2 of the active sheet. */
    void select(int r1, int c1, int r2, int c2) throws Exception {
        runOnEdt(() -> view.getSelectionHandler().selectArea(selection(), r1, c1, r2, c2, false));
    }

    /** Runs the action, or the view's action of that id, on the event thread. */
    void act(Object action) throws Exception {
        runOnEdt(() -> {
            Action a = action instanceof Action ? (Action) action : view.getActionMap().get(action);
            a.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, null));
        });
    }

    /** @return a task that runs the view's action of the id */
    Runnable action(String id) {
        return () -> view.getActionMap().get(id).actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, null));
    }

    void undo() throws Exception {
        runOnEdt(() -> frame.getActiveUndoManager().undo());
    }

    /** Presses and releases a key on the component, with the modifiers as in InputEvent. */
    void key(Component c, int code, int modifiers) throws Exception {
        runOnEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, modifiers, code, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, modifiers, code, KeyEvent.CHAR_UNDEFINED));
        });
    }

    /** Types the text on the book view, the first character starting an edit, the rest into the editor. */
    void type(String text) throws Exception {
        for (char ch : text.toCharArray()) {
            runOnEdt(() -> {
                Component c = view.isFormulaEditing() ? view.getActiveSheetView().getCellEditor().getTextPane() : view;
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
            });
        }
    }

    /** Presses a key on the cell editor while editing, otherwise on the book view. */
    void press(int code, int modifiers) throws Exception {
        Component c = onEdt(() -> view.isFormulaEditing() ? view.getActiveSheetView().getCellEditor().getTextPane() : view);
        key(c, code, modifiers);
    }

    /** Types text into a cell and commits it with Enter. */
    void enter(String text) throws Exception {
        type(text);
        press(KeyEvent.VK_ENTER, 0);
    }

    /** Enters the texts into the cells from the active one down. */
    void enter(String... texts) throws Exception {
        for (String text : texts) {
            enter(text);
        }
    }

    /** Clicks at x, y of the component. */
    void click(Component c, int x, int y) throws Exception {
        runOnEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
        });
    }

    /** Clicks the middle of a cell of the main pane. */
    void clickCell(int row, int col) throws Exception {
        Rectangle r = bounds(row, col, row, col);
        click(view.getActiveSheetView(), r.x + r.width / 2, r.y + r.height / 2);
    }

    /**
     * Runs the task on the event thread and, while it waits on a message dialog, closes that
     * dialog.
     *
     * @return the message shown, or null when none was
     */
    String runAndCloseMessage(Callable<Object> task) throws Exception {
        AtomicReference<String> message = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        Thread closer = new Thread(() -> {
            while (!done.get() && message.get() == null) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        message.set(String.valueOf(p.getMessage()));
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        closer.start();
        try {
            onEdt(task);
        } finally {
            done.set(true);
            closer.join();
        }
        return message.get();
    }

    /**
     * Starts the action, which opens a modal dialog, answers the dialog on the event thread and
     * waits until the action has returned.
     */
    void withDialog(Runnable action, Consumer<JDialog> answer) throws Exception {
        AtomicBoolean done = later(action);
        JDialog d = showingDialog();
        runOnEdt(() -> answer.accept(d));
        for (int i = 0; i < 100 && !done.get(); i++) {
            Thread.sleep(20);
        }
    }

    /** Runs the task later on the event thread; @return a flag set once it has returned */
    static AtomicBoolean later(Runnable task) {
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            task.run();
            done.set(true);
        });
        return done;
    }

    /** @return an answer to an option dialog that takes the value, unless null, and OK */
    static Consumer<JDialog> ok(Object value) {
        return d -> {
            JOptionPane p = (JOptionPane) d.getContentPane().getComponent(0);
            if (value != null) {
                p.setInputValue(value);
            }
            p.setValue(JOptionPane.OK_OPTION);
        };
    }

    /**
     * Waits for a dialog and answers it: a file chooser with the file (null cancels), a message
     * or question with the value, any other dialog with its OK button.
     *
     * @return the message or title of the dialog, null for a file chooser
     */
    static String answer(Object value) throws Exception {
        JDialog dialog = showingDialog();
        return onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            JOptionPane pane = find(dialog, JOptionPane.class);
            if (chooser != null) {
                chooser.setSelectedFile((File) value);
                if (value == null) {
                    chooser.cancelSelection();
                } else {
                    chooser.approveSelection();
                }
                return null;
            } else if (pane != null) {
                pane.setValue(value);
                return String.valueOf(pane.getMessage());
            }
            all(dialog, AbstractButton.class).stream().filter(b -> "OK".equals(b.getActionCommand())).findFirst().get().doClick();
            return dialog.getTitle();
        });
    }

    /**
     * Runs the task later on the event thread, answers the dialogs it opens with the values in
     * turn, as {@link #answer} does, and waits until it has returned.
     *
     * @return what the last answer returned
     */
    static String answers(Runnable task, Object... values) throws Exception {
        AtomicBoolean done = later(task);
        String last = null;
        for (Object value : values) {
            last = answer(value);
        }
        waitFor(done::get);
        onEdt(() -> null);
        return last;
    }

    /** Waits for a dialog to show; @return it */
    static JDialog showingDialog() throws Exception {
        JDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(25);
            for (Window win : Window.getWindows()) {
                if (win instanceof JDialog && win.isShowing()) {
                    dialog = (JDialog) win;
                }
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Runs the task later on the event thread and answers the dialogs it opens, one after the
     * other; @return their messages.
     */
    @SafeVarargs
    static List<String> dialogs(Runnable task, Consumer<JOptionPane>... answers) throws Exception {
        AtomicBoolean done = later(task);
        List<String> messages = new ArrayList<>();
        for (Consumer<JOptionPane> answer : answers) {
            waitFor(() -> {
                for (Window win : Window.getWindows()) {
                    JOptionPane p = win instanceof JDialog && win.isShowing() ? all(win, JOptionPane.class).get(0) : null;
                    if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                        messages.add(String.valueOf(p.getMessage()));
                        answer.accept(p);
                        return true;
                    }
                }
                return false;
            });
        }
        waitFor(done::get);
        return messages;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = false;
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(25);
            met = onEdt(condition);
        }
        assertTrue(met);
    }

    /** @return the first component of the type inside c */
    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** @return the components of the type inside c, depth first */
    static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : ((Container) c).getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /** @return the first button inside c with the text, or null */
    static AbstractButton button(Component c, String text) {
        return all(c, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
    }

    /** @return the component painted into an image */
    static BufferedImage paint(Component c) throws Exception {
        return onEdt(() -> {
            BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            c.paint(image.getGraphics());
            return image;
        });
    }

    /** Sends the component a mouse event, of button 1 unless a drag. */
    static void mouse(Component c, int id, int x, int y, int mods, int clicks) throws Exception {
        runOnEdt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false,
                id == MouseEvent.MOUSE_DRAGGED ? 0 : MouseEvent.BUTTON1)));
    }

    /** @return the first and last x of the tab of sheet k (k = sheet count: the new-sheet tab) */
    int[] tabSpan(int k) throws Exception {
        Method at = SheetTabBase.class.getDeclaredMethod("getSheetAt", int.class, int.class);
        at.setAccessible(true);
        return onEdt(() -> {
            int first = -1, last = -1;
            for (int x = 0; x < view.getSheetTab().getWidth(); x++) {
                if ((int) at.invoke(view.getSheetTab(), x, 5) == k) {
                    first = first < 0 ? x : first;
                    last = x;
                }
            }
            return new int[] { first, last };
        });
    }

    void tabMouse(int id, int x, int y, int mods, int clicks) throws Exception {
        mouse(view.getSheetTab(), id, x, y, mods, clicks);
    }

    /** Clicks the tab of sheet k with the modifiers. */
    void clickTab(int k, int mods) throws Exception {
        int x = tabSpan(k)[0] + 8;
        tabMouse(MouseEvent.MOUSE_PRESSED, x, 5, mods | InputEvent.BUTTON1_DOWN_MASK, 1);
        tabMouse(MouseEvent.MOUSE_RELEASED, x, 5, mods, 1);
    }

}
