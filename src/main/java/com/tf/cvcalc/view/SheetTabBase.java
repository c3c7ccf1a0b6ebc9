package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetBounds;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The strip of sheet tabs at the bottom of a book view. After the navigation buttons come the
 * tabs of the shown sheets from the first visible tab on, each as wide as its name plus its
 * slanted sides, and after them the tab that adds a sheet. A click selects a tab, Shift a run
 * of tabs, Ctrl adds or removes one.
 */
public abstract class SheetTabBase extends JComponent
        implements MouseListener, MouseMotionListener, ActionListener, PropertyChangeListener {
    protected BookView bookView;
    /** The navigation buttons at the left end. */
    protected JComponent controlPanel;
    protected Font tabFont;
    protected FontMetrics tabFontMetrics;
    protected int tabHeight = 18;
    protected int tabGap = 2;
    protected int tabPadding = 6;
    /** The width of the navigation buttons, where the tabs begin. */
    protected int leadingWidth = 64;
    protected Color tabBackground = new Color(0xE4, 0xE4, 0xE4);

    /**
     * Sets the strip up: no layout manager, mouse listening and the tab font.
     */
    protected void initLayout() {
        setLayout(null);
        addMouseListener(this);
        layoutMetrics();
    }

    /**
     * Takes the tab font and derives the tab sizes from it.
     */
    protected void layoutMetrics() {
        tabFont = UIManager.getFont("Label.font").deriveFont(Font.PLAIN, 11f);
        tabFontMetrics = getFontMetrics(tabFont);
        tabHeight = Math.max(18, tabFontMetrics.getHeight() + 4);
    }

    protected FontMetrics getLabelMetrics() {
        return tabFontMetrics;
    }

    public SheetBounds getBook() {
        return bookView.getBook();
    }

    /**
     * @return the book view this strip belongs to
     */
    public BookView getSheetView() {
        return bookView;
    }

    @Override
    public void doLayout() {
        if (controlPanel != null) {
            controlPanel.setBounds(0, 0, leadingWidth, getHeight());
        }
    }

    // ---- geometry ------------------------------------------------------------------------

    protected int getTextWidth(SheetBounds book, FontMetrics fm, int k) {
        return fm.stringWidth(book.getSheet(k).getName());
    }

    protected int getLabelWidth(SheetBounds book, FontMetrics fm, int k) {
        return getTextWidth(book, fm, k);
    }

    /**
     * @return the x where the tab of sheet k starts, or -1 when it is not shown
     */
    private int tabX(int k) {
        SheetBounds book = getBook();
        int x = leadingWidth;
        for (int i = book.getFirstVisibleTab(); i < k; i++) {
            if (!book.isSheetHidden(i)) {
                x += getTextWidth(book, tabFontMetrics, i) + tabHeight + tabGap;
            }
        }
        return k < book.getFirstVisibleTab() || (k < book.getSheetCount() && book.isSheetHidden(k)) ? -1 : x;
    }

    protected int getActiveTabX(Graphics g) {
        return tabX(getBook().getActiveSheetIndex());
    }

    /**
     * @return the sheet whose tab is at x, the sheet count for the add-sheet tab, or -1
     */
    protected int getSheetAt(int x, int y) {
        SheetBounds book = getBook();
        if (x < leadingWidth) {
            return -1;
        }
        for (int i = book.getFirstVisibleTab(); i < book.getSheetCount(); i++) {
            int start = tabX(i);
            if (start >= 0 && x < start + getTextWidth(book, tabFontMetrics, i) + tabHeight + tabGap) {
                return i;
            }
        }
        return x < tabX(book.getSheetCount()) + 3 * tabHeight + tabPadding ? book.getSheetCount() : -1;
    }

    /**
     * @param x measured from the start of the tabs
     */
    protected boolean isOverFirstTab(int x, int y) {
        int first = getBook().toSheetIndex(getBook().getFirstVisibleTab());
        return x >= 0 && x < getTextWidth(getBook(), tabFontMetrics, first) + tabHeight;
    }

    public boolean canScrollLeft() {
        return getBook().getFirstVisibleTab() > 0;
    }

    public boolean canScrollRight() {
        SheetBounds book = getBook();
        return book.getFirstVisibleTab() < book.getSheetCount() - 1 && tabX(book.getSheetCount()) > getWidth();
    }

    /**
     * @return true when the polygon holds the point
     */
    protected boolean hitTest(int[] xPoints, int[] yPoints, int count, int x, int y) {
        return new Polygon(xPoints, yPoints, count).contains(x, y);
    }

    /**
     * Told while the mouse moves over the add-sheet tab, whose outline is given.
     */
    protected int checkHover(int[] xPoints, int[] yPoints, int count, int x, int y) {
        return -1;
    }

    // ---- painting ------------------------------------------------------------------------

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(UIManager.getColor("Panel.background"));
        g.fillRect(0, 0, getWidth(), getHeight());
        SheetBounds book = getBook();
        g.setFont(tabFont);
        for (int k = book.getFirstVisibleTab(); k < book.getSheetCount(); k++) {
            int x = tabX(k);
            if (x >= 0 && k != book.getActiveSheetIndex()) {
                paintTab(g, x, book, k, book.getSheet(k).isSelected());
            }
        }
        int active = book.getActiveSheetIndex();
        if (tabX(active) >= 0) {
            paintSelectedTab(g, 0, book, active);
        }
        paintDropMarker(g, tabX(book.getSheetCount()));
    }

    private void paintTab(Graphics g, int x, SheetBounds book, int k, boolean selected) {
        int w = getTextWidth(book, tabFontMetrics, k) + tabHeight;
        Polygon p = new Polygon(new int[] { x, x + w, x + w - tabHeight / 2, x + tabHeight / 2 },
                new int[] { 0, 0, tabHeight - 1, tabHeight - 1 }, 4);
        Color color = book.getSheet(k).getTabColor();
        g.setColor(selected ? Color.WHITE : color != null ? color : tabBackground);
        g.fillPolygon(p);
        if (selected && color != null) {
            // a selected tab keeps its colour as a bar along its bottom
            g.setColor(color);
            g.fillRect(x + tabHeight / 2, tabHeight - 4, w - tabHeight, 3);
        }
        g.setColor(Color.GRAY);
        g.drawPolygon(p);
        paintTabText(g, x + tabHeight / 2, tabHeight - 4 - tabFontMetrics.getDescent(), book, k, w, Color.BLACK, 0);
    }

    /**
     * Paints the tab of the active sheet, drawn over its neighbours.
     */
    protected void paintSelectedTab(Graphics g, int y, SheetBounds book, int k) {
        paintTab(g, tabX(k), book, k, true);
        g.setColor(Color.WHITE);
        int x = tabX(k);
        g.drawLine(x + 1, 0, x + getTextWidth(book, tabFontMetrics, k) + tabHeight - 1, 0);
    }

    /**
     * Paints the name of sheet k.
     */
    protected void paintTabText(Graphics g, int x, int y, SheetBounds book, int k, int width, Color fg, int style) {
        g.setColor(fg);
        g.drawString(book.getSheet(k).getName(), x, y);
    }

    /**
     * Paints the add-sheet tab at x.
     */
    protected void paintDropMarker(Graphics g, int x) {
    }

    // ---- mouse ---------------------------------------------------------------------------

    protected boolean checkPopupTrigger(MouseEvent e) {
        return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
    }

    /**
     * Selects the tab clicked alone and shows its sheet; the add-sheet tab adds a sheet.
     */
    protected void handleClick(SheetBounds book, int anchor, int index, boolean popup, Object src, int x, int y) {
        if (index >= book.getSheetCount()) {
            // the new-sheet tab adds its sheet when the mouse is released over it
            return;
        }
        for (int i = 0; i < book.getSheetCount(); i++) {
            book.getSheet(i).setSelected(i == index);
        }
        ((AbstractBookView) bookView).setSelectedSheet(index);
        selectionChanged(book);
    }

    /**
     * Announces a change of the selected tabs and repaints them.
     */
    private void selectionChanged(SheetBounds book) {
        book.firePropertyChange("multiSheetSelectionChanged", null, null);
        repaint();
    }

    /**
     * Selects the tabs from the active one to the one clicked.
     */
    protected void handleShiftClick(SheetBounds book, int anchor, int index, boolean popup, Object src, int x, int y) {
        if (index >= book.getSheetCount()) {
            return;
        }
        for (int i = 0; i < book.getSheetCount(); i++) {
            book.getSheet(i).setSelected(i >= Math.min(anchor, index) && i <= Math.max(anchor, index));
        }
        selectionChanged(book);
    }

    /**
     * Adds the tab clicked to the selection, or takes it out unless it is the active one.
     */
    protected void handleControlClick(SheetBounds book, int anchor, int index, boolean popup, Object src, int x, int y) {
        if (index >= book.getSheetCount()) {
            return;
        }
        Sheet sheet = book.getSheet(index);
        if (!sheet.isSelected()) {
            sheet.setSelected(true);
        } else if (index != book.getActiveSheetIndex()) {
            sheet.setSelected(false);
        }
        selectionChanged(book);
    }

    /**
     * Ends the mouse action on the strip.
     */
    protected void finishMouseAction() {
        repaint();
    }

    /**
     * @return the dialog that is open over the book while a reference is picked, or null
     */
    public JDialog getActiveDialog() {
        return null;
    }

    /**
     * @return true when another sheet may be shown while that dialog is open
     */
    public boolean isSheetSwitchAllowed() {
        return true;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
        int x = tabX(getBook().getSheetCount());
        int w = 3 * tabHeight + tabPadding;
        checkHover(new int[] { x, x + w, x + w - tabHeight / 2, x + tabHeight / 2 },
                new int[] { 0, 0, tabHeight, tabHeight }, 4, e.getX(), e.getY());
    }

    public void mouseExited(MouseEvent e) {
        repaint();
    }

    public void actionPerformed(ActionEvent e) {
        repaint();
    }

    public void propertyChange(PropertyChangeEvent e) {
        repaint();
    }
}
