package location

/**
 * A failure callback that ignores the exception.
 */
class NoOpExceptionHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) = Unit // intentionally empty

    companion object {
        /**
         * Holds no state, so one shared instance serves as the default failure callback.
         */
        val Instance = NoOpExceptionHandler()
    }
}
