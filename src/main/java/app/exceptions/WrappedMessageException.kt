package app.exceptions

/**
 * Message exception for the wrapped exception.
 */
class WrappedMessageException(msg: String, e: Exception?) : Exception(msg, e)
