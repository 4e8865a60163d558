package app.ui.content

/**
 * Click handler that forwards to [callback] and does nothing when it is missing.
 */
class ClickCallbackWrapper(val callback: (() -> Unit)?) : () -> Unit {
    /**
     * A null callback makes a tap do nothing.
     */
    override operator fun invoke() { callback?.invoke() }
}
