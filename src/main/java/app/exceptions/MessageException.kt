package app.exceptions

/**
 * Message exception
 */
class MessageException(msg: String) : Exception(msg)
