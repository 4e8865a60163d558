package exceptions

import message.ErrorMessage

/**
 * A failure that carries the text to show for it. When appendsCause is true, the cause's own text
 * is shown after it.
 */
open class MessageException(
    val errorMessage: ErrorMessage,
    cause: Throwable? = null,
) : Exception(cause) {
    open fun appendsCause(): Boolean = false
}
