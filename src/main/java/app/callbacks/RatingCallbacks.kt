/*
 * Declares show, hide, reset and dispose operations, plus an enable toggle returning a Boolean.
 */
package app.callbacks

interface RatingCallbacks {
    fun show()

    fun hide()

    fun setEnabled(isEnabled: Boolean): Boolean

    fun reset()

    fun dispose()
}
