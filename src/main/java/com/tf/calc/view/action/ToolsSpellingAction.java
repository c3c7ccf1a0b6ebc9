/*
 * Walks the active sheet's cells in key order and checks each text with a LanguageTool checker for
 * US English that keeps only dictionary-based spelling rules. For each flagged word, a dialog
 * offers Change, Ignore, Add to dictionary or Close. Changes are written back with setFormula, and
 * added words go to the "userDictionary" preference list. Any exception stops the run with a
 * message.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.doc.CalcSheet;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.doc.Selection;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.swing.JComboBox;

import org.languagetool.JLanguageTool;
import org.languagetool.Languages;
import org.languagetool.rules.RuleMatch;

/**
 * Checks the spelling of the active sheet's texts in American English: each word that neither
 * dictionary holds is offered to change, ignore or add to the user dictionary.
 */
public class ToolsSpellingAction extends CalcAction {
    public static final ToolsSpellingAction INSTANCE = new ToolsSpellingAction();

    /**
     * Created on first use and then kept, so the checker is built only once for the shared
     * INSTANCE.
     */
    private JLanguageTool checker;

    private ToolsSpellingAction() {
        super("tools/spelling", "ID_MENU_TOOLS_SPELLING");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        Object[] options = Stream.of("ID_DLG_CHANGE", "ID_DLG_IGNORE", "ID_DLG_ADD_TO_DICTIONARY", "ID_DLG_CLOSE")
                .map(CalcResources::getString).toArray();
        CalcSheet sheet = view.getActiveSheet();
        // Cell keys are decoded as row = key / w and column = key % w. For example, with w = 10,
        // key 23 is row 2, column 3.
        int w = sheet.getMaxColumn() + 1;
        try {
            if (checker == null) {
                checker = new JLanguageTool(Languages.getLanguageForShortCode("en-US"));
                checker.getAllActiveRules().stream().filter(r -> !r.isDictionaryBasedSpellingRule())
                        .forEach(r -> checker.disableRule(r.getId()));
            }
            // The loop iterates a sorted copy rather than the live key set, visiting cells in
            // ascending key order.
            for (int key : new TreeSet<>(sheet.getCellMap().keySet())) {
                String original = sheet.getEditText(key / w, key % w), text = original;
                // A text that starts with = is a formula; it is checked as an empty string and so
                // yields no matches.
                for (RuleMatch m : checker.check(original.startsWith("=") ? "" : original)) {
                    // Match positions refer to the original text. Adding the length change from
                    // earlier replacements in this cell shifts them onto the edited text; for
                    // example, replacing a 4-letter word with a 5-letter one moves later matches
                    // one place to the right.
                    int from = m.getFromPos() + text.length() - original.length(), to = from + m.getToPos() - m.getFromPos();
                    String word = text.substring(from, to);
                    // The list is reread for each match, so words added earlier in this run are
                    // honoured.
                    List<String> words = ToolsUserDictionaryAction.read("userDictionary");
                    JComboBox<String> with = new JComboBox<>(m.getSuggestedReplacements().toArray(new String[0]));
                    with.setEditable(true);
                    // A word already in the user dictionary counts as Ignore (1) without asking.
                    // Otherwise the choice is the index of the button in options.
                    int choice = words.contains(word) ? 1 : CalcViewUtil.showDialog(new Object[] {
                        MessageFormat.format(CalcResources.getString("ID_DLG_NOT_IN_DICTIONARY"), word), with }, getValue(NAME).toString(), options, with);
                    if (choice == 0) {
                        text = text.substring(0, from) + with.getSelectedItem() + text.substring(to);
                        sheet.setFormula(new Selection(key / w, key % w, key / w, key % w), text, false, false, false, false);
                    } else if (choice == 2) {
                        words.add(word);
                        ToolsUserDictionaryAction.save("userDictionary", words);
                    } else if (choice != 1) {
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            CalcViewUtil.showMessage(ex.toString(), 0);
            return;
        }
        view.repaint();
        CalcViewUtil.showMessage("ID_MSG_SPELLING_COMPLETE", 1);
    }
}
