package com.tf.calc.view;

import java.awt.Window;
import java.util.function.IntConsumer;

import javax.swing.SwingUtilities;

/**
 * Starts the program: a window with a new book, the recovery copies left by an earlier run
 * offered, then the book whose path is the first argument. Its instance is the running
 * program.
 */
public class CalcApplication extends com.tf.cvcalc.doc.CalcApplication
        implements com.tf.cvcalc.view.CalcApplication {
    /** Ends the Java process; the tests replace it. */
    static IntConsumer terminator = System::exit;

    private static boolean exiting;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            CalcBookFrame frame = new CalcBookFrame();
            frame.setVisible(true);
            AutoRecoveryManager.recoverFiles(frame);
            if (args.length > 0) {
                new FileOpenTask(args[0], frame).run();
            }
        });
    }

    /**
     * Closes every window and ends the program.
     */
    public static void exit() {
        if (exiting) {
            return;
        }
        exiting = true;
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        terminator.accept(0);
    }
}
