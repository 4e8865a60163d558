/*
 * Builds the analytics event dispatcher in its constructor. It creates the per-table trackers,
 * starts a new session id, makes sure a shared TreasureData client exists, silences the SDK's
 * logging, configures the client and then registers the trackers as listeners. The order inside
 * init is the only call order to keep.
 */
package analytics

import android.content.Context
import analytics2.AnalyticsTracker
import analytics2.CarRentalEventTracker
import analytics2.CardEventTracker
import analytics2.FindStationTracker
import analytics2.FuelEventTracker
import analytics2.MigrationEventTracker
import analytics2.ReceiptSharedTracker
import analytics2.StationSearchTracker
import analytics2.WashEventTracker
import app.events.EventDispatcher
import sdklogging.LogFlags
import sdklogging.LibraryLogger
import treasuredata.SessionHolder
import treasuredata.TreasureDataClient
import java.util.UUID
import java.util.logging.Level

class TreasureDataModule(
    context: Context,
    val config: TdTrackerConfig
) : EventDispatcher() {

    init {
        val trackers = setOf<AnalyticsTracker<*>>(
            MigrationEventTracker(config.defaultTable),
            CardEventTracker(config.defaultTable),
            ReceiptSharedTracker(config.defaultTable),
            FuelEventTracker(config.defaultTable),
            CarRentalEventTracker(config.defaultTable),
            FindStationTracker(config.defaultTable),
            StationSearchTracker(config.defaultTable),
            WashEventTracker(config.defaultTable)
        )

        // Each module instance starts a fresh random session and overwrites whatever SessionHolder
        // held before.
        val sessionId = UUID.randomUUID().toString()
        SessionHolder.sessionId = sessionId

        initializeClient(context)

        // Turn off the SDK's own logging
        LogFlags.enabled = false
        // Level.OFF is set on the logger and on each of its handlers, because a handler filters on
        // its own level.
        val level = Level.OFF
        val logger = LibraryLogger.logger
        logger.level = level
        for (handler in logger.handlers) {
            handler.level = level
        }

        AnalyticsCalls.withClient(ConfigureBlock(this))
        // Trackers are registered only after configuration, so no event reaches them before then.
        trackers.forEach { listeners.add(it) }
    }

    private fun initializeClient(context: Context) {
        // Locking on the class object makes the null check and the creation one step, so only the
        // first module creates the shared instance; key and url from later configs are not
        // applied.
        synchronized(TreasureDataClient::class.java) {
            if (TreasureDataClient.sharedInstance == null) {
                TreasureDataClient.sharedInstance = TreasureDataClient(context, config.apiKey, config.url)
            }
        }
    }

    data class TdTrackerConfig(
        val apiKey: String,
        val url: String,
        val defaultTable: String,
        val defaultDatabase: String
    )
}
