package app.ui.content

/**
 * Helper to wrap a transformation before calling another lambda.
 */
internal class TransformThenCallback(val callback: (String) -> Unit, val mode: Int) : (String) -> Unit {
    override fun invoke(it: String) {
        // The callback gets takeDigits(mode, it), never the raw input string.
        callback(takeDigits(mode, it))
    }
}
