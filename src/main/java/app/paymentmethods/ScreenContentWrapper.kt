/*
 * Composable callable that shows AddMethodButton with the stored content callback each time it is
 * invoked.
 */
package app.paymentmethods

import androidx.compose.runtime.Composable

class ScreenContentWrapper(
    private val content: () -> Unit,
    private val firstFlags: Int,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() { AddMethodButton(content) }
}
