package com.tf.cvcalc.doc;

/**
 * An open document: its typed options ("boolean Active", "boolean Modified", "String Path", ...)
 * are kept in {@link #getProperties()}, which the view reads through this object.
 */
public abstract class DocumentContext implements CVDocument {
    private final UserOptions properties = new UserOptions();

    /**
     * @return the options of this document
     */
    public UserOptions getProperties() {
        return properties;
    }

    /**
     * Same as {@link #getProperties()}.
     */
    public UserOptions getUserOptions() {
        return properties;
    }

    public boolean getBoolean(String key, boolean def) {
        return properties.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        properties.setBoolean(key, value);
    }

    /**
     * @return the running program, which all documents share
     */
    public CalcApplication getApplication() {
        return CalcApplication.getInstance();
    }
}
