/*
 * Shared base for the trackers: each tracker matches an event and calls logEvent to send it to
 * Firebase Analytics.
 */
package app.analytics.events

import app.events.Event
import app.events.EventHandler
import logging.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

abstract class BaseEventTracker<T: Event> : EventHandler<T> {

  protected open val analytics: FirebaseAnalytics = Firebase.analytics

  /**
   * A fresh ParametersBuilder runs the caller's block, so an empty block sends an empty bundle.
   */
  protected fun logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    AppLogger.tag("Firebase analytics").i("Log event: %s", name)
    analytics.logEvent(
      name,
      ParametersBuilder().apply(block).bundle
    )
  }
}
