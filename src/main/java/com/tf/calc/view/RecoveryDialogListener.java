package com.tf.calc.view;

import com.tf.common.dlg.FileListDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On OK in the recovery dialog, opens the chosen recovery copies one after another.
 */
public class RecoveryDialogListener implements ActionListener {
    private final FileListDialog dialog;
    private final CalcBookFrame frame;

    public RecoveryDialogListener(FileListDialog dialog, CalcBookFrame frame) {
        this.dialog = dialog;
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        if ("OK".equals(e.getActionCommand())) {
            AutoRecoveryManager.addPendingFiles(dialog.getSelectedFiles());
            AutoRecoveryManager.openNextPending(frame);
        }
    }
}
