package app.holder;

import app.format.BusinessDateFormatter;

/**
 * Process-wide shared instances, created once when this class is initialized and never replaced
 * because the fields are final.
 */
public final class Holder {

    /**
     * Shared instance of the Converter
     */
    public static final Converter CONVERTER = new Converter();

    /**
     * Shared static instance of the BusinessDateFormatter.
     */
    public static final BusinessDateFormatter FORMATTER = new BusinessDateFormatter();
}
