/*
 * Shows a modal preview dialog that draws one page at a time from the PagePainter built for the
 * active sheet. A one-element array holds the page index so the painting component and the button
 * listeners can share and change it. The turn runnable refreshes the "Page n of N" label and
 * repaints after every change. Print closes the dialog and hands the same pages to
 * FilePrintAction.print.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.PagePainter;
import com.tf.calc.view.SpreadsheetView;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the print preview.
 */
public class FilePrintPreviewAction extends CalcAction {
    public static final FilePrintPreviewAction INSTANCE = new FilePrintPreviewAction();

    private FilePrintPreviewAction() {
        super("file/print preview", "ID_MENU_FILE_PRINT_PREVIEW");
    }

    /**
     * Shows the pages of the active sheet one at a time, fitted to the window, with "Page n of
     * N", Previous, Next, Print... and Close.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        PagePainter pages = PagePainter.of(view);
        if (pages == null) {
            return;
        }
        JDialog dialog = new JDialog(view.getBookFrame(), CalcResources.getString("ID_MENU_FILE_PRINT_PREVIEW"), true);
        JLabel status = new JLabel();
        int[] index = { 0 };
        JComponent sheet = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                // Every page is drawn with the format of page 0.
                PageFormat f = pages.getPageFormat(0);
                // The page is fitted inside a 10-pixel border. In a 680 by 740 area, a 595 by 842
                // page gives min(660/595, 720/842), about 0.855, so the height decides.
                double s = Math.min((getWidth() - 20) / f.getWidth(), (getHeight() - 20) / f.getHeight());
                Graphics2D g2 = (Graphics2D) g;
                g2.setColor(Color.GRAY);
                g2.fillRect(0, 0, getWidth(), getHeight());
                // The scaled page is centred horizontally and sits 10 pixels from the top.
                g2.translate((getWidth() - f.getWidth() * s) / 2, 10);
                g2.scale(s, s);
                g2.setColor(Color.WHITE);
                g2.fillRect(0, 0, (int) f.getWidth(), (int) f.getHeight());
                pages.print(g2, f, index[0]);
            }
        };
        Runnable turn = () -> {
            status.setText(MessageFormat.format(CalcResources.getString("ID_PREVIEW_PAGE"), index[0] + 1, pages.getNumberOfPages()));
            sheet.repaint();
        };
        JPanel buttons = new JPanel();
        String[] keys = { "ID_PREVIEW_PREVIOUS", "ID_PREVIEW_NEXT", "ID_MENU_FILE_PRINT", "ID_DLG_CLOSE" };
        for (int i = 0; i < keys.length; i++) {
            JButton b = new JButton(CalcResources.getString(keys[i]));
            // step is -1 for Previous, +1 for Next and 0 for Print and Close; k keeps the button's
            // position for the listener.
            int step = i == 0 ? -1 : i == 1 ? 1 : 0, k = i;
            b.addActionListener(ev -> {
                // The index is clamped to 0 through N-1, and also to 0 when there are no pages.
                index[0] = Math.max(0, Math.min(pages.getNumberOfPages() - 1, index[0] + step));
                turn.run();
                // Print and Close both dispose the dialog; Print then prints after the dialog is
                // gone.
                if (k > 1) {
                    dialog.dispose();
                }
                if (k == 2) {
                    FilePrintAction.print(view, pages);
                }
            });
            buttons.add(b);
        }
        buttons.add(status);
        // The label is filled once before the dialog shows, for page 1.
        turn.run();
        dialog.add(buttons, BorderLayout.NORTH);
        dialog.add(sheet);
        dialog.setSize(700, 800);
        dialog.setLocationRelativeTo(view.getBookFrame());
        dialog.setVisible(true);
    }
}
