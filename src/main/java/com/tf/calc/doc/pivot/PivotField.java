package com.tf.calc.doc.pivot;

import com.tf.calc.doc.CalcResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A field of a pivot table: the axis it is on (0 none, 1 row, 2 column, 4 page, 8 data), its
 * position there and its item settings: the caption shown, a data field's summary function (an
 * index of {@link #FUNCTIONS}) and number format, the layout (0 compact, 1 outline, 2 tabular),
 * the sort (by name, or from 0 on by the values of the data field at that position), the order
 * items were moved into, how many items of the largest values show (0 all), subtotals, repeated
 * labels, the one item a page field shows (null all) or whether it shows several, and the items
 * hidden, collapsed and grouped (each value of the source to its group).
 */
public class PivotField implements Serializable {
    /** The summary functions of a data field, and the key their names start with. */
    public static final String[] FUNCTIONS = { "SUM", "COUNT", "AVERAGE", "MAX", "MIN", "PRODUCT" };
    public static final String FUNCTION_KEY = "ID_MENU_PIVOT_DATA_FIELD_SUMMARIZE_BY_";

    private byte axis;
    private int axisPosition;
    private final Settings settings = new Settings();
    private String name, caption, numberFormat;
    private int function, layout = 2, sortBy = -1, top;
    private boolean descending, subtotals = true, repeatLabels, multipleItems;
    private Object pageItem;
    private List<Object> order;
    private final Set<Object> hidden = new HashSet<>(), collapsed = new HashSet<>();
    private final Map<Object, Object> groups = new HashMap<>();
    /** The items of the field as last built, in their order. */
    private final List<Object> items = new ArrayList<>();

    public PivotField() {
    }

    public PivotField(String name) {
        this.name = name;
    }

    public Settings getSettings() {
        return settings;
    }

    public boolean isRowField() {
        return axis == 1;
    }

    public boolean isColumnField() {
        return axis == 2;
    }

    public boolean isPageField() {
        return axis == 4;
    }

    public boolean isDataField() {
        return axis == 8;
    }

    public void setAxis(byte axis) {
        this.axis = axis;
    }

    public void setAxisPosition(int axisPosition) {
        this.axisPosition = axisPosition;
    }

    /**
     * @return how many items of the field are collapsed
     */
    public int getCollapsedCount() {
        return collapsed.size();
    }

    /** How the items of a field are shown. */
    public static class Settings implements Serializable {
        private boolean showAll;

        /**
         * @return true when every item of the field is shown, filtered ones as well
         */
        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }
    }

    /** @return the depth of the field's layout: compact, outline or tabular */
    public int getLayoutIndex() {
        return layout;
    }

    public void setLayoutIndex(int layout) { this.layout = layout; }

    public byte getAxis() { return axis; }

    public String getName() { return name; }

    /** @return the caption given, else the name, for a data field as in "Sum of Sales" */
    public String getCaption() {
        return caption != null ? caption : !isDataField() ? name
                : java.text.MessageFormat.format(CalcResources.getString("ID_PIVOT_CAPTION"),
                        CalcResources.getString(FUNCTION_KEY + FUNCTIONS[function]), name);
    }

    public void setCaption(String caption) { this.caption = caption; }

    public int getFunction() { return function; }

    public void setFunction(int function) { this.function = function; }

    public String getNumberFormat() { return numberFormat; }

    public void setNumberFormat(String numberFormat) { this.numberFormat = numberFormat; }

    public int getSortBy() { return sortBy; }

    public boolean isDescending() { return descending; }

    /** Sorts the items by name (sortBy -1) or by the values of a data field, instead of a moved order. */
    public void setSort(int sortBy, boolean descending) {
        this.sortBy = sortBy;
        this.descending = descending;
        order = null;
    }

    public List<Object> getOrder() { return order; }

    /** Puts the items in the order, instead of a sort. */
    public void setOrder(List<Object> order) {
        this.order = order;
        descending = false;
    }

    public int getTop() { return top; }

    public void setTop(int top) { this.top = top; }

    public boolean isSubtotals() { return subtotals; }

    public void setSubtotals(boolean subtotals) { this.subtotals = subtotals; }

    public boolean isRepeatLabels() { return repeatLabels; }

    public void setRepeatLabels(boolean repeatLabels) { this.repeatLabels = repeatLabels; }

    public boolean isMultipleItems() { return multipleItems; }

    public void setMultipleItems(boolean multipleItems) { this.multipleItems = multipleItems; }

    public Object getPageItem() { return pageItem; }

    public void setPageItem(Object pageItem) { this.pageItem = pageItem; }

    public Set<Object> getHiddenItems() { return hidden; }

    public Set<Object> getCollapsedItems() { return collapsed; }

    public Map<Object, Object> getGroups() { return groups; }

    public List<Object> getItems() { return items; }

    /** @return the item a value of the source belongs to: its group, or the value itself */
    public Object itemOf(Object value) {
        return groups.getOrDefault(value, value);
    }

    /** @return true when the item is not filtered out */
    public boolean isVisible(Object item) {
        return settings.isShowAll() || !hidden.contains(item);
    }
}
