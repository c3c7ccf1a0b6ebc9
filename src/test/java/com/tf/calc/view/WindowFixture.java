package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.view.SheetTabBase;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens a book window for a test and drives it with events, all on the event thread.
 */
class WindowFixture {
    final CalcBookFrame frame;
    final SpreadsheetView view;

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

    void close() throws Exception {
        onEdt(() -> {
            frame.dispose();
            return null;
        });
    }

    CalcSheet sheet() {
        return view.getActiveSheet();
    }

    SheetSelection selection() {
        return sheet().getSelection();
    }

    /** Presses and releases a key on the component, with the modifiers as in InputEvent. */
    void key(Component c, int code, int modifiers) throws Exception {
        onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, t, modifiers, code, KeyEvent.CHAR_UNDEFINED));
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, t, modifiers, code, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** Types the text on the book view, the first character starting an edit, the rest into the editor. */
    void type(String text) throws Exception {
        for (char ch : text.toCharArray()) {
            onEdt(() -> {
                Component c = view.isFormulaEditing() ? view.getActiveSheetView().getCellEditor().getTextPane() : view;
                c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch));
                return null;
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

    /** Clicks at x, y of the component. */
    void click(Component c, int x, int y) throws Exception {
        onEdt(() -> {
            long t = System.currentTimeMillis();
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false, MouseEvent.BUTTON1));
            return null;
        });
    }

    /** Clicks the middle of a cell of the main pane. */
    void clickCell(int row, int col) throws Exception {
        CalcSheetView pane = view.getActiveSheetView();
        Rectangle r = onEdt(() -> pane.getRangeBounds(new com.tf.cvcalc.doc.CellRect(row, col, row, col)));
        click(pane, r.x + r.width / 2, r.y + r.height / 2);
    }

    /**
     * Runs the task on the event thread and, while it waits on a message dialog, closes that
     * dialog.
     *
     * @return the message shown, or null when none was
     */
    String runAndCloseMessage(Callable<Object> task) throws Exception {
        AtomicReference<String> message = new AtomicReference<>();
        AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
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
        AtomicBoolean done = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            action.run();
            done.set(true);
        });
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window win : Window.getWindows()) {
                if (win instanceof JDialog && win.isShowing()) {
                    dialog = (JDialog) win;
                }
            }
        }
        assertNotNull(dialog);
        JDialog d = dialog;
        WindowFixture.onEdt(() -> {
            answer.accept(d);
            return null;
        });
        for (int i = 0; i < 100 && !done.get(); i++) {
            Thread.sleep(20);
        }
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
        onEdt(() -> {
            Component tab = view.getSheetTab();
            tab.dispatchEvent(new MouseEvent(tab, id, System.currentTimeMillis(), mods, x, y, clicks, false,
                    id == MouseEvent.MOUSE_DRAGGED ? 0 : MouseEvent.BUTTON1));
            return null;
        });
    }

    /** Clicks the tab of sheet k with the modifiers. */
    void clickTab(int k, int mods) throws Exception {
        int x = tabSpan(k)[0] + 8;
        tabMouse(MouseEvent.MOUSE_PRESSED, x, 5, mods | InputEvent.BUTTON1_DOWN_MASK, 1);
        tabMouse(MouseEvent.MOUSE_RELEASED, x, 5, mods, 1);
    }

}
