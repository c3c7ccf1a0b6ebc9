/*
 * perform chains two reusable steps: choosePicture shows a file chooser and decodes the chosen
 * file with ImageIO, and insert wraps an image in a picture shape at the active cell and hands it
 * to the drawing control. A cancelled chooser or an unreadable file ends with null, so nothing is
 * inserted. insert is public and is also called by InsertPictureFromFlickrAction with an image
 * read elsewhere.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.LayoutUtil;
import com.tf.cvcalc.view.ActionMapBinder;
import com.tf.drawing.ShapeBase;
import com.tf.drawing.util.ShapeTypeUtil;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.MessageFormat;
import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a picture.
 */
public class InsertPictureAction extends CalcAction {
    public static final InsertPictureAction INSTANCE = new InsertPictureAction();

    private InsertPictureAction() {
        super("insert/picture", "ID_MENU_INSERT_PICTURE");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        BufferedImage image = choosePicture(view);
        if (image != null) {
            insert(view, image);
        }
    }

    /** @return the picture of a file the user chooses, or null when none was read */
    static BufferedImage choosePicture(SpreadsheetView view) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(view.getBookFrame()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        BufferedImage image;
        try {
            // ImageIO.read returns null when no installed reader knows the format and throws on a
            // read failure; both end in the same null result and message.
            image = ImageIO.read(chooser.getSelectedFile());
        } catch (IOException ex) {
            image = null;
        }
        if (image == null) {
            // The chosen file's name is filled into the resource text, so the user sees which file
            // failed.
            ActionMapBinder.showMessage(view.getBookFrame(), MessageFormat.format(CalcResources.getString("ID_MSG_NOT_PICTURE"),
                    chooser.getSelectedFile().getName()), JOptionPane.ERROR_MESSAGE);
        }
        return image;
    }

    /**
     * Inserts the image as a picture at the active cell, at its own size, selected.
     */
    public static void insert(SpreadsheetView view, BufferedImage image) {
        CalcSheet sheet = view.getActiveSheet();
        ShapeBase picture = new ShapeBase(ShapeTypeUtil.PICTURE);
        picture.setImage(image);
        picture.setFillColor(null);
        picture.setLineColor(null);
        // The top-left corner comes from the layout of the active column and row, and the size is
        // the image's pixel size: a 200 by 100 image gets bounds 200 wide and 100 high.
        picture.setBounds(new Rectangle2D.Double(LayoutUtil.getColumnX(0, sheet.getActiveColumn(), 0, sheet, 1),
                LayoutUtil.getRowY(0, sheet.getActiveRow(), 0, sheet, 1), image.getWidth(), image.getHeight()));
        ((CalcView) view.getMainBean()).getDrawingControl().addShape(picture);
    }
}
