/*
 * Turns login and account-migration events into Firebase analytics calls. Migration steps and
 * membership activation become named events with no parameters, while the login type is stored as
 * a user property instead of an event.
 */
package app.analytics.events

import app.events.Event
import app.events.LoginEvent
import logging.AppLogger
import kotlin.reflect.KClass

class AccountAnalyticsTracker : BaseEventTracker<LoginEvent>() {

  override val eventType: KClass<LoginEvent> = LoginEvent::class

  override fun handle(event: Event) {
    when (event) {
      is LoginEvent.LoginMigrationEntered -> {
        logEvent("legacy_account_migration_entered") {}
      }

      is LoginEvent.LoginMigrationComplete -> {
        logEvent("legacy_account_migration_complete") {}
      }

      is LoginEvent.LoginMigrationReject -> {
        logEvent("legacy_account_migration_reject") {}
      }

      is LoginEvent.MembershipActivated -> {
        logEvent("membership_activate") {}
      }

      is LoginEvent.LoginTypeEvent -> {
        // Only this branch skips logEvent, so it writes its own log line before it sets the
        // property on the shared analytics instance.
        AppLogger.tag("Firebase analytics").i("Log user property: %s", "login_type")
        analytics.setUserProperty("login_type", event.loginType.value)
      }

      else -> {}
    }
  }
}
