/*
 * Holds a single shared no-op callback that serves as a default action.
 */
package app.ui.content

internal class EmptyAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val Instance = EmptyAction()
    }
}
