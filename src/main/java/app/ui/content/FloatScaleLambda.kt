/*
 * Multiplies any input by a fixed scale; scale 0.5 turns 4 into 2.
 */
package app.ui.content

private class FloatScaleLambda(private val scale: Float) : (Float) -> Float {
    override fun invoke(float: Float) = (float * scale)
}
