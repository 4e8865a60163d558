/*
 * Implements RatingCallbacks with methods that do nothing, while setEnabled ignores its argument
 * and always reports true.
 */
package app.di

import app.callbacks.RatingCallbacks

/** [RatingCallbacks] that ignore every call. */
class NoOpHandler : RatingCallbacks {
  override fun show() = Unit
  override fun hide() = Unit
  override fun reset() = Unit
  override fun dispose() = Unit

  override fun setEnabled(enabled: Boolean): Boolean {
    return true
  }
}
