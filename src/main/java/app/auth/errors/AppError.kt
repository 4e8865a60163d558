package app.auth.errors

import exceptions.MessageException
import message.ErrorMessage

/**
 * A sign-in failure with the message to show for it; details only go to the log.
 */
open class AppError(
    errorMessage: ErrorMessage,
    val details: String? = null,
    cause: Throwable? = null,
) : MessageException(errorMessage, cause) {
    override val message: String?
        get() = details ?: super.message
}
