/*
 * Runs TreasureData calls against one lazily resolved client, catching any exception a call throws
 * and logging it, so analytics failures do not reach callers.
 */
package analytics

import logging.AppLogger
import treasuredata.TreasureDataClient

object AnalyticsCalls {
    /**
     * Resolved once, on first use, by Disabled, which logs and yields null; while the client is
     * null, withClient skips the block.
     */
    private val analyticsClient = lazy(Disabled)

    fun withClient(block: TreasureDataClient.() -> Unit) {
        analyticsClient.value?.apply {
            runCatching {
                block()
            }.onFailure {
                AppLogger.error(it, "TreasureData call error!")
            }
        }
    }

    operator fun invoke(block: TreasureDataClient.() -> Unit) = withClient(block)

    private object Disabled : () -> TreasureDataClient? {
        override fun invoke(): TreasureDataClient? {
            AppLogger.info("TreasureData Analytics feature is disabled.")
            return null
        }
    }
}
