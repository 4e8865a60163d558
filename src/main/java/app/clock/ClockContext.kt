/*
 * Pairs an Android context with a system clock that reports time in UTC.
 */
package app.clock

import android.content.Context
import java.time.Clock

class ClockContext(val context: Context) {
    val clock = Clock.systemUTC()
}
