/*
 * Checks the format helpers against fixed inputs and expected outputs: literal replacement in code
 * text, stepping decimals, formatting -1234 and reading its colour, typing codes by number, and
 * the Font tab's size checks and underline mapping.
 */
package com.tf.cvcalc.base.format;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.tf.calc.view.format.dlg.TabPageFont;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The rules the format jobs rest on: code text replacement, decimal steps, the text and colour a
 * code gives, the type of a code, and the Font tab's checks and underline kinds.
 */
class FormatRulesTest {
    @Test
    void replaceIsLiteralAndDoesNotRescan() {
        assertEquals("#,##0;-#,##0", FormatUtil.replace("#,##0.00;-#,##0.00", "0.00", "0"));
        // The inserted text is not scanned again, so "a" to "aa" doubles once and does not loop.
        assertEquals("aaaa", FormatUtil.replace("aa", "a", "aa"));
        assertEquals("0E+00", FormatUtil.replace("0.E+00", "0.E", "0E"));
        // An empty search string leaves the text as it is.
        assertEquals("a.b", FormatUtil.replace("a.b", "", "x"));
        assertEquals("$#,##0", FormatUtil.replace("#,##0", "#,", "$#,"));
    }

    @Test
    void decimalStepsKeepExponentsAndSections() {
        // The added decimal goes before the exponent, and the exponent is kept.
        assertEquals("0.000E+00", FormatUtil.changeDecimals("0.00E+00", 1));
        // Both sections take the step.
        assertEquals("#,##0.0;[Red]\\-#,##0.0", FormatUtil.changeDecimals("#,##0;[Red]\\-#,##0", 1));
        assertEquals("0%", FormatUtil.changeDecimals("0.0%", -1));
        // The quoted text stays untouched while the digit before it gains a decimal.
        assertEquals("0.0\"kg\"", FormatUtil.changeDecimals("0\"kg\"", 1));
        // Stepping down from no decimals leaves the code unchanged.
        assertEquals("0", FormatUtil.changeDecimals("0", -1));
    }

    @Test
    void codesFormatMinus1234WithTheirColour() {
        FormatEngine e = new FormatEngine();
        String[][] cases = {{"#,##0.00", "-1,234.00"}, {"0_);\\(0\\)", "(1234)"}, {"#,##0;[Red]\\-#,##0", "-1,234"},
            {"[$€-DE]#,##0", "-€1,234"}, {"\"$\"#,##0.00", "-$1,234.00"}, {FormatEngine.GENERAL, "-1234"}};
        for (String[] c : cases) {
            // The code is passed as the failure message, so a failed case shows which code broke.
            assertEquals(c[1], new String(e.format(c[0], -1234.0, false)), c[0]);
        }
        assertEquals(Color.RED, e.getColor("#,##0;[Red]\\-#,##0", -1234.0));
        // A positive value uses the first section, which has no colour tag, so there is no colour.
        assertNull(e.getColor("#,##0;[Red]\\-#,##0", 1234.0));
        // A text value comes back unchanged under a code for numbers.
        assertEquals("abc", new String(e.format("0.0\"kg\"", "abc", false)));
    }

    @Test
    void codeTypesTellDatesFromTimes() {
        // The codes sort into 10 for date only, 11 for time only, 12 for date and time, and 13 for
        // elapsed [h]. Date letters inside quotes or a colour tag give 0.
        assertEquals(10, FormatManager.getFormatType("d mmmm yyyy"));
        assertEquals(11, FormatManager.getFormatType("h:mm AM/PM"));
        assertEquals(11, FormatManager.getFormatType("mm:ss"));
        assertEquals(12, FormatManager.getFormatType("m/d/yy h:mm"));
        assertEquals(13, FormatManager.getFormatType("[h]:mm:ss"));
        assertEquals(0, FormatManager.getFormatType("0.0\"days\""));
        assertEquals(0, FormatManager.getFormatType("[Red]#,##0"));
    }

    @Test
    void fontTabChecksSizesAndMapsUnderlines() {
        TabPageFont page = new TabPageFont();
        JTextField size = (JTextField) page.findComponent("IDS_SIZE");
        String valid = "";
        for (String s : new String[] {"1", "409", "0.5", "410", "abc", ""}) {
            size.setText(s);
            // getFontFormat returns null when the size is rejected: "1" and "409" pass; "0.5",
            // "410", text and empty fail.
            valid += page.getFontFormat() != null ? "y" : "n";
        }
        assertEquals("yynnnn", valid);
        // A valid size is needed here, or getFontFormat would be null in the loop below.
        size.setText("11");
        JComboBox<?> underline = (JComboBox<?>) page.findComponent("IDS_UNDERLINE");
        String codes = "";
        for (int i = 0; i < 5; i++) {
            underline.setSelectedIndex(i);
            codes += page.getFontFormat().getUnderline() + " ";
        }
        assertEquals("0 1 2 33 34 ", codes);
        FontFormat f = FontFormat.DEFAULT.copy();
        f.setUnderline(FontFormat.UNDERLINE_SINGLE_ACCOUNTING);
        page.setFontFormat(f);
        // The mapping also runs back, from an underline code to the combo index.
        assertEquals(3, underline.getSelectedIndex());
    }
}
