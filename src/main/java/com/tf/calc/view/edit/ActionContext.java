package com.tf.calc.view.edit;

import java.util.HashMap;

/**
 * The named values an edit action runs with: "sheet", "ranges", "bookView" and so on.
 */
public class ActionContext extends HashMap<String, Object> {
}
