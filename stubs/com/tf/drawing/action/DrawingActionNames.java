/*
 * Stand-in for the maker's shared library (com.tf.drawing), which no registry serves: a small
 * replacement written from what this program calls.
 */
package com.tf.drawing.action;

import com.tf.drawing.SelectedShapeList;

import java.util.Map;

/** The labels of the drawing commands and submenus, by id. */
public class DrawingActionNames {
    private static final Map<String, String> LABELS = Map.of("ADDTEXT", "Add Text", "EDITTEXT", "Edit Text",
            "EXITEDITTEXT", "Exit Edit Text", "GROUPING", "Grouping", "ORDER", "Order",
            "FORMATAUTOSHAPE", "Format AutoShape...");

    /** @return the label of the id, or the id */
    public static String getLabel(String id) {
        return LABELS.getOrDefault(id, id);
    }

    /** @return the label without "Format " and "...": what the command formats */
    public static String getShortLabel(String id) {
        return getLabel(id).replace("Format ", "").replace("...", "");
    }

    /** @return the command that formats the selected shapes: all shapes here are autoshapes */
    public static String getFormatActionId(SelectedShapeList shapes) {
        return "FORMATAUTOSHAPE";
    }
}
