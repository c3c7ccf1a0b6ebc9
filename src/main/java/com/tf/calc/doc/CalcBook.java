package com.tf.calc.doc;

import com.tf.calc.doc.exception.SheetMoveException;
import com.tf.calc.doc.formula.FormulaParser;
import com.tf.calc.doc.formula.calculation.CalculationEngine;
import com.tf.calc.doc.pivot.PivotCacheList;
import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.Sheet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The calc book: adds, copies, moves and deletes sheets, keeps the tab selection, and owns the
 * formula engine and pivot caches.
 */
public abstract class CalcBook extends com.tf.cvcalc.doc.Book {
    private final CalculationEngine engine = new CalculationEngine(this);
    private final PivotCacheList pivotCaches = new PivotCacheList();
    private final List<RangeChangeListener> rangeListeners = new ArrayList<>();
    private int placedSheetIndex;
    private int tabLayout;

    public CalculationEngine getFormulaEngine() {
        return engine;
    }

    public CalculationEngine getCalculator() {
        return engine;
    }

    /**
     * The book is its own calculation environment.
     */
    public CalcBook getEnvironment() {
        return this;
    }

    public FormulaParser getFormulaFormatter() {
        return engine.getParser();
    }

    /**
     * @return the book as the table of sheets formulas refer to
     */
    public CalcBook getSheetTable() {
        return this;
    }

    /**
     * @return the defined names of the book, each with the reference it stands for
     */
    public Map<String, String> getNames() {
        return engine.getParser().getNames();
    }

    public PivotCacheList getPivotCaches() {
        return pivotCaches;
    }

    public List<RangeChangeListener> getRangeListeners() {
        return rangeListeners;
    }

    /**
     * @return true: work on this book runs on the calling thread
     */
    public boolean isSynchronous() {
        return true;
    }

    public CalcSheet getCalcSheet(int index) {
        return (CalcSheet) getSheet(index);
    }

    /**
     * Adds a new empty sheet at index and announces "insertSheet".
     *
     * @return the new sheet
     */
    public CalcSheet insertSheet(int index, String name) {
        CalcSheet sheet = new CalcSheet(this, name);
        sheets.add(Math.max(0, Math.min(index, sheets.size())), sheet);
        firePropertyChange("insertSheet", null, sheet);
        return sheet;
    }

    /**
     * @return "Sheet" followed by the lowest number no sheet name uses yet
     */
    public String nextSheetName() {
        String prefix = CalcResources.getString("ID_SHEET_NAME_PREFIX");
        for (int n = 1;; n++) {
            if (!hasSheetNamed(prefix + n)) {
                return prefix + n;
            }
        }
    }

    public boolean hasSheetNamed(String name) {
        for (Sheet s : sheets) {
            if (s.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the sheet active and the only selected tab.
     */
    public void activateSheet(int index) {
        setActiveSheetIndex(index);
    }

    public void selectSheet(int index) {
        getSheet(index).setSelected(true);
    }

    /**
     * Selects the tab at index alone and makes its sheet active. The index after the last sheet,
     * that of the new-sheet tab, first adds a sheet there.
     */
    public void selectOnly(int index) {
        if (index == sheets.size()) {
            insertSheet(index, nextSheetName());
        }
        for (int i = 0; i < sheets.size(); i++) {
            sheets.get(i).setSelected(i == index);
        }
        setActiveSheetIndex(index);
    }

    public boolean areAllSheetsSelected() {
        return getSelectedSheetCount() == sheets.size();
    }

    /**
     * Deletes the sheet at index. The last sheet of a book is never deleted. The active index
     * stays on the same position, or moves to the new last sheet.
     */
    public void deleteSheet(int index) {
        if (sheets.size() <= 1 || index < 0 || index >= sheets.size()) {
            return;
        }
        Sheet removed = sheets.remove(index);
        ((CalcSheet) removed).setPlacedIndex(index);
        int active = Math.min(getActiveSheetIndex(), sheets.size() - 1);
        if (index < getActiveSheetIndex()) {
            active = getActiveSheetIndex() - 1;
        }
        setActiveSheetIndex(Math.max(0, active));
        getActiveSheet().setSelected(true);
        firePropertyChange("deleteSheet", removed, null);
    }

    public void deleteActiveSheet() {
        deleteSheet(getActiveSheetIndex());
    }

    /**
     * Inserts a copy of the active sheet before it and makes the copy active.
     */
    public void copyActiveSheet() {
        int index = getActiveSheetIndex();
        CalcSheet copy = copySheet((CalcSheet) getActiveSheet(), index);
        selectOnly(copy.getIndex());
    }

    /**
     * Inserts a copy of every selected sheet after the last selected one; the copies become the
     * selection and the first copy the active sheet.
     *
     * @throws SheetCopyException when no sheet is selected
     */
    public void copySelectedSheets() throws SheetCopyException {
        int last = -1;
        for (Sheet s : sheets) {
            if (s.isSelected()) {
                last = s.getIndex();
            }
        }
        copySelectedSheets(last + 1);
    }

    /**
     * Inserts a copy of every selected sheet, in their order, at index at; the copies become the
     * selection and the first copy the active sheet.
     *
     * @throws SheetCopyException when no sheet is selected
     */
    public void copySelectedSheets(int at) throws SheetCopyException {
        List<Sheet> selected = new ArrayList<>();
        for (Sheet s : sheets) {
            if (s.isSelected()) {
                selected.add(s);
            }
        }
        if (selected.isEmpty()) {
            throw new SheetCopyException();
        }
        for (Sheet s : sheets) {
            s.setSelected(false);
        }
        int first = at;
        for (Sheet s : selected) {
            copySheet((CalcSheet) s, at++).setSelected(true);
        }
        setActiveSheetIndex(first);
    }

    /**
     * Inserts a copy of the active sheet at index at.
     *
     * @return the copy
     */
    public CalcSheet copySheet(int at) {
        return copySheet((CalcSheet) getActiveSheet(), at);
    }

    /**
     * Inserts a copy of the sheet at index at, named after the source without its own copy
     * number: copies of "Sheet1" and of "Sheet1 (2)" are "Sheet1 (2)", "Sheet1 (3)", ...
     */
    private CalcSheet copySheet(CalcSheet source, int at) {
        CalcSheet copy = insertSheet(at, copyName(source.getName()));
        for (Map.Entry<Integer, Cell> e : source.getCellMap().entrySet()) {
            copy.getCellMap().put(e.getKey(), e.getValue().copy());
        }
        copy.setZoom(source.getZoom());
        return copy;
    }

    /**
     * @return the name of a copy of the sheet named name: the name without its own copy number,
     *         then the lowest copy number no sheet has, as in "Sheet1 (2)", "Sheet1 (3)", ...
     */
    public String copyName(String name) {
        String base = name.replaceFirst(" \\(\\d+\\)$", "") + " (";
        int n = 2;
        while (hasSheetNamed(base + n + ")")) {
            n++;
        }
        return base + n + ")";
    }

    /**
     * Moves the selected sheets, in their order, in front of the sheet at dest; a dest past the
     * last sheet moves them to the end. The active sheet stays active.
     *
     * @throws SheetMoveException when no sheet is selected or dest is outside the book
     */
    public void moveSelectedSheets(int dest) throws SheetMoveException {
        if (dest < 0 || dest > sheets.size()) {
            throw new SheetMoveException();
        }
        Sheet active = getActiveSheet();
        List<Sheet> moving = new ArrayList<>();
        int before = 0;
        for (int i = 0; i < sheets.size(); i++) {
            if (sheets.get(i).isSelected()) {
                moving.add(sheets.get(i));
                if (i < dest) {
                    before++;
                }
            }
        }
        if (moving.isEmpty()) {
            throw new SheetMoveException();
        }
        sheets.removeAll(moving);
        sheets.addAll(dest - before, moving);
        setActiveSheetIndex(active.getIndex());
        firePropertyChange("moveSheet", null, active);
    }

    /**
     * Puts a sheet, such as one removed earlier, back into the book at the place its index
     * remembers and makes it active.
     */
    public void placeSheets(CalcSheet sheet) {
        placedSheetIndex = Math.min(Math.max(sheet.getPlacedIndex(), 0), sheets.size());
        sheets.add(placedSheetIndex, sheet);
        selectOnly(placedSheetIndex);
        firePropertyChange("insertSheet", null, sheet);
    }

    /**
     * @return the index where {@link #placeSheets} put the last sheet
     */
    public int getPlacedSheetIndex() {
        return placedSheetIndex;
    }

    /**
     * Sets how the tab strip lays out the tabs.
     */
    public void setTabLayout(int layout) {
        tabLayout = layout;
    }
}
