/*
 * EventDispatcher whose constructor registers eight analytics trackers as listeners, creating one
 * new instance of each. The instances are first collected in a set and then added one by one to
 * the inherited listeners collection, in the set's insertion order.
 */
package app.resolvers

import app.analytics.events.AccountAnalyticsTracker
import app.analytics.events.CardEventTracker
import app.analytics.events.CarRentalEventTracker
import app.analytics.events.CheckoutEventTracker
import app.analytics.events.ReceiptEventTracker
import app.analytics.events.StationEventTracker
import app.analytics.events.StationSearchEventTracker
import app.analytics.events.WashEventTracker
import app.events.EventDispatcher

class ResolverRegistry: EventDispatcher() {

    init {
        val events = setOf(
            AccountAnalyticsTracker(),
            CardEventTracker(),
            ReceiptEventTracker(),
            CheckoutEventTracker(),
            CarRentalEventTracker(),
            StationEventTracker(),
            StationSearchEventTracker(),
            WashEventTracker()
        )

        events.forEach {
            listeners.add(it)
        }
    }
}
