/*
 * Checks that the last item of the File menu, labelled Exit, reports status 0 through
 * CalcApplication.terminator and leaves the frame no longer displayable.
 */
package com.tf.calc.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/**
 * File > Exit ends the program.
 */
class ExitTest {
    @Test
    void fileExitClosesTheWindowAndEnds() throws Exception {
        // Starts at -1 so a terminator that was never called cannot pass as status 0; the replaced
        // terminator only stores the status it is given.
        AtomicInteger status = new AtomicInteger(-1);
        CalcApplication.terminator = status::set;
        WindowFixture w = new WindowFixture();
        WindowFixture.runOnEdt(() -> {
            JMenu file = w.frame.getJMenuBar().getMenu(0);
            JMenuItem exit = file.getItem(file.getItemCount() - 1);
            assertEquals("Exit", exit.getText());
            exit.doClick();
        });
        assertEquals(0, status.get());
        assertFalse(w.frame.isDisplayable());
    }
}
