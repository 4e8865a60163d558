package se.q8.mobileapp.features.wash.presentation.feedback

import androidx.annotation.StringRes
import dk.q8.mobileapp.R

/** The reasons offered on the feedback sheet after a wash subscription is cancelled, in the order shown. */
enum class CancellationReasonItem(@StringRes val text: Int) {
    TOO_EXPENSIVE(R.string.wash_cancellation_reason_too_expensive),
    WASH_TOO_SELDOM(R.string.wash_cancellation_reason_wash_too_seldom),
    NOT_SATISFIED(R.string.wash_cancellation_reason_not_satisfied),
    OTHER(R.string.wash_cancellation_reason_other),
}
