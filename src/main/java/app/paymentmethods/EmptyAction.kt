package app.paymentmethods

// Define an object that implements the `Function0` interface
object EmptyAction : Function0<Unit> {
    /**
     * Does nothing, for places that require a callback but need no action.
     */
    override fun invoke() {
        // Empty implementation
    }
}
