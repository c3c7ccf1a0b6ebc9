package com.tf.calc.view;

import com.tf.calc.view.action.CalcAction;
import com.tf.cvcalc.base.CalcPropertyEvent;

/**
 * Posts both events to the host's book frame. The unsync report goes out first, then the edit
 * block is lifted.
 */
class UnsyncNotifier implements Runnable {
	final CellSyncMonitor host;

	UnsyncNotifier(CellSyncMonitor monitor) {
		host = monitor;
	}

	// reports unsynchronized cell data and lifts the edit block
	public void run() {
		CalcPropertyEvent record = new CalcPropertyEvent(CalcAction.class,
				"cellDataUnsync", null, null);
		host.bookView.getBookFrame().propertyChange(record);
		record = new CalcPropertyEvent(this, "editBlocked", null, new Boolean(false));
		host.bookView.getBookFrame().propertyChange(record);
	}
}
