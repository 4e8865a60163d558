package metrics

/** The user properties the app's metrics carry (the account keys while a user is signed in). */
object MicsAnalytics {
    private val values = mutableMapOf<String, String>()

    fun edit(block: MutableMap<String, String>.() -> Unit) = synchronized(values) { values.block() }
}
