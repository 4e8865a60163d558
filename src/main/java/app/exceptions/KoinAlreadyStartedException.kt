/*
 * Signals a repeated Koin start, with either a default message or a given message and cause.
 */
package app.exceptions

/**
 * Koin already started exception
 */
class KoinAlreadyStartedException : Exception {
    constructor(message: String?, cause: SecurityException?) : super(message, cause)

    constructor() : super("A Koin Application has already been started")
}
