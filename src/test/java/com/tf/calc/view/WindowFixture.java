package com.tf.calc.view;

import com.tf.calc.doc.CalcSheet;
import com.tf.cvcalc.doc.SheetSelection;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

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

    /** @return the first component of the type inside c, or null */
    static <T extends Component> T find(java.awt.Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the task on the event thread and, while it waits on a message dialog, closes that
     * dialog.
     *
     * @return the message shown, or null when none was
     */
    String runAndCloseMessage(Callable<Object> task) throws Exception {
        AtomicReference<String> message = new AtomicReference<>();
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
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
}
