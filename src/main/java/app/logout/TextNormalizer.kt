package app.logout

/**
 * The steps other features register to run on log-out, in the order given.
 */
class TextNormalizer(private val handlers: List<Handler>) {

    fun interface Handler {
        suspend fun execute()
    }

    fun handlers(): List<Handler> = handlers
}
