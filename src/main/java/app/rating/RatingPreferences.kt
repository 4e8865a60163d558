package app.rating

import android.content.Context
import java.time.Instant

/**
 * What the rating prompt rule remembers across starts: the successes counted since the last
 * reset and when the prompt was last shown.
 */
class RatingPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("rating", Context.MODE_PRIVATE)

    var successTriggersCount: Int
        get() = preferences.getInt(SUCCESS_TRIGGERS_COUNT, 0)
        set(value) = preferences.edit().putInt(SUCCESS_TRIGGERS_COUNT, value).apply()

    /** Null until the prompt has been shown once. */
    val displayedDate: Instant?
        get() = preferences.getLong(DISPLAYED_DATE, -1L).takeIf { it >= 0 }?.let(Instant::ofEpochMilli)

    fun setDisplayedDate(date: Instant) {
        preferences.edit().putLong(DISPLAYED_DATE, date.toEpochMilli()).apply()
    }

    private companion object {
        const val SUCCESS_TRIGGERS_COUNT = "successTriggersCount"
        const val DISPLAYED_DATE = "displayedDate"
    }
}
