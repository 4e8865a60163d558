/*
 * Sets the module's default database and table on a TreasureData client and turns on lifecycle
 * events and the automatic unique-id, model, app and locale fields; it is passed as the receiver
 * block to AnalyticsCalls.withClient.
 */
package analytics

import treasuredata.TreasureDataClient

class ConfigureBlock(
    private val tracker: TreasureDataModule
) : (TreasureDataClient) -> Unit {
    override fun invoke(client: TreasureDataClient) {
        client.setDefaultDatabase(tracker.config.defaultDatabase)
        client.defaultTable = tracker.config.defaultTable

        client.appLifecycleEventEnabled = true

        val preferences = TreasureDataClient.getSharedPreferences(client.context)
        // The lifecycle flag is also written to preferences with a synchronous commit, under a
        // lock on the client, so the stored value matches the field just set.
        synchronized(client) {
            preferences.edit()
                .putBoolean("app_lifecycle_event_enabled", client.appLifecycleEventEnabled)
                .commit()
        }

        client.enableAutoAppendUniqId()

        client.enableAutoAppendModelInformation()

        client.autoAppendAppInformation = true
        client.autoAppendLocaleInformation = true
    }
}
