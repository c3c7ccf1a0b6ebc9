/*
 * Stores word lists in the preferences as a single string joined by newlines. read and save are
 * shared with the spelling and autocorrect actions. perform shows the "userDictionary" list in a
 * choice dialog and removes the chosen entry.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Lists the words added to the spelling dictionary; the one chosen is deleted.
 */
public class ToolsUserDictionaryAction extends CalcAction {
    public static final ToolsUserDictionaryAction INSTANCE = new ToolsUserDictionaryAction();

    private ToolsUserDictionaryAction() {
        super("tools/user dictionary", "ID_MENU_TOOLS_USER_DICTIONARY");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        List<String> words = read("userDictionary");
        // A cancelled dialog returns null, which matches no entry, so the list is saved back
        // unchanged.
        words.remove(JOptionPane.showInputDialog(view, null, getValue(NAME).toString(), JOptionPane.PLAIN_MESSAGE, null,
                words.toArray(), null));
        save("userDictionary", words);
    }

    /** @return the lines kept in the preferences under the key */
    static List<String> read(String key) {
        // A missing key reads as an empty string. Copying into an ArrayList makes the result
        // modifiable, which List.of alone is not.
        List<String> lines = new ArrayList<>(List.of(PreferenceManager.getInstance().getString(key, "").split("\n")));
        // Splitting an empty string yields a single empty entry, which is removed here so that an
        // empty store reads as an empty list. Only the first empty line is removed.
        lines.remove("");
        return lines;
    }

    static void save(String key, List<String> lines) {
        PreferenceManager.getInstance().setValue(key, String.join("\n", lines));
    }
}
