/*
 * Tells the owner's book view that cell data is out of sync and then that editing is no longer
 * blocked. When the current edit operation has type 0 or 3, the first event carries the
 * "fromPaste" propagation id.
 */
package com.tf.calc.view;

import com.tf.calc.view.ui.CellEditController;

class CellDataUnsyncTask implements Runnable {
	final CellEditController owner;
	
	CellDataUnsyncTask(CellEditController controller) {
		this.owner = controller;
	}

	public void run() {
		com.tf.cvcalc.base.CalcPropertyChangeEvent propertyEvent = new com.tf.cvcalc.base.CalcPropertyChangeEvent(
				com.tf.calc.view.action.CellEditAction.class,
				"cellDataUnsync", null, null);
		
		com.tf.cvcalc.view.edit.EditOperation operation = com.tf.cvcalc.view.edit.CellEditable.EDIT_STATE.getCurrentOperation();
		
		if (operation != null) {
			int type = operation.getType();
			// operation types 0 and 3 mark the change as coming from a paste
			if (type == 0 || type == 3) {
				propertyEvent.setPropagationId("fromPaste");
			 }
		}
		
		// Both events go to the same listener, with the unsync event first and the one clearing
		// editBlocked second.
		owner.bookView.getPropertyListener().propertyChange(propertyEvent);
		owner.bookView.getPropertyListener().propertyChange(
				new com.tf.cvcalc.base.CalcPropertyChangeEvent(this,
						"editBlocked", null, new Boolean(false)));
	}
}
