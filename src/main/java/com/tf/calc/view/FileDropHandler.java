/*
 * Opens a file dropped onto the book view. Both entry points follow the same path: they stop
 * silently when the access list's state for "file/open" is 2 or 4, or when FileOpenAction.INSTANCE
 * is disabled. Otherwise they accept the drop, read the file paths, and refuse a path whose book
 * is already open by showing an error and bringing that book forward. They differ only in how the
 * path is opened: dropFile fires a beforeBookClose event on the current frame and opens through
 * FileOpenAction, while dropFileByAppId passes the path and the frame's application ID to
 * EditionManager.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.FileOpenAction;
import com.tf.common.manager.EditionManager;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.AccessList;
import com.tf.common.util.TransferUtil;
import com.tf.cvcalc.base.util.MessageFormatUtil;
import com.tf.cvcalc.doc.CalcResources;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookCloseEvent;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.BookViewOwner;
import com.tf.cvcalc.view.CalcApplication;
import com.tf.cvcalc.view.action.OpenedBookChecker;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Opens files transferred to the book view by drag and drop.
 */
public class FileDropHandler {
    
    /**
     * Supplies the BookFrame each drop works against; the frame is read again on every drop rather
     * than cached.
     */
    private BookViewOwner owner;
    
    public FileDropHandler(BookViewOwner owner) {
        this.owner = owner;
    }   
    
    public void dropFile(DropTargetDropEvent dtde) {
        // ACL 검사.
        AccessList tmpACL = null;
        tmpACL = TFAclManager.getAccessList(1);
        // A null access list counts as no restriction: the state defaults to 0 and neither check
        // below can return.
        int iOpenState = tmpACL == null ? 0 : tmpACL.getState("file/open");
        if (tmpACL != null && iOpenState == 2) {
            // 열기를 보이지 않게 한다.
            return;
        }        
        // 사용자가 재정의 해 놓은 메뉴 사용여부에 따라 열기를 사용할지 사용하지 않을지 결정한다.
        if (tmpACL != null && iOpenState == 4) {
            return;
        }
        
        Action openAction = FileOpenAction.INSTANCE;
        // When the open action is disabled, the method ends without calling acceptDrop or
        // dropComplete, the same as the two access-list returns above.
        if(openAction.isEnabled()) {
            BookFrame frame = owner.getBookFrame();
            Transferable transferable = dtde.getTransferable();
            // Under the AWT drag-and-drop contract, acceptDrop must come before the transfer data
            // is read, so the drop is accepted before TransferUtil extracts the paths.
            dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            List fileList = TransferUtil.getFilePaths(transferable);

            if (fileList == null) {
                dtde.dropComplete(false);
                return;
            } else {
                // Only the first dropped path is opened; any other paths in the list are ignored.
                String openFilePath = (String) fileList.get(0);
                boolean alreadyOpen = OpenedBookChecker.isOpen(openFilePath, (CalcApplication) frame.getApplication());
                String name = PathUtil.getFileName(openFilePath);
                if (alreadyOpen == true) {
                    String errorMsg = MessageFormatUtil.format(CalcResources.getString("ID_MSG_ALREADOPEN"), name); 
                    ActionMapBinder.showMessage(errorMsg, JOptionPane.ERROR_MESSAGE);
                    FileOpenAction.showOpenedBook(name, (CalcApplication) frame.getApplication()); 
                    dtde.dropComplete(false);
                    return;
                }
                // Before close process ...                
                BookCloseEvent event = new BookCloseEvent(this, "beforeBookClose", null, null);
                // Lets the frame run its before-close handling with a beforeBookClose event before
                // openFile reuses the frame; dropFileByAppId skips this step.
                frame.processBeforeClose(event);

                FileOpenAction.INSTANCE.openFile(frame, openFilePath);
                dtde.dropComplete(true);
            }
        }
    }

    public void dropFileByAppId(DropTargetDropEvent dtde) {
        // ACL 검사.
        AccessList tmpACL = null;
        tmpACL = TFAclManager.getAccessList(1);
        int iOpenState = tmpACL == null ? 0 : tmpACL.getState("file/open");
        if (tmpACL != null && iOpenState == 2) {
            // 열기를 보이지 않게 한다.
            return;
        }        
        // 사용자가 재정의 해 놓은 메뉴 사용여부에 따라 열기를 사용할지 사용하지 않을지 결정한다.
        if (tmpACL != null && iOpenState == 4) {
            return;
        }
        Action openAction = FileOpenAction.INSTANCE;
        if(openAction.isEnabled()) {
            BookFrame frame = owner.getBookFrame();
            Transferable transferable = dtde.getTransferable();
            dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
            List fileList = TransferUtil.getFilePaths(transferable);

            if (fileList == null) {
                dtde.dropComplete(false);
                return;
            } else {
                String openFilePath = (String) fileList.get(0);
                CalcApplication app = (CalcApplication) frame.getApplication();
                if (OpenedBookChecker.isOpen(openFilePath, app) == true) {
                    String name = PathUtil.getFileName(openFilePath);
                    String errorMsg = MessageFormatUtil.format(CalcResources.getString("ID_MSG_ALREADOPEN"), name); 
                    ActionMapBinder.showMessage(errorMsg, JOptionPane.ERROR_MESSAGE);
                    FileOpenAction.showOpenedBook(name, app); 
                    dtde.dropComplete(false);
                    return;
                }

                // Opening goes through the edition manager, keyed by this frame's application ID,
                // instead of through FileOpenAction, and no before-close event is sent.
                EditionManager.getInstance().openDocument(frame.getApplicationID(), openFilePath);
                dtde.dropComplete(true);
            }
        }
    }

}
