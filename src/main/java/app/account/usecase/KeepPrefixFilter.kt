package app.account.usecase

// Matches preference keys that are excluded from clearing on logout.
internal object KeepPrefixFilter : (String) -> Boolean {
    /**
     * Case-insensitive, so "Keep_theme" and "KEEP_x" match; "keepx" does not.
     */
    override fun invoke(excludedKey: String): Boolean = excludedKey.startsWith("keep_", ignoreCase = true)
}
