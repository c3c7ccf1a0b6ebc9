package com.tf.calc.view.util;

import com.tf.calc.doc.CalcResources;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.ChartDocument;
import com.tf.cvcalc.doc.ChartObject;
import com.tf.cvcalc.doc.DocumentContext;
import com.tf.cvcalc.doc.DrawingObject;
import com.tf.cvcalc.doc.EmbeddedObjectShape;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.drawing.DrawingModel;

import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.Set;

import javax.swing.JOptionPane;

/**
 * Helpers of the calc views: messages, titles and key and property kinds.
 */
public class CalcViewUtil {
    private static final Set<String> MODIFYING = Set.of("insertSheet", "deleteSheet", "moveSheet",
            "insertDelete", "hiddenAttributeChanged", "shapeListChanged", "shapeBounds", "rotateChanged",
            "pivotTableAdded", "pivotTableRemoved", "miscModified", "protectionPermission");

    /**
     * Shows the text of key in a message box.
     *
     * @param type a {@link JOptionPane} message type, e.g. 2 for a warning
     */
    public static void showMessage(String key, int type) {
        JOptionPane.showMessageDialog(ActionMapBinder.activeWindow(),
                CalcResources.getString(key), CalcResources.getString("ID_APP_NAME"), type);
    }

    /**
     * Asks the question of key.
     *
     * @return the option chosen, e.g. 0 for OK
     */
    public static int showConfirm(String key, int optionType, int messageType) {
        return JOptionPane.showConfirmDialog(ActionMapBinder.activeWindow(),
                CalcResources.getString(key), CalcResources.getString("ID_APP_NAME"), optionType, messageType);
    }

    /**
     * Asks for a number from 0 to max under the label of key, offering value rounded to two
     * decimals.
     *
     * @return the number, or null when the dialog was cancelled or the answer was no such number
     */
    public static Double askNumber(String key, double value, double max) {
        Object answer = JOptionPane.showInputDialog(ActionMapBinder.activeWindow(),
                CalcResources.getString(key), CalcResources.getString("ID_APP_NAME"), JOptionPane.QUESTION_MESSAGE, null,
                null, BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        if (answer == null) {
            return null;
        }
        try {
            double n = Double.parseDouble(answer.toString().trim());
            if (n >= 0 && n <= max) {
                return n;
            }
        } catch (NumberFormatException e) {
            // told below
        }
        JOptionPane.showMessageDialog(ActionMapBinder.activeWindow(),
                MessageFormat.format(CalcResources.getString("ID_MSG_NUMBER_RANGE"), max),
                CalcResources.getString("ID_APP_NAME"), JOptionPane.WARNING_MESSAGE);
        return null;
    }

    /**
     * Asks for one of the texts of keys, under the title of titleKey.
     *
     * @return the index of the text chosen, or -1 when the dialog was cancelled
     */
    public static int askChoice(String titleKey, String[] keys, int initial) {
        String[] texts = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            texts[i] = CalcResources.getString(keys[i]);
        }
        Object answer = JOptionPane.showInputDialog(ActionMapBinder.activeWindow(),
                null, CalcResources.getString(titleKey), JOptionPane.QUESTION_MESSAGE, null, texts, texts[initial]);
        return java.util.Arrays.asList(texts).indexOf(answer);
    }

    /**
     * Shows the message, a component or an array of them, in a dialog with OK and Cancel under
     * the title of titleKey.
     *
     * @return true for OK
     */
    public static boolean askOk(Object message, String titleKey) {
        return JOptionPane.showConfirmDialog(ActionMapBinder.activeWindow(), message,
                CalcResources.getString(titleKey), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
    }

    /** @return a button with the text of key that does the work */
    public static javax.swing.JButton button(String key, Runnable work) {
        javax.swing.JButton b = new javax.swing.JButton(CalcResources.getString(key));
        b.addActionListener(e -> work.run());
        return b;
    }

    /**
     * Shows the message with the options in a dialog over the active window, the focus on the
     * component focus; options that are buttons do their work and leave the dialog open.
     *
     * @return the index of the option chosen, or -1 when the dialog was closed
     */
    public static int showDialog(Object message, String title, Object[] options, java.awt.Component focus) {
        JOptionPane pane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]) {
            @Override
            public void selectInitialValue() {
                focus.requestFocusInWindow();
            }
        };
        javax.swing.JDialog dialog = pane.createDialog(ActionMapBinder.activeWindow(), title);
        dialog.setVisible(true);
        dialog.dispose();
        return java.util.Arrays.asList(options).indexOf(pane.getValue());
    }

    /** Tells that the cell is protected. */
    public static void showProtectedMessage(Book book) {
        showMessage("ID_MSG_PROTECTED_CELL", JOptionPane.WARNING_MESSAGE);
    }

    /** The number of the last untitled document. */
    private static int untitled;

    /**
     * @param fullPath true for the whole path of a saved document, false for its file name
     * @return the title of the document; an unsaved one is untitled, numbered from 1 in the
     *         order their titles are first asked for
     */
    public static String getDocumentTitle(boolean fullPath, DocumentContext doc, boolean withExtension) {
        String path = doc.getProperties().getString("String Path", "");
        if (path.isEmpty()) {
            if (doc.getProperties().getInt("int Untitled", 0) == 0) {
                doc.getProperties().setInt("int Untitled", ++untitled);
            }
            return CalcResources.getString("ID_UNTITLED") + doc.getProperties().getInt("int Untitled", 0);
        }
        String title = fullPath ? path : new File(path).getName();
        int dot = title.lastIndexOf('.');
        return withExtension || dot <= 0 ? title : title.substring(0, dot);
    }

    /** @return true for the keys that move the cell cursor: arrows, Home, End, Page Up and Down */
    public static boolean isNavigationKey(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_KP_LEFT,
                    KeyEvent.VK_KP_RIGHT, KeyEvent.VK_KP_UP, KeyEvent.VK_KP_DOWN, KeyEvent.VK_HOME,
                    KeyEvent.VK_END, KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN:
                return true;
            default:
                return false;
        }
    }

    /** @return true when a book property change of this name modifies the document */
    public static boolean isModifyingProperty(String name) {
        return MODIFYING.contains(name);
    }

    /** Shows the protection state of the active sheet of the book. */
    public static void updateProtectionStatus(Book book) {
        boolean protectedSheet = book.getActiveSheet().getProtection().isProtected();
        com.tf.calc.view.action.ToolsProtectSheetAction.INSTANCE.setEnabled(!protectedSheet);
        com.tf.calc.view.action.ToolsUnprotectSheetAction.INSTANCE.setEnabled(protectedSheet);
    }

    /**
     * Tells, once at a time, that the active cell of a protected sheet is locked.
     *
     * @return true when it is, and the cell may not be changed
     */
    public static boolean refuseLockedCell(com.tf.cvcalc.doc.Sheet sheet) {
        com.tf.cvcalc.doc.SheetSelection s = sheet.getSelection();
        if (!sheet.getProtection().isProtected() || !sheet.getCellFormat(s.getActiveRow(), s.getActiveColumn()).isLocked()) {
            return false;
        }
        if (!com.tf.calc.view.action.EditActions.showingProtectionMessage) {
            com.tf.calc.view.action.EditActions.showingProtectionMessage = true;
            showProtectedMessage(null);
            com.tf.calc.view.action.EditActions.showingProtectionMessage = false;
        }
        return true;
    }

    /** @return the drawing objects of a drawing layer: its charts */
    public static DrawingObject[] getDrawingObjects(DrawingModel model) {
        java.util.List<DrawingObject> objects = new java.util.ArrayList<>();
        for (com.tf.drawing.ShapeBase s : model.getShapes()) {
            if (s instanceof EmbeddedObjectShape && ((EmbeddedObjectShape) s).getEmbeddedObject() instanceof ChartDocument) {
                objects.add(new DrawingObject(new ChartObject((ChartDocument) ((EmbeddedObjectShape) s).getEmbeddedObject()),
                        s.getBounds()));
            }
        }
        return objects.toArray(new DrawingObject[0]);
    }
}
