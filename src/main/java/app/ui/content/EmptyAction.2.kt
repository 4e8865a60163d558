package app.ui.content

class EmptyAction : () -> Unit {

    override operator fun invoke() {
    }

    companion object {
        /**
         * One shared no-op callback; calling it has no effect.
         */
        val instance = EmptyAction()
    }
}
