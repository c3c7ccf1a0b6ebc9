/*
 * Asks for a search word and gets matching picture files from OnlinePictures.search. It shows them
 * as thumbnails 80 pixels wide in a wrapping list. When Insert is pressed, it reads the selected
 * file with ImageIO and passes it to InsertPictureAction.insert.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.net.OnlinePictures;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Inserts a picture found online.
 */
public class InsertPictureFromFlickrAction extends CalcAction {
    public static final InsertPictureFromFlickrAction INSTANCE = new InsertPictureFromFlickrAction();

    private InsertPictureFromFlickrAction() {
        super("insert/picture/from flickr", "ID_MENU_INSERT_PICTURE_FROM_FLICKR");
    }

    /**
     * Asks for a word, shows the pictures found for it as thumbnails and inserts the one chosen
     * at the active cell.
     */
    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String word = JOptionPane.showInputDialog(view.getBookFrame(), CalcResources.getString("ID_MSG_SEARCH_PICTURES"));
        // Cancelling the prompt gives a null word, and no search is made; the empty list then
        // skips the message below, and the word check at the dialog ends the action silently.
        List<File> found = word == null ? List.of() : OnlinePictures.search(word);
        if (word != null && found.isEmpty()) {
            CalcViewUtil.showMessage("ID_MSG_NO_PICTURES_FOUND", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // A height of -1 keeps the aspect ratio, so a 160 by 120 picture becomes an 80 by 60
        // thumbnail.
        JList<ImageIcon> list = new JList<>(found.stream().map(f -> new ImageIcon(new ImageIcon(f.getPath()).getImage()
                .getScaledInstance(80, -1, Image.SCALE_SMOOTH))).toArray(ImageIcon[]::new));
        list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        // The first picture is preselected, so Insert without a click inserts it.
        list.setSelectedIndex(0);
        Object[] options = { CalcResources.getString("ID_DLG_INSERT"), UIManager.getString("OptionPane.cancelButtonText") };
        try {
            // With custom options the buttons come from the options array; -1 is the plain message
            // type, and 0 means the first option, Insert, was pressed.
            if (word != null && JOptionPane.showOptionDialog(view.getBookFrame(), new JScrollPane(list), word, 0, -1, null, options,
                    null) == 0) {
                InsertPictureAction.insert(view, ImageIO.read(found.get(list.getSelectedIndex())));
            }
        } catch (IOException ex) {
            // A file that cannot be read is reported with the no-pictures text as an error.
            CalcViewUtil.showMessage("ID_MSG_NO_PICTURES_FOUND", JOptionPane.ERROR_MESSAGE);
        }
    }
}
