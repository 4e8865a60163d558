/*
 * A function object that returns the Float it was built with on every call.
 */
package app.ui.content

private class FloatSupplier(private val value: Float) : () -> Float{
    override fun invoke() = value
}
