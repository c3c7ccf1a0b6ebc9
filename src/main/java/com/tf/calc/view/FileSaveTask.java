/*
 * Saves a book through a Filter as a SaveTask and adds the steps that depend on the save mode,
 * where the flags in onSaveCompleted read 1 as save, 2 as save as, 3 as save copy and 4 as export.
 * run shows a blocking window for external filters on remote paths, relinks external sheets on
 * Save As, runs the base save, and then opens the next queued recovery file after a .cbf save. For
 * synchronous saves, onSaveCompleted copies any temp file into place, handles file locks according
 * to the mode, and after a visible success updates the book's options and clears its recovery
 * copy. With the default mode 0 no lock handling runs, but a success still updates the book as a
 * plain save would.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.filter.FileTransfer;
import com.tf.calc.doc.CalcSettings;
import com.tf.common.control.impl.AppletFileDialogFactory;
import com.tf.common.kong.Kong;
import com.tf.common.manager.AppletManager;
import com.tf.common.manager.ExecutionContext;
import com.tf.common.util.Messages;
import com.tf.common.util.PathUtil;
import com.tf.cvcalc.doc.ExternalLink;
import com.tf.cvcalc.doc.ExternalSheet;
import com.tf.cvcalc.doc.ExternalSheetList;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.doc.UserOptions;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.ExternalFilter;
import com.tf.cvcalc.doc.filter.Filter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.cvcalc.view.BookFrame;
import com.tf.cvcalc.view.BookView;
import com.tf.cvcalc.view.SaveTask;
import com.tf.cvcalc.view.ui.SaveProgress;
import com.tf.io.XFUtil;
import com.tf.io.XFile;
import com.tf.io.custom.CustomIO;
import com.tf.io.custom.CustomIOException;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class FileSaveTask extends SaveTask {

	private int saveMode;

	/**
	 * Paths of the book's external sheets, indexed like ExternalSheetList and captured just before
	 * relinking on Save As.
	 */
	private String linkPaths[] = null;

	public FileSaveTask(BookFrame bookFrame, Filter filter,
			FilterOptions options, boolean isAsync) {
		super(bookFrame, filter, options, isAsync);
	}

	public void setSaveMode(int saveMode) {
		this.saveMode = saveMode;
	}

	@Override
	public void run() {
		Window dlg = null;
		// The blocking window appears only when an external filter writes to a remote path, and
		// the finally block closes it even if the save throws.
		boolean isExternalFilter = filter instanceof ExternalFilter;
		boolean isRemote = PathUtil
				.isRemotePath(filterOptions.getPath());

		if (isExternalFilter && isRemote) {
			dlg = AppletFileDialogFactory
					.openBlockingWindow((Component) bookFrame);
		}

		// Mode 2 is Save As. captureLinkPaths must run first, because relinkExternalSheets walks
		// the linkPaths array it fills.
		boolean catchLinkedSheets = saveMode == 2;

		// on Save As, external sheet links are resolved again against the new location
		if (catchLinkedSheets) {
			captureLinkPaths();
			relinkExternalSheets();
		}

		try {
			super.run();
		} finally {
			if (dlg != null) {
				AppletFileDialogFactory.closeBlockingWindow(dlg);
			}
		}

		// The class lock serialises the pending-recovery step across save tasks. Only a
		// CalcBinaryFilter save to a path such as "x.cbf" triggers it, and not in web mode;
		// "x.xls" does not trigger it.
		synchronized (FileSaveTask.class) {
			if (filter instanceof CalcBinaryFilter
					&& filterOptions.getPath().endsWith(".cbf")) {
				if (!ExecutionContext.isWebMode()) {
					AutoRecoveryManager.openNextPending(bookFrame);
				}
			}
		}
	}

	@Override
	protected void onSaveCompleted(SaveProgress ds, boolean isSuccess, boolean isAsync) throws IOException {
		// Asynchronous saves, and tasks without a frame, skip straight to the base handling.
		if(!isAsync && null != bookFrame){
			XFile outFile = filterOptions.getOutputFile();
			String absolutePath = outFile.getAbsolutePath();
			BookView bookView = bookFrame.getBookView();
			File tmpFile = filterOptions.getTempFile();
			// A temp file written by the filter is copied onto the output and deleted in every
			// case. This happens before isSuccess is looked at. CustomIOException passes through
			// unchanged, while any other IO failure becomes a "SAVE_ERROR_LOCKED" message that
			// names the output.
			if(tmpFile != null){
				try {
					FileTransfer.copy(tmpFile, outFile);					
				} catch (CustomIOException cte) {
					throw cte;	
				} catch (IOException e) {
					String msg = Messages.format("SAVE_ERROR_LOCKED", outFile.getAbsolutePath());
					throw new IOException(msg);
				} finally {
					tmpFile.delete();
				}
			}
			
			// Without a view the method returns here, so the locks, the options and the base
			// onSaveCompleted are all skipped.
			if(bookView == null){
				return;
			}

			UserOptions bookOp = this.filterOptions.getDocument().getUserOptions();
			// The book's own path before this save. Export refreshes its lock, and a failed Save
			// As locks it again.
			String oldPath = bookOp.getString("String Path", "");

			boolean isSaveCopy = saveMode == 3;
			boolean isSaveAs = saveMode == 2;
			boolean isSave = saveMode == 1;
			boolean isExport = saveMode == 4;

			// "Opened File" marks a book that already has a file of its own. Only such books get
			// their old lock back after a failed Save As.
			boolean enableNewFilename = bookOp.getBoolean(
					"Opened File", false);
			// a Save As whose lock fails leaves the book read-only
			boolean lockFailed = false;
			
			// For Save As, web mode is told the result. On success the new file is locked and, in
			// web mode, its passcode is registered. A reported lock error is shown, makes the book
			// read-only and sets lockFailed.
			if (isSaveAs) {
				if(ExecutionContext.isWebMode()){
					AppletManager.notifySaved((Kong)bookFrame, absolutePath, isAsync, isSuccess);
				}
				
				if (isSuccess) {
					// lock the newly written file
					String errMsg = null;
					try {
						XFUtil.lock((Kong) bookFrame, outFile);

						// CustomIO can report an error without throwing, so it is checked after
						// lock returns.
						if(CustomIO.hasError()){
							errMsg = CustomIO.getErrorMessage();
						}

						if(ExecutionContext.isWebMode()){
							String passcode = XFUtil.getPasscode((Kong)bookFrame, outFile.getAbsolutePath());
							AppletManager.registerPasscode((Kong)bookFrame, outFile.getAbsolutePath(), passcode);
						}
						
					} catch (IOException e) {  

						// Other IOExceptions are only logged and leave errMsg null, so the book
						// stays writable.
						if (e instanceof com.tf.io.custom.provider.tfs.TfsException || e instanceof CustomIOException) {
							errMsg = e.getMessage();
						}

						com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
					}
					
					if (null != errMsg) {
						ActionMapBinder.showMessage(bookFrame, errMsg, JOptionPane.YES_OPTION);
						bookOp.setBoolean("boolean ReadOnly", true);
						lockFailed = true;
					}
				} else if (enableNewFilename
						&& !bookOp.getBoolean(
								"boolean ReadOnly",
								false)) {
					// the save failed, so keep the lock on the previous file
					String errMsg = null;
					try {
						XFUtil.lock((Kong) bookFrame, new XFile(
								oldPath));
						
						if(CustomIO.hasError()){
							errMsg = CustomIO.getErrorMessage();
						}
					} catch (IOException e) { 
						
						if (e instanceof com.tf.io.custom.provider.tfs.TfsException || e instanceof CustomIOException) {
							errMsg = e.getMessage();
						}
						
						com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
					}
					
					if (null != errMsg) {
						ActionMapBinder.showMessage(bookFrame, errMsg, JOptionPane.YES_OPTION);
						bookOp.setBoolean("boolean ReadOnly", true);
					}					
				}
			} else if (isSave || isExport) {
				try {
					XFUtil.refreshLock((Kong) bookFrame,
							isExport ? oldPath : absolutePath);
				} catch (IOException e) { 
					com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
				}
			}

			// Runs only after a successful save that is not silent. update() deletes the book's
			// recovery copy and stops its timer, and the saved path becomes the last saved path.
			if (isSuccess && !silent) {
				
				if (bookView != null) {
					
					// Web mode is told of updates only for a plain save, and not when the frame is
					// in execution mode 4.
					if(ExecutionContext.isWebMode() && isSave && bookFrame.getExecutionMode() != 4){
						AppletManager.notifyUpdated((Kong) bookFrame);
					}

					((SpreadsheetView) bookView).getAutoRecovery().update();
					
					CalcSettings.setLastSavedPath(absolutePath);
					// a copy or an export leaves the book modified, with its own filter
					if (!isSaveCopy && !isExport) {
					bookView.markSaved();
					// ReadOnly becomes lockFailed, which is true only after a Save As whose new
					// lock failed, so any other save clears it.
					bookOp.setBoolean("boolean ReadOnly", lockFailed);
					bookOp.setBoolean(
							"Opened File", true);

					// The stored filter id is the one AutoRecoveryManager.saveCopy later uses for
					// recovery copies.
					bookOp.setInt("int FilterID",
							filterOptions.getFilterId());				
					}
				
					// a copy or an export leaves the book's own path unchanged
					if (!isSaveCopy && !isExport) {
						bookOp.setString("String Path",
								filterOptions.getPath());
					}

					// "unsupported vector" is replaced with an empty Vector after every visible
					// successful save, including copies and exports.
					bookOp.put("unsupported vector", new Vector());
				}

				// AfterSaveTask runs later on the event thread, after this method returns.
				SwingUtilities.invokeLater(new AfterSaveTask(this));
			}
		}
		// The base handling runs in every case except the early return when there is no view.
		super.onSaveCompleted(ds, isSuccess, isAsync);
	}

	private void deleteFile(XFile file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * A failure uses this class's "SAVE_ERROR_FAILED" message in place of the base text.
	 */
	@Override
	protected String getResultMessage(boolean isSuccess) {
		if(isSuccess){
			return super.getResultMessage(isSuccess);
		}else{
			return Messages.get("SAVE_ERROR_FAILED");
		}
	}

	/**
	 * Takes one path for each external sheet; the array length is the sheet list size at this
	 * moment.
	 */
	private void captureLinkPaths() {

		SheetBounds b = bookFrame.getBook();
		ExternalSheetList fb = b.getExternalSheets();
		linkPaths = new String[fb.size()];
		for (int i = 0; i < fb.size(); i++) {
			linkPaths[i] = b.getExternalPaths().getPath(i);
		}
	}

	private void relinkExternalSheets() {
		SheetBounds b = bookFrame.getBook();
		ExternalSheetList fb = b.getExternalSheets();
		for (int i = 0; i < linkPaths.length; i++) {
			ExternalSheet exsh = (ExternalSheet) fb.get(i);
			if (exsh.isExternal() && linkPaths[i] != null) {
				try {
					// Each stored path is split at its last backslash: C:\data\prices.xls gives
					// the folder C:\data and the name prices.xls, and a path with no backslash
					// gives folder "" and the whole string as the name. The output path is cut the
					// same way, and the resolved link replaces the old one only when it has a
					// target. Errors are logged for each sheet separately, so one bad link does
					// not stop the rest.
					String path = linkPaths[i].lastIndexOf('\\') == -1 ? ""
							: linkPaths[i].substring(0, linkPaths[i]
									.lastIndexOf('\\'));
					b.getLinkResolver().setFileName(linkPaths[i].lastIndexOf('\\') == -1 ? linkPaths[i]
							: linkPaths[i].substring(linkPaths[i]
									.lastIndexOf('\\') + 1));
					String loc = filterOptions.getPath().lastIndexOf('\\') == -1 ? ""
							: filterOptions.getPath().substring(0,
									filterOptions.getPath().lastIndexOf('\\'));
					ExternalLink link = b.getLinkResolver().resolve(path, loc);
					if (link != null && link.getTarget() != null) {
						exsh.setLink(link);
					}
				} catch (Exception e) { 
					com.tf.common.debug.DebugLog.error(com.tf.common.debug.LogCategory.CALC, e.getMessage(), e);
				}
			}
		}
	}
}
