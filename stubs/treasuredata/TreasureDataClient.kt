// Stands in for the Treasure Data Android SDK's client (events tracked to a database/table and
// uploaded in batches): that SDK is not served on Maven Central. It keeps the events the trackers send
// in memory; its upload sends nothing and reports success.
package treasuredata

import android.content.Context
import android.content.SharedPreferences

class TreasureDataClient(
    val context: Context,
    val apiKey: String,
    val url: String
) {
    private var defaultDatabase: String? = null
    var defaultTable: String? = null
    var appLifecycleEventEnabled = false
    var autoAppendAppInformation = false
    var autoAppendLocaleInformation = false
    var autoAppendUniqId = false
        private set
    var autoAppendModelInformation = false
        private set

    fun setDefaultDatabase(database: String) {
        defaultDatabase = database
    }

    fun enableAutoAppendUniqId() {
        autoAppendUniqId = true
    }

    fun enableAutoAppendModelInformation() {
        autoAppendModelInformation = true
    }

    /** The events sent so far, as (table, event) pairs, oldest first. */
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun send(table: String, event: Map<String, Any>) {
        events += table to event
    }

    /** Sends nothing and reports success. */
    fun uploadEvents(onSuccess: () -> Unit = {}) {
        onSuccess()
    }

    companion object {
        @JvmStatic
        var sharedInstance: TreasureDataClient? = null

        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("td_sdk_info", Context.MODE_PRIVATE)
    }
}
