/*
 * Offers three built-in clip art pictures by name and inserts the chosen one through
 * InsertPictureAction.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;

/**
 * Inserts a clip art picture.
 */
public class InsertClipArtAction extends CalcAction {
    public static final InsertClipArtAction INSTANCE = new InsertClipArtAction();

    private InsertClipArtAction() {
        super("insert/picture/clip art", "ID_MENU_INSERT_CLIP_ART");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        String[] names = {"Star", "Sun", "Heart"};
        // Titled with this action's name, the first name preselected; cancelling gives null and
        // nothing is inserted.
        Object name = JOptionPane.showInputDialog(view.getBookFrame(), null, (String) getValue(NAME), JOptionPane.QUESTION_MESSAGE,
                null, names, names[0]);
        if (name != null) {
            try {
                // The chosen name picks a PNG in the clip art resource folder, so each entry in
                // names needs a matching file there.
                InsertPictureAction.insert(view, ImageIO.read(getClass().getResource("/com/tf/calc/view/resources/clipart/" + name + ".png")));
            } catch (IOException ex) {
                // A read failure is rethrown unchecked, since perform declares no checked
                // exceptions.
                throw new UncheckedIOException(ex);
            }
        }
    }
}
