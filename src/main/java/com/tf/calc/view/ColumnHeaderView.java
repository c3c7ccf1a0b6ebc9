package com.tf.calc.view;

import com.tf.calc.doc.CalcDocument;
import com.tf.cvcalc.view.CalcViewBase;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

/**
 * ColumnHeaderView
 * <p>
 * A column header.
 * 
 * 
 * @see com.tf.cvcalc.view.ColumnHeaderViewHelper
 */
public class ColumnHeaderView extends com.tf.cvcalc.view.AbstractColumnHeaderView implements CursorProvider, com.tf.cvcalc.view.edit.CellEditable {
	protected ViewInputHandler inputHandler;

	public ColumnHeaderView(CalcViewBase windowBase) {
		super(windowBase);
		// The window view must be a SpreadsheetView, or this cast throws ClassCastException while
		// the header is being built.
		inputHandler = new ViewInputHandler((SpreadsheetView)windowBase.getWindowView(), this);
	}
	
	/**
	 * create another view helper for handling event.
	 */
	@Override
	protected com.tf.cvcalc.view.ColumnHeaderViewHelper createViewHelper() {
		// Mouse events on this header go to SheetMouseHandler instead of the default helper.
		return new SheetMouseHandler(this);
	}
	
	private SpreadsheetView getWindow(){
		return (SpreadsheetView)getParent();
	}

	private final CalcDocument getDocument(){
		return (CalcDocument)calcView.getDocument();
	}

	/**
	 * @return the resize cursor
	 */
	public Cursor getResizeCursor() {
		return com.tf.cvcalc.view.ui.CvCursors.getColumnResizeCursor();
	}
	
	/**
	 * @return the move cursor
	 */
	public Cursor getMoveCursor() {
		return com.tf.calc.view.ui.CalcCursors.getColumnMoveCursor();
	}
	

	protected void onDeactivate(){
	
	}

	/**
	 * @return the select cursor
	 */
	public Cursor getSelectCursor() {
		return com.tf.calc.view.ui.CalcCursors.getColumnSelectCursor();
	}

	/**
	 * @return the default cursor
	 */
	public Cursor getDefaultCursor() {
		return defaultCursor;
	}
	
	/**
	 * @return true if a mouse selection is available;
	 */
	public boolean isSelectionEnabled() {
		// drag mode 2 turns the mouse selection off
		if(dragMode == 2) {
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
		int sHeight = scroller.getHeight();
		// Guide positions are relative to this header. Adding getX() - 1 moves them into the
		// scroller's coordinates, where the lines are drawn.
		int viewX = getX() - 1;
		guide1 += viewX;
		guide2 += viewX;
		
		// XOR against white makes drawing the same guides a second time erase them, so a guide is
		// removed by drawing it again at its old position.
		g.setXORMode(Color.white);
		
		if(com.tf.common.util.PlatformInfo.useSolidGuideLines()) { 
		    g.setColor(Color.black);
		    g.drawLine(guide1, 0, guide1, sHeight - 1);
		    g.drawLine(guide2, 0, guide2, sHeight - 1);
		} else {
		    com.tf.cvcalc.base.format.LineDrawer.drawLine(g, (byte)1, (byte)16, Color.black, guide1, 0, guide1, sHeight - 1);
	        com.tf.cvcalc.base.format.LineDrawer.drawLine(g, (byte)1, (byte)16, Color.black, guide2, 0, guide2, sHeight - 1);
		}
		// The graphics come from getGraphics on every call, so each context is disposed here.
		g.dispose();
	}
	
    /**
     * A property change handler
     *
     * @param propertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        super.propertyChange(propertyChangeEvent);
        
        if(!isVisible()) {
            return;
        }
        
        String propName = propertyChangeEvent.getPropertyName();
        
        // Property names are compared by identity, so only names that are the same interned
        // literal trigger a repaint.
        if(propName == "insertDelete" || propName == "showFormulas") {
            repaint();
        }
    }

    // ---- parts of this header that its mouse handler reaches ----------------------------

    static com.tf.cvcalc.view.SheetView pane(ColumnHeaderView h) {
        return (com.tf.cvcalc.view.SheetView) h.calcView;
    }

    /** @return the book view, whose controller shows the resize guide */
    static com.tf.cvcalc.view.CalcBookView hostView(ColumnHeaderView h) { return pane(h).getHostView(); }

    /** The first column shown, from which column positions are measured. */
    static int firstColumn(ColumnHeaderView h) { return pane(h).getFirstVisibleColumn(); }

    /** @return the column under x */
    static int columnAtPress(ColumnHeaderView h, int x) { return pane(h).columnAt(x); }
    static int columnAtRelease(ColumnHeaderView h, int x) { return pane(h).columnAt(x); }
    static int columnAtDrag(ColumnHeaderView h, int x) { return pane(h).columnAt(x); }

    /** Sets the drag mode: 0 idle, 1 selecting, 2 resizing. */
    static void setDragMode(ColumnHeaderView h, int mode) { h.dragMode = mode; }
}
