/*
 * Shows the pivot-table warnings and limit notices to the user, each through ActionMapBinder with
 * text fetched from Messages by key. Most methods just look up a key and show it as a warning.
 * Three of them first join the message's line breaks when running on Windows under a locale other
 * than the two multiline locales. handlePivotLimitException maps a limit exception's error code to
 * one of the limit messages or dialogs. Only the two dialog paths give the caller a choice result;
 * the rest return nothing, or -1.
 */
package com.tf.calc.view.pivot;

import com.tf.calc.doc.Messages;
import com.tf.calc.doc.exception.PivotException;
import com.tf.calc.doc.exception.PivotLimitException;
import com.tf.common.i18n.LocaleUtil;
import com.tf.common.util.PlatformUtil;
import com.tf.cvcalc.base.util.MessageFormatter;
import com.tf.cvcalc.view.ActionMapBinder;

import javax.swing.JOptionPane;

public class PivotMessages {
		
	/**
	 * Shows the {@code ID_MSG_CANNOT_EDIT_PIVOTTABLE_RANGE} message.
	 */
	public static void showCannotEditRangeMessage() {
		// The text must contain the separator "\n\n - " whenever the join below runs, because the
		// split depends on finding it.
		String msg = Messages.getString("ID_MSG_CANNOT_EDIT_PIVOTTABLE_RANGE");
		
		// On Windows, joins the multiline message into one line.
		if (PlatformUtil.isWindows() && !LocaleUtil.getLocale()
				.getLanguage().equals(LocaleUtil.SECOND_MULTILINE_LOCALE.getLanguage())
				&& !LocaleUtil.getLocale()
						.getLanguage().equals(LocaleUtil.MULTILINE_LOCALE.getLanguage())) {
			// If the separator is missing, index is -1 and the substring call on the next line
			// throws StringIndexOutOfBoundsException.
			int index = msg.indexOf("\n\n - ");
			// msg1 is the lead text before the separator; msg2 keeps the separator and the bullet
			// lines after it.
			String msg1 = msg.substring(0, index);
			String msg2 = msg.substring(index);
			// Only the lead text loses its newlines, so the bullet list keeps its layout; for
			// example "A\nB\n\n - x\n - y" becomes "AB\n\n - x\n - y".
			msg1 = msg1.replaceAll("\n", "");
			msg = msg1.concat(msg2);
		}
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_PIVOT_CANNOT_BE_EDITED_WITH_DEFER_UPDATE} message.
	 */
	public static void showDeferUpdateMessage() {
		String msg = Messages.getString("ID_MSG_PIVOT_CANNOT_BE_EDITED_WITH_DEFER_UPDATE");
		
		// On Windows, joins the multiline message into one line.
		if (PlatformUtil.isWindows() && !LocaleUtil.getLocale()
				.getLanguage().equals(LocaleUtil.SECOND_MULTILINE_LOCALE.getLanguage())
				&& !LocaleUtil.getLocale()
						.getLanguage().equals(LocaleUtil.MULTILINE_LOCALE.getLanguage())) {
			// Unlike the range message, every newline is removed here, so no line breaks are left
			// in the text shown.
			msg = msg.replaceAll("\n", "");								
		}
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
    /**
     * Shows the {@code ID_MSG_PIVOT_HIDE_SELECTION_INVALID} message.
     */
    public static void showHideSelectionInvalid() {
        String msg = Messages.getString("ID_MSG_PIVOT_HIDE_SELECTION_INVALID");
        ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
    }
    
    /**
	 * Shows the {@code ID_MSG_CANNOT_CHANGE_PIVOTTABLE_PART} message.
	 */
	public static void showCannotChangePartMessage() {
		String msg = Messages.getString("ID_MSG_CANNOT_CHANGE_PIVOTTABLE_PART");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	
	/**
	 * Shows the {@code ID_MSG_CANNOT_PASTE_ITEMS_INTO_A_DIFFERENT_FIELD} message.
	 */
	public static void showCannotPasteIntoDifferentFieldMessage() {
		String msg = Messages.getString("ID_MSG_CANNOT_PASTE_ITEMS_INTO_A_DIFFERENT_FIELD");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_PIVOT_CANNOT_EDIT_IN_GROUP_EDIT_MODE} message.
	 */
	public static void showCannotEditInGroupEditMode() {
		String msg = Messages.getString("ID_MSG_PIVOT_CANNOT_EDIT_IN_GROUP_EDIT_MODE");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
    
	
	/**
	 * Shows the {@code ID_MSG_CANNOT_EDIT_PIVOTTABLE_TOTAL_NAMES} message.
	 */
	public static void showCannotEditTotalNamesMessage() {
		String msg = Messages.getString("ID_MSG_CANNOT_EDIT_PIVOTTABLE_TOTAL_NAMES");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Shows the {@code ID_MSG_NOT_EXIST_PAGE_FIELD_ITEM} message.
	 */
	public static void showNotExistPageFieldItemMessage(String fieldName) {
		String msg = Messages.getString("ID_MSG_NOT_EXIST_PAGE_FIELD_ITEM");
		// Puts fieldName into the message's placeholder before showing it.
		msg = MessageFormatter.format(msg, fieldName);
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_CANNOT_SHOW_HIDE_DETAIL} message.
	 */
	public static void showCannotShowHideDetailMessage() {
		String msg = Messages.getString("ID_MSG_CANNOT_SHOW_HIDE_DETAIL");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Shows the {@code ID_MSG_PIVOT_CANNOT_SORT_PAGE_ITEMS} message.
	 */
	public static void showCannotSortPageItemsMessage() {
		String msg = Messages.getString("ID_MSG_PIVOT_CANNOT_SORT_PAGE_ITEMS");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_PIVOT_UNSUPPORTED_IN_CALC} message.
	 */
	public static void showUnsupportedInCalcMessage() {
		String msg = Messages.getString("ID_MSG_PIVOT_UNSUPPORTED_IN_CALC");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_PIVOT_IMPORT_UNSUPPORTED_SOURCE_TYPE} message.
	 */
	public static void showImportUnsupportedSourceTypeMessage() {
		String msg = Messages.getString("ID_MSG_PIVOT_IMPORT_UNSUPPORTED_SOURCE_TYPE");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * Shows the {@code ID_MSG_PIVOT_CANNOT_DETERMINE_FIELD_SORT_BY} message.
	 */
	public static void showCannotDetermineFieldSortByMessage() {
		String msg = Messages.getString("ID_MSG_PIVOT_CANNOT_DETERMINE_FIELD_SORT_BY");
		ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
	}
    
    /**
     * Shows the {@code ID_MSG_PIVOT_CANNOT_BE_PERFORMED_BECAUSE_OF_PROTECTED_SHEET} message.
     */
    public static void showProtectedSheetMessage() {
        String msg = Messages.getString("ID_MSG_PIVOT_CANNOT_BE_PERFORMED_BECAUSE_OF_PROTECTED_SHEET");
        ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Shows the {@code ID_MSG_PIVOT_CANNOT_BE_PERFORMED_BECAUSE_OF_NON_DATASOURCE} message.
     */
    public static void showNonDatasourceMessage() {
        String msg =  Messages.getString("ID_MSG_PIVOT_CANNOT_BE_PERFORMED_BECAUSE_OF_NON_DATASOURCE");
        ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Shows the {@code ID_MSG_PIVOT_EDIT_UNSUPPORTED_SOURCE_TYPE} message.
     */
    public static void showEditUnsupportedSourceTypeMessage() {
        String msg =  Messages.getString("ID_MSG_PIVOT_EDIT_UNSUPPORTED_SOURCE_TYPE");
        ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Shows {@code ID_MSG_PIVOT_INVALID_FIELD_NAME} or the exception's own message, depending on the error code.
     */
	public static void showPivotException(PivotException pe) {
		String msg = null;
        // Code 0 uses a fixed localized text, and code 1 shows the exception's own message text.
        switch (pe.getErrorCode()) {
        case 0:
        	msg =  Messages.getString("ID_MSG_PIVOT_INVALID_FIELD_NAME");
            break;
        case 1:
        	msg = pe.getMessage();
            break;
        }
        // Any other error code leaves msg null, so nothing is shown and the call does nothing.
        if (msg != null) {
        	ActionMapBinder.showMessage(msg, JOptionPane.WARNING_MESSAGE);
        }
	}
	
   
    /**
     * Handle pivot table limit exceeded exception with a dialog box or message box. 
     * @param limitException
     * @return the dialog result, or -1 if no dialog was shown
     */
    public static int handlePivotLimitException(PivotLimitException limitException) {
    	// Codes 21 and 25 open dialogs and return their result. Codes 22, 23 and 24 only show a
    	// message and then reach the final return. Any other code shows nothing.
    	if (limitException.getErrorCode() == 21) {
    		return PivotMessages.showPivotSizeLimitDialog();
    	} else if (limitException.getErrorCode() == 22) {
    		PivotMessages.showUniqueItemsLimitMessage();
    	} else if (limitException.getErrorCode() == 23){
			// Code 23 passes false, so the message is filled with "8000"; code 24 passes true, so
			// it is filled with "16384".
			PivotMessages.showColumnItemsLimitMessage(false);
		} else if (limitException.getErrorCode() == 24) {
			PivotMessages.showColumnItemsLimitMessage(true);
		} else if (limitException.getErrorCode() == 25) {
			return PivotMessages.showColumnSmallItemsLimitDialog();
		}
    	
    	// Callers get -1 both when a plain message was shown and when the code matched no case, so
    	// -1 alone does not tell them whether anything appeared.
    	return -1;
    }
    
	/**
	 * Shows the {@code ID_MSG_PIVOT_SIZE_LIMIT} dialog.
	 */
	public static int showPivotSizeLimitDialog() {
	    String msg = Messages.getString("ID_MSG_PIVOT_SIZE_LIMIT");
	    // Unlike the other methods, this asks a yes/no question and returns the int that
	    // showConfirmDialog gives back.
	    return ActionMapBinder.showConfirmDialog(msg, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
   }	
	
	/**
	 * Shows the {@code ID_MSG_UNIQUE_ITEMS_LIMIT} message.
	 */
	public static void showUniqueItemsLimitMessage() {
	    String msg = Messages.getString("ID_MSG_UNIQUE_ITEMS_LIMIT");
	    // Shown as an information message, not a warning, like the other limit notices.
	    ActionMapBinder.showMessage(msg, JOptionPane.INFORMATION_MESSAGE);
	}
	
    /**
     * Shows the {@code ID_MSG_COLUMN_ITEMS_LIMIT} message.
     */
    public static void showColumnItemsLimitMessage(boolean exceedSmallItemsLimit) {
        String msg = Messages.getString("ID_MSG_COLUMN_ITEMS_LIMIT");
        // The flag picks which of the two limit values fills the message placeholder.
        String columnLimit = exceedSmallItemsLimit? "16384" : "8000";
        msg = MessageFormatter.format(msg, columnLimit);
        ActionMapBinder.showMessage(msg, JOptionPane.INFORMATION_MESSAGE);
    }
	
    /**
     * Shows the {@code ID_MSG_COLUMN_SMALL_ITEMS_LIMIT} dialog.
     */
    public static int showColumnSmallItemsLimitDialog() {
        String msg = Messages.getString("ID_MSG_COLUMN_SMALL_ITEMS_LIMIT");
        // On Windows, joins the multiline message into one line.
        if (PlatformUtil.isWindows() && !LocaleUtil.getLocale()
				.getLanguage().equals(LocaleUtil.SECOND_MULTILINE_LOCALE.getLanguage())
				&& !LocaleUtil.getLocale()
				.getLanguage().equals(LocaleUtil.MULTILINE_LOCALE.getLanguage())) {
			// Removes every newline, using the same Windows and locale test as
			// showDeferUpdateMessage.
			msg = msg.replaceAll("\n", "");								
		}
        // The two button labels are localized; the Continue label comes first and is also passed
        // as the default option.
        String[] options = new String[] {Messages.getString("ID_PIVOT_OPTION_DIALOG_CONTINUE"), Messages.getString("ID_PIVOT_OPTION_DIALOG_CANCEL")};
        // Returns whatever showOptionDialog gives back, and handlePivotLimitException passes this
        // on to its caller for code 25.
        return ActionMapBinder.showOptionDialog(msg, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, options, options[0]);
    }
    
}
