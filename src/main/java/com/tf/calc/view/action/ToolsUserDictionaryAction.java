package com.tf.calc.view.action;

import com.tf.calc.doc.CalcResources;
import com.tf.calc.view.SpreadsheetView;
import com.tf.calc.view.util.CalcViewUtil;
import com.tf.common.manager.PreferenceManager;
import com.tf.cvcalc.view.ui.CalcAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Lists the words added to the spelling dictionary, and deletes the selected ones.
 */
public class ToolsUserDictionaryAction extends CalcAction {
    public static final ToolsUserDictionaryAction INSTANCE = new ToolsUserDictionaryAction();

    private ToolsUserDictionaryAction() {
        super("tools/user dictionary", "ID_MENU_TOOLS_USER_DICTIONARY");
    }

    @Override
    protected void perform(SpreadsheetView view, ActionEvent e) {
        JList<String> list = new JList<>(read("userDictionary").toArray(new String[0]));
        CalcViewUtil.showDialog(new JScrollPane(list), getValue(NAME).toString(), new Object[] { CalcViewUtil.button("ID_DLG_DELETE", () -> {
            List<String> words = read("userDictionary");
            words.removeAll(list.getSelectedValuesList());
            save("userDictionary", words);
            list.setListData(words.toArray(new String[0]));
        }), CalcResources.getString("ID_DLG_CLOSE") }, list);
    }

    /** @return the lines kept in the preferences under the key */
    static List<String> read(String key) {
        String text = PreferenceManager.getInstance().getString(key, "");
        return new ArrayList<>(text.isEmpty() ? List.of() : Arrays.asList(text.split("\n")));
    }

    static void save(String key, List<String> lines) {
        PreferenceManager.getInstance().setValue(key, String.join("\n", lines));
    }
}
