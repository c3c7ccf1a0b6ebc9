/*
 * Stand-in for the maker's shared library (com.tf.common), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.common.dlg;

import com.tf.common.kong.KongWindow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Modal dialog listing files (all selected at first). OK or Cancel closes it and then tells the
 * listener, with the action command "OK" or "Cancel"; {@link #getSelectedFiles()} gives the choice.
 */
public class FileListDialog extends JDialog {
    private final JList<String> list = new JList<>();
    private ActionListener listener;

    public FileListDialog(KongWindow owner) {
        super(owner.getDialogOwner(), "Recovered Files", ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel p = new JPanel(new BorderLayout(0, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(new JLabel("These files were saved before the program ended. Select the files to open."), BorderLayout.NORTH);
        p.add(new JScrollPane(list), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button(UIManager.getString("OptionPane.okButtonText"), "OK"));
        buttons.add(button(UIManager.getString("OptionPane.cancelButtonText"), "Cancel"));
        p.add(buttons, BorderLayout.SOUTH);
        setContentPane(p);
    }

    private JButton button(String text, String command) {
        JButton b = new JButton(text);
        b.setActionCommand(command);
        b.addActionListener(e -> {
            dispose();
            if (listener != null) {
                listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
            }
        });
        return b;
    }

    /** Lists the files and selects them all. */
    public void setFiles(String[] files) {
        list.setListData(files);
        list.setSelectionInterval(0, files.length - 1);
    }

    public String[] getSelectedFiles() {
        return list.getSelectedValuesList().toArray(new String[0]);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
