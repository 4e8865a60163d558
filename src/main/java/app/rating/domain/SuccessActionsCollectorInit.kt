package app.rating.domain

import java.time.Duration
import java.time.Instant

/**
 * Collects [successActions]: each success increases the counter, and once it
 * reaches 3 while more than 60 days have passed since [Clock.displayedDate],
 * the counter is cleared and [reset] is called.
 */
internal suspend fun RatingSuccessActionsCollector.initSuccessActions() {
	successActions.executeSuspend(scope) {
        onSuccess = {
			synchronized(this@initSuccessActions) {
				val successTriggersCount = clock.successTriggersCount + 1
				clock.successTriggersCount = successTriggersCount
				// A null displayedDate counts as Instant.MIN, so the 60-day check always passes
				// before the first display.
				val lastDisplayDuration = Duration.between(
					clock.displayedDate ?: Instant.MIN,
                    Instant.now(),
                )
				/**
				 * Should not ask for rating more often than once in 2 months.
				 */
				val lastDisplayDurationDays = lastDisplayDuration.toDays()

				// Example: a third success 61 days after display resets the counter. At exactly 60
				// days it keeps growing.
				if (successTriggersCount >= 3 &&
					lastDisplayDurationDays > 60
				) {
					clock.successTriggersCount = 0
					reset()
				}
			}
		}
    }
}
