package com.tf.calc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.cvcalc.view.CalcViewBase;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

/**
 * RowHeaderView
 * <p>
 * A row header.
 *
 * @see com.tf.cvcalc.view.RowHeaderViewHelper
 */
public class RowHeaderView extends com.tf.cvcalc.view.AbstractRowHeaderView implements
		CursorProvider, com.tf.cvcalc.view.edit.CellEditable {
	private ViewInputHandler inputHandler;

	 public RowHeaderView(CalcViewBase windowBase) {
		super(windowBase);
	    // The window view must be a SpreadsheetView, or this cast throws ClassCastException.
	    inputHandler = new ViewInputHandler((SpreadsheetView)windowBase.getWindowView(), this);
	}

	protected com.tf.cvcalc.view.RowHeaderViewHelper createViewHelper() {
		// Mouse events on the row header go to RowHeaderMouseHandler.
		return new RowHeaderMouseHandler(this);
	}

	/**
	 * @return what tells the mouse handler where the pointer is against the row borders
	 */
	ViewInputHandler getInputHandler() {
		return inputHandler;
	}

	 private SpreadsheetView getWindow(){
	 	return (SpreadsheetView)getParent();
	 }

	 private SheetTab getSheetTab(){
	 	return (SheetTab)getWindow().getSheetTab();
	 }

	 private final CalcDocument getDocument(){
	 	return (CalcDocument)calcView.getDocument();
	 }

	 /**
	  * @return the resize cursor
	  */
	@Override
	public Cursor getResizeCursor() {
		return com.tf.cvcalc.view.ui.CvCursors.getRowResizeCursor();
	}

	  /**
	   *
	   * @return the move cursor
	   */
	@Override
	public Cursor getMoveCursor() {
		return com.tf.calc.view.ui.CalcCursors.getRowMoveCursor();

	}

	/**
	  *
	  * @return the select cursor
	  */
	@Override
	public Cursor getSelectCursor() {
		return com.tf.calc.view.ui.CalcCursors.getRowSelectCursor();
	}

	/**
	 * @return the default cursor
	 */
	@Override
	public Cursor getDefaultCursor() {
		return defaultCursor;
	}

	/**
	 * @return true if a mouse selection is available;
	 */
	public boolean isSelectionEnabled() {
		// drag mode 2 turns the mouse selection off
		if (dragMode == 2) {
			return false;
		}
		return true;
	}

	/**
	 * @see CursorProvider
	 */
	public void drawGuideLines(int guide1, int guide2) {
	    com.tf.cvcalc.view.WindowView scroller = calcView.getWindowView();
		Graphics g = com.tf.common.awt.GraphicsUtils.prepare(scroller.getGraphics());
		int sWidth = scroller.getWidth();

		// XOR against white means redrawing a guide at the same y erases it.
		g.setXORMode(Color.white);

		// Guide positions are relative to this header. Adding getY() - 1 moves them into the
		// scroller's coordinates.
		int viewY = getY() - 1;
		guide1 += viewY;
		guide2 += viewY;

		if(com.tf.common.util.PlatformInfo.useSolidGuideLines()) { 
		    g.setColor(Color.black);
		    // Each guide is a horizontal line across the full scroller width.
		    g.drawLine(0, guide1, sWidth - 1, guide1);
		    g.drawLine(0, guide2, sWidth - 1, guide2);
		} else {
		    com.tf.cvcalc.base.format.LineDrawer.drawLine(g, (byte)1, (byte)16, Color.black, 0, guide1, sWidth - 1, guide1);
		    com.tf.cvcalc.base.format.LineDrawer.drawLine(g, (byte)1, (byte)16, Color.black, 0, guide2, sWidth - 1, guide2);
		}

		// The graphics context from getGraphics is created per call, so it is disposed here.
		g.dispose();
	}

    /**
     * A property change handler
     *
     * @param propertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        super.propertyChange(propertyChangeEvent);
        
        // A hidden header skips the repaint, but the base class still sees every event.
        if(!isVisible()) {
            return;
        }
        
        String propName = propertyChangeEvent.getPropertyName();
        
        // The names are compared by identity, so they must be the same interned literals.
        if(propName == "insertDelete" || propName == "showFormulas") {
            repaint();
        }
    }
}
