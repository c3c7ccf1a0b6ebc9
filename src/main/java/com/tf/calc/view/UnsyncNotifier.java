/*
 * A Runnable that fires two property changes in order on the host's book frame: first
 * "cellDataUnsync" with EditActions.class as its source, then "editBlocked" with the new value
 * false.
 */
package com.tf.calc.view;

import com.tf.calc.view.action.EditActions;
import com.tf.calc.view.ui.CellEditController;
import com.tf.cvcalc.base.CalcPropertyChangeEvent;

class UnsyncNotifier implements Runnable {
	final CellEditController host;

	UnsyncNotifier(CellEditController monitor) {
		host = monitor;
	}

	// reports unsynchronized cell data and lifts the edit block
	public void run() {
		CalcPropertyChangeEvent record = new CalcPropertyChangeEvent(EditActions.class,
				"cellDataUnsync", null, null);
		host.bookView.getBookFrame().propertyChange(record);
		record = new CalcPropertyChangeEvent(this, "editBlocked", null, new Boolean(false));
		host.bookView.getBookFrame().propertyChange(record);
	}
}
