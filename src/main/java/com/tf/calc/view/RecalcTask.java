/*
 * Recalculates the workbook shown by a spreadsheet view on whatever thread runs it, and reports
 * the outcome through tasks posted to the Swing event thread. A change tracker is installed as the
 * calculator's listener before prepare and calculate, and a tracked change is forwarded to the
 * view's controller as a "miscModified" property change. Data links found after prepare mark the
 * workbook and may raise its "Integer loadSupbook" property. Whenever a workbook is present, the
 * finally block posts a RecalcFinishTask, even on the early return and the rethrown error.
 */
package com.tf.calc.view;

import com.tf.calc.doc.CalcWorkbook;
import com.tf.calc.doc.exception.CalcException;
import com.tf.calc.doc.formula.calculation.CalculationEngine;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.base.CalcPropertyChangeEvent;
import com.tf.cvcalc.doc.formula.FormulaCalculationException;
import com.tf.cvcalc.view.action.WindowState;

import javax.swing.SwingUtilities;

class RecalcTask implements Runnable {
	
	final SpreadsheetView bookView;
	
	RecalcTask(SpreadsheetView bookView) {
		this.bookView = bookView;
	}

	public void run() {
		CalcWorkbook wb = (CalcWorkbook)bookView.getDocument();

		if (wb != null) {
			
			CalculationEngine formulaCalculatingEngine = wb.getCalculator();
			CalcChangeTracker tracker = new CalcChangeTracker();
			boolean dataLinkModified = false;
			boolean failed = false;

			wb.getCalculator().setListener(tracker);

			try {
				formulaCalculatingEngine.prepare();

				dataLinkModified = formulaCalculatingEngine.hasDataLinks();
				if (dataLinkModified) {
					wb.setDataLinkModified(true);
					
					// A confirm result of 0 sets loadSupbook to 2; after calculation any positive
					// value is lowered to 1, so a 2 lasts only for this run.
					if (CalcViewUtil.showConfirm(
							"ID_MSG_CONTAINS_OTHER_DATA_LINK", 0, 2) == 0) {
						wb.getProperties()
								.setInt("Integer loadSupbook", 2);
					}
				}

				formulaCalculatingEngine.calculate();
				

				if (tracker.isModified()) {
					bookView
							.getController()
							.propertyChange(
									new CalcPropertyChangeEvent(this,
											"miscModified", null,
											null));
				}

				formulaCalculatingEngine
						.setListener(null);
			} 
			catch (FormulaCalculationException e) {
                // The notice is posted only while the frame is active; the return skips the
                // repaint and data-link checks below, but finally still queues RecalcFinishTask.
                if (WindowState.isActive(SpreadsheetView.accessFrame(bookView))) {
                    SwingUtilities.invokeLater(new FormulaErrorNotice(this));
                }
                return;
			} catch (CalcException e) {
				bookView.repaint();
				((CalcSheetView) bookView.getActiveView()).showCalcError(e);
				// Setting failed keeps the later repaint from running a second time, since the
				// error path has already repainted.
				failed = true;
			} 
			catch (OutOfMemoryError e) {
				// The engine is aborted and a notice queued before rethrowing, so none of the code
				// after the try runs.
				formulaCalculatingEngine.abort();
				SwingUtilities.invokeLater(new OutOfMemoryNotice(this));
				throw e;
			}
			finally {
				SwingUtilities.invokeLater(new RecalcFinishTask(this));
			}

			if (!failed) {
				bookView.repaint();
			}

			if (dataLinkModified && (!wb.areLinksUpdated())) {
				SwingUtilities.invokeLater(new DataLinkErrorNotice(this));
			}
			
			int loadSupbook = wb.getProperties()
					.getInt("Integer loadSupbook", 0);
			if (loadSupbook > 0) {
				wb.getProperties().setInt("Integer loadSupbook", 1);
			}
		}
	}
}
