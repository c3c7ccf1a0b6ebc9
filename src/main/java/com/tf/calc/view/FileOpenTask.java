/*
 * Opens a file from a path when run: it builds an XFile, collects any error text, then either
 * shows that text on the view or passes the file to the shared FileOpenAction instance.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.FileOpenAction;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.CalcView;
import com.tf.io.XFile;
import com.tf.io.custom.CustomStorage;

import javax.swing.JOptionPane;

class FileOpenTask implements Runnable {
    final String path;
    final CalcView view;
    
    FileOpenTask(String path, CalcView view) {
        this.path = path;
        this.view = view;
    }
    
    public void run() {
        XFile xFile = null;
        String errorMsg = null;

        try {
            // Any exception from building the file is kept only as its message, so the failure is
            // reported through the dialog below rather than thrown.
            xFile = new XFile(path);
            
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }
        
        // a custom storage error replaces any earlier message
        if ( CustomStorage.hasError() ){
            errorMsg = CustomStorage.getErrorMessage();
        }
   
        if (errorMsg != null) {
            ActionMapBinder.showMessage(view, errorMsg, JOptionPane.OK_OPTION);

        } else {
            // Reached only when no message was collected from either source.
            FileOpenAction.INSTANCE.open(view, xFile);
        }
    }
}
