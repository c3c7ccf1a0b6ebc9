package com.tf.cvcalc.base.format;

/**
 * Text helpers of format codes, and the conversion of a code from its local form (the form
 * {@link FormatEngine#toLocalFormat} gives) back to the stored form.
 */
public class FormatUtil {
    /**
     * Replaces every occurrence of from, taken literally; replaced text is not searched again.
     * An empty from changes nothing.
     */
    public static String replace(String s, String from, String to) {
        return from.isEmpty() ? s : s.replace(from, to);
    }

    /**
     * @return the code with one decimal place more (delta 1) or less (delta -1) in each section
     *         that shows a number, exponents aside; a section without decimals gets ".0" after its last digit,
     *         and one that loses its last decimal loses its point too
     */
    public static String changeDecimals(String code, int delta) {
        StringBuilder out = new StringBuilder(code);
        int last = -1;
        boolean quoted = false;
        for (int i = out.length() - 1; i >= -1; i--) {
            char c = i < 0 ? ';' : out.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (quoted) {
                continue;
            } else if (c == ']') {
                i = out.lastIndexOf("[", i);
            } else if ((c == 'E' || c == 'e') && i + 1 < out.length() && "+-".indexOf(out.charAt(i + 1)) >= 0) {
                last = -1;
            } else if (c == ';') {
                if (last >= 0) {
                    int dot = out.lastIndexOf(".", last);
                    int end = last + 1;
                    if (dot > i && out.substring(dot + 1, end).matches("[0#?]+")) {
                        if (delta > 0) {
                            out.insert(end, '0');
                        } else {
                            out.delete(end - 1, end);
                            if (end - 1 == dot + 1) {
                                out.deleteCharAt(dot);
                            }
                        }
                    } else if (delta > 0) {
                        out.insert(end, ".0");
                    }
                }
                last = -1;
            } else if (last < 0 && (c == '0' || c == '#' || c == '?') && (i == 0 || out.charAt(i - 1) != '\\')) {
                last = i;
            }
        }
        return out.toString();
    }

    /**
     * @return the stored form of a local code: the local name of General becomes General
     */
    public String convert(String localCode) {
        return localCode != null && localCode.equals(FormatResources.getCategoryNames()[0]) ? FormatEngine.GENERAL : localCode;
    }
}
