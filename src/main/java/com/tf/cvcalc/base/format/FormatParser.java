package com.tf.cvcalc.base.format;

/**
 * Checks a code in its local form and keeps its stored form for {@link FormatEngine#format}.
 */
public class FormatParser {
    private String format;

    /**
     * @throws FormatException when quotes or brackets are left open, or the code has more than
     *         four sections
     */
    public void parse(String localCode, FormatOptions options) throws FormatException {
        String code = new FormatUtil().convert(localCode);
        int sections = 1;
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            int end = c == '"' ? code.indexOf('"', i + 1) : c == '[' ? code.indexOf(']', i + 1) : i;
            if (end < 0) {
                throw new FormatException(code);
            }
            sections += c == ';' ? 1 : 0;
            i = c == '\\' ? i + 1 : end;
        }
        if (sections > 4) {
            throw new FormatException(code);
        }
        format = code;
    }

    /**
     * @return the stored form of the code last parsed
     */
    public String getFormat() {
        return format;
    }
}
