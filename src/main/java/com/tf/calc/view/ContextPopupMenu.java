/*
 * Builds and places a Swing context popup for pivot-table or autofilter cells. When the popup type
 * is non-zero, buildItems adds sort, clear-filter, field-settings, group and ungroup actions,
 * which all share one ActionContext; a filter panel and an extra panel follow when the context
 * carries an object. While the menu is shown, the shared PopupFactory is swapped for a
 * ContextPopupFactory, and hiding restores it. getPreferredSize enforces a 200x240 minimum.
 * setLocation records the last position, and setPopupSize clamps that position to the screen
 * before relocating the ContextPopup. Package-level static accessors let helper panels read and
 * fill the private fields.
 */
package com.tf.calc.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import com.tf.calc.ctrl.pivot.PivotPopupSource;
import com.tf.calc.view.edit.ActionContext;
import com.tf.calc.view.action.PivotFieldSettingsAction;
import com.tf.calc.view.action.PivotGroupAction;
import com.tf.calc.view.action.PivotReleaseFilterAction;
import com.tf.calc.view.action.PivotSortAction;
import com.tf.calc.view.action.PivotUngroupAction;
import com.tf.calc.view.pivot.PivotFieldUtil;
import com.tf.common.awt.ScreenUtil;
import com.tf.cvcalc.view.ActionMapBinder;

public class ContextPopupMenu extends JPopupMenu {

    /**
     * Item index that marks a direct child of the tree root; findRootItem returns the first child
     * carrying it.
     */
    public static final int NONE = -1;

    /** 컨테스트 팝업 메뉴가의 최소 너비. */
    public static final short MIN_WIDTH = 200;

    /** 컨테스트 팝업 메뉴가의 최소 높이. */
    public static final short MIN_HEIGHT = 240;
    /** 팝업 생성시 전달되는 값들을 기억 */
    private SpreadsheetView bookView;

    /**
     * Supplies the popup type, the column and the named values that showAt and buildItems read;
     * init dereferences it at once, so it must not be null.
     */
    private PopupContext popupContext;
    /**
     * Stays null until setTree is called from outside; findRootItem needs it set.
     */
    private JTree tree;
    private JButton button;

    /**
     * Created only when the popup context has a context object; otherwise it stays null.
     */
    private ExtraItemPanel extraItem;

    /**
     * 생성자
     * 
     * @param bookView the view that hosts this popup menu
     * @param _context a context used to get information for initializing this popup menu.
     */
    public ContextPopupMenu(SpreadsheetView bookView, PopupContext _context) {
        // Both fields are assigned before init, because buildItems reads them while the menu is
        // constructed.
        this.bookView = bookView;
        this.popupContext = _context;

        init();
    }

    /**
     * The shared factory that was in place when show ran; setVisible(false) puts it back.
     */
    PopupFactory savedPopupFactory;

    /**
     * The custom factory is installed before showAt, so the popup that super.show requests comes
     * from ContextPopupFactory; the minimum size is fixed to the clamped preferred size
     * afterwards.
     */
    @Override
    public void show(Component invoker, int x, int y) {
        // 보이는 동안 전용 PopupFactory를 사용하고, 숨길 때 원래 것으로 복원한다.
        savedPopupFactory = PopupFactory.getSharedInstance();
        PopupFactory.setSharedInstance(new ContextPopupFactory());
        showAt(invoker, x, y);

        setMinimumSize(getPreferredSize());
    }

    @Override
    public void setVisible(boolean b) {
        // Restoration happens only on hide and only after show has saved a factory; hiding before
        // any show leaves the shared factory untouched.
        if (!b && savedPopupFactory != null) {
            PopupFactory.setSharedInstance(savedPopupFactory);
        }
        super.setVisible(b);
    }

    /**
     * Last position given to setLocation; setPopupSize clamps from it and writes the clamped
     * values back.
     */
    int locationX, locationY;

    @Override
    public void setLocation(int x, int y) {
        locationX = x;
        locationY = y;
        super.setLocation(x, y);
    }

    /**
     * Uses the bounds of the first raster screen whose default configuration contains the point,
     * else the invoker's configuration, else the whole toolkit screen. The point is moved up so
     * the preferred height fits above the bottom edge, then pushed inside the left and top edges.
     * For example, with bounds 0,0,1920x1080, height 240 and y=1000, 1240>1080 gives y=840.
     */
    private Point clampToScreen(int x, int y) {
        Point p = new Point(x, y);

        // A headless environment has no screen devices to measure against, so the point is
        // returned unchanged.
        if (GraphicsEnvironment.isHeadless()) {
            return p;
        }

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        GraphicsConfiguration gc = null;
        GraphicsDevice[] gds = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

        for (int i = 0; i < gds.length; i++) {
            if (gds[i].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration dgc = gds[i].getDefaultConfiguration();
                if (dgc.getBounds().contains(p)) {
                    gc = dgc;
                    break;
                }
            }
        }

        if (gc == null && getInvoker() != null) {
            gc = getInvoker().getGraphicsConfiguration();
        }

        Rectangle b;
        if (gc != null) {
            b = gc.getBounds();
        } else {
            b = new Rectangle(toolkit.getScreenSize());
        }

        Dimension size = getPreferredSize();

        // The long cast keeps the sum from overflowing int when y is near Integer.MAX_VALUE.
        if ((long) p.y + size.height > b.y + b.height) {
            p.y = b.y + b.height - size.height;
        }

        // The left and top checks run after the bottom adjustment, so a popup taller than the
        // screen keeps its top edge on screen and overflows at the bottom.
        if (p.x < b.x) {
            p.x = b.x; // place on left edge
        }
        if (p.y < b.y) {
            p.y = b.y; // top of screen
        }

        return p;
    }

    @Override
    public void setPopupSize(Dimension d) {
        Dimension preferredSize = getPreferredSize();

        // getPreferredSize already includes the minimums, so a request equal to it needs no resize
        // or relocation.
        if (preferredSize.equals(d)) {
            return;
        }

        setPreferredSize(d);

        // Clamping runs after setPreferredSize, so it uses the new size, raised to the minimums.
        Point p = clampToScreen(locationX, locationY);
        locationX = p.x;
        locationY = p.y;

        Popup popup = getUI().getPopup(this, locationX, locationY);

        // Only a ContextPopup is moved to the clamped position; any other popup kind is left where
        // it is.
        if (popup instanceof ContextPopup) {
            ((ContextPopup) popup).relocate(this, locationX, locationY);
        }
    }

    /**
     * 입력된 위치에 show에 삽입하기 위한 위치를 계산하여 show 시킴.
     * 
     * @param invoker the component that to show the popup menu
     * @param x the x coordinate where to show the popup menu
     * @param y the y coordinate where to show the popup menu
     */
    public void showAt(Component invoker, int x, int y) {
        Object positionRowColBased =
                popupContext.getValue("position row col based");
        // Any non-null value for this key switches to the adjusted placement; null shows the popup
        // at the given point.
        if (positionRowColBased == null) {
            super.show(invoker, x, y);
        } else {
            Dimension s = getPreferredSize();
            Point p = new Point(x, y);

            Dimension screenSize = ScreenUtil.getScreenSize();
            SwingUtilities.convertPointToScreen(p, invoker);

            // Works in screen coordinates and shifts left by the popup width, so the popup's right
            // edge lands on the requested x.
            p.x -= s.width;
            // 화면 아래쪽에 공간이 부족하면 버튼 뷰 위쪽으로 올려서 표시한다.
            if (p.y >= screenSize.height - s.height - 50) {
                // This branch needs a ButtonView under "button view" in the context. Example: with
                // a screen height of 1080 and a popup height of 240, the limit is 1080-240-50=790,
                // so y=800 moves up by the view height plus 240.
                ButtonView buttonPanel = (ButtonView) popupContext
                        .getValue("button view");

                p.y -= buttonPanel.getViewHeight();
                p.y -= s.height;
            }

            // Converts back to invoker coordinates because super.show expects invoker-relative
            // values.
            SwingUtilities.convertPointFromScreen(p, invoker);

            // Only x is held at the invoker's left edge; a y moved above the invoker may stay
            // negative.
            if (p.x < 0) {
                p.x = 0;
            }

            super.show(invoker, p.x, p.y);
        }
    }

    private void init() {
        buildItems();
    }

    /**
     * Raises each dimension to its minimum independently; for example, 150x300 becomes 200x300.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();

        int width = (int) d.getWidth();
        int height = (int) d.getHeight();

        width = Math.max(width, MIN_WIDTH);
        height = Math.max(height, MIN_HEIGHT);

        return new Dimension(width, height);
    }

    private PivotItemNode findRootItem() {
        // Scans only the direct children of the root; every child must be a PivotItemNode. Returns
        // null when none carries NONE.
        Enumeration en = ((PivotItemNode) tree.getModel().getRoot()).children();
        while (en.hasMoreElements()) {
            PivotItemNode item = (PivotItemNode) en.nextElement();
            if (item.getItemIndex() == NONE) {
                return item;
            }
        }

        return null;
    }

    protected void buildItems() {
        byte popupType = popupContext.getPopupType();

        // Type 0 adds no pivot actions; only the panels below may be added.
        if (popupType != 0) {
            // One context object is shared by all five actions, which look their inputs up by
            // these fixed keys.
            ActionContext actionContext = new ActionContext();
            actionContext.put("bookview", bookView);
            actionContext.put("action type", (byte) 1);
            actionContext
                    .put("popup context instance", popupContext);

            JMenuItem sort = ActionMapBinder.createMenuItem(new PivotSortAction(actionContext));
            JMenuItem clearFilter =
                    ActionMapBinder.createMenuItem(new PivotReleaseFilterAction(actionContext));
            JMenuItem fieldSettings =
                    ActionMapBinder.createMenuItem(new PivotFieldSettingsAction(actionContext));

            add(sort);
            add(clearFilter);
            add(fieldSettings);
            add(new JPopupMenu.Separator());

            JMenuItem group = ActionMapBinder.createMenuItem(new PivotGroupAction(actionContext));
            JMenuItem ungroup = ActionMapBinder.createMenuItem(new PivotUngroupAction(actionContext));
            add(group);
            add(ungroup);
            add(new JPopupMenu.Separator());

            int col = popupContext.getColumn();
            // The value under this key must be a PivotPopupSource; its model and the context
            // column decide the group item's state.
            PivotPopupSource subModel = (PivotPopupSource) popupContext
                    .getValue("source (pivottable or autofilter)");

            boolean filtered = PivotFieldUtil.isFiltered(subModel.getModel(), col);

            // Group stays enabled only when the field in this column is filtered.
            if (filtered == false) {
                group.setEnabled(false);
            }
        }

        if (popupContext.getContextObject() != null) {
            // The panel is told whether this is the type-0 popup, where it is the first item of
            // the menu.
            add(new PageFieldFilterPanel(this, popupType == 0));

            extraItem = new ExtraItemPanel(this);
            add(extraItem);
        }
    }

    /**
     * Static accessors that give the panels and handlers of the menu access to its private
     * fields.
     */
    static PopupContext getPopupContext(ContextPopupMenu This) { return This.popupContext; }

    static JTree getTree(ContextPopupMenu This) { return This.tree; }

    /**
     * Lets a helper that builds the tree attach it after construction; the same holds for
     * setButton.
     */
    static void setTree(ContextPopupMenu This, JTree tree) { This.tree = tree; }

    static JButton getButton(ContextPopupMenu This) { return This.button; }

    static void setButton(ContextPopupMenu This, JButton button) { This.button = button; }

    static SpreadsheetView getBookView(ContextPopupMenu This) { return This.bookView; }

    /**
     * Returns the <code>JRootPane</code> that contans <code>aComponent</code>, or null if <code>aComponent</code>
     * is not contained within a <code>JRootPane</code>.
     */
    public static JRootPane rootPaneOf(Component aComponent) {
        // The search starts at the parent, so a JRootPane passed in is not returned for itself;
        // the result is null at the top of the hierarchy.
        Container parent = aComponent.getParent();
        while (parent != null) {
            if (parent instanceof JRootPane) {
                return (JRootPane) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
