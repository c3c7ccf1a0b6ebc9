/*
 * Keeps autocorrect pairs in the preferences under "autoCorrect", each pair being a word and its
 * replacement joined by a tab. It reads and writes them through ToolsUserDictionaryAction.read and
 * save. perform edits the list from a dialog, and correct applies the list to text.
 */
package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

/**
 * Asks for a word and the one typing it enters instead; an empty one deletes the pair.
 */
public class ToolsAutocorrectAction extends CalcAction {
    public static final ToolsAutocorrectAction INSTANCE = new ToolsAutocorrectAction();

    private ToolsAutocorrectAction() {
        super("tools/autocorrect", "ID_MENU_TOOLS_AUTOCORRECT");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JTextField word = new JTextField(), with = new JTextField();
        if (CalcViewUtil.askOk(new Object[] { CalcResources.getString("ID_DLG_REPLACE"), word,
            CalcResources.getString("ID_DLG_REPLACE_WITH"), with }, "ID_MENU_TOOLS_AUTOCORRECT")) {
            List<String> pairs = ToolsUserDictionaryAction.read("autoCorrect");
            // Any stored pair for this word is dropped first, so entering a word again replaces
            // its old replacement instead of adding a duplicate.
            pairs.removeIf(p -> p.startsWith(word.getText() + "\t"));
            // An empty replacement leaves the word removed, which is how a pair is deleted.
            if (!with.getText().isEmpty()) {
                pairs.add(word.getText() + "\t" + with.getText());
            }
            ToolsUserDictionaryAction.save("autoCorrect", pairs);
        }
    }

    /** @return the text with each word of a pair replaced; a formula as it is */
    public static String correct(String text) {
        // Text that begins with = is a formula and is returned untouched.
        if (text.startsWith("=")) {
            return text;
        }
        for (String p : ToolsUserDictionaryAction.read("autoCorrect")) {
            String[] pair = p.split("\t");
            // Quoting keeps regex characters in the word and $ or \ in the replacement literal,
            // and \b restricts matches to whole words. For example, teh→the turns "teh cat" into
            // "the cat" but leaves "tehx" alone. Pairs apply in stored order, so a later pair sees
            // the output of the earlier ones.
            text = text.replaceAll("\\b" + Pattern.quote(pair[0]) + "\\b", Matcher.quoteReplacement(pair[1]));
        }
        return text;
    }
}
