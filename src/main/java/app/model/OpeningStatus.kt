/*
 * Open flag, plus an optional next event time and its message string resource.
 */
package app.model

import androidx.annotation.StringRes
import java.time.LocalTime

data class OpeningStatus(val isOpen: Boolean, val nextEvent: LocalTime?, @StringRes val nextEventMessage: Int?)
