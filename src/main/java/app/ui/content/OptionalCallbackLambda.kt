package app.ui.content

/**
 * Lambda that invokes an optional callback if not null.
 */
private class OptionalCallbackLambda(
    private val callback: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        // A null callback makes invoking this a no-op rather than an error.
        callback?.invoke()
    }
}
