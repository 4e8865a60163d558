package app.errors

/**
 * Thrown when a message lacks required fields.
 */
class MissingFieldsException : RuntimeException {

    constructor(
        message: String
    ) : super(message)

    /**
     * Used when the missing field names cannot be determined; fixed message.
     */
    constructor() : super("Message was missing required fields.  (Lite runtime could not determine " +
            "which fields were missing).")
}
