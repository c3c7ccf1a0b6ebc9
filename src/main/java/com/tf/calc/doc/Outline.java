package com.tf.calc.doc;

import com.tf.cvcalc.doc.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The outline of a sheet: the group level of each row and column. A group of level n is a run of
 * rows or columns whose levels are n or more; it is collapsed while they are hidden. Changes
 * announce "outlineChanged".
 */
public class Outline {
    private final Sheet sheet;
    private final TreeMap<Integer, Integer> rowLevels = new TreeMap<>();
    private final TreeMap<Integer, Integer> columnLevels = new TreeMap<>();

    public Outline(Sheet sheet) {
        this.sheet = sheet;
    }

    private TreeMap<Integer, Integer> levels(boolean rows) {
        return rows ? rowLevels : columnLevels;
    }

    /**
     * Puts the rows (rows true) or columns first to last one level deeper, up to level 7.
     */
    public void group(boolean rows, int first, int last) {
        for (int i = first; i <= last; i++) {
            levels(rows).merge(i, 1, (a, b) -> Math.min(7, a + b));
        }
        changed();
    }

    /**
     * Takes the rows (rows true) or columns first to last one level up.
     */
    public void ungroup(boolean rows, int first, int last) {
        for (int i = first; i <= last; i++) {
            levels(rows).computeIfPresent(i, (k, level) -> level > 1 ? level - 1 : null);
        }
        changed();
    }

    public int getMaxLevel(boolean rows) {
        return levels(rows).values().stream().max(Integer::compare).orElse(0);
    }

    /**
     * @return the groups of the rows (rows true) or columns, each as {level, first, last}, by
     *         level
     */
    public List<int[]> getGroups(boolean rows) {
        List<int[]> groups = new ArrayList<>();
        for (int level = 1; level <= getMaxLevel(rows); level++) {
            int[] group = null;
            for (Map.Entry<Integer, Integer> e : levels(rows).entrySet()) {
                if (e.getValue() < level) {
                    continue;
                }
                if (group != null && e.getKey() == group[2] + 1) {
                    group[2]++;
                } else {
                    group = new int[] { level, e.getKey(), e.getKey() };
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    /**
     * @return true when the rows or columns of the group are hidden
     */
    public boolean isCollapsed(boolean rows, int[] group) {
        return rows ? sheet.getRowHeight(group[1], 1f, false) == 0 : sheet.getColumnTable().getWidth(group[1], 1f) == 0;
    }

    /**
     * Hides (collapse true) or shows the rows or columns of the group.
     */
    public void setCollapsed(boolean rows, int[] group, boolean collapse) {
        if (rows) {
            for (int row = group[1]; row <= group[2]; row++) {
                sheet.getOrCreateRowInfo(row).setHidden(collapse);
            }
        } else {
            sheet.getColumnTable().setHidden(group[1], group[2], collapse, true);
        }
        changed();
    }

    public void clear() {
        rowLevels.clear();
        columnLevels.clear();
        changed();
    }

    private void changed() {
        sheet.getWorkbook().firePropertyChange("outlineChanged", null, sheet);
    }
}
