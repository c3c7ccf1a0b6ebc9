package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleInfo;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The currencies and built-in codes of the format dialog. The currency rows are: 0 no symbol,
 * 1 the currency of the default locale, then 122 currencies of the countries in ISO order, each
 * with the symbol its own country writes. In a code, row 1 is written as the quoted symbol and
 * the others as [$SYMBOL-COUNTRY]. LOCALE_CURRENCIES, written [$CODE] in codes, follow them.
 */
public interface FormatConstants {
    /** Symbol, code form, ISO code and symbol position (1 after the number) of each row. */
    String[][] CURRENCY_TABLE = Currencies.build();

    String[] CURRENCY_SYMBOLS = CURRENCY_TABLE[0];

    String[] CURRENCY_CODES = CURRENCY_TABLE[1];

    String[] CURRENCY_ISO_CODES = CURRENCY_TABLE[2];

    int[] CURRENCY_CATEGORIES = java.util.Arrays.stream(CURRENCY_TABLE[3]).mapToInt(Integer::parseInt).toArray();

    /** The ISO codes of the currencies of the locales formats can be chosen for. */
    String[] LOCALE_CURRENCIES = Currencies.localeCurrencies();

    /**
     * Built-in codes of each category, in category order, as the format dialog compares them:
     * decimals collapsed to "0" and currency symbols taken out.
     */
    String[][] BUILTIN_FORMATS = {{FormatEngine.GENERAL}, {"0", "#,##0"}, {}, {"_(* #,##0_);_(* \\(#,##0\\);_(* \"-\"_);_(@_)"},
        {}, {}, {"0%"}, {"# ?/?", "# ??/??", "# ???/???", "# ?/2", "# ?/4", "# ?/8", "# ??/16", "# ?/10", "# ??/100"},
        {"0E+00", "##0E+0"}, {"@"}, {}, {}};

    /** Builds the currency rows from the JDK's currency data. */
    final class Currencies {
        static String[][] build() {
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[] {"", "", "", "0"});
            Locale def = LocaleInfo.getDefaultLocale();
            Set<String> seen = new LinkedHashSet<>();
            addRow(rows, seen, def, null);
            for (String cc : Locale.getISOCountries()) {
                Locale own = new Locale("", cc);
                for (Locale l : Locale.getAvailableLocales()) {
                    if (l.getCountry().equals(cc) && !l.getLanguage().isEmpty() && l.getVariant().isEmpty()) {
                        own = l;
                        break;
                    }
                }
                if (rows.size() < 124) {
                    addRow(rows, seen, own, cc);
                }
            }
            String[][] t = new String[4][rows.size()];
            for (int i = 0; i < rows.size(); i++) {
                for (int j = 0; j < 4; j++) {
                    t[j][i] = rows.get(i)[j];
                }
            }
            return t;
        }

        private static void addRow(List<String[]> rows, Set<String> seen, Locale l, String cc) {
            Currency c;
            try {
                c = Currency.getInstance(l);
            } catch (IllegalArgumentException e) {
                return;
            }
            if (c == null || !seen.add(c.getCurrencyCode()) || c.getCurrencyCode().startsWith("X")) {
                return;
            }
            String sym = l.getLanguage().isEmpty() ? c.getCurrencyCode() : c.getSymbol(l);
            String after = l.getLanguage().isEmpty() ? "0" : String.valueOf(new SpecialFormats(l).getSymbolPosition());
            rows.add(new String[] {sym, cc == null ? '"' + sym + '"' : "[$" + sym + "-" + cc + "]", c.getCurrencyCode(), after});
        }

        static String[] localeCurrencies() {
            Set<String> codes = new LinkedHashSet<>();
            for (LocaleInfo info : LocaleInfo.getAvailable()) {
                codes.add(Currency.getInstance(LocaleInfo.toLocale(info.getId())).getCurrencyCode());
            }
            return codes.toArray(new String[0]);
        }
    }
}
