package app.prefs

/**
 * Returns false for every key, so removeAllExcept(NeverExclude) removes all keys.
 */
object NeverExclude : (String) -> Boolean {
    override fun invoke(it: String): Boolean = false
}
