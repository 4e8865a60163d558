/*
 * Logs legacy-account migration and membership activation login events under fixed names, using
 * NoOpParams.
 */
package analytics2

import app.events.Event
import app.events.LoginEvent
import kotlin.reflect.KClass

class MigrationEventTracker(defaultTable: String) : AnalyticsTracker<LoginEvent>() {
  override val eventType: KClass<LoginEvent> = LoginEvent::class
  override val tableName: String = defaultTable

  override fun handle(event: Event) {
    if (event !is LoginEvent) return

    // LoginTypeEvent has a branch that returns without logging, so this tracker never records it;
    // the membership event is logged as "membership_activate".
    when (event) {
      is LoginEvent.LoginMigrationEntered -> logEvent("legacy_account_migration_entered", NoOpParams)
      is LoginEvent.LoginMigrationComplete -> logEvent("legacy_account_migration_complete", NoOpParams)
      is LoginEvent.LoginMigrationReject -> logEvent("legacy_account_migration_reject", NoOpParams)
      is LoginEvent.MembershipActivated -> logEvent("membership_activate", NoOpParams)
      is LoginEvent.LoginTypeEvent -> return
    }
  }
}
