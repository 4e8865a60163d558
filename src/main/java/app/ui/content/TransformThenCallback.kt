package app.ui.content

/**
 * Helper to wrap a transformation before calling another lambda.
 */
internal class TransformThenCallback(val callback: (String) -> Unit, val mode: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        // The callback gets the digits of the input cut to mode characters, never the raw string.
        callback(it.filter(Char::isDigit).take(mode))
    }
}
