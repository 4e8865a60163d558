/*
 * Holds ContinueButtonContent as a reusable RowScope composable lambda value.
 */
package app.paymentmethods

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

val continueButtonContent: @Composable RowScope.() -> Unit = {
    ContinueButtonContent()
}
