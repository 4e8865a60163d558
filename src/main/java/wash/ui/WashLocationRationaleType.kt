package wash.ui

import androidx.annotation.StringRes
import dk.q8.mobileapp.R

/**
 * Why the log-in sheet of the car wash opens; title is the sheet's heading.
 */
enum class WashLocationRationaleType(@StringRes val title: Int) {
    GENERIC(R.string.wash_log_in_title),
    MIGRATION(R.string.wash_migrate_log_in_title),
}
