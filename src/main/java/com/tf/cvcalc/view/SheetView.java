package com.tf.cvcalc.view;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.ShapeTextView;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.ChartDocument;
import com.tf.cvcalc.doc.ChartElement;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.doc.LayoutUtil;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetSelection;
import com.tf.cvcalc.doc.SheetViewOptions;
import com.tf.cvcalc.doc.chart.ChartModel;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.cvcalc.view.ui.ChartEditorView;
import com.tf.drawing.DrawingBounds;
import com.tf.drawing.DrawingEvent;
import com.tf.drawing.DrawingModel;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeView;
import com.tf.drawing.TextEditor;
import com.tf.drawing.util.ShapeTypeUtil;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

/**
 * One pane of a book view showing part of the active sheet: grid, cell texts and selection,
 * scrolled to the sheet's top-left cell. A press is handled by the pane's mouse listeners after
 * the cell under it is recorded; a drag grows the selection through the mouse handler.
 */
public abstract class SheetView extends CalcViewBase implements com.tf.calc.view.CellAreaView {
    private static final Color SELECTION_FILL = new Color(0, 0, 128, 36);

    protected final SpreadsheetViewBase owner;
    protected Sheet document;
    protected SheetViewController viewController;
    protected MouseHandler mouseHandler;
    protected HeaderPresenter headerHighlighter;
    protected final Hashtable<Object, Object> chartViews = new Hashtable<>();
    /** The pixel distance from column A and row 1 to the first cell shown. */
    protected int horizontalOffset;
    protected int verticalOffset;
    private final GridView gridView;
    private DrawingPane drawingArea;
    private final boolean top;
    private final boolean left;
    /** The cells of the page being printed, else null. */
    private CellRect page;

    /**
     * @param top true for a pane in the upper half of a split window
     * @param left true for a pane in the left half
     */
    protected SheetView(SpreadsheetViewBase owner, boolean top, boolean left) {
        this.owner = owner;
        this.top = top;
        this.left = left;
        AbstractBookView book = (AbstractBookView) owner;
        document = book.getActiveSheet();
        headerHighlighter = book.getHeaderPresenter();
        setLayout(null);
        setOpaque(true);
        viewController = createController();
        gridView = createGridView();
        mouseHandler = createMouseHandler();
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
        MouseAdapter tracker = new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                processSelectionEvent(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                mouseHandler.endAction();
                selectionReleased();
            }
        };
        addMouseListener(tracker);
        addMouseMotionListener(tracker);
        add(getDrawingArea());
    }

    /** Sizes the drawing layer with the pane. */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        getDrawingArea().setBounds(0, 0, width, height);
    }

    protected abstract SheetViewController createController();

    protected abstract MouseHandler createMouseHandler();

    protected GridView createGridView() {
        return new GridView();
    }

    protected SheetPeer createSheetPeer(SheetContainer container, SheetView view) {
        return new SheetPeer(container, view);
    }

    public SpreadsheetViewBase getOwnerView() {
        return owner;
    }

    public AbstractBookView getSheetView() {
        return (AbstractBookView) owner;
    }

    public AbstractBookView getBookView() {
        return (AbstractBookView) owner;
    }

    public AbstractBookView getHostView() {
        return (AbstractBookView) owner;
    }

    public Sheet getSheet() {
        return document;
    }

    /**
     * Shows another sheet in this pane.
     */
    public void setSheet(Sheet sheet) {
        document = sheet;
        repaint();
    }

    public int getSheetId() {
        return document.getIndex();
    }

    public com.tf.calc.doc.CalcSheet getSheetDocument() {
        return (com.tf.calc.doc.CalcSheet) document;
    }

    /**
     * @return the drawing layer of the pane, on which a chart is painted by its view
     */
    public DrawingPane getDrawingArea() {
        if (drawingArea == null) {
            drawingArea = new DrawingPane() {
                protected DrawingModel getModel() {
                    return document.getDrawingModel();
                }

                protected double getScale() {
                    return document.getZoom();
                }

                protected Point getOrigin() {
                    return new Point(document.getColumnsWidth(0, getFirstVisibleColumn()),
                            document.getRowsHeight(0, getFirstVisibleRow()));
                }

                protected void paintShape(Graphics2D g, ShapeBase shape) {
                    shape.paint(g);
                    ChartView v = chartViewOf(shape);
                    if (v != null) {
                        Rectangle2D b = shape.getBounds();
                        g.translate(b.getX(), b.getY());
                        v.setSize((int) b.getWidth(), (int) b.getHeight());
                        v.paint(g);
                        g.translate(-b.getX(), -b.getY());
                    }
                }

                protected void processMouseEvent(MouseEvent e) {
                    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                        ((Component) owner).requestFocusInWindow();
                    }
                    super.processMouseEvent(e);
                }

                public void doubleClicked(ShapeBase shape, Point2D p) {
                    ChartView v = chartViewOf(shape);
                    TextEditor text = getShapeView(shape).getTextEditor();
                    if (v != null && v.isTitleAt(p.getY() - shape.getBounds().getY())) {
                        createEditorFor(((ChartDocument) v.getChart()).getTitle());
                    } else if (text != null) {
                        text.setEditing(true);
                    }
                }
            };
        }
        return drawingArea;
    }

    private ChartView chartViewOf(ShapeBase shape) {
        Object chart = shape instanceof EmbeddedObjectShape ? ((EmbeddedObjectShape) shape).getEmbeddedObject() : null;
        return chart instanceof ChartDocument ? (ChartView) getChartComponent(new ChartObject((ChartDocument) chart)) : null;
    }

    public SheetViewController getController() {
        return viewController;
    }

    public MouseHandler getMouseHandler() {
        return mouseHandler;
    }

    public GridView getGridView() {
        return gridView;
    }

    public SheetSelection getActiveSelection() {
        return document.getSelection();
    }

    // ---- geometry ------------------------------------------------------------------------

    /**
     * @return the first row shown: an upper pane of a split window has its own
     */
    public int getFirstVisibleRow() {
        if (page != null) {
            return page.getFirstRow();
        }
        SheetViewOptions o = document.getViewOptions();
        return top && o.getSplitRow() > 0 ? o.getPaneTop() : o.getTopRow();
    }

    public int getFirstVisibleColumn() {
        if (page != null) {
            return page.getFirstColumn();
        }
        SheetViewOptions o = document.getViewOptions();
        return left && o.getSplitColumn() > 0 ? o.getPaneLeft() : o.getLeftColumn();
    }

    /**
     * @return true for a pane in the upper half of a split window
     */
    public boolean isUpperPane() {
        return top;
    }

    public boolean isLeftPane() {
        return left;
    }

    /**
     * @return the x of column col in this pane
     */
    public int getColumnOffset(int col) {
        return LayoutUtil.getColumnX(getFirstVisibleColumn(), col, 0, document, document.getZoom());
    }

    /**
     * @return the y of row in this pane
     */
    public int getRowOffset(int row) {
        return LayoutUtil.getRowY(getFirstVisibleRow(), row, 0, document, document.getZoom());
    }

    /**
     * @return the cells this pane shows, partly shown ones included
     */
    public CellRect getVisibleRange() {
        if (page != null) {
            return page;
        }
        int row = getFirstVisibleRow();
        int y = 0;
        while (row < document.getMaxRow() && (y += document.getRowPixelHeight(row)) < getHeight()) {
            row++;
        }
        int col = getFirstVisibleColumn();
        int x = 0;
        while (col < document.getMaxColumn() && (x += document.getColumnTable().getWidth(col, document.getZoom())) < getWidth()) {
            col++;
        }
        return new CellRect(getFirstVisibleRow(), getFirstVisibleColumn(), row, col);
    }

    /**
     * The pane is its own viewport.
     */
    public SheetView getViewport() {
        return this;
    }

    /**
     * @return one past the last column shown
     */
    public int getColumnLimit() {
        return getVisibleRange().getLastColumn() + 1;
    }

    /**
     * @return the column at x, or the nearest shown column when x is left of or past the pane
     */
    public int columnAt(int x) {
        int col = getFirstVisibleColumn();
        if (x < 0) {
            return Math.max(0, col - 1);
        }
        int edge = 0;
        while (col < document.getMaxColumn() && x >= (edge += document.getColumnTable().getWidth(col, document.getZoom()))) {
            col++;
        }
        return col;
    }

    /**
     * @return the row at y, or the nearest shown row when y is above or below the pane
     */
    public int rowAt(int y) {
        int row = getFirstVisibleRow();
        if (y < 0) {
            return Math.max(0, row - 1);
        }
        int edge = 0;
        while (row < document.getMaxRow() && y >= (edge += document.getRowPixelHeight(row))) {
            row++;
        }
        return row;
    }

    public CellHitInfo hitTest(MouseEvent e) {
        CellHitInfo hit = new CellHitInfo(e.getX(), e.getY(), rowAt(e.getY()), columnAt(e.getX()));
        CellHitInfo.setCurrent(hit);
        return hit;
    }

    /**
     * @return the pixel rectangle of the cells in this pane
     */
    public Rectangle getRangeBounds(CellRect r) {
        int x = getColumnOffset(r.getFirstColumn());
        int y = getRowOffset(r.getFirstRow());
        return new Rectangle(x, y, getColumnOffset(r.getLastColumn() + 1) - x, getRowOffset(r.getLastRow() + 1) - y);
    }

    public void repaintRange(CellRect r) {
        Rectangle b = getRangeBounds(r);
        repaint(b.x - 2, b.y - 2, b.width + 4, b.height + 4);
    }

    // ---- painting ------------------------------------------------------------------------

    @Override
    protected void paintComponent(Graphics g) {
        horizontalOffset = document.getColumnsWidth(0, getFirstVisibleColumn());
        verticalOffset = document.getRowsHeight(0, getFirstVisibleRow());
        paintSheet(g);
    }

    /**
     * Paints the cells r at 100% from the origin of g as printed, with {@link GridView#printing}
     * set, then the shapes and charts over them.
     */
    public void paintPage(Graphics2D g, CellRect r) {
        float zoom = document.getZoom();
        page = r;
        document.setZoom(1f);
        GridView.printing = true;
        try {
            g.clipRect(0, 0, getColumnOffset(r.getLastColumn() + 1), getRowOffset(r.getLastRow() + 1));
            paintComponent(g);
            getDrawingArea().paint(g);
        } finally {
            page = null;
            document.setZoom(zoom);
            GridView.printing = false;
        }
    }

    protected void paintSheet(Graphics g) {
        paintCells(g);
        paintSelection((Graphics2D) g);
    }

    protected void paintCells(Graphics g) {
        paintBackground(g);
        viewController.paint(g);
    }

    protected void paintBackground(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        java.awt.image.BufferedImage picture = getSheetDocument().getBackground();
        if (picture != null) {
            ((java.awt.Graphics2D) g).setPaint(new java.awt.TexturePaint(picture,
                    new java.awt.Rectangle(-horizontalOffset, -verticalOffset, picture.getWidth(), picture.getHeight())));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    /**
     * Shades the selected cells but the active one, and frames the active range.
     */
    protected void paintSelection(Graphics2D g) {
        if (GridView.printing) {
            return;
        }
        SheetSelection sel = getActiveSelection();
        CellRect visible = getVisibleRange();
        g.setColor(SELECTION_FILL);
        for (int i = 0; i < sel.getRangeCount(); i++) {
            CellRect r = sel.getRange(i);
            if (r.intersects(visible)) {
                Rectangle b = getRangeBounds(r);
                Rectangle active = getRangeBounds(new CellRect(sel.getActiveRow(), sel.getActiveColumn(),
                        sel.getActiveRow(), sel.getActiveColumn()));
                java.awt.geom.Area a = new java.awt.geom.Area(b);
                a.subtract(new java.awt.geom.Area(active));
                g.fill(a);
            }
        }
        CellRect r = sel.getActiveRange();
        if (r != null && r.intersects(visible)) {
            Rectangle b = getRangeBounds(r);
            SheetPaintUtil.drawRangeBorder(g, new Rectangle(b.x, b.y, b.width - 1, b.height - 1));
        }
    }

    // ---- events --------------------------------------------------------------------------

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (e.getID() == MouseEvent.MOUSE_PRESSED) {
            hitTest(e);
            ((Component) owner).requestFocusInWindow();
        }
        super.processMouseEvent(e);
    }

    /**
     * Repaints the pane for any change of the window: cells, selection, sizes and scrolling all
     * show here.
     */
    public void propertyChange(java.beans.PropertyChangeEvent e) {
        repaint();
    }

    /**
     * Grows the selection of a mouse action to the point of a drag.
     */
    public void processSelectionEvent(MouseEvent e) {
        mouseHandler.updateAction(e.getX(), e.getY());
    }

    /**
     * Called when a mouse selection in the pane ends.
     */
    protected void selectionReleased() {
    }

    /**
     * Called when a shape of the sheet changed.
     */
    public void handleDrawingEvent(DrawingEvent event) {
        repaint();
    }

    /**
     * @return true when a cell reference may be picked in this pane
     */
    public boolean canSelectReference() {
        return true;
    }

    public ChartView getChartView(Object chart) {
        return (ChartView) chartViews.get(chart);
    }

    /** @return the view of the shape: an editor of its text, and the text's editor while open */
    public ShapeView getShapeView(DrawingShape shape) {
        CalcView cv = (CalcView) getBookView().getMainBean();
        ShapeTextView open = cv.getDrawingEditor() instanceof ShapeTextView
                && ((ShapeTextView) cv.getDrawingEditor()).getShape() == shape ? (ShapeTextView) cv.getDrawingEditor() : null;
        return new ShapeView(!ShapeTypeUtil.hasText(((ShapeBase) shape).getShapeType()) ? null : new TextEditor() {
            public boolean isEditing() {
                return open != null;
            }

            public void setEditing(boolean editing) {
                if (editing) {
                    ShapeTextView.open(cv, (ShapeBase) shape);
                } else if (open != null) {
                    open.close();
                }
            }
        }, open);
    }

    public Component getChartComponent(ChartObject chart) {
        if (getChartView(chart.getChart()) == null) {
            registerChartView(chart.getChart(), createChartView(chart));
        }
        return getChartView(chart.getChart());
    }

    public abstract ChartView createChartView(ChartObject chart);

    public abstract void registerChartView(ChartModel chart, ChartView chartView);

    public abstract ChartEditorView createEditorFor(ChartElement element);

    /**
     * @return pane bounds as bounds on the sheet, which scrolling moves
     */
    public Rectangle toModelBounds(Rectangle r) {
        return new Rectangle(r.x + horizontalOffset, r.y + verticalOffset, r.width, r.height);
    }

    /** @return bounds on the sheet in pixels at 100%, as the drawing layer keeps them */
    public DrawingBounds toDrawingBounds(Rectangle r) {
        float z = document.getZoom();
        return new DrawingBounds(r.x / z, r.y / z, r.width / z, r.height / z);
    }

    protected void releaseChartViews() {
        chartViews.clear();
    }

    /**
     * Lets go of what the pane shows when it is taken out of use.
     */
    protected void onRelease() {
        releaseChartViews();
    }

    public void dispose() {
        onRelease();
    }
}
