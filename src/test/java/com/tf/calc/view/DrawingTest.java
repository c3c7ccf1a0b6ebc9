/*
 * Drives the book window's drawing layer through its actions, synthetic mouse events, keys,
 * toolbar controls and dialogs, then checks the shape list, each shape's state, the selection and
 * painted pixels. Before each test, view() copies the fixture's view into v, and every helper
 * reads the active sheet's shape list and geometry through v. Reassigning v therefore moves all
 * helpers to another window. Mouse work funnels through press, which sends all three events to the
 * deepest component under the start point. Insert tools are armed by action key before the drag
 * that draws, and the drawn shape is taken as the last one in the list.
 */
package com.tf.calc.view;

import static com.tf.calc.view.WindowFixture.all;
import static com.tf.calc.view.WindowFixture.answers;
import static com.tf.calc.view.WindowFixture.button;
import static com.tf.calc.view.WindowFixture.ok;
import static com.tf.calc.view.WindowFixture.onEdt;
import static com.tf.calc.view.WindowFixture.paint;
import static com.tf.calc.view.WindowFixture.runOnEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tf.calc.doc.Book;
import com.tf.calc.doc.CalcChart;
import com.tf.calc.view.action.*;
import com.tf.common.control.TFColorChooser;
import com.tf.common.manager.ShapeDefaultsManager;
import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.doc.CellRect;
import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.doc.filter.CalcBinaryFilter;
import com.tf.cvcalc.doc.filter.FilterOptions;
import com.tf.cvcalc.view.chart.ChartView;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.ShapeGroup;
import com.tf.io.XFile;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.IntBinaryOperator;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The drawing jobs of the book window: shapes, pictures and charts through the mouse, keys,
 * toolbars, menus and the Format Object dialog.
 */
class DrawingTest extends WindowFixture.WindowTest {
    /**
     * View the helpers act on; set before each test and pointed at a second window in the
     * auto-shape defaults test.
     */
    private SpreadsheetView v;

    /**
     * Temporary directory JUnit injects, holding the picture, text and saved book files the tests
     * write.
     */
    @TempDir
    Path dir;

    /**
     * Runs before each test so that v starts on the fixture's own window, including after a test
     * has reassigned it.
     */
    @BeforeEach
    void view() {
        v = w.view;
    }

    /**
     * Read afresh on each call from whichever sheet is active, so after a sheet switch it returns
     * that sheet's list.
     */
    private IShapeList shapes() {
        return v.getActiveSheet().getShapeList();
    }

    private List<ShapeBase> sel() {
        return shapes().getSelectedShapes();
    }

    /**
     * Pixel bounds of the block from row r1, column c1 to row r2, column c2 in the active sheet
     * view, fetched through onEdt.
     */
    private Rectangle cells(int r1, int c1, int r2, int c2) throws Exception {
        return onEdt(() -> v.getActiveSheetView().getRangeBounds(new CellRect(r1, c1, r2, c2)));
    }

    private Rectangle2D bounds(ShapeBase s) throws Exception {
        return onEdt(() -> s.getBounds().getBounds2D());
    }

    /**
     * A single-click press, drag and release with the given modifier mask.
     */
    private void drag(int x1, int y1, int x2, int y2, int mods) throws Exception {
        onEdt(() -> press(x1, y1, x2, y2, mods, 1));
    }

    /** Presses at x1, y1 of the main pane, on what takes the mouse there, drags and releases. */
    private Void press(int x1, int y1, int x2, int y2, int mods, int clicks) {
        // Finding the deepest component under the start point sends the events where a real press
        // would land, such as a chart view or an editor, instead of always to the sheet pane.
        Component pane = v.getActiveSheetView(), c = SwingUtilities.getDeepestComponentAt(pane, x1, y1);
        // MouseEvent coordinates are relative to their source, so both points are converted into
        // c's space; the end point may fall outside c, which is how the edge-scroll drag runs past
        // the pane.
        Point p = SwingUtilities.convertPoint(pane, x1, y1, c), q = SwingUtilities.convertPoint(pane, x2, y2, c);
        // Press and drag carry the button-1 mask; the release carries only mods because the button
        // is up by then.
        int down = mods | MouseEvent.BUTTON1_DOWN_MASK;
        // The clicks count goes on press and release, so passing 2 makes a double-click; the drag
        // reports button 0, as AWT does for drag events.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, down, p.x, p.y, clicks, false, 1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, down, q.x, q.y, 1, false, 0));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, mods, q.x, q.y, clicks, false, 1));
        // Returning null lets press serve as a value-returning task for onEdt and as the dialog
        // opener in the chart title test.
        return null;
    }

    /**
     * Presses and releases at one point 5 pixels inside the top-left corner, so the click falls
     * inside the cell rather than on a grid line.
     */
    private void click(Rectangle cell, int mods) throws Exception {
        drag(cell.x + 5, cell.y + 5, cell.x + 5, cell.y + 5, mods);
    }

    /**
     * Takes either an Action object or a key into v's action map, and fires it with v as the
     * source and no command string.
     */
    private void act(Object action) throws Exception {
        runOnEdt(() -> {
            Action a = action instanceof Action ? (Action) action : v.getActionMap().get(action);
            a.actionPerformed(new ActionEvent(v, ActionEvent.ACTION_PERFORMED, null));
        });
    }

    /**
     * Arms the insert tool by key, drags from the range's top-left to its bottom-right corner and
     * returns the last shape in the list, taking the new shape to be appended at the end.
     */
    private ShapeBase draw(String key, int r1, int c1, int r2, int c2) throws Exception {
        act(key);
        Rectangle r = cells(r1, c1, r2, c2);
        drag(r.x, r.y, r.x + r.width, r.y + r.height, 0);
        return shapes().get(shapes().size() - 1);
    }

    private Component bar(String name) {
        return w.frame.getFloatableComponent(name);
    }

    /**
     * Drawing is toggled once and Picture twice, so the first ends shown and the second hidden,
     * with each action's selected value matching its bar.
     */
    @Test
    void drawingAndPictureToolbarsShowAndHideWithTheirCheck() throws Exception {
        act(ViewDrawingToolbarAction.INSTANCE);
        act(ViewPictureToolbarAction.INSTANCE);
        act(ViewPictureToolbarAction.INSTANCE);
        assertEquals(List.of(true, true, false, false), List.of(bar("Drawing").isVisible(),
                ViewDrawingToolbarAction.INSTANCE.getValue(Action.SELECTED_KEY), bar("Picture").isVisible(),
                ViewPictureToolbarAction.INSTANCE.getValue(Action.SELECTED_KEY)));
    }

    /**
     * The expected state starts with the drawn bounds, a white fill and a black line; handleAt at
     * the bottom-right corner is expected to give handle 4.
     */
    @Test
    void rectangleFromShapesCoversTheCellsSelectedWithEightHandles() throws Exception {
        w.withDialog(() -> InsertShapeAction.INSTANCE.actionPerformed(null), ok("Rectangle"));
        Rectangle r = cells(1, 1, 5, 3);
        drag(r.x, r.y, r.x + r.width, r.y + r.height, 0);
        ShapeBase s = shapes().get(0);
        assertEquals(List.of(new Rectangle2D.Double(r.x, r.y, r.width, r.height), Color.WHITE, Color.BLACK),
                s.getState().subList(0, 3));
        assertSame(s, w.frame.getSelection());
        assertEquals(4, onEdt(() -> v.getDrawingPane().handleAt(new Point(r.x + r.width, r.y + r.height), s)));
    }

    /**
     * Rectangle a covers rows 1-2, columns 1-2; the oval b lies below it, so Shift-clicking b adds
     * it to a.
     */
    @Test
    void clicksSelectDragsMoveAndResizeArrowsNudgeAndEdgesScroll() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2), b = draw("INSERTOVAL", 5, 1, 6, 2);
        Rectangle ra = cells(1, 1, 2, 2), cell = cells(10, 5, 10, 5);
        click(ra, 0);
        click(cells(5, 1, 6, 2), SHIFT);
        assertEquals(List.of(a, b), sel());
        click(cell, 0);
        assertTrue(sel().isEmpty());
        assertEquals(new CellRect(10, 5, 10, 5), w.selection().getActiveRange());
        click(ra, 0);
        drag(ra.x + 10, ra.y + 10, ra.x + 40, ra.y + 30, 0);
        // Bottom-right corner of a after the first drag moved it by 30 right and 20 down; dragging
        // that corner by 20 and 5 resizes instead of moving.
        int x = ra.x + 30 + ra.width, y = ra.y + 20 + ra.height;
        drag(x, y, x + 20, y + 5, 0);
        // Each arrow nudges by one pixel, so the final bounds are x + 30 + 1, y + 20 - 1, width +
        // 20 and height + 5.
        w.key(v, KeyEvent.VK_RIGHT, 0);
        w.key(v, KeyEvent.VK_UP, 0);
        assertEquals(new Rectangle2D.Double(ra.x + 31, ra.y + 19, ra.width + 20, ra.height + 5), bounds(a));
        // Drags from inside the shape to 20 pixels past the pane's right edge, which must scroll
        // the sheet so its left column is no longer 0.
        drag(x - 10, y - 10, onEdt(() -> v.getActiveSheetView().getWidth()) + 20, y, 0);
        assertTrue(onEdt(() -> v.getActiveSheet().getViewOptions().getLeftColumn()) > 0);
    }

    /**
     * One Down nudge then undo must restore the exact bounds; undoing the delete must bring back
     * the same object, not a copy with equal state.
     */
    @Test
    void deleteAndUndoBringTheShapeBackAndUndoPutsAMoveBack() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        Rectangle2D before = bounds(a);
        w.key(v, KeyEvent.VK_DOWN, 0);
        w.undo();
        assertEquals(before, bounds(a));
        act("deleteShapeAction");
        assertTrue(shapes().isEmpty());
        w.undo();
        assertEquals(List.of(a), shapes());
    }

    /**
     * Typing straight after drawing the oval puts the drag handler into text editing; the click on
     * a far cell ends it and stores the text.
     */
    @Test
    void typedTextShowsInTheShapeAndACellClickCommitsIt() throws Exception {
        ShapeBase a = draw("INSERTOVAL", 1, 1, 3, 3);
        w.type("Hi");
        assertTrue(onEdt(() -> ((DrawingObject) w.frame.getCalcView().getDragHandler()).isEditing()));
        click(cells(10, 5, 10, 5), 0);
        assertEquals("Hi", a.getText());
        // A text box gets its text through the Add Text action and keeps it when endEditing is
        // called directly.
        ShapeBase b = draw("INSERTTEXTBOX", 5, 1, 6, 2);
        act(AddTextAction.INSTANCE);
        w.type("O");
        runOnEdt(() -> v.endEditing());
        assertEquals("O", b.getText());
    }

    /**
     * The last drawn shape stays selected, so Shift-clicking a selects both, and grouping puts one
     * group first in the list with a and b as children.
     */
    @Test
    void groupedShapesMoveAsOneAndUngroupSplitsThem() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2), b = draw("INSERTOVAL", 5, 3, 6, 4);
        Rectangle ra = cells(1, 1, 2, 2), rb = cells(5, 3, 6, 4);
        click(ra, SHIFT);
        act(FormatGroupAction.INSTANCE);
        assertEquals(List.of(a, b), ((ShapeGroup) shapes().get(0)).getChildren());
        // Dragging b by 10 and 20 must move a by the same amount; the second group action splits
        // the group back into a and b.
        drag(rb.x + 5, rb.y + 5, rb.x + 15, rb.y + 25, 0);
        assertEquals(new Rectangle2D.Double(ra.x + 10, ra.y + 20, ra.width, ra.height), bounds(a));
        assertEquals(new Rectangle2D.Double(rb.x + 10, rb.y + 20, rb.width, rb.height), bounds(b));
        act(FormatGroupAction.INSTANCE);
        assertEquals(List.of(a, b), shapes());
    }

    /**
     * After drawing, the list reads a, b, c; the click on row 1, column 1 is expected to select a
     * alone, as the first expected order shows.
     */
    @Test
    void orderActionsChangeWhichShapePaintsOnTop() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 3, 3), b = draw("INSERTOVAL", 2, 2, 4, 4);
        ShapeBase c = draw("INSERTLINE", 1, 1, 4, 4);
        click(cells(1, 1, 1, 1), 0);
        String[] keys = {"BRINGTOFRONT", "SENDBACKWARD", "SENDTOBACK", "BRINGFORWARD"};
        // Expected order after each action in turn, moving a: to front gives b, c, a; one step
        // back gives b, a, c; to back gives a, b, c; one step forward gives b, a, c.
        List<?>[] orders = {List.of(b, c, a), List.of(b, a, c), List.of(a, b, c), List.of(b, a, c)};
        for (int i = 0; i < 4; i++) {
            act(keys[i]);
            assertEquals(orders[i], shapes());
        }
        // Row 3, column 2 lies inside both a and b; with a above b in the final order, shapeAt
        // there is expected to return a.
        Rectangle both = cells(3, 2, 3, 2);
        assertSame(a, onEdt(() -> v.getDrawingPane().shapeAt(new Point(both.x + 5, both.y + 5))));
    }

    /**
     * The oval in column 1 is drawn last and stays selected; Shift-clicking a adds it, and Align
     * Left moves a to column 1's left edge.
     */
    @Test
    void alignLeftMeetsTheLeftmostEdgeOrAlignsCells() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 2, 2, 3);
        draw("INSERTOVAL", 5, 1, 6, 1);
        click(cells(1, 2, 1, 2), SHIFT);
        act(AlignLeftAction.INSTANCE);
        assertEquals(cells(5, 1, 5, 1).x, bounds(a).getX());
        // With a cell clicked and no shape selected, the same action is expected to set the cell's
        // alignment to left.
        w.clickCell(9, 0);
        act(AlignLeftAction.INSTANCE);
        assertEquals(CellFormat.ALIGN_LEFT, onEdt(() -> v.getActiveSheet().getActiveCellFormat().getAlignment()));
    }

    /**
     * A quarter turn about the centre swaps width and height; for a 100 by 40 shape centred at
     * (200, 100) the expected bounds are (180, 50, 40, 100).
     */
    @Test
    void rotateAndFlipTurnShapesButNotPicturesNorTextBeingEdited() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 4);
        Rectangle2D r = bounds(a);
        act("ROTATERIGHT90");
        act("FLIPHORIZONTAL");
        assertEquals(new Rectangle2D.Double(r.getCenterX() - r.getHeight() / 2, r.getCenterY() - r.getWidth() / 2,
                r.getHeight(), r.getWidth()), bounds(a));
        assertEquals(List.of(270, true, false), a.getState().subList(6, 9));
        // The inputMode property change prompts v to refresh enablement while text is being
        // edited, and rotation must then be off.
        act("ADDTEXT");
        runOnEdt(() -> v.propertyChange(new PropertyChangeEvent(v, "inputMode", null, null)));
        assertFalse(v.getActionMap().get("ROTATELEFT90").isEnabled());
        // A freshly inserted 20 by 10 picture must leave Flip Vertical disabled.
        runOnEdt(() -> InsertPictureAction.insert(v, new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB)));
        assertFalse(v.getActionMap().get("FLIPVERTICAL").isEnabled());
    }

    /**
     * The test takes the Drawing bar's first colour chooser as fill and its second as line; its
     * Shadow button opens the Shadow bar, whose On/Off button casts the shadow.
     */
    @Test
    void drawingToolbarColoursShapesButNotChartsAndShadowCastsAShadow() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        TFColorChooser fill = all(bar("Drawing"), TFColorChooser.class).get(0);
        TFColorChooser line = all(bar("Drawing"), TFColorChooser.class).get(1);
        runOnEdt(() -> {
            fill.setSelectedItem(Color.RED);
            line.setSelectedItem(Color.BLUE);
            button(bar("Drawing"), "Shadow").doClick();
            button(bar("Shadow"), "Shadow On/Off").doClick();
        });
        assertEquals(List.of(Color.RED, Color.BLUE, true), List.of(a.getFillColor(), a.getLineColor(), a.hasShadow()));
        // Once a chart is inserted, both colour choosers are expected to be disabled.
        act(InsertChartAction.INSTANCE);
        assertFalse(fill.isEnabled() || line.isEnabled());
    }

    /**
     * In the dialog the first colour chooser sets fill, the first spinner line width and the
     * second spinner width; the default button applies them.
     */
    @Test
    void formatObjectDialogSetsFillLineAndSizeAndShowsThemAgain() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        w.withDialog(() -> FormatObjectPropertiesAction.INSTANCE.actionPerformed(null), d -> {
            all(d, TFColorChooser.class).get(0).setSelectedItem(Color.GREEN);
            all(d, JSpinner.class).get(0).setValue(3.0);
            all(d, JSpinner.class).get(1).setValue(5.0);
            d.getRootPane().getDefaultButton().doClick();
        });
        assertEquals(List.of(Color.GREEN, 3f), List.of(a.getFillColor(), a.getLineWidth()));
        // A width entry of 5 is expected to become 5 * 96 / 2.54, about 188.98 pixels.
        assertEquals(5 * 96 / 2.54, bounds(a).getWidth(), 1e-9);
        // Reopening through Format Object must show the same values back under the title "Format
        // Object".
        w.withDialog(() -> FormatObjectAction.INSTANCE.actionPerformed(null), d -> {
            assertEquals(List.of("Format Object", Color.GREEN, 3.0), List.of(d.getTitle(),
                    all(d, TFColorChooser.class).get(0).getSelectedItem(), all(d, JSpinner.class).get(0).getValue()));
            d.setVisible(false);
        });
    }

    /**
     * Defaults taken from one shape must apply to the next shape drawn in this window and in a
     * newly opened one.
     */
    @Test
    void autoShapeDefaultsGoToTheNextShapesAndNewBooks() throws Exception {
        draw("INSERTRECTANGLE", 1, 1, 2, 2).setFillColor(Color.YELLOW);
        act(SetAutoShapeDefaultsAction.INSTANCE);
        assertEquals(Color.YELLOW, draw("INSERTOVAL", 5, 1, 6, 2).getFillColor());
        WindowFixture other = new WindowFixture();
        try {
            // Pointing v at the second window makes draw, act and shapes work there.
            v = other.view;
            assertEquals(Color.YELLOW, draw("INSERTRECTANGLE", 1, 1, 2, 2).getFillColor());
        } finally {
            other.close();
            // The defaults are held by the ShapeDefaultsManager singleton and outlive both
            // windows, so they are cleared to keep later tests on the stock colours.
            ShapeDefaultsManager.getInstance().getShapeDefaults().clear();
        }
    }

    /**
     * A 30 by 20 PNG and a text file go through the Insert Picture file prompt; the text file must
     * be refused with a message.
     */
    @Test
    void picturesComeFromFilesAndClipArtAndAreFormattedAndCropped() throws Exception {
        File png = dir.resolve("p.png").toFile(), text = dir.resolve("t.txt").toFile();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Files.writeString(text.toPath(), "no picture");
        w.clickCell(2, 1);
        Runnable insert = () -> InsertPictureAction.INSTANCE.actionPerformed(null);
        assertEquals("t.txt is not a picture.", answers(insert, text, JOptionPane.OK_OPTION));
        answers(insert, png);
        ShapeBase p = shapes().get(0);
        Rectangle c = cells(2, 1, 2, 1);
        // The picture lands at the active cell's top-left at its own pixel size.
        assertEquals(new Rectangle2D.Double(c.x, c.y, 30, 20), bounds(p));
        w.clickCell(8, 1);
        w.withDialog(() -> InsertClipArtAction.INSTANCE.actionPerformed(null), ok("Star"));
        assertEquals(64, shapes().get(1).getImage().getWidth());
        click(c, 0);
        runOnEdt(() -> button(bar("Picture"), "Crop").doClick());
        // From the bottom-right corner, a crop drag of 15 pixels left on a 30-pixel-wide picture
        // keeps half its width, so the crop rectangle becomes (0, 0, 0.5, 1).
        drag(c.x + 30, c.y + 20, c.x + 15, c.y + 20, 0);
        assertEquals(new Rectangle2D.Double(0, 0, 0.5, 1), p.getState().get(11));
        w.withDialog(() -> button(bar("Picture"), "Format Picture").doClick(), d -> d.setVisible(false));
    }

    /**
     * Entries go row by row into two columns: i / 2 is the row and i % 2 the column, so "Q4" and
     * "15" end in row 4.
     */
    @Test
    void chartOfTheQuartersFollowsItsCellsFramesThemMovesWithUndoAndTakesATitle() throws Exception {
        String[] data = {"Quarter", "Sales", "Q1", "10", "Q2", "20", "Q3", "30", "Q4", "15"};
        for (int i = 0; i < data.length; i++) {
            w.clickCell(i / 2, i % 2);
            w.enter(data[i]);
        }
        Rectangle a1 = cells(0, 0, 0, 0), b5 = cells(4, 1, 4, 1);
        drag(a1.x + 5, a1.y + 5, b5.x + 5, b5.y + 5, 0);
        act(InsertChartAction.INSTANCE);
        EmbeddedObjectShape s = (EmbeddedObjectShape) shapes().get(0);
        CalcChart chart = (CalcChart) s.getEmbeddedObject();
        assertEquals(new CellRect(0, 0, 4, 1), ChartRangeUtil.getDataRange(chart).getFirstRange());
        assertEquals(new CellRect(0, 0, 4, 1), onEdt(() -> v.getHighlightRange()));
        // Bar heights are scaled so the Q3 bar reads 30; the others must then read 10, 20 and 15
        // within 0.6.
        int[] bars = bars(chart);
        for (int i = 0; i < 4; i++) {
            assertEquals(new int[] {10, 20, 30, 15}[i], bars[i] * 30f / bars[2], 0.6);
        }
        w.clickCell(1, 1);
        w.enter("40");
        bars = bars(chart);
        // After B2 becomes 40, the Q1 bar scaled against Q3 must read 40.
        assertEquals(40, bars[0] * 30f / bars[2], 0.8);
        Rectangle2D r = bounds(s);
        int x = (int) r.getCenterX(), y = (int) r.getCenterY();
        int right = (int) r.getMaxX() + 30, bottom = (int) r.getMaxY() + 40;
        // The first drag moves the chart by 30 and 40, so right and bottom then sit on its new
        // bottom-right corner, and dragging that 30 to the right widens it.
        drag(x, y, x + 30, y + 40, 0);
        drag(right, bottom, right + 30, bottom, 0);
        assertEquals(r.getWidth() + 30, bounds(s).getWidth());
        // Two undos must take back the resize and the move together.
        w.undo();
        w.undo();
        assertEquals(r, bounds(s));
        // A double-click 5 pixels below the chart's top centre opens the title dialog.
        w.withDialog(() -> press(x, (int) r.getY() + 5, x, (int) r.getY() + 5, 0, 2), ok("Year"));
        assertEquals("Year", chart.getTitle().getText());
    }

    /**
     * Returns each bar's height in pixels, left to right, from an image of the painted chart view.
     */
    private int[] bars(CalcChart chart) throws Exception {
        BufferedImage img = paint(onEdt(() -> v.getActiveSheetView().getChartView(chart)));
        return onEdt(() -> {
            // A pixel counts only when it exactly matches the bar colour literal.
            IntBinaryOperator blue = (x, y) -> img.getRGB(x, y) == 0xFF4472C4 ? 1 : 0;
            int y = img.getHeight() - 30;
            // Scans the row 30 pixels above the bottom, stopping 90 pixels short of the right
            // edge; a bar starts where a matching pixel follows a non-matching one, and its height
            // is the count of matching pixels down that column.
            return IntStream.range(1, img.getWidth() - 90).filter(x -> blue.applyAsInt(x, y) > blue.applyAsInt(x - 1, y))
                    .map(x -> IntStream.range(0, img.getHeight()).map(r -> blue.applyAsInt(x, r)).sum()).toArray();
        });
    }

    /**
     * The rectangle on sheet 0 must not show on sheet 1, and switching there and back must leave
     * nothing selected.
     */
    @Test
    void shapesBelongToTheirSheetAndATabSwitchDropsTheSelection() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        for (int sheet : new int[] {1, 0}) {
            runOnEdt(() -> v.switchSheet(sheet));
            assertEquals(sheet == 1 ? List.of() : List.of(a), shapes());
        }
        assertTrue(sel().isEmpty());
    }

    /**
     * Builds a group of a rectangle and a text box, then a picture and a chart, so the top-level
     * list is group, picture, chart.
     */
    @Test
    void shapesPicturesAndChartsAreSavedAndReopen() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        draw("INSERTTEXTBOX", 4, 1, 5, 2);
        click(cells(1, 1, 1, 1), SHIFT);
        act("GROUP");
        runOnEdt(() -> {
            a.setText("A");
            a.setFillColor(null);
            InsertPictureAction.insert(v, new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB));
            InsertChartAction.INSTANCE.actionPerformed(new ActionEvent(v, 0, null));
        });
        File f = dir.resolve("s.cbf").toFile();
        // Writes the book to a file and reads it into a new Book through CalcBinaryFilter.
        Book copy = onEdt(() -> {
            new CalcBinaryFilter().write(new FilterOptions(w.frame.getBook(), new XFile(f.getPath())), f);
            Book b = new Book();
            new CalcBinaryFilter().read(f, b, 0);
            return b;
        });
        IShapeList read = copy.getSheet(0).getShapeList();
        for (int i = 0; i < 3; i++) {
            // The first ten state entries of each top-level shape must survive the round trip.
            assertEquals(shapes().get(i).getState().subList(0, 10), read.get(i).getState().subList(0, 10));
        }
        List<ShapeBase> group = ((ShapeGroup) read.get(0)).getChildren();
        // The test expects the group's first child to keep its text, the second child shape type
        // 202, and the picture an 8-pixel width.
        assertEquals(List.of("A", 202, 8), List.of(group.get(0).getText(), group.get(1).getShapeType(),
                read.get(1).getImage().getWidth()));
        CalcChart chart = (CalcChart) ((EmbeddedObjectShape) read.get(2)).getEmbeddedObject();
        assertEquals(new CellRect(0, 0, 0, 0), chart.getDataRange().getFirstRange());
    }

    /**
     * Protects the sheet and announces it, then also selects sheet 1 so two tabs are selected, and
     * refreshes enablement.
     */
    @Test
    void twoSelectedTabsTurnShapeInsertOffAndProtectionStopsMoves() throws Exception {
        ShapeBase a = draw("INSERTRECTANGLE", 1, 1, 2, 2);
        Rectangle2D r = bounds(a);
        runOnEdt(() -> {
            v.getActiveSheet().getProtection().setProtected(true);
            v.getBook().firePropertyChange("protectionPermission", null, v.getActiveSheet());
            v.getBook().getSheet(1).setSelected(true);
            v.propertyChange(new PropertyChangeEvent(v, "inputMode", null, null));
        });
        drag((int) r.getX() + 5, (int) r.getY() + 5, (int) r.getX() + 25, (int) r.getY() + 25, 0);
        w.key(v, KeyEvent.VK_LEFT, 0);
        // Neither the drag nor the Left arrow may move the rectangle.
        assertEquals(r, bounds(a));
        assertFalse(v.getActionMap().get("INSERTRECTANGLE").isEnabled());
        // The third button on the Drawing bar must be disabled as well.
        assertFalse(all(bar("Drawing"), AbstractButton.class).get(2).isEnabled());
    }

    /**
     * scale returns the axis top and step for a largest value: 30 gives {30, 10}, 15 gives {15,
     * 5}, 0.7 gives {0.8, 0.2}, and 0 gives {1, 0.2}.
     */
    @Test
    void chartAxisTopsTheLargestValueInStepsOfOneTwoOrFive() {
        assertArrayEquals(new double[] {30, 10}, ChartView.scale(30));
        assertArrayEquals(new double[] {15, 5}, ChartView.scale(15));
        assertArrayEquals(new double[] {0.8, 0.2}, ChartView.scale(0.7), 1e-12);
        assertArrayEquals(new double[] {1, 0.2}, ChartView.scale(0), 1e-12);
    }
}
