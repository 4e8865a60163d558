package app.exceptions

/**
 * Error message exception
 */
class ErrorMessageException(msg: String) : Exception(msg)
