package app.ui.content

/**
 * Lambda that does nothing.
 */
private object NoOpLambda : () -> Unit {
    /**
     * As an object this is a single shared instance, so no new lambda is created for each use.
     */
    override fun invoke() {}
}
