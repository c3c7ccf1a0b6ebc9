package com.tf.calc.doc;

import com.tf.cvcalc.doc.CellRect;

import java.awt.Color;

/**
 * A conditional format of a sheet: the cells of its range whose values compare with its value
 * as its operator says are filled with its colour.
 */
public class ConditionalRule implements java.io.Serializable {
    private final CellRect range;
    private final int operator;
    private final Object value;
    private final Color fill;

    /**
     * @param operator 0 equal to, 1 not equal to, 2 greater than, 3 less than, 4 greater than or
     *        equal to, 5 less than or equal to
     */
    public ConditionalRule(CellRect range, int operator, Object value, Color fill) {
        this.range = range;
        this.operator = operator;
        this.value = value;
        this.fill = fill;
    }

    public CellRect getRange() {
        return range;
    }

    public int getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }

    public Color getFill() {
        return fill;
    }

    /**
     * @return true when the value of a cell meets the rule; an empty cell meets none
     */
    public boolean matches(Object cellValue) {
        if (cellValue == null) {
            return false;
        }
        int c = CalcSheet.compareValues(cellValue, value);
        return new boolean[] { c == 0, c != 0, c > 0, c < 0, c >= 0, c <= 0 }[operator];
    }
}
