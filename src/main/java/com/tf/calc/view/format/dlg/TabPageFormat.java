package com.tf.calc.view.format.dlg;

import com.tf.calc.view.SpreadsheetView;
import com.tf.common.control.TFSpinControl;
import com.tf.common.debug.Debug;
import com.tf.common.debug.DebugCategory;
import com.tf.common.event.TFChangeEvent;
import com.tf.common.event.TFChangeListener;
import com.tf.common.i18n.LocaleInfo;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.manager.AppManager;
import com.tf.cvcalc.base.format.DateTimeFormatInfo;
import com.tf.cvcalc.base.format.DateTimeFormats;
import com.tf.cvcalc.base.format.FormatConstants;
import com.tf.cvcalc.base.format.FormatDefaults;
import com.tf.cvcalc.base.format.FormatEngine;
import com.tf.cvcalc.base.format.FormatException;
import com.tf.cvcalc.base.format.FormatOptions;
import com.tf.cvcalc.base.format.FormatPage;
import com.tf.cvcalc.base.format.FormatParser;
import com.tf.cvcalc.base.format.FormatResources;
import com.tf.cvcalc.base.format.FormatSamples;
import com.tf.cvcalc.base.format.FormatUtil;
import com.tf.cvcalc.base.format.LocaleFormatInfo;
import com.tf.cvcalc.base.format.SpecialFormats;
import com.tf.cvcalc.doc.CalcApplication;
import com.tf.cvcalc.doc.SheetBounds;
import com.tf.cvcalc.view.CategoryCellRenderer;
import com.tf.cvcalc.view.EditorController;
import com.tf.cvcalc.view.FormatListCellRenderer;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TabPageFormat extends TabPage
        implements FormatPage, ListSelectionListener, TFChangeListener, ItemListener {

    /**
     * Key of the application property holding the locale for date, time and special formats; this
     * page both reads it and writes it when a locale combo changes, and the date, time and special
     * managers read it back on their own.
     */
    private static final String dateTimeLocaleKey = "dateTimeLocale";

    /**
     * Category positions. Each number is at once a row of categoryList, a slot of formatManagers,
     * the card name of that manager in cardPanel (activate names the card after the slot) and, in
     * applyFormatCode's last match, a row of FormatConstants.BUILTIN_FORMATS, so these twelve
     * constants, the category names and those rows must stay in the same order.
     */
    private static final int generalIndex = 0;

    private static final int numberIndex = 1;

    private static final int currencyIndex = 2;

    private static final int accountingIndex = 3;

    private static final int dateIndex = 4;

    private static final int timeIndex = 5;

    private static final int percentageIndex = 6;

    private static final int fractionIndex = 7;

    private static final int scientificIndex = 8;

    private static final int textIndex = 9;

    private static final int specialIndex = 10;

    /**
     * The last slot: refreshAll loops up to it inclusive, and it matches the 12 slots
     * buildControls allocates.
     */
    private static final int customIndex = 11;

    /**
     * Single-selection list of category names; its selected row decides which manager
     * getSelectedFormat asks for a code.
     */
    private JList categoryList;

    private JList negativeList;

    /**
     * Display strings for the negative-number rows, one per entry of NumberFormatManager's list,
     * written by refreshNegativeList; the array holds five for an East Asian UI locale and four
     * otherwise, while that manager lists five for an Asian language and four otherwise.
     */
    private String[] negativeNames;

    private JComboBox currencyCombo;

    /**
     * The three locale combos get the same names in the same order, and applyFormatSelection sets
     * all three to one index, so findLocaleIndex searches localeCombo1 alone and its result fits
     * all three.
     */
    private JComboBox localeCombo1;

    private JComboBox localeCombo2;

    private JComboBox localeCombo3;

    /**
     * Decimal places for the number, currency, percentage, scientific and accounting codes; the
     * managers read it through getNumericValue and cast the value to int.
     */
    private TFSpinControl decimalSpin;

    private JCheckBox thousandsCheck;

    private JCheckBox secondaryCheck;

    private JPanel cardPanel;

    private JPanel optionsPanel;

    private JPanel negativePanel;

    private JPanel samplePanel;

    /**
     * Label that shows the sample value drawn with the current code; updateSamplePane writes it
     * and cuts long text.
     */
    private CurrencySymbolRenderableLabel sampleLabel;

    private JPanel clearFormatPanel;

    /**
     * Result of the last parse in getDisplayString; while false, updateSamplePane leaves the
     * sample label showing its previous text. refreshNegativeList parses several codes in a row,
     * so after it the flag reflects the last row parsed.
     */
    private boolean displayValid = true;

    /**
     * True once the spin has reported a change since the last bindFormat; while false, a change of
     * currency or thousands setting replaces the spin value with a per-currency default (see
     * itemStateChanged).
     */
    private boolean spinChanged = false;

    /**
     * currentFormat is the code the controls produce, refreshed by updateSamplePane and
     * handleLocaleChange; originalFormat is the normalized code loadFormatCode received, and
     * isDirty compares the two.
     */
    private String currentFormat;
    private String originalFormat;

    /**
     * Cell value shown in the sample label; refreshNegativeList swaps in -1234 while it renders
     * the negative rows and puts this value back afterwards.
     */
    private Object sampleValue;

    /**
     * Passed as the last argument of formatEngine.format whenever a code is drawn; set from
     * bindFormat's isFormatted.
     */
    private boolean displayFlag = false;

    /**
     * Created on first use by getDisplayString and reused for each later parse.
     */
    private FormatParser displayFormatter;


    private boolean applyEnabled;

    /**
     * One manager per category, indexed by the category constants; built and initialized in
     * buildControls, and every listener and refresh method of the page indexes into it.
     */
    private AbstractFormatManager[] formatManagers;

    /**
     * Shared defaults; applyFormatCode takes the starting decimal places for categories other than
     * number, currency, accounting, percentage and fraction from it.
     */
    private static final FormatDefaults formatDefaults = new FormatDefaults();

    /**
     * Converter set by bindFormat; most managers pass the code they build through its convert
     * before returning it, so they need bindFormat to have run first.
     */
    private FormatUtil formatUtil;

    private FormatOptions formatOptions;

    /**
     * Listeners told when the custom category's Delete button is pressed; CustomFormatManager adds
     * itself from refreshList.
     */
    private ArrayList deleteListeners = new ArrayList();

    /**
     * Set by bindFormat. It normalizes and localizes codes, parses and formats the sample and
     * holds the locale, which applyFormatCode, handleLocaleChange and the findLocale…Index methods
     * change.
     */
    private FormatEngine formatEngine;
    private SpreadsheetView bookView;

    /**
     * Starts true and within this class is only ever cleared, by applyFormatCode; while false, the
     * date and time matches skip the leading entries of their lists.
     */
    boolean usesDefaultLocale = true;

    private JButton clearButton;

    /**
     * applyFonts dereferences the combos, negative list and sample label that buildControls
     * assigns, so those must already be set when the constructor reaches it.
     */
    public TabPageFormat() {
        super();
        applyFonts();
    }

    /**
     * Acts only while isDirty is true, and then hands the custom manager's field text to the book
     * through applyFormat, whichever category is selected.
     */
    public final void applyCustomIfChanged() {
        if (hasChanges()) {
            formatManagers[customIndex].applyFormat();
        }
    }

    /**
     * Gives the combos, the negative list, its renderer and the sample label the look-and-feel
     * button font. The renderer cast holds because buildControls installs a NegativeCellRenderer,
     * which extends CurrencySymbolRenderableLabel.
     */
    private void applyFonts() {
        Font controlFont = UIManager.getFont("Button.font");
        currencyCombo.setFont(controlFont);
        localeCombo1.setFont(controlFont);
        localeCombo2.setFont(controlFont);
        localeCombo3.setFont(controlFont);
        negativeList.setFont(controlFont);
        ((CurrencySymbolRenderableLabel) negativeList.getCellRenderer()).setFont(controlFont);
        sampleLabel.setFont(controlFont);
    }

    /**
     * Takes the active editor's book view first, because the custom manager's initialize lists the
     * book's codes through it; then builds the managers and looks up the shared controls by their
     * UI ids.
     */
    protected void buildControls() {
        EditorController editor = (EditorController) CalcApplication.getInstance().getActiveEditor();
        bookView = (SpreadsheetView) editor.getView().getBookView();
        // Slot order must follow the index constants: activate names the card after the slot, and
        // other methods cast the number, currency, date, time, special and custom slots to their
        // classes.
        formatManagers = new AbstractFormatManager[12];
        formatManagers[generalIndex] = new GeneralFormatManager(this);
        formatManagers[numberIndex] = new NumberFormatManager(this);
        formatManagers[currencyIndex] = new CurrencyFormatManager(this);
        formatManagers[accountingIndex] = new AccountingFormatManager(this);
        formatManagers[dateIndex] = new DateFormatManager(this);
        formatManagers[timeIndex] = new TimeFormatManager(this);
        formatManagers[percentageIndex] = new PercentageFormatManager(this);
        formatManagers[fractionIndex] = new FractionFormatManager(this);
        formatManagers[scientificIndex] = new ScientificFormatManager(this);
        formatManagers[textIndex] = new TextFormatManager(this);
        formatManagers[specialIndex] = new SpecialFormatManager(this);
        formatManagers[customIndex] = new CustomFormatManager(this);
        // Initializes in slot order once all managers exist; the list-based managers look up their
        // own components here and fill their lists.
        for (int i = 0; i < formatManagers.length; i++) {
            formatManagers[i].initialize();
        }
        final JScrollPane scrollPane = (JScrollPane) findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_PANE");
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        categoryList = (JList) findComponent("IDC_FORMATCELLS_NUMBER_CATEGORY_LIST");
        categoryList.setCellRenderer(new CategoryCellRenderer());
        categoryList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        categoryList.setSelectedIndex(generalIndex);
        categoryList.setListData(FormatResources.getCategoryNames());
        currencyCombo = (JComboBox) findComponent("IDC_FORMATCELLS_NUMBER_CURRENCY_COMBO");
        currencyCombo.setRenderer(new CurrencyComboBoxRenderer());
        // The combo is filled in the order buildCurrencySymbol and applyFormatCode index: entries
        // below CURRENCY_CODES.length name rows of the symbol and code tables, later ones name
        // LOCALE_CURRENCIES, which requires CURRENCY_SYMBOLS and CURRENCY_CODES to have the same
        // length.
        populateCurrencyCombo();
        cardPanel = (JPanel) findComponent("IDC_FORMATCELLS_NUMBER_CARD");
        optionsPanel = (JPanel) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_CATEGORY_DETAIL1");
        negativePanel = (JPanel) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_CATEGORY_DETAIL2");
        final JScrollPane negativePane = (JScrollPane) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_NEGNUM_PANE");
        negativePane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        negativeList = (JList) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_NEGNUM_LIST");
        // The renderer paints rows red or plain by row parity (see NegativeCellRenderer).
        negativeList.setCellRenderer(new NegativeCellRenderer(this));
        negativeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (LocaleInfo.isEastAsian(LocaleInfo.getUiLocale())) {
            negativeNames = new String[5];
        } else {
            negativeNames = new String[4];
        }
        decimalSpin = (TFSpinControl) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_DECIMAL_SPIN");
        thousandsCheck = (JCheckBox) findComponent("IDC_FORMATCELLS_NUMBER_NUMBER_1000SEPARATOR");
        sampleLabel = (CurrencySymbolRenderableLabel) findComponent("IDC_FORMATCELLS_NUMBER_SAMPLE_LABEL");
        samplePanel = (JPanel) findComponent("IDC_FORMATCELLS_NUMBER_SAMPLE");
        // In compact mode the sample panel stays hidden; updateSamplePane still refreshes
        // currentFormat but returns before touching the label.
        if (AppManager.isCompactMode()) {
            sampleLabel.setVisible(false);
            samplePanel.setVisible(false);
        }
        localeCombo1 = (JComboBox) findComponent("IDC_FORMATCELLS_LOCALE1");
        localeCombo1.setRenderer(new CurrencyComboBoxRenderer());
        localeCombo2 = (JComboBox) findComponent("IDC_FORMATCELLS_LOCALE2");
        localeCombo2.setRenderer(new CurrencyComboBoxRenderer());
        localeCombo3 = (JComboBox) findComponent("IDC_FORMATCELLS_LOCALE3");
        localeCombo3.setRenderer(new CurrencyComboBoxRenderer());
        populateLocaleCombos();
        clearButton = (JButton) findComponent("IDC_FORMATCELLS_FORMAT_CLEAR");
    }
    
    public JButton getClearButton() {
        return clearButton;
    }

    /**
     * Registers the page on all shared controls. Because applyFormatSelection sets these controls
     * in code, loading a code also fires valueChanged and itemStateChanged for each control whose
     * value changes.
     */
    protected void addListeners() {
        categoryList.addListSelectionListener(this);
        decimalSpin.addChangeListener(this);
        thousandsCheck.addItemListener(this);
        currencyCombo.addItemListener(this);
        negativeList.addListSelectionListener(this);
        localeCombo1.addItemListener(this);
        localeCombo2.addItemListener(this);
        localeCombo3.addItemListener(this);
    }

    protected void loadResource() {
        loadUi("com/tf/calc/view/format/dlg/resources/TabPageFormat.ui",
                "com.tf.calc.view.format.dlg.resources.FontDlgResource",
                getClass().getClassLoader());
    }

    public void addDeleteListener(FormatDeleteButtonListener listener) {
        deleteListeners.add(listener);
    }

    public void removeDeleteListener(FormatDeleteButtonListener listener) {
        deleteListeners.remove(listener);
    }

    /**
     * Calls the listeners in the order they were added.
     */
    public void notifyDeleteListeners() {
        for (int i = 0; i < deleteListeners.size(); i++) {
            ((FormatDeleteButtonListener) deleteListeners.get(i)).deleteButtonPressed();
        }
    }

    /**
     * Index 0 shows only the first currency name, indexes 1 to CURRENCY_SYMBOLS.length - 1 show
     * symbol then name, and the locale currencies follow unchanged. With three symbols and two
     * locale currencies the combo has five entries and index 3 is LOCALE_CURRENCIES[0].
     */
    private void populateCurrencyCombo() {

        int i = 0;
        int symbolsNum = FormatConstants.CURRENCY_SYMBOLS.length;
        int localDependentNum = FormatConstants.LOCALE_CURRENCIES.length;
        currencyCombo.addItem(FormatResources.getCurrencyName(i++)); // entry without a symbol
        for (i = 1; i < symbolsNum; i++) {
            String s = FormatConstants.CURRENCY_SYMBOLS[i] + " " + FormatResources.getCurrencyName(i);
            currencyCombo.addItem(s);
        }
        for (int j = 0; j < localDependentNum; j++) {
            String s = FormatConstants.LOCALE_CURRENCIES[j];
            currencyCombo.addItem(s);
        }
    }

    /**
     * Reverse lookup from a display name to a locale id by scanning LocaleInfo.getAvailable; the
     * first locale with that name wins, and null comes back when none has it.
     */
    private String findLocaleByName(String name) {
        LocaleInfo[] locs = LocaleInfo.getAvailable();
        for (int i = 0; i < locs.length; i++) {
            if (name.equals(LocaleInfo.getDisplayName(locs[i].getId()))) {
                return locs[i].getId();
            }
        }
        return null;
    }

    /**
     * All three combos get the display names in getAvailable order, so a combo index is also an
     * index into that array.
     */
    private void populateLocaleCombos() {
        LocaleInfo[] locs = LocaleInfo.getAvailable();
        String[] localeNames = new String[locs.length];
        for (int i = 0, len = locs.length; i < len; i++) {
            localeNames[i] = LocaleInfo.getDisplayName(locs[i].getId());
        }
        for (int i = 0; i < localeNames.length; i++) {
            localeCombo1.addItem(localeNames[i]);
            localeCombo2.addItem(localeNames[i]);
            localeCombo3.addItem(localeNames[i]);
        }
    }

    /**
     * Scrolls the category list, the negative list and each manager's own list so that the
     * selected rows are in view.
     */
    public void refreshAll() {
        categoryList.ensureIndexIsVisible(categoryList.getSelectedIndex());
        negativeList.ensureIndexIsVisible(negativeList.getSelectedIndex());
        for (int i = 0; i <= customIndex; i++) {
            formatManagers[i].ensureSelectionVisible();
        }
    }

    /**
     * Order matters here. The engine must be stored before loadFormatCode normalizes with it. The
     * sample value must be set before the sample pane is drawn. spinChanged is cleared last
     * because applying the format moves the decimal spin, and the spin's listener sets that flag.
     */
    public void bindFormat(Object value, String format, boolean isFormatted, FormatUtil util, FormatEngine engine, FormatOptions options) {
        this.displayFlag = isFormatted;
        this.formatUtil = util;
        this.formatEngine = engine;
        this.formatOptions = options;
        ((CustomFormatManager) formatManagers[customIndex]).reload();
        setSampleValue(value);
        loadFormatCode(format);
        // updateSamplePane replaces currentFormat with the code the selected manager rebuilds from
        // the controls, so right after binding isDirty is true whenever that rebuilt code differs
        // from the normalized input.
        updateSamplePane();
        spinChanged = false;
    }

    public void setSampleValue(Object value) {
        sampleValue = value;
    }

    /**
     * Both fields get the normalized code; selection events fired by applyFormatCode may reassign
     * currentFormat through updateSamplePane, but originalFormat keeps the loaded code.
     */
    public void loadFormatCode(String formatCode) {
    	this.currentFormat = formatEngine.normalizeFormat(formatCode);
        this.originalFormat = this.currentFormat;
        applyFormatCode(currentFormat);
    }

    /**
     * A null original counts as dirty only when a code now exists; otherwise any difference, a
     * current code of null included, counts.
     */
    public final boolean isDirty() {
        if (originalFormat == null) {
            return currentFormat != null;
        }
        return !originalFormat.equals(currentFormat);
    }

    public final String getFormatCode() {
        return currentFormat;
    }

    public final boolean hasChanges() {
        return isDirty();
    }

    public final boolean isDisplayValid() {
        return displayValid;
    }

    /**
     * Null when no category row is selected, as after applyFormatSelection's clearSelection path;
     * otherwise the selected manager's code.
     */
    private String getSelectedFormat() {
        if (categoryList.isSelectionEmpty()) {
            return null;
        }
        int activeIndex = categoryList.getSelectedIndex();
        return formatManagers[activeIndex].getFormatCode();
    }

    /**
     * Turns a normalized code into control settings. It localizes the code, removes decimals, a
     * bare scientific dot, grouping decorations and a currency symbol, then tries the number,
     * currency, date, time, special and built-in lists; each block runs only while the category is
     * still custom, so the first match wins and an unmatched code stays custom. A null code leaves
     * the category at -1.
     */
    private void applyFormatCode(String formatCode) {
        int selectedCategory = -1;
        int formatValue = -1;
        int decimalPlaces = -1;
        int currencySymbolIndex = -1;
        boolean useThousandSeparator = false;
        int selectedLocale = -1;
        // Compared by reference, so the engine is set again whenever the stored Locale object is a
        // different instance, even an equal one.
        if (formatEngine.getLocale() != bookView.getDocument().getApplication().getProperty(dateTimeLocaleKey)) {
            formatEngine.setLocale((Locale) bookView.getDocument().getApplication().getProperty(dateTimeLocaleKey));
        }
        // A non-US default locale absent from the combos clears usesDefaultLocale, and date and
        // time matching then skip their leading entries.
        if (!"US".equals(LocaleInfo.getDefaultLocale().getCountry())) {
            if (findLocaleByName(LocaleInfo.getDisplayName(LocaleInfo.getDefaultLocale().toString())) == null) {
                usesDefaultLocale = false;
            }
        }
        // Locale whose date, time and special lists are matched; the default locale when the
        // application holds none.
        Locale sheetLocale = (Locale) bookView.getDocument().getApplication().getProperty(dateTimeLocaleKey);
        if (sheetLocale == null) {
            sheetLocale = LocaleInfo.getDefaultLocale();
        }
        // Computed before the code is examined, so it is passed on even for a null code or a
        // category that never sets a locale.
        selectedLocale = findLocaleIndex(sheetLocale);
        if (formatCode != null) {
            String code;
            // Every non-null code starts as custom and moves to another category only on a match.
            selectedCategory = customIndex;
            code = formatEngine.toLocalFormat(formatCode);
            // Counts and removes the decimal digits so the rest can match the lists without them.
            // For "#,##0.000", countDecimalZeros gives 3, buildZeroPattern(3) is "0.000", and the
            // code becomes "#,##0".
            if (code.indexOf("0.0") != -1) {
                decimalPlaces = countDecimalZeros(code);
                code = FormatUtil.replace(code, buildZeroPattern(decimalPlaces), "0");
            }
            // A scientific code with a dot and no decimal digits, such as "0.E+00", becomes
            // "0E+00"; "0.00E+00" was already reduced to "0E+00" by the step above.
            if (code.indexOf("0.E") != -1) {
                code = FormatUtil.replace(code, "0.E", "0E");
            }
            // Only grouped codes are searched for a currency symbol; question-mark padding and the
            // listed padded currency names go first.
            if (code.indexOf("#,##0") != -1) {
                if (code.indexOf("?") != -1) {
                    code = FormatUtil.replace(code, "?", "");
                }
                // remove padded currency names
                code = FormatUtil.replace(code, "_p_t_a", "");
                code = FormatUtil.replace(code, "_T_L", "");
                code = FormatUtil.replace(code, "_k_r_.", "");
                code = FormatUtil.replace(code, "_z_\u0142", "");
                // 0 records that a grouped code carries no known symbol, the combo's first entry;
                // -1 remains for ungrouped codes.
                currencySymbolIndex = 0;
                // take off the currency symbol
                for (int m = 1; m < FormatConstants.CURRENCY_CODES.length; m++) {
                    if (code.indexOf(FormatConstants.CURRENCY_CODES[m]) != -1) {
                        String currSymbol = FormatConstants.CURRENCY_CODES[m];
                        if (needsTrailingSpace(m)) {
                            currSymbol = currSymbol + "\\ ";
                        }
                        if (needsLeadingSpace(m)) {
                            currSymbol = "\\ " + currSymbol;
                        }
                        code = FormatUtil.replace(code, currSymbol, "");
                        currencySymbolIndex = m;
                        break;
                    }
                }
                // Locale currencies are searched in their "[$…]" form. The space checks use 124 +
                // m, and every index from 124 up takes a trailing space, so for m = 0 "[$sym]\ "
                // is removed (with a leading "\ " too when the symbol position is 1). A match here
                // replaces the index from the first loop, and the combo index becomes
                // CURRENCY_CODES.length + m.
                for (int m = 0; m < FormatConstants.LOCALE_CURRENCIES.length; m++) {
                    if (code.indexOf(FormatConstants.LOCALE_CURRENCIES[m]) != -1) {
                        String currSymbol = wrapCurrencySymbol(FormatConstants.LOCALE_CURRENCIES[m]);
                        if (needsTrailingSpace(124 + m)) {
                            currSymbol = currSymbol + "\\ ";
                        }
                        if (needsLeadingSpace(124 + m)) {
                            currSymbol = "\\ " + currSymbol;
                        }
                        code = FormatUtil.replace(code, currSymbol, "");
                        currencySymbolIndex = FormatConstants.CURRENCY_CODES.length + m;
                        break;
                    }
                }
            }
            // Read after the symbol is removed; the number match below compares with grouping
            // collapsed.
            useThousandSeparator = code.indexOf("#,##0") != -1;
            // Number match, only when no symbol was found. Grouping is collapsed before comparing,
            // so "#,##0;[Red]#,##0" becomes "0;[Red]0", entry 1 of the non-Asian list, with the
            // thousands flag already set.
            if (selectedCategory == customIndex && (currencySymbolIndex == -1 || currencySymbolIndex == 0)) {
                String[] list = ((NumberFormatManager) formatManagers[numberIndex]).getFormats();
                for (int i = 0; i < list.length; i++) {
                    if (FormatUtil.replace(code, "#,##0", "0").equals(list[i])) {
                        selectedCategory = numberIndex;
                        formatValue = i;
                        break;
                    }
                }
            }
            // Currency match: the decorations CurrencyFormatManager.formatAt adds are undone on a
            // copy, and the copy replaces the code only when it matches an entry.
            if (selectedCategory == customIndex) {
                String stripped = code;
                // For combo index 33 the minus moves back to the front: "_-" is dropped, the
                // string is cut at its last "\-", and "\-" goes after "Red]" or after ";".
                // "#,##0;#,##0\-" becomes "#,##0;\-#,##0", entry 2 of the non-Asian list.
                if (currencySymbolIndex == 33) {
                    stripped = FormatUtil.replace(stripped, "_-", "");
                    int n = stripped.indexOf("\\-");
                    if (n != -1) {
                        String noHyphen = stripped.substring(0, stripped.lastIndexOf("\\-"));
                        int red = noHyphen.indexOf("[Red]");
                        if (red != -1) {
                            stripped = FormatUtil.replace(noHyphen, "Red]#", "Red]\\-#");
                        } else {
                            stripped = FormatUtil.replace(noHyphen, ";", ";\\-");
                        }
                    }
                }
                // Removes the padding before ";" and the escaped spaces left around a symbol:
                // "#,##0_ ;\-#,##0\ " becomes "#,##0;\-#,##0".
                stripped = FormatUtil.replace(stripped, "_ ;", ";");
                stripped = FormatUtil.replace(stripped, "\\ ", "");
                stripped = FormatUtil.replace(stripped, "_-;", ";");
            
                // If the sections before and after the first ";" are equal, one is kept, so
                // "#,##0;#,##0" becomes "#,##0". With three or more sections the second part still
                // holds a ";" and so never equals the first.
                if (LocaleInfo.isEastAsian(LocaleInfo.getUiLocale())) {
                	if ((stripped.indexOf(';') != -1) &&
                        (stripped.substring(0, stripped.indexOf(';')).equals(stripped.substring(stripped.indexOf(';') + 1, stripped.length())))) {
                    		stripped = stripped.substring(0, stripped.indexOf(';')); 
                    }	
                } else {
                    if ((stripped.indexOf(';') != -1) && 
                            (stripped.substring(0, stripped.indexOf(';')).equals(stripped.substring(stripped.indexOf(';') + 1, stripped.length())))) {
                        stripped = stripped.substring(0, stripped.indexOf(';'));
                    }
                }
    
                // getFormats returns the manager's own array, so it is copied before entries 2 and
                // 3 are replaced below.
                int len = ((CurrencyFormatManager) formatManagers[currencyIndex]).getFormats().length;
                String[] currFormats = new String[len];
                System.arraycopy(((CurrencyFormatManager) formatManagers[currencyIndex]).getFormats(), 0, currFormats, 0, len);
                    
                // In this case CurrencyFormatManager.formatAt builds the parenthesised forms for
                // entries 2 and 3 when its own locale check passes, so those forms are matched
                // here.
                if (usesSpecialGrouping(LocaleInfo.getDefaultLocale()) && usesParenNegatives(currencySymbolIndex)) {
                    currFormats[2] = "#,##0_);\\(#,##0\\)";
                    Debug.log(DebugCategory.CALC, "TabPageFormat.adjustFormatDetail() --- " + ((CurrencyFormatManager) formatManagers[currencyIndex]).getFormats());
                    currFormats[3] = "#,##0_);[Red]\\(#,##0\\)";
                }
    
                for (int i = 0; i < currFormats.length; i++) {
                    if (stripped.equals(currFormats[i])) {
                        selectedCategory = currencyIndex;
                        formatValue = i;
                        code = stripped;
                        break;
                    }
                }
            }
            if (sheetLocale == null) {
                sheetLocale = LocaleInfo.getDefaultLocale();
            }
            // Date and time lists of the sheet locale, shared by the two blocks below.
            DateTimeFormats localeDateTimeUtil = new DateTimeFormats(sheetLocale);
            
            CalcApplication app = bookView.getDocument().getApplication();
            int start;
            if (selectedCategory == customIndex) {
                start = 0;
                boolean usesDefaultVersion = true;
                // The first two date entries are skipped when the sheet locale is not the default
                // or usesDefaultLocale is false, and the found row is then lowered by 2, which
                // DateFormatManager adds back for another locale. A match at row 5 becomes
                // formatValue 3.
                if (sheetLocale != null && !sheetLocale.equals(LocaleInfo.getDefaultLocale()) || !usesDefaultLocale) {
                    start = 2;
                    usesDefaultVersion = false;
                }
                String[] list = localeDateTimeUtil.getDateFormats();
                for (int i = start; i < list.length; i++) {
                    if (code.equals(list[i])) {
                        selectedCategory = dateIndex;
                        formatValue = (usesDefaultVersion ? i : i - 2);
                        selectedLocale = findLocaleIndex(sheetLocale);
                        break;
                    }
                }
                // Fallback to the document's country locale. A match switches the engine to that
                // locale as a side effect. docLocale is non-null here because
                // findLocaleDateIndex only matches for a mapped country code.
                if (selectedCategory != dateIndex) {
                    int test = findLocaleDateIndex(code, sheetLocale);
                    if (test != -1) {
                        selectedCategory = dateIndex;
                        formatValue = test;
                        Locale docLocale = localeFromCode(bookView.getSheetBounds().getCountryCode());
                        selectedLocale = findLocaleIndex(docLocale);
                    }
                }
            }
            
            // Time list, whose first entry is skipped under the same rule as dates. It is keyed on
            // the application property, which may be null where sheetLocale fell back to the default.
            if (selectedCategory == customIndex) {
            	// With the one-entry skip, a match at row 3 gives formatValue 2, which
            	// TimeFormatManager raises by 1 again for another locale.
            	start = 0;
            	Locale appLocale = (Locale) app.getProperty(dateTimeLocaleKey);
            	boolean usesDefaultVersion = true;
            	if (appLocale != null && !appLocale.equals(LocaleInfo.getDefaultLocale()) || !usesDefaultLocale) {
                    start = 1;
                    usesDefaultVersion = false;
        		}
                String[] list = localeDateTimeUtil.getTimeFormats();
                for (int i = start; i < list.length; i++) {
                    if (code.equals(list[i])) {
                        selectedCategory = timeIndex;
                        formatValue = (usesDefaultVersion ? i : i - 1);
                        selectedLocale = findLocaleIndex(sheetLocale);
                        break;
                    }
                }
                // The document-locale fallback sets the category and row but keeps the locale
                // index found earlier.
                if (selectedCategory != timeIndex) {
                    int test = findLocaleTimeIndex(code, sheetLocale);
                    if (test != -1) {
                        selectedCategory = timeIndex;
                        formatValue = test;
                    }
                }
            }
    
            // Special codes: the default list first, then the document locale's list through
            // findLocaleSpecialIndex.
            if (selectedCategory == customIndex) {
                SpecialFormats special = new SpecialFormats();
                String[] list = special.getFormats();
                for (int i = 0; i < list.length; i++) {
                    if (code.equals(list[i])) {
                        selectedCategory = specialIndex;
                        formatValue = i;
                        selectedLocale = findLocaleIndex(sheetLocale);
                        break;
                    }
                }
                if (selectedCategory != specialIndex) {
                    int test = findLocaleSpecialIndex(code, sheetLocale);
                    if (test != -1) {
                        selectedCategory = specialIndex;
                        formatValue = test;
                    }
                }
            }
    
            // Last resort: the built-in table, compared with surrounding spaces trimmed; the row
            // found becomes the category and the column the format row.
            if (selectedCategory == customIndex) {
                outer: for (int i = 0; i < FormatConstants.BUILTIN_FORMATS.length; i++) {
                    for (int j = 0; j < FormatConstants.BUILTIN_FORMATS[i].length; j++) {
                        if (code.trim().equals(FormatConstants.BUILTIN_FORMATS[i][j].trim())) {
                            selectedCategory = i;
                            formatValue = j;
                            break outer;
                        }
                    }
                }
            }
        }
        // No symbol search happened, so the currency combo falls back to entry 1.
        if (currencySymbolIndex == -1) {
            currencySymbolIndex = 1;
        }
        // No decimals were parsed: the numeric categories start the spin at 0, the others at the
        // default decimal places.
        if (decimalPlaces == -1) {
            if (selectedCategory == numberIndex || 
                selectedCategory == accountingIndex || 
                selectedCategory == currencyIndex || 
                selectedCategory == percentageIndex || 
                selectedCategory == fractionIndex) {
                decimalPlaces = 0;
            } else {
                decimalPlaces = formatDefaults.getDecimalPlaces();
            }
        }
        // The unstripped code goes on, so the custom manager's field shows the code as it was
        // loaded.
        applyFormatSelection(formatCode, selectedCategory, formatValue, currencySymbolIndex, decimalPlaces, useThousandSeparator, selectedLocale);
    }

    /**
     * Decides whether currency combo entry idx takes the parenthesised negative forms: entry 1
     * follows the default locale through usesSpecialGrouping, the listed entries are fixed, and
     * every index from 124 up qualifies. Entry 5, for example, gives false.
     */
    private boolean usesParenNegatives(int idx) {
        if (idx == 1) {
            return usesSpecialGrouping(LocaleInfo.getDefaultLocale());
        } else {
            return (idx == 0 || idx == 3 || 
                    idx == 6 || idx == 10 || 
                    idx == 15 || idx == 19 || 
                    idx == 29 || idx == 45 || 
                    idx == 44 || idx == 55 || 
                    idx == 56 || idx == 62 ||
                    idx == 69 || idx == 70 ||
                    idx == 71 || idx == 72 ||
                    idx == 73 || idx == 77 ||
                    idx == 79 || idx == 87 || 
                    idx == 88 || idx == 89 ||
                    idx == 91 || idx == 97 || 
                    idx == 98 || idx == 99 || 
                    idx == 100 || idx == 101 ||
                    idx == 102 || idx == 110 ||
                    idx == 111 || idx >= 124);
        }
    }
    
    /**
     * True only for the listed language and country pairs, compared exactly: en_US gives true,
     * en_GB false. It decides the parenthesised negative forms of the number and currency lists.
     */
    private boolean usesSpecialGrouping(Locale locale) {
    	String lang = null;
        lang = locale.getLanguage();
        String country = locale.getCountry();
        if ((lang.equals("ms") && country.equals("BN")) || 
                (lang.equals("es") && country.equals("SV")) ||
                (lang.equals("en") && country.equals("US")) ||
                (lang.equals("zh") && country.equals("SG")) ||
                (lang.equals("es") && country.equals("CR")) ||
                (lang.equals("es") && country.equals("VE")) ||
                (lang.equals("en") && country.equals("BZ")) ||
                (lang.equals("zh") && country.equals("HK")) ||
                (lang.equals("se") && country.equals("NO")) ||
                (lang.equals("fo") && country.equals("FO")) ||
                (lang.equals("es") && country.equals("HN")) ||
                (lang.equals("zh") && country.equals("MO")) ||
                (lang.equals("en") && country.equals("PH")) ||
                (lang.equals("es") && country.equals("GT")) ||
                (lang.equals("ms") && country.equals("MY")) ||
                (lang.equals("pt") && country.equals("BR")) ||
                (lang.equals("es") && country.equals("DO")) ||
                (lang.equals("id") && country.equals("ID")) || 
                (lang.equals("sw") && country.equals("KE")) ||
                (lang.equals("es") && country.equals("PE")) ||
                (lang.equals("qu") && country.equals("PE")) ||
                (lang.equals("en") && country.equals("TT")) || 
                (lang.equals("en") && country.equals("ZW"))) {
            return true;
        } else {
            return false;
        }
    }

    private void applyLocale(Locale locale) {
        String localeName;
        localeName = LocaleInfo.getDisplayName(locale.getLanguage() + "_" + locale.getCountry());
        localeCombo1.setSelectedItem(localeName);
        localeCombo2.setSelectedItem(localeName);
        localeCombo3.setSelectedItem(localeName);
        bookView.getDocument().getApplication().setProperty(dateTimeLocaleKey, locale);
        formatEngine.setLocale(locale);
        refreshDateTimeManagers();
        formatEngine.setFormatLocale(locale);
    }

    /**
     * Only language and country go into the id, so a variant is ignored. The display name of that
     * id is searched in localeCombo1, and with no entry of that name the result is index 3.
     */
    private int findLocaleIndex(Locale locale) {
        String localeId = locale.getLanguage() + "_" + locale.getCountry();
        final int len = localeCombo1.getItemCount();
        String localeName = LocaleInfo.getDisplayName(localeId);
        for (int i = 0; i < len; i++) {
            if (((String) localeCombo1.getItemAt(i)).equals(localeName)) {
                return i;
            }
        }
        return 3;
    }

    public void setApplyEnabled(boolean applyEnabled) {
        this.applyEnabled = applyEnabled;
    }

    public boolean isApplyEnabled() {
        return applyEnabled;
    }

    /**
     * formatIndex is the currency combo entry. Every manager is deactivated first, which hides the
     * shared panels before one category is shown again.
     */
    private void applyFormatSelection(String formatCode, int categoryIndex, int formatValue, int formatIndex, int decimalPlaces, boolean useThousandSeparator, int selectedLocale) {
        for (int i = 0; i < formatManagers.length; i++) {
            formatManagers[i].deactivate();
        }
        // Reached only for a null code: the general manager is shown but no category row is
        // selected, so getSelectedFormat returns null and the sample stays empty.
        if (categoryIndex == -1) {
            formatManagers[generalIndex].activate();
            categoryList.clearSelection();
        } else {
            // Selecting the row fires valueChanged, which activates that manager; the currency and
            // locale settings that follow may fire itemStateChanged too.
            categoryList.setSelectedIndex(categoryIndex);
            currencyCombo.setSelectedIndex(formatIndex);
            thousandsCheck.setSelected(useThousandSeparator);
            // Row 3 stays for categories whose selectFormat leaves this list alone; the number and
            // currency managers replace it with the parsed row.
            negativeList.setSelectedIndex(3);
            localeCombo1.setSelectedIndex(selectedLocale);
            localeCombo2.setSelectedIndex(selectedLocale);
            localeCombo3.setSelectedIndex(selectedLocale);
            // The spin is set after the currency combo. A combo change made while
            // spinChanged is false resets the spin, and this call then restores the parsed
            // count.
            decimalSpin.setValue(decimalPlaces);
            // Rebuilt after the spin and currency are set, so the rows show the loaded decimals
            // and symbol.
            refreshNegativeList();
            formatManagers[categoryIndex].activate();
            // The manager gets both the code and the parsed row; list-based managers use the row,
            // the custom manager the code.
            formatManagers[categoryIndex].selectFormat(formatCode, formatValue);
        }
    }

    /**
     * Counts the zeros right after the first "0."; the caller only calls it when "0.0" occurs. For
     * "0.00%" counting starts at position 2 and stops at "%", giving 2.
     */
    private int countDecimalZeros(String formatCode) {
        int dotIndex = formatCode.indexOf("0.") + 2;
        int ePos = dotIndex;
        int endIndex = formatCode.length();
        while (ePos < endIndex && formatCode.charAt(ePos) == '0') {
            ePos++;
        }
        return ePos - dotIndex;
    }

    /**
     * Reads the code from the selected manager into currentFormat before anything else, so compact
     * mode and a failed render still update it. A parse failure leaves the label alone, a format
     * that yields nothing fills it with '#', long results are cut, and exceptions are printed and
     * swallowed.
     */
    private void updateSamplePane() {
        try {
            currentFormat = getSelectedFormat();
            String displayValue;
            if (currentFormat == null) {
                displayValue = "";
            } else {
            	String format = formatEngine.toLocalFormat(currentFormat);
                displayValue = getDisplayString(format);
            }
            if (AppManager.isCompactMode()) {
                return;
        	}
        
            if (displayValid) {
                if (displayValue == null) {
                    if (sampleValue == null) {
                        displayValue = "";
                    } else {
                        char[] chars;
                        Font f = sampleLabel.getFont();
                        FontMetrics fontMetrics = getFontMetrics(f);
                        // As many '#' as fit the label: a label 120 pixels wide with an 8-pixel
                        // '#' gets 15 of them.
                        int w = sampleLabel.getWidth();
                        int charPixels = fontMetrics.charWidth('#');
                        int paneLength = w / charPixels;
                        chars = new char[paneLength];
                        for (int i = 0; i < chars.length; i++) {
                            chars[i] = '#';
                        }
                        displayValue = new String(chars);
                    }
                }
                // Longer texts keep 30 characters plus "...", 33 in all.
                if (displayValue.length() > 30) {
                    displayValue = displayValue.substring(0, 30) + "...";
                }
                // Line breaks become '\b' characters before the text reaches the label.
                if (displayValue.indexOf('\n') > -1) {
                    displayValue = displayValue.replace('\n', '\b');
                }
                sampleLabel.setText(displayValue);
            }
        } catch (Exception e) {
        	System.err.println("TabPageFormat.applySamplePane()");
        	e.printStackTrace();
        }
    }
    
    /**
     * Parses the code with the engine's options for it, then formats the sample value. A parse
     * failure clears displayValid and returns null; a null sample gives ""; a null result from
     * format gives null, which updateSamplePane shows as '#' marks.
     */
    private String getDisplayString(String formatCode) {
        if (displayFormatter == null) {
            displayFormatter = new FormatParser();
        }
        try {
            displayFormatter.parse(formatCode, formatEngine.getParseOptions(formatCode));
            displayValid = true;
        } catch (FormatException ex) {
        	System.err.println("getDisplayString : " + formatCode);
        	ex.printStackTrace();
            displayValid = false;
            return null;
        }
        if (displayFormatter == null || sampleValue == null || formatCode == null) {
        	return "";
        }

    	char[] chars = formatEngine.format(displayFormatter.getFormat(), sampleValue, displayFlag);
    	if (chars == null) {
    		return null;
    	}

    	StringBuffer sb = new StringBuffer();
        // skip embedded control sequences introduced by '\uffff'
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\uffff') {
                i++;
                if (chars[i] == '_') {
                    i++;
                } else if (chars[i] == 'c') {
                    i += 2;
                } else if (chars[i] == '*') {
                    i++;
                }
            } else {
                sb.append(chars[i]);
            }
        }
        
        return sb.toString();
    }

    /**
     * Only for the number and currency categories. The rows are rendered with -1234 so the
     * negative section of each code shows; the sample value is restored afterwards, and the
     * previous row stays selected, or row 0 when none was.
     */
    private void refreshNegativeList() {
        int categoryIndex = categoryList.getSelectedIndex();
        if (categoryIndex != numberIndex && categoryIndex != currencyIndex) {
            return;
        }
        // The row count comes from the number list for both categories; the currency list has the
        // same length in each language branch, five or four.
        int n = ((NumberFormatManager) formatManagers[numberIndex]).getFormats().length;
        Object savedValue = sampleValue;
        setSampleValue(new Double(-1234));
        for (int i = 0; i < n; i++) {
            String format;
            if (categoryIndex == numberIndex) {
                format = ((NumberFormatManager) formatManagers[categoryIndex]).formatAt(i);
            } else {
                format = ((CurrencyFormatManager) formatManagers[categoryIndex]).formatAt(i);
            }
            negativeNames[i] = getDisplayString(formatEngine.toLocalFormat(format));
        }
        setSampleValue(savedValue);
        int selectIndex = negativeList.getSelectedIndex();
        if (selectIndex == -1) {
            selectIndex = 0;
        }
        negativeList.setListData(negativeNames);
        negativeList.setSelectedIndex(selectIndex);
    }

    /**
     * Maps a currency combo entry to its CURRENCY_CATEGORIES value; -1 (no selection) and any
     * entry past the table give 0.
     */
    private int lookupCategoryId(int itemIndex) {
        int n = 0;
        if (0 <= itemIndex && itemIndex < FormatConstants.CURRENCY_CATEGORIES.length) {
            n = FormatConstants.CURRENCY_CATEGORIES[itemIndex];
        }
        return n;
    }

    /**
     * True when the selected entry's category value is 3; CurrencyFormatManager reads this as
     * isSymbolBeforeSign.
     */
    private boolean isAccountingCurrency() {
        int idx = currencyCombo.getSelectedIndex();
        int categoryId = lookupCategoryId(idx);
        if (categoryId == 3) {
            return true;
        }
        return false;
    }
    
    /**
     * Feeds isSymbolAfterNumber: the selected currency entry tested by isCurrencyFormatIndex.
     */
    private boolean isCurrencyFormatChosen() {
        int idx = currencyCombo.getSelectedIndex();
        return isCurrencyFormatIndex(idx);
    }

    /**
     * True only when the default locale is one of the listed language and country pairs, compared
     * exactly and case-sensitively.
     */
    private boolean usesCommaDecimal() {
        String lang = null;
        String country = null;
        lang = LocaleInfo.getDefaultLocale().getLanguage();
        country = LocaleInfo.getDefaultLocale().getCountry();
        if ((lang.equals("mn") && country.equals("MN")) ||
            (lang.equals("fr") && country.equals("CA")) ||
            (lang.equals("el") && country.equals("GR")) ||
            (lang.equals("nl") && country.equals("BE")) ||
            (lang.equals("de") && country.equals("DE")) ||
            (lang.equals("de") && country.equals("LU")) ||
            (lang.equals("eu") && country.equals("ES")) ||
            (lang.equals("sv") && country.equals("FI")) ||
            (lang.equals("es") && country.equals("ES")) ||
            (lang.equals("ca") && country.equals("ES")) ||
            (lang.equals("pt") && country.equals("PT")) ||
            (lang.equals("fr") && country.equals("LU")) ||
            (lang.equals("fr") && country.equals("MC")) ||
            (lang.equals("fr") && country.equals("BE")) ||
            (lang.equals("fr") && country.equals("FR")) ||
            (lang.equals("fi") && country.equals("FI")) ||
            (lang.equals("sr") && country.equals("CS")) ||
            (lang.equals("hu") && country.equals("HU")) ||
            (lang.equals("cs") && country.equals("CZ")) ||
            (lang.equals("hr") && country.equals("HR")) ||
            (lang.equals("sv") && country.equals("SE")) ||
            (lang.equals("et") && country.equals("EE")) ||
            (lang.equals("is") && country.equals("IS")) ||
            (lang.equals("ro") && country.equals("RO")) ||
            (lang.equals("sq") && country.equals("AL")) ||
            (lang.equals("lt") && country.equals("LT")) ||
            (lang.equals("az") && country.equals("AZ")) ||
            (lang.equals("sl") && country.equals("SI")) ||
            (lang.equals("sk") && country.equals("SK")) ||
            (lang.equals("uz") && country.equals("UZ")) ||
            (lang.equals("tr") && country.equals("TR")) ||
            (lang.equals("pl") && country.equals("PL")) ||
            (lang.equals("uk") && country.equals("UA")) ||
            (lang.equals("mk") && country.equals("MK")) ||
            (lang.equals("sr") && country.equals("cs")) ||
            (lang.equals("bg") && country.equals("BG")) ||
            (lang.equals("ru") && country.equals("RU")) ||
            (lang.equals("tt") && country.equals("RU")) ||
            (lang.equals("ky") && country.equals("KG")) ||
            (lang.equals("uz") && country.equals("UZ")) ||
            (lang.equals("se") && country.equals("FI")) ||
            (lang.equals("bs") && country.equals("BA")) || 
            (lang.equals("sr") && country.equals("BA")) || 
            (lang.equals("hr") && country.equals("BA")) || 
            (lang.equals("se") && country.equals("SE"))) 
        {
            return true;
        }
        return false;
    }

    /**
     * Entry 1 depends on the symbol position of the default special formats or on
     * usesCommaDecimal; the listed entries are fixed; entries from 124 up count only when that
     * position is 1. needsLeadingSpace reuses the result, and CurrencyFormatManager takes it, as
     * isSymbolAfterNumber, to put the symbol after the number.
     */
    private boolean isCurrencyFormatIndex(int idx) {
        final SpecialFormats specialDefaults = new SpecialFormats();
        int pos = specialDefaults.getSymbolPosition();
        if (idx == 1) {
            if (pos == 1) {
                return true;
            } else {
                if (usesCommaDecimal())
                    return true;
                return false;
            }
        }
        if ((idx == 4) ||
            (idx == 21) ||
            (idx == 32) ||
            (idx == 34) || 
            (idx == 35) || 
            (idx == 36) || 
            (idx == 38) || 
            (idx == 40) || 
            (idx == 41) || 
            (idx == 42) || 
            (idx == 45) || 
            (idx == 47) || 
            (idx == 48) || 
            (idx == 49) || 
            (idx == 50) || 
            (idx == 51) || 
            (idx == 52) || 
            (idx == 53) || 
            (idx == 59) || 
            (idx == 60) || 
            (idx == 64) || 
            (idx == 68) || 
            (idx == 75) || 
            (idx == 76) || 
            (idx == 78) || 
            (idx == 80) || 
            (idx == 81) || 
            (idx == 84) || 
            (idx == 85) || 
            (idx == 106) || 
            (idx == 107) || 
            (idx == 108) || 
            (idx == 109) || 
            (idx == 112) || 
            (idx == 113) || 
            (idx == 114) || 
            (idx == 115) || 
            (idx == 116) || 
            (idx == 117) || 
            (idx == 118) || 
            (idx == 119) || 
            (idx == 120) || 
            (idx == 121) || 
            (idx == 122) ||
            (idx == 39) || 
            (idx == 65) || 
            (idx == 66) || 
            (idx == 67) || 
            (idx == 74) ||
            ((pos == 1) && (idx >= 124))) {
            return true;
        }
        return false;
    }

    /**
     * Listed language and country pairs whose entry-1 symbol gets a trailing escaped space (see
     * needsTrailingSpace).
     */
    private boolean hasTrailingSpaceLocale(Locale locale) {
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if ((lang.equals("es") && country.equals("AR")) ||
                (lang.equals("es") && country.equals("EC")) ||
                (lang.equals("es") && country.equals("CL")) ||
                (lang.equals("es") && country.equals("CO")) ||
                (lang.equals("es") && country.equals("PR")) ||
                (lang.equals("qu") && country.equals("EC")) ||
                (lang.equals("es") && country.equals("BO")) ||
                (lang.equals("qu") && country.equals("BO")) ||
                (lang.equals("es") && country.equals("UY")) ||
                (lang.equals("gl") && country.equals("ES")) ||
                (lang.equals("nl") && country.equals("NL")) ||
                (lang.equals("de") && country.equals("AT")) ||
                (lang.equals("it") && country.equals("IT")) ||
                (lang.equals("es") && country.equals("PA")) ||
                (lang.equals("es") && country.equals("VE")) ||
                (lang.equals("es") && country.equals("NI")) ||
                (lang.equals("de") && country.equals("LI")) ||
                (lang.equals("es") && country.equals("PY")) ||
                (lang.equals("no") && country.equals("NO")) ||
                (lang.equals("da") && country.equals("DK")) ||
                (lang.equals("se") && country.equals("NO")) ||
                (lang.equals("es") && country.equals("HN")) ||
                (lang.equals("lv") && country.equals("LV")) ||
                (lang.equals("fo") && country.equals("FO")) ||
                (lang.equals("zu") && country.equals("ZA")) ||
                (lang.equals("tn") && country.equals("ZA")) || 
                (lang.equals("xh") && country.equals("ZA")) || 
                (lang.equals("es") && country.equals("PE")) ||
                (lang.equals("af") && country.equals("ZA")) ||
                (lang.equals("qu") && country.equals("PE")) ||
                (lang.equals("en") && country.equals("ZA")) ||
                (lang.equals("de") && country.equals("CH")) ||
                (lang.equals("it") && country.equals("CH")) ||
                (lang.equals("fr") && country.equals("CH"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Whether the symbol of combo entry idx is followed by an escaped space: entry 1 by the
     * default locale, the listed entries always, and every entry from 124 up.
     */
    private boolean needsTrailingSpace(int idx) {
        if (idx == 1) {
            return hasTrailingSpaceLocale(LocaleInfo.getDefaultLocale());
        } else if ((idx == 8) ||
                (idx == 9) ||
                (idx == 11) ||
                (idx == 12) ||
                (idx == 13) ||
                (idx == 22) ||
                (idx == 24) ||
                (idx == 31) ||
                (idx == 33) ||
                (idx == 37) ||
                (idx == 44) ||
                (idx == 46) ||
                (idx == 54) ||
                (idx == 55) ||
                (idx == 57) ||
                (idx == 58) ||
                (idx == 61) ||
                (idx == 69) ||
                (idx == 70) ||
                (idx == 71) ||
                (idx == 79) ||
                (idx == 83) ||
                (idx == 101) ||
                (idx == 77) ||
                (idx == 90) ||
                (idx == 93) ||
                (idx == 103) ||
                (idx == 104) ||
                (idx == 105) ||
                (idx == 20) ||
                (idx == 23) || 
                (idx == 72) || 
                (idx == 73) ||
                (idx == 92) ||
                (idx == 94) ||
                (idx == 95) ||
                (idx == 96) ||
                (idx == 102) ||
                (idx >= 124)) {
            return true;
        }
        return false;
    }

    /**
     * Entry 1 gets no leading space for the three listed locales, and entries 4, 81 and 118 never
     * get one; any other entry gets one exactly when isCurrencyFormatIndex is true, so entry 21
     * gives true.
     */
    private boolean needsLeadingSpace(int idx) {
        if (idx == 1) {
            String lang = LocaleInfo.getDefaultLocale().getLanguage();
            String country = LocaleInfo.getDefaultLocale().getCountry();
            if ((lang.equals("mn") && country.equals("MN")) ||
                    (lang.equals("sq") && country.equals("AL")) ||
                    (lang.equals("ru") && country.equals("RU"))) {
                return false;
            }
        }
        if (idx == 4 || idx == 81 || idx == 118) {
            return false;
        } else if (isCurrencyFormatIndex(idx)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty for the number category or combo entry 0. Locale currencies are wrapped as "[$…]"
     * unless the symbol is for saving; table entries give the symbol when saving and the code
     * otherwise. The trailing space is added before the leading one, so with both the result reads
     * "\ sym\ ".
     */
    private String buildCurrencySymbol(boolean forSave) {
        int catIndex = categoryList.getSelectedIndex();
        int idx = currencyCombo.getSelectedIndex();
        if (catIndex == numberIndex || idx == 0) {
            return "";
        }
        String currSym;
        if (idx >= FormatConstants.CURRENCY_CODES.length) {
            currSym = FormatConstants.LOCALE_CURRENCIES[idx - FormatConstants.CURRENCY_CODES.length];
            if (!forSave) {
                currSym = wrapCurrencySymbol(currSym);
            }
        } else {
            if (forSave) {
                currSym = FormatConstants.CURRENCY_SYMBOLS[idx];
            } else {
                currSym = FormatConstants.CURRENCY_CODES[idx];
            }
        }

        if (needsTrailingSpace(idx)) {
            currSym = currSym + "\\ ";
        }
        if (needsLeadingSpace(idx)) {
            currSym = "\\ " + currSym;
        }

        return currSym;
    }

    private String wrapCurrencySymbol(String currSym) {
        return "[$" + currSym + "]";
    }

    /**
     * For 2 the result is "0.00"; for 0 it is "0.", which callers avoid by acting only on more
     * than zero decimals.
     */
    private String buildZeroPattern(int count) {
        char[] chars = new char[2 + count];
        chars[0] = '0';
        chars[1] = '.';
        for (int i = 0; i < count; i++) {
            chars[2 + i] = '0';
        }
        return new String(chars);
    }

    private String buildQuestionMarks(int count) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = '?';
        }
        return new String(chars);
    }


    /**
     * Switching category activates the selected manager, or the general one when the list is
     * empty. For the custom category the field gets currentFormat, which still holds the previous
     * category's code because updateSamplePane runs only afterwards. Negative-list changes need
     * nothing extra; every source ends in a sample refresh.
     */
    public void valueChanged(ListSelectionEvent e) {
        Object source = e.getSource();
        if (source == categoryList) {
            final int catIndex;
            if (categoryList.isSelectionEmpty()) {
                catIndex = 0;
            } else {
                catIndex = categoryList.getSelectedIndex();
            }
            formatManagers[catIndex].activate();
            if (catIndex == customIndex) {
                formatManagers[catIndex].selectFormat(currentFormat, -1);
            }

        } else if (source == negativeList) {
        }
        updateSamplePane();
    }

    /**
     * Only the decimal spin is registered for these events. The negative rows are redrawn with the
     * new decimals, then the sample, and the flag is raised last so later currency changes keep
     * the spin's value.
     */
    public void stateChanged(TFChangeEvent e) {
        refreshNegativeList();
        updateSamplePane();
        spinChanged = true;
    }

    /**
     * A combo fires one event when an entry is deselected and another when one is selected, so
     * this body can run twice per change. Until the spin has changed, entry 0 sets it to 0, entry
     * 1 to the default decimal places and any other entry to 2.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == currencyCombo || e.getSource() == thousandsCheck) {
            // currency symbol or thousands change
            int index = currencyCombo.getSelectedIndex();
            if (!spinChanged) {
                if (index == 0) {
                	decimalSpin.setValue(0.0);
                } else if (index == 1) {
                    FormatDefaults defaults = new FormatDefaults();
                    short decPlaces = defaults.getDecimalPlaces();
                    decimalSpin.setValue(decPlaces);
                } else {
                	decimalSpin.setValue(2.0);
                }
            }
            refreshNegativeList();
            updateSamplePane();
        } else {
            // Every other registered source is a locale combo.
            handleLocaleChange(e);
        }
    }

    /**
     * Resolves the chosen display name to a Locale and returns without change for an unknown name.
     * The check against the stored locale compares references, so an equal locale in a different
     * object still counts as a change; the update stores the locale in the application, moves the
     * engine to it, refills the date, time and special lists and recomputes currentFormat.
     */
    private void handleLocaleChange(ItemEvent e) {
        Locale chosenLocale = null;
        if (e.getSource() == localeCombo1) {
            chosenLocale = LocaleInfo.toLocale(findLocaleByName((String) localeCombo1.getSelectedItem()));
        } else if (e.getSource() == localeCombo2) {
            chosenLocale = LocaleInfo.toLocale(findLocaleByName((String) localeCombo2.getSelectedItem()));
        } else if (e.getSource() == localeCombo3) {
            chosenLocale = LocaleInfo.toLocale(findLocaleByName((String) localeCombo3.getSelectedItem()));
        }
        if (chosenLocale != null) {
        	FormatResources.setLocale(chosenLocale);
        } else {
            return;
        }
        Locale previousLocale = (Locale) bookView.getDocument().getApplication().getProperty(dateTimeLocaleKey);
        if (previousLocale != chosenLocale) {
            bookView.getDocument().getApplication().setProperty(dateTimeLocaleKey, chosenLocale);
            formatEngine.setLocale(chosenLocale);
            refreshDateTimeManagers();
            formatEngine.setFormatLocale(chosenLocale);
            currentFormat = getSelectedFormat();
        }
    }

    /**
     * reload calls each manager's refreshList, which refills its list for the current locale and
     * resets the selection to row 0.
     */
    private void refreshDateTimeManagers() {
        ((DateFormatManager) formatManagers[dateIndex]).reload();
        ((TimeFormatManager) formatManagers[timeIndex]).reload();
        ((SpecialFormatManager) formatManagers[specialIndex]).reload();
    }

    /**
     * Fallback match against the date list of the locale given by the sheet's country code; -1
     * when there is no code, the code is unmapped or that locale equals the sheet locale. On a
     * match the engine switches to the document locale. Code 49 gives de_DE; with sheet and
     * default locale en_US the search starts at row 2 and a match at row 4 returns 2.
     */
    private int findLocaleDateIndex(String formatCode, Locale locale) {
        if (locale == null) {
            locale = LocaleInfo.getDefaultLocale();
        }
        SheetBounds sheetBounds = bookView.getSheetBounds();
        String[] list = null;
        int code = -1;
        code = sheetBounds.getCountryCode();
        if (code == -1) {
            return -1;
        }
        Locale docLocale = localeFromCode(code);
        if (docLocale != null && !locale.equals(docLocale)) {
            DateTimeFormats docDT = new DateTimeFormats(docLocale);
            list = docDT.getDateFormats();
            boolean usesDocsLocale = docLocale.equals(LocaleInfo.getDefaultLocale());
            int start = 0;
            if (!usesDocsLocale || (usesDocsLocale && !usesDefaultLocale)) {
                start = 2;
            }
            for (int i = start; i < list.length; i++) {
                if (formatCode.equals(list[i])) {
                	formatEngine.setLocale(docLocale);
                	formatEngine.setFormatLocale(docLocale);
                    if (usesDocsLocale && usesDefaultLocale) {
                        return i;
                    }
                    return i - 2;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Same as findLocaleDateIndex for the time list, with a skip and an offset of 1 instead of 2.
     */
    private int findLocaleTimeIndex(String formatCode, Locale locale) {
        if (locale == null) {
            locale = LocaleInfo.getDefaultLocale();
        }
        SheetBounds sheetBounds = bookView.getSheetBounds();
        String[] list = null;
        int code = -1;
        code = sheetBounds.getCountryCode();
        if (code == -1) {
            return -1;
        }
        Locale docLocale = localeFromCode(code);
        if (docLocale != null && !locale.equals(docLocale)) {
            DateTimeFormats docDT = new DateTimeFormats(docLocale);
            boolean usesDocsLocale = docLocale.equals(LocaleInfo.getDefaultLocale());
            int start = 0;
            if (usesDocsLocale && usesDefaultLocale) {
                
            } else {
                start = 1;
            }
            list = docDT.getTimeFormats();
            for (int i = start; i < list.length; i++) {
                if (formatCode.equals(list[i])) {
                	formatEngine.setLocale(docLocale);
                	formatEngine.setFormatLocale(docLocale);
                    if (usesDocsLocale && usesDefaultLocale) {
                        return i;
                    }
                    return i - 1;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Searches the document locale's special list from row 0. The row is returned as is when that
     * locale is the default and lowered by 1 otherwise, so a match at row 0 for a non-default
     * locale returns -1, which the caller reads as no match.
     */
    private int findLocaleSpecialIndex(String formatCode, Locale locale) {
        if (locale == null) {
            locale = LocaleInfo.getDefaultLocale();
        }
        SheetBounds sheetBounds = bookView.getSheetBounds();
        String[] list = null;
        int code = -1;
        code = sheetBounds.getCountryCode();
        if (code == -1) {
            return -1;
        }
        Locale docLocale = localeFromCode(code);
        if (docLocale != null && !locale.equals(docLocale)) {
            SpecialFormats doc = new SpecialFormats(docLocale);
            list = doc.getFormats();
            for (int i = 0; i < list.length; i++) {
                if (formatCode.equals(list[i])) {
                	formatEngine.setLocale(docLocale);
                	formatEngine.setFormatLocale(docLocale);
                    if (docLocale.equals(LocaleInfo.getDefaultLocale()))
                        return i;
                    return i - 1;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Only the listed codes map to a locale; any other gives null, which the findLocale…Index
     * methods treat as no fallback.
     */
    private Locale localeFromCode(int code) {
        Locale loc = null;
        switch (code) {
            case 1:
                loc = new Locale("en", "US");
                break;
            case 33:
                loc = new Locale("fr", "FR");
                break;
            case 34:
                loc = new Locale("es", "ES");
                break;
            case 39:
                loc = new Locale("it", "IT");
                break;
            case 44:
                loc = new Locale("en", "GB");
                break;
            case 49:
                loc = new Locale("de", "DE");
                break;
            case 52:
                loc = new Locale("es", "MX");
                break;
            case 55:
                loc = new Locale("pt", "BR");
                break;		
            case 61:
                loc = new Locale("en", "AU");
                break;
            case 81:
                loc = new Locale("ja", "JP");
                break;
            case 82:
                loc = new Locale("ko", "KR");
                break;
            case 86:
                loc = new Locale("zh", "CN");
                break;
            case 354:
                loc = new Locale("is", "IS");
                break;
            case 886:
                loc = new Locale("zh", "TW");
                break;
            default:
                break;
        }
        return loc;
    }

    /**
     * Looks the panel up by id on each call and hides it.
     */
    @Override
    public void hideClearFormatPanel() {
        ((JPanel) findComponent("IDC_FORMATCELLS_CLEAR_FORMAT_PANEL")).setVisible(false);
    }

	@Override
	public void pageClosed() {
	}

	public void pageOpened() {
	}

/**
 * Number category: a base list of codes without grouping or decimals, which formatAt dresses with
 * the current thousands and decimal settings.
 */
static class NumberFormatManager extends AbstractFormatManager {
   private String[] formats;
   final TabPageFormat tabPage;

   public NumberFormatManager(TabPageFormat tabPage) {
      super(tabPage);
      this.tabPage = tabPage;
      this.initFormats();
   }

   /**
    * Asian languages get five entries, others four; for the others, entries 2 and 3 are
    * parenthesised when usesSpecialGrouping accepts the LocaleManager locale, and use a trailing
    * pad and a leading minus otherwise.
    */
   private void initFormats() {
      if(LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         this.formats = new String[]{"0_);[Red]\\(0\\)", "0_);\\(0\\)", "0;[Red]0", "0_ ", "0_ ;[Red]\\-0\\ "};
      } else {
         this.formats = new String[4];
         this.formats[0] = "0";
         this.formats[1] = "0;[Red]0";
         if(TabPageFormat.usesParenthesisNegative(this.tabPage, LocaleManager.getLocale())) {
            this.formats[2] = "0_);\\(0\\)";
            this.formats[3] = "0_);[Red]\\(0\\)";
         } else {
            this.formats[2] = "0_ ;\\-0\\ ";
            this.formats[3] = "0_ ;[Red]\\-0\\ ";
         }
      }

   }

   public String[] getFormats() {
      return this.formats;
   }

   /**
    * Grouping goes in before decimals: "0;[Red]0" with thousands on and 2 decimals becomes
    * "#,##0;[Red]#,##0", then "#,##0.00;[Red]#,##0.00". In the other order the grouping step would
    * also rewrite the decimal zeros.
    */
   public String formatAt(int index) {
      String format = this.formats[index];
      if(TabPageFormat.getSeparatorCheckBox(this.tabPage).isSelected()) {
         format = FormatUtil.replace(format, "0", "#,##0");
      }

      int decimals;
      if((decimals = (int)TabPageFormat.getDecimalPlacesField(this.tabPage).getNumericValue()) > 0) {
         format = FormatUtil.replace(format, "0", TabPageFormat.getDecimalPattern(this.tabPage, decimals));
      }

      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   /**
    * The row selected in the shared negative list picks the entry.
    */
   @Override
   public String getFormatString() {
      int index = TabPageFormat.getNegativeList(this.tabPage).getSelectedIndex();
      return this.formatAt(index);
   }

   /**
    * Only the row is used; the code argument is ignored.
    */
   @Override
   public void selectFormat(String format, int index) {
      TabPageFormat.getNegativeList(this.tabPage).setSelectedIndex(index);
      TabPageFormat.getNegativeList(this.tabPage).ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
   }

   /**
    * The negative rows are rebuilt before the panels are shown, so they match the current
    * settings.
    */
   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 1);
      TabPageFormat.prepareOptions(this.tabPage);
      this.showComponent(TabPageFormat.getOptionsPanel(this.tabPage), 1);
      this.showComponent(TabPageFormat.getNegativePanel(this.tabPage), 1);
   }

   @Override
   public void reset() {
   }

   @Override
   public void scrollToSelection() {
   }
}

/**
 * Currency category: entries that are already grouped; formatAt adds decimals and places the
 * symbol.
 */
static class CurrencyFormatManager extends AbstractFormatManager {
   private String[] formats;
   final TabPageFormat tabPage;

   public CurrencyFormatManager(TabPageFormat tabPage) {
      super(tabPage);
      this.tabPage = tabPage;
      this.initFormats();
   }

   /**
    * Asian languages get five entries, entry 3 carrying a minus section only for the listed
    * locales; other languages get four.
    */
   private void initFormats() {
      if(LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         this.formats = new String[]{"#,##0_);[Red]\\(#,##0\\)", "#,##0_);\\(#,##0\\)", "#,##0;[Red]#,##0", null, "#,##0;[Red]\\-#,##0"};
         if(LocaleManager.getLocale().getLanguage().equals("ja") && LocaleManager.getLocale().getCountry().equals("JP") || LocaleManager.getLocale().getLanguage().equals("zh") && LocaleManager.getLocale().getCountry().equals("CN") || LocaleManager.getLocale().getLanguage().equals("de") && LocaleManager.getLocale().getCountry().equals("CH") || LocaleManager.getLocale().getLanguage().equals("fr") && LocaleManager.getLocale().getCountry().equals("CH") || LocaleManager.getLocale().getLanguage().equals("it") && LocaleManager.getLocale().getCountry().equals("CH")) {
            this.formats[3] = "#,##0;\\-#,##0";
         } else {
            this.formats[3] = "#,##0";
         }
      } else {
         this.formats = new String[]{"#,##0", "#,##0;[Red]#,##0", "#,##0;\\-#,##0", "#,##0;[Red]\\-#,##0"};
      }

   }

   public String[] getFormats() {
      return this.formats;
   }

   /**
    * Builds entry index: a base entry (non-Asian entries 2 and 3 switch to parentheses when both
    * the LocaleManager locale and the selected currency call for it), then decimals, then the
    * symbol from buildCurrencySymbol, placed by isSymbolAfterNumber and isSymbolBeforeSign. When
    * the currency's category value is 1, some entries get a "_-" pad and their minus moved after
    * the number.
    */
   public String formatAt(int index) {
      String format;
      if(!LocaleManager.isAsianLanguage(LocaleManager.getLangType())) {
         if(TabPageFormat.usesParenthesisNegative(this.tabPage, LocaleManager.getLocale()) && TabPageFormat.isParenthesisCurrency(this.tabPage, TabPageFormat.getCurrencyCombo(this.tabPage).getSelectedIndex())) {
            if(index == 2) {
               format = "#,##0_);\\(#,##0\\)";
            } else if(index == 3) {
               format = "#,##0_);[Red]\\(#,##0\\)";
            } else {
               format = this.formats[index];
            }
         } else {
            format = this.formats[index];
         }
      } else {
         format = this.formats[index];
      }

      int decimals;
      if((decimals = (int)TabPageFormat.getDecimalPlacesField(this.tabPage).getNumericValue()) > 0) {
         format = FormatUtil.replace(format, "0", TabPageFormat.getDecimalPattern(this.tabPage, decimals));
      }

      int currencyIndex = TabPageFormat.getCurrencyCombo(this.tabPage).getSelectedIndex();
      boolean padSign = TabPageFormat.getSymbolPosition(this.tabPage, currencyIndex) == 1;
      String symbol = TabPageFormat.getCurrencySymbol(this.tabPage, false);
      // Symbol placement of the default format info; with placement 0, entry 0 gets no symbol at
      // all.
      int placement = new LocaleFormatInfo().getSymbolPlacement();
      // no symbol is added for the first entry when the placement is 0
      if(currencyIndex != 0 || placement != 0) {
         String part;
         // Each character c of the symbol becomes "_c", a space as wide as c, so "ab" becomes
         // "_a_b".
         if(currencyIndex == 0 && placement == 1) {
            // keep only blank space as wide as each character of the symbol
            part = "";

            for(int i = 0; i < symbol.length(); ++i) {
               part = part + "_" + symbol.substring(i, i + 1);
            }

            symbol = part;
         }

         // Symbol after the number: in the five-entry list it goes before "_)" and "\)" for
         // entries 0 and 1 and at the end otherwise, and also before ";" for entries 2 and 4; in
         // the four-entry list it goes at the end and, except for entry 0, before ";".
         if(TabPageFormat.isSymbolAfterNumber(this.tabPage)) {
            if(this.formats.length == 5) {
               if(index == 0 || index == 1) {
                  part = FormatUtil.replace(format, "_)", symbol + "_)");
                  part = FormatUtil.replace(part, "\\)", symbol + "\\)");
                  format = part;
               } else {
                  format = format + symbol;
               }

               if(index == 2 || index == 4) {
                  format = FormatUtil.replace(format, ";", symbol + ";");
               }

               // Entry 3 gets a trailing "_-"; entry 4 has its minus removed, put at the end, and
               // "_-" placed before ";".
               if(padSign) {
                  if(index == 3) {
                     format = format + "_-";
                  } else if(index == 4) {
                     part = FormatUtil.replace(format, "\\-", "");
                     part = part + "\\-";
                     format = FormatUtil.replace(part, ";", "_-;");
                  }
               }
            } else {
               format = format + symbol;
               if(index != 0) {
                  format = FormatUtil.replace(format, ";", symbol + ";");
               }

               if(padSign) {
                  if(index == 0) {
                     format = format + "_-";
                  } else if(index == 2 || index == 3) {
                     part = FormatUtil.replace(format, "\\-", "");
                     part = part + "\\-";
                     format = FormatUtil.replace(part, ";", "_-;");
                  }
               }
            }
         } else if(this.formats.length == 5) {
            if(TabPageFormat.isSymbolBeforeSign(this.tabPage)) {
               if(index == 4 || index == 3) {
                  part = symbol + format;
                  part = FormatUtil.replace(part, "\\-", symbol + "\\-");
                  format = part;
               } else {
                  format = FormatUtil.replace(format, "#,", symbol + "#,");
               }
            } else {
               format = FormatUtil.replace(format, "#,", symbol + "#,");
            }

            if(padSign) {
               if(index == 3) {
                  format = format + "_-";
               } else if(index == 4) {
                  part = FormatUtil.replace(format, "\\-", "");
                  part = part + "\\-";
                  format = FormatUtil.replace(part, ";", "_-;");
               }
            }
         } else if(TabPageFormat.isSymbolBeforeSign(this.tabPage)) {
            if(index == 2) {
               part = symbol + format;
               part = FormatUtil.replace(part, ";", ";" + symbol);
               format = part;
            } else if(index == 3) {
               part = symbol + format;
               part = FormatUtil.replace(part, "Red]", "Red]" + symbol);
               format = part;
            } else {
               format = FormatUtil.replace(format, "#,", symbol + "#,");
            }
         } else {
            // Default placement. With symbol text S, 2 decimals and the pad, entry 2
            // "#,##0.00;\-#,##0.00" becomes "S#,##0.00;\-S#,##0.00", then
            // "S#,##0.00_-;S#,##0.00\-".
            format = FormatUtil.replace(format, "#,", symbol + "#,");
            if(padSign) {
               if(index == 0) {
                  format = format + "_-";
               } else if(index == 2 || index == 3) {
                  part = FormatUtil.replace(format, "\\-", "");
                  part = part + "\\-";
                  format = FormatUtil.replace(part, ";", "_-;");
               }
            }
         }
      }

      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public String getFormatString() {
      int index = TabPageFormat.getNegativeList(this.tabPage).getSelectedIndex();
      return this.formatAt(index);
   }

   @Override
   public void selectFormat(String format, int index) {
      TabPageFormat.getNegativeList(this.tabPage).setSelectedIndex(index);
      TabPageFormat.getNegativeList(this.tabPage).ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
   }

   /**
    * Laid out like the number category, but the options panel shows card 2.
    */
   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 1);
      TabPageFormat.prepareOptions(this.tabPage);
      this.showComponent(TabPageFormat.getOptionsPanel(this.tabPage), 2);
      this.showComponent(TabPageFormat.getNegativePanel(this.tabPage), 1);
   }

   @Override
   public void reset() {
   }

   @Override
   public void scrollToSelection() {
   }
}

/**
 * Date category: the list shows sample strings from FormatSamples, while the code is the entry at
 * the same row of the DateTimeFormatInfo list for the application's date-time locale, shifted for
 * another locale.
 */
static class DateFormatManager extends AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private DateFormatManager(TabPageFormat tabPage) {
      super(tabPage);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 2);
   }

   @Override
   public String getFormatString() {
      // No selection reads row 0.
      int index;
      if((index = this.list.getSelectedIndex()) == -1) {
         index = 0;
      }

      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      // the formats of another locale are two entries further on
      boolean otherLocale = locale != null && !locale.equals(LocaleManager.getLocale());
      if(otherLocale) {
         // Row 1 under another locale reads entry 3 of the format list.
         index += 2;
      }

      String[] dateFormats = (new DateTimeFormatInfo(locale)).getDateFormats();
      String format = dateFormats[index];
      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public void selectFormat(String format, int index) {
      this.list.setSelectedIndex(index);
      this.list.ensureIndexIsVisible(index);
   }

   /**
    * The sample set depends on whether the locale is LocaleManager's; the selection listener is
    * added after row 0 is selected, so that first selection notifies nothing.
    */
   @Override
   public void initialize() {
      ((JScrollPane)TabPageFormat.lookupDatePane(this.tabPage, "IDC_FORMATCELLS_NUMBER_DATE_TYPE_PANE")).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      this.list = (JList)TabPageFormat.lookupDateList(this.tabPage, "IDC_FORMATCELLS_NUMBER_DATE_TYPE_LIST");
      this.list.setCellRenderer(new FormatListCellRenderer());
      this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getDateSamples(sameLocale);
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      this.list.addListSelectionListener(this);
   }

   public void valueChanged(ListSelectionEvent event) {
      if(event.getSource() == this.list) {
         TabPageFormat.updatePreview(this.tabPage);
      }

   }

   @Override
   public void reset() {
      this.list.setSelectedIndex(0);
      this.list.ensureIndexIsVisible(0);
   }

   @Override
   public void scrollToSelection() {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
   }

   /**
    * Refills the samples for the current locale and goes back to row 0; runs through reload when
    * the locale changes.
    */
   public void refreshList() {
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      if(locale.equals(LocaleManager.getLocale())) {
         this.list.setListData(FormatSamples.getDateSamples(true));
      } else {
         this.list.setListData(FormatSamples.getDateSamples(false));
      }

      this.list.setSelectedIndex(0);
   }
}

/**
 * Time category: like the date one, with a shift of one row for another locale.
 */
static class TimeFormatManager extends AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private TimeFormatManager(TabPageFormat tabPage) {
      super(tabPage);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 3);
   }

   @Override
   public String getFormatString() {
      int index = this.list.getSelectedIndex();
      String[] timeFormats = null;
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      DateTimeFormatInfo formatInfo;
      if(!locale.equals(LocaleManager.getLocale())) {
         // the formats of another locale are one entry further on
         formatInfo = new DateTimeFormatInfo(locale);
         timeFormats = formatInfo.getTimeFormats();
         // Row 2 under another locale reads entry 3.
         ++index;
      } else {
         formatInfo = new DateTimeFormatInfo(locale);
         timeFormats = formatInfo.getTimeFormats();
      }

      String format = timeFormats[index];
      return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
   }

   @Override
   public void selectFormat(String format, int index) {
      this.list.setSelectedIndex(index);
      this.list.ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
      ((JScrollPane)TabPageFormat.lookupTimePane(this.tabPage, "IDC_FORMATCELLS_NUMBER_TIME_TYPE_PANE")).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      this.list = (JList)TabPageFormat.lookupTimeList(this.tabPage, "IDC_FORMATCELLS_NUMBER_TIME_TYPE_LIST");
      this.list.setCellRenderer(new FormatListCellRenderer());
      this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getTimeSamples(sameLocale);
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      this.list.addListSelectionListener(this);
   }

   public void valueChanged(ListSelectionEvent event) {
      if(event.getSource() == this.list) {
         TabPageFormat.updatePreview(this.tabPage);
      }

   }

   @Override
   public void reset() {
      this.list.setSelectedIndex(0);
   }

   @Override
   public void scrollToSelection() {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
   }

   public void refreshList() {
      Locale locale;
      if((locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale")) == null) {
         locale = LocaleManager.getLocale();
      }

      boolean sameLocale = locale.equals(LocaleManager.getLocale());
      String[] samples = FormatSamples.getTimeSamples(sameLocale);
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
   }
}

/**
 * Special category: sample strings in the list, codes from the LocaleFormatInfo special list at
 * the same row.
 */
static class SpecialFormatManager extends AbstractFormatManager implements ListSelectionListener {
   private JList list;
   final TabPageFormat tabPage;

   private SpecialFormatManager(TabPageFormat tabPage) {
      super(tabPage);
      this.tabPage = tabPage;
   }

   @Override
   public void layoutPanel() {
      this.showComponent(TabPageFormat.getSamplePanel(this.tabPage), 6);
   }

   @Override
   public String getFormatString() {
      int index = this.list.getSelectedIndex();
      // The stored locale is passed as it is, null included. An empty special list gives null,
      // which updateSamplePane shows as an empty sample.
      Locale locale = (Locale)TabPageFormat.getBookView(this.tabPage).getFrame().getApplication().getProperty("dateTimeLocale");
      LocaleFormatInfo formatInfo = new LocaleFormatInfo(locale, LocaleManager.getRegion(), LocaleManager.getLangType());
      if(formatInfo.getSpecialFormats().length == 0) {
         return null;
      } else {
         String format = formatInfo.getSpecialFormats()[index];
         return TabPageFormat.getFormatConverter(this.tabPage).convert(format);
      }
   }

   @Override
   public void selectFormat(String format, int index) {
      this.list.setSelectedIndex(index);
      this.list.ensureIndexIsVisible(index);
   }

   @Override
   public void initialize() {
      ((JScrollPane)TabPageFormat.lookupSpecialPane(this.tabPage, "IDC_FORMATCELLS_NUMBER_SPECIAL_TYPE_PANE")).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      this.list = (JList)TabPageFormat.lookupSpecialList(this.tabPage, "IDC_FORMATCELLS_NUMBER_SPECIAL_TYPE_LIST");
      this.list.setCellRenderer(new CurrencyComboBoxRenderer());
      this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      String[] samples = FormatSamples.getSpecialSamples();
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
      this.list.addListSelectionListener(this);
   }

   public void valueChanged(ListSelectionEvent event) {
      if(event.getSource() == this.list) {
         TabPageFormat.updatePreview(this.tabPage);
      }

   }

   @Override
   public void reset() {
      this.list.setSelectedIndex(0);
      this.list.ensureIndexIsVisible(0);
   }

   @Override
   public void scrollToSelection() {
      this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
   }

   public void refreshList() {
      String[] samples = FormatSamples.getSpecialSamples();
      this.list.setListData(samples);
      this.list.setSelectedIndex(0);
   }
}

/**
 * Red text marks the rows whose code has a [Red] section: rows 1 and 3 of the four-entry lists,
 * rows 0, 2 and 4 of the five-entry ones, in both the number and currency lists.
 */
static class NegativeCellRenderer extends CurrencySymbolRenderableLabel implements ListCellRenderer {
   final TabPageFormat tabPage;

   public NegativeCellRenderer(TabPageFormat tabPage) {
      this.tabPage = tabPage;
      this.setOpaque(true);
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // A null value leaves the label as it was drawn for the previous row.
      if(value != null) {
         this.setText(value.toString());
         this.setBorder(new EmptyBorder(1, 1, 1, 1));
         if(isSelected) {
            this.setBackground(UIManager.getColor("List.selectionBackground"));
            if(this.isNegativeRow(index)) {
               this.setForeground(Color.red);
            } else {
               this.setForeground(UIManager.getColor("List.selectionForeground"));
            }
         } else {
            this.setBackground(UIManager.getColor("List.background"));
            if(this.isNegativeRow(index)) {
               this.setForeground(Color.red);
            } else {
               this.setForeground(UIManager.getColor("List.foreground"));
            }
         }
      }

      return this;
   }

   // rows shown in red alternate, starting at row 0 or row 1 depending on the language
   private boolean isNegativeRow(int index) {
      return LocaleManager.isAsianLanguage(LocaleManager.getLangType()) ? index % 2 == 0:index % 2 == 1;
   }
}
    /**
     * Package-level accessors for the nested managers; each returns a private field or forwards to
     * a private method of the page.
     */
    static JComboBox getCurrencyCombo(TabPageFormat page) {
        return page.currencyCombo;
    }

    static TFSpinControl getDecimalPlacesField(TabPageFormat page) {
        return page.decimalSpin;
    }

    static JCheckBox getSeparatorCheckBox(TabPageFormat page) {
        return page.thousandsCheck;
    }

    static JList getNegativeList(TabPageFormat page) {
        return page.negativeList;
    }

    static JPanel getSamplePanel(TabPageFormat page) {
        return page.samplePanel;
    }

    static JPanel getOptionsPanel(TabPageFormat page) {
        return page.optionsPanel;
    }

    static JPanel getNegativePanel(TabPageFormat page) {
        return page.negativePanel;
    }

    static SpreadsheetView getBookView(TabPageFormat page) {
        return page.bookView;
    }

    static FormatUtil getFormatConverter(TabPageFormat page) {
        return page.formatUtil;
    }

    static String getDecimalPattern(TabPageFormat page, int count) {
        return page.buildZeroPattern(count);
    }

    static String getCurrencySymbol(TabPageFormat page, boolean forSave) {
        return page.buildCurrencySymbol(forSave);
    }

    /**
     * Returns the currency's CURRENCY_CATEGORIES value; CurrencyFormatManager pads the sign when
     * it is 1.
     */
    static int getSymbolPosition(TabPageFormat page, int itemIndex) {
        return page.lookupCategoryId(itemIndex);
    }

    /**
     * isSymbolAfterNumber, isSymbolBeforeSign, usesParenthesisNegative and isParenthesisCurrency
     * forward to isCurrencyFormatChosen, isAccountingCurrency, usesSpecialGrouping and
     * usesParenNegatives.
     */
    static boolean isSymbolAfterNumber(TabPageFormat page) {
        return page.isCurrencyFormatChosen();
    }

    static boolean isSymbolBeforeSign(TabPageFormat page) {
        return page.isAccountingCurrency();
    }

    static boolean usesParenthesisNegative(TabPageFormat page, Locale locale) {
        return page.usesSpecialGrouping(locale);
    }

    static boolean isParenthesisCurrency(TabPageFormat page, int idx) {
        return page.usesParenNegatives(idx);
    }

    /**
     * prepareOptions rebuilds the negative rows; updatePreview redraws the sample.
     */
    static void prepareOptions(TabPageFormat page) {
        page.refreshNegativeList();
    }

    static void updatePreview(TabPageFormat page) {
        page.updateSamplePane();
    }

    /**
     * Each of these lookups passes the id straight to findComponent.
     */
    static Component lookupDatePane(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    static Component lookupDateList(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    static Component lookupTimePane(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    static Component lookupTimeList(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    static Component lookupSpecialPane(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    static Component lookupSpecialList(TabPageFormat page, String id) {
        return page.findComponent(id);
    }

    /**
     * A category of the number tab. Its panel is the card named by its category index; the
     * sample, options and negative-number panels that several categories share are shown by
     * layoutPanel, each in a mode: the card of that number in the panel's card layout.
     */
    abstract static class AbstractFormatManager {
        /**
         * The page whose shared controls and panels the manager reads.
         */
        final TabPageFormat page;

        AbstractFormatManager(TabPageFormat page) {
            this.page = page;
        }

        /**
         * @return the code the category's controls make
         */
        public abstract String getFormatString();

        public abstract void layoutPanel();

        public void selectFormat(String format, int index) {
        }

        public void initialize() {
        }

        public void reset() {
        }

        public void scrollToSelection() {
        }

        /** Fills the category's own lists again. */
        public void refreshList() {
        }

        /** Keeps the chosen code, for a category that lists the codes it was given. */
        public void applyFormat() {
        }

        /**
         * getFormatCode, ensureSelectionVisible and reload are the final entry points the page
         * calls, forwarding to getFormatString, scrollToSelection and refreshList.
         */
        public final String getFormatCode() {
            return getFormatString();
        }

        public final void ensureSelectionVisible() {
            scrollToSelection();
        }

        public final void reload() {
            refreshList();
        }

        /**
         * Shows the category's card and the shared panels it lays out.
         */
        public void activate() {
            // Hides the shared panels a previous category showed before this one lays out its own.
            deactivate();
            ((CardLayout) page.cardPanel.getLayout()).show(page.cardPanel, String.valueOf(java.util.Arrays.asList(page.formatManagers).indexOf(this)));
            layoutPanel();
            page.revalidate();
            page.repaint();
        }

        /** Hides the shared panels. */
        public void deactivate() {
            page.samplePanel.setVisible(false);
            page.optionsPanel.setVisible(false);
            page.negativePanel.setVisible(false);
        }

        /**
         * Makes the panel visible and flips each direct child JPanel with a CardLayout to the card
         * named mode; deeper panels are left as they are.
         */
        protected void showComponent(JComponent c, int mode) {
            c.setVisible(true);
            for (Component child : c.getComponents()) {
                if (child instanceof JPanel && ((JPanel) child).getLayout() instanceof CardLayout) {
                    ((CardLayout) ((JPanel) child).getLayout()).show((JPanel) child, String.valueOf(mode));
                }
            }
        }

        /**
         * @return the decimal places of the spin, as the pattern the code shows them by ("0" for none)
         */
        String decimals() {
            // The spin value is cut to int: 2.7 becomes 2, giving "0.00"; zero or less gives "0".
            int n = (int) page.decimalSpin.getNumericValue();
            return n > 0 ? page.buildZeroPattern(n) : "0";
        }
    }

    /**
     * General category: a fixed code, independent of the controls; only the sample panel is shown.
     */
    static class GeneralFormatManager extends AbstractFormatManager {
        GeneralFormatManager(TabPageFormat page) {
            super(page);
        }

        @Override
        public String getFormatString() {
            return FormatEngine.GENERAL;
        }

        @Override
        public void layoutPanel() {
            showComponent(page.samplePanel, 1);
        }
    }

    /**
     * Text category: the fixed code "@", laid out like the general one.
     */
    static class TextFormatManager extends GeneralFormatManager {
        TextFormatManager(TabPageFormat page) {
            super(page);
        }

        @Override
        public String getFormatString() {
            return "@";
        }
    }

    /**
     * Percentages and scientific numbers: the decimals, then the suffix.
     */
    static class PercentageFormatManager extends AbstractFormatManager {
        private final String suffix;

        PercentageFormatManager(TabPageFormat page) {
            this(page, "%");
        }

        PercentageFormatManager(TabPageFormat page, String suffix) {
            super(page);
            this.suffix = suffix;
        }

        /**
         * Two decimals give "0.00%", or "0.00E+00" for the scientific subclass, before conversion.
         */
        @Override
        public String getFormatString() {
            return page.formatUtil.convert(decimals() + suffix);
        }

        @Override
        public void layoutPanel() {
            showComponent(page.samplePanel, 1);
            // The options panel shows card 3 for these categories.
            showComponent(page.optionsPanel, 3);
        }
    }

    static class ScientificFormatManager extends PercentageFormatManager {
        ScientificFormatManager(TabPageFormat page) {
            super(page, "E+00");
        }
    }

    /**
     * The accounting format: the currency symbol left, the number right, negatives in
     * parentheses and zero as a dash.
     */
    static class AccountingFormatManager extends AbstractFormatManager {
        AccountingFormatManager(TabPageFormat page) {
            super(page);
        }

        @Override
        public String getFormatString() {
            String n = FormatUtil.replace("#,##0", "0", decimals());
            String s = page.buildCurrencySymbol(false);
            return page.formatUtil.convert("_(" + s + "* " + n + "_);_(" + s + "* \\(" + n + "\\);_(" + s + "* \"-\"_);_(@_)");
        }

        @Override
        public void layoutPanel() {
            showComponent(page.samplePanel, 1);
            // Options panel card 2, as in the currency category, and no negative list.
            showComponent(page.optionsPanel, 2);
        }
    }

    /**
     * A list of codes to choose from: the fractions, or for the custom category the codes of the
     * book and the built-in ones, with a field to write a code and a button that deletes one of
     * the book.
     */
    static class FractionFormatManager extends AbstractFormatManager implements ListSelectionListener {
        /**
         * Id prefix: the list is found as id + "_LIST", and the custom subclass adds "_FIELD" and
         * "_DELETE".
         */
        final String id;
        JList list;

        FractionFormatManager(TabPageFormat page) {
            this(page, "IDC_FORMATCELLS_NUMBER_FRACTION");
        }

        FractionFormatManager(TabPageFormat page, String id) {
            super(page);
            this.id = id;
        }

        @Override
        public void initialize() {
            list = (JList) page.findComponent(id + "_LIST");
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            refreshList();
            list.setSelectedIndex(0);
            list.addListSelectionListener(this);
        }

        @Override
        public void refreshList() {
            list.setListData(FormatConstants.BUILTIN_FORMATS[fractionIndex]);
        }

        /**
         * No selection falls back to the first listed code.
         */
        @Override
        public String getFormatString() {
            return list.isSelectionEmpty() ? (String) list.getModel().getElementAt(0) : (String) list.getSelectedValue();
        }

        @Override
        public void selectFormat(String format, int index) {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        }

        @Override
        public void scrollToSelection() {
            list.ensureIndexIsVisible(list.getSelectedIndex());
        }

        @Override
        public void layoutPanel() {
            showComponent(page.samplePanel, 1);
        }

        /**
         * Redraws the sample on any selection change; the custom subclass overrides this.
         */
        public void valueChanged(ListSelectionEvent e) {
            page.updateSamplePane();
        }
    }

    /**
     * The code is whatever the field holds; picking a list entry copies it into the field, and
     * field edits redraw the sample through the document listener.
     */
    static class CustomFormatManager extends FractionFormatManager implements FormatDeleteButtonListener {
        private JTextField field;

        CustomFormatManager(TabPageFormat page) {
            super(page, "IDC_FORMATCELLS_CUSTOM");
        }

        @Override
        public void initialize() {
            field = (JTextField) page.findComponent(id + "_FIELD");
            super.initialize();
            // Insertions and removals redraw the sample; attribute changes are ignored.
            field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
                public void insertUpdate(javax.swing.event.DocumentEvent e) {
                    page.updateSamplePane();
                }

                public void removeUpdate(javax.swing.event.DocumentEvent e) {
                    page.updateSamplePane();
                }

                public void changedUpdate(javax.swing.event.DocumentEvent e) {
                }
            });
            ((JButton) page.findComponent(id + "_DELETE")).addActionListener(e -> page.notifyDeleteListeners());
        }

        /**
         * Also hears the Delete button from the first reload on: the page's listener list only
         * exists once the page is built.
         */
        @Override
        public void refreshList() {
            if (page.deleteListeners != null && !page.deleteListeners.contains(this)) {
                page.addDeleteListener(this);
            }
            // Book codes come first, then the built-in rows; the linked set drops repeats and
            // keeps the first position, so a built-in code the book also holds is listed among the
            // book's codes.
            java.util.Set<String> codes = new java.util.LinkedHashSet<>(page.bookView.getBook().getFormatManager().getFormatCodes());
            for (String[] row : FormatConstants.BUILTIN_FORMATS) {
                codes.addAll(java.util.List.of(row));
            }
            list.setListData(codes.toArray());
        }

        @Override
        public String getFormatString() {
            return field.getText();
        }

        /**
         * setSelectedValue selects the listed entry equal to the code and scrolls to it; a code
         * not in the list, or null, clears the selection.
         */
        @Override
        public void selectFormat(String format, int index) {
            field.setText(format);
            list.setSelectedValue(format, true);
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Copies only when the text differs, so a selection made by selectFormat does not
            // rewrite the field; the copy redraws the sample through the document listener.
            if (!list.isSelectionEmpty() && !list.getSelectedValue().equals(field.getText())) {
                field.setText((String) list.getSelectedValue());
            }
        }

        /** Adds the code to the book's codes, so it is listed from then on. */
        @Override
        public void applyFormat() {
            // Only the call's effect on the book matters; the returned index is dropped.
            page.bookView.getBook().getFormatManager().getFormatIndex(field.getText());
        }

        /** Deletes the selected code from the book's codes. */
        public void deleteButtonPressed() {
            // With no selection nothing is deleted; after a deletion the list is refilled, while
            // the field keeps its text.
            if (!list.isSelectionEmpty()) {
                page.bookView.getBook().getFormatManager().deleteFormat((String) list.getSelectedValue());
                refreshList();
            }
        }
    }

    /**
     * Shows a row of a list or combo box in a font that has its currency symbols.
     */
    static class CurrencyComboBoxRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The default renderer sets text and colours first, then fitFont adjusts the font of
            // this label.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            CurrencySymbolRenderableLabel.fitFont(this);
            return this;
        }
    }
}
