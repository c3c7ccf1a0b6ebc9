/*
 * Keeps a recovery copy of a spreadsheet book while it has unsaved changes, and offers stored
 * copies for reopening. An AutoSaveScheduler given through setSaver fires actionPerformed, which
 * calls saveCopy to write the book as a backup through FileSaveAction. notifyModified starts that
 * timer, and update and cancelAutoSave delete the recovery file and stop it. The instance methods
 * that save, start, stop or delete first require auto-recovery to be allowed and both the
 * "file/save" and "tools/options/save" permissions to equal 1. On the static side, recoverFiles
 * lists the recovery folder for a dialog, and pendingFiles queues paths that openNextPending opens
 * one at a time.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcSettings;
import com.tf.calc.view.action.FileSaveAction;
import com.tf.calc.view.util.RecoveryPaths;
import com.tf.common.dlg.FileListDialog;
import com.tf.common.kong.Kong;
import com.tf.common.kong.KongWindow;
import com.tf.common.manager.AutoSaveScheduler;
import com.tf.common.security.TFAclManager;
import com.tf.common.security.acl.AccessControlList;
import com.tf.common.util.RuntimeInfo;
import com.tf.cvcalc.doc.FileNameCodec;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookEvent;
import com.tf.cvcalc.view.BookFrame;
import com.tf.io.XFUtil;
import com.tf.io.XFile;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class AutoRecoveryManager implements ActionListener {
	
	private SpreadsheetView bookView;

	/**
	 * A queue shared by all instances: addPendingFiles appends to the end, openNextPending removes
	 * from the front, and entries are read back through toString.
	 */
	private static ArrayList pendingFiles = new ArrayList();

	private AutoSaveScheduler saver;

	public AutoRecoveryManager(SpreadsheetView bookView) {
		this.bookView = bookView;
	}

	/**
	 * Stops and cleans up any previous scheduler before it is replaced. On the first call saver is
	 * null, so cancelAutoSave deletes nothing.
	 */
	public void setSaver(AutoSaveScheduler saver){
	    cancelAutoSave();
  		this.saver = saver;
	}
	
	/**
	 * This is the timer callback: it saves silently and asks RecoveryPaths for a path with
	 * askFilePath true.
	 */
	public void actionPerformed(ActionEvent e) {
		saveCopy(true, true);
	}

	/**
	 * Returns null when auto-recovery is not allowed, either permission is not 1, or there is no
	 * path or book. Otherwise it returns the absolute output path. The copy is saved as a backup with the
	 * stored filter id, default 0.
	 */
	public final String saveCopy(boolean silent, boolean askFilePath) {
		AccessControlList acl = TFAclManager.getAcl(1);
		if (!CalcSettings.isAutoRecoverAllowed() || acl.getPermission("file/save") != 1 || acl.getPermission("tools/options/save") != 1) {
			return null;
		}

		UserOptions userOptions = bookView.getUserOptions();

		// The third argument is true only when storage is not remote. A null path ends the call
		// with null before the book is read.
		String filePath = RecoveryPaths.getFilePath(askFilePath, userOptions,
				!RuntimeInfo.isRemoteStorage());
		if (filePath == null) {
			return null;
		}

		// The absolute path is taken here but returned only after the save has been dispatched; a
		// null book still yields null.
		XFile outFile = new XFile(filePath);
		String absolutePath = outFile.getAbsolutePath();

		SheetBounds book = bookView.getBook();

		if (book == null) {
			return null;
		}

		// The filter id stored under "int FilterID" chooses the output format; FileSaveTask
		// rewrites it after each visible successful save, and 0 is used when it is unset.
		int filterID = userOptions.getInt("int FilterID", 0);
		FilterOptions options = new FilterOptions(book, outFile);

		options.setBackup(true);

		FileSaveAction.save(bookView.getBookFrame(), options, filterID, true, silent,
				0);

		return absolutePath;
	}

	private void deleteTempFile() {
		AccessControlList acl = TFAclManager.getAcl(1);
		if (!CalcSettings.isAutoRecoverAllowed() || acl.getPermission("file/save") != 1 || acl.getPermission("tools/options/save") != 1) {
			return;
		}

		// Resolves the path the same way saveCopy does with askFilePath true, and deletes it only
		// if it exists, so a missing file is not an error.
		XFile xfTemp = getTempFile();
		if (xfTemp != null && xfTemp.exists()) {
			xfTemp.delete();
		}
	}

	/**
	 * Returns null when RecoveryPaths gives no path; the returned file need not exist.
	 */
	private XFile getTempFile() {

		String absolutePath = RecoveryPaths.getFilePath(true, bookView
				.getUserOptions(), !RuntimeInfo.isRemoteStorage());

		if (absolutePath == null) {
			return null;
		}

		return new XFile(absolutePath);
	}

	// lists the auto-saved .cbf files and offers them in a recovery dialog
	public static synchronized boolean recoverFiles(CalcBookFrame bookFrame) {
		AccessControlList acl = TFAclManager.getAcl(1);
		// Without both save permissions no dialog is shown. Every path returns true, so the result
		// tells the caller nothing about recovery.
		if (acl.getPermission("file/save") != 1 || acl.getPermission("tools/options/save") != 1) {
			return true;
		}

		String[] list = null;

		int size = 0;

		// In an applet on remote storage, names come from the remote recovery folder and each is
		// decoded and given its recovery prefix. Otherwise the local folder
		// RecoveryPaths.recoveryDir is scanned.
		if (com.tf.common.util.RuntimeInfo.isApplet() && com.tf.common.util.RuntimeInfo.isRemoteStorage()) {
			try {
				if (XFUtil.hasRecoveryFolder(null)) {
					list = XFUtil.listRecoveryFiles(null, new RecoveryFileFilter());
					size = list.length;
					for (int index = 0; index < list.length; index++) {
						String name = list[index];
						name = FileNameCodec.decode(name);
						list[index] = XFUtil.getRecoveryPrefix(name) + name;
					}
				}
			} catch (Exception e) {
				// Any failure while listing remote files skips the dialog without a message.
				return true;
			}
		} else {
			File folder = new File(RecoveryPaths.recoveryDir);
			File[] fileList = folder.listFiles();
			// listFiles returns null when the folder is missing or cannot be read, which also
			// skips the dialog.
			if (fileList == null) {
				return true;
			}
			List<File> cbfFiles = new ArrayList<File>();
			// Only plain files ending in ".cbf" count. For example, a folder holding a.cbf, b.txt
			// and a subfolder yields a list of one entry.
			for (int i = 0; i < fileList.length; i++) {
				File file = fileList[i];
				if (file.isFile()) {
					if (file.getName().endsWith(".cbf")){
						cbfFiles.add(file);
					}
				}
			}
			size = cbfFiles.size();
			list = new String[size];
			for (int i = 0; i < list.length; i++) {
				// File.toString gives the path the File was built from, which is then decoded for
				// display.
				list[i] = FileNameCodec.decode(cbfFiles.get(i).toString());
			}
		}

		// size stays 0 when the remote folder is absent or the local folder holds no .cbf files,
		// so no empty dialog appears.
		if (size <= 0) {
			return true;
		}

		KongWindow frame = bookFrame.getRealWindow();
		Window owner = frame.getDialogOwner();
		FileListDialog dlg = new FileListDialog(frame);
		// Placement is repeated after pack so that the dialog is positioned using its final size.
		dlg.setLocationRelativeTo(owner);
		dlg.setFiles(list);
		dlg.setListener(new RecoveryDialogListener(dlg, bookFrame));
		dlg.pack();
		dlg.setLocationRelativeTo(owner);
		dlg.setVisible(true);

		return true;
	}

	public static void addPendingFiles(String[] files) {
		// Appends the paths in order without checking for duplicates.
		for (int i = 0; i < files.length; i++) {
			String path = files[i];
			pendingFiles.add(path);
		}
	}

	public static synchronized void openNextPending(BookFrame bookFrame) {
		// Opens only the first queued path on each call. FileSaveTask calls this after a .cbf
		// save, so the queue drains one save at a time.
		if (pendingFiles.size() <= 0) {
			return;
		}
		
		String name = pendingFiles.get(0).toString();
		String path = null;
		// Adds the extension when it is missing: "book1" becomes "book1.cbf", while "book1.cbf" is
		// used as it is.
		if (!name.endsWith(".cbf")) {
			path = name + ".cbf";
		} else {
			path = name;
		}

		// The entry is removed before the open is scheduled, so each queued path is attempted
		// once.
		pendingFiles.remove(0);

		// When the frame can be reused, the current book is closed in place first. Its lock is
		// released, async is switched off, and beforeBookClose is fired before the open is queued.
		if (ActionMapBinder.canReuseFrame()) {
			BookEvent beforeBookClose = new BookEvent(bookFrame,
					"beforeBookClose", null, null);

			// release the lock on the book that is about to be closed
			UserOptions bookOp = bookFrame.getBookView().getUserOptions();
			String oldPath = bookOp.getString(
					"String Path", null);
			if (oldPath != null) {
				try {
					boolean readOnly = bookOp.getBoolean(
							"boolean ReadOnly", false);
					// A read-only book is not unlocked. A failed unlock is only logged and does
					// not stop the open.
					if (!readOnly) {
						XFUtil.unlock((Kong) bookFrame, oldPath);
					}
				} catch (IOException e) {
					com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
				}
			}

			bookOp.setBoolean("boolean ASync", false);

			bookFrame.propertyChange(beforeBookClose);

			// invokeLater runs the open on the event thread after the close event has been
			// handled.
			SwingUtilities.invokeLater(new FileOpenTask(path, bookFrame));
		} else {
			// Without frame reuse, the path is handed to a PreferenceSaveTask on the event thread
			// instead.
			PreferenceSaveTask fsTask = new PreferenceSaveTask(
					path);
			SwingUtilities.invokeLater(fsTask);
		}
	}

	/**
	 * Does nothing when auto-recovery or the permissions forbid it; otherwise saver must already
	 * have been set through setSaver.
	 */
	public void startAutoSave() {
		if(isAutoSaveEnabled()){
        	saver.start();
		}
	}
	
	private boolean isAutoSaveEnabled() {
		if(!CalcSettings.isAutoRecoverAllowed()){
			return false;
		}
		AccessControlList acl = TFAclManager.getAcl(1);

		if(acl.getPermission("file/save" ) != 1 || acl.getPermission("tools/options/save") != 1){
			return false;
		}
		return true;
	}
	  
  /**
   * Deletes the recovery file before stopping the timer. With no saver set, neither step happens.
   */
  public void cancelAutoSave(){
  	if(!isAutoSaveEnabled()){
  		return;
  	}
  	if(saver != null){
    	deleteTempFile();
    	saver.stop();
  	}
  }

	/**
	 * Told that the book was saved or closed: the recovery copy goes, and with it the timer.
	 * Same as {@link #cancelAutoSave()}.
	 */
	public void update() {
		cancelAutoSave();
	}

	/**
	 * Told of the first change since the book was saved: from then on a recovery copy is saved
	 * from time to time.
	 */
	public void notifyModified() {
		startAutoSave();
	}
}
