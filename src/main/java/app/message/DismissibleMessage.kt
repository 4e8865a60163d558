package app.message

import message.ErrorMessage

/**
 * A message shown until the user dismisses it. Each instance is its own message: two messages with
 * the same text are still two.
 */
class DismissibleMessage(val message: ErrorMessage)
