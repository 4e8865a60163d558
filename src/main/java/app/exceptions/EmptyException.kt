package app.exceptions

/**
 * Exception without a message
 */
class EmptyException : Exception()
