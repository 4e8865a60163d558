/*
 * Combines scaffold padding with system-bar padding into content padding and publishes both
 * through state holders.
 */
package app.navigation3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState

internal class UpdateInsetsEffect(
    private val bottomInsets: MutableState<PaddingValues>,
    private val windowInsets: PaddingValues,
    private val layoutDirectionInsets: PaddingValues,
    private val paddingState: MutableState<PaddingValues>
) {


    /**
     * For example, windowInsets with top 0dp and bottom 80dp plus layoutDirectionInsets with top
     * 24dp give bottomInsets top 24dp and bottom 80dp, while start and end stay zero.
     */
    fun update() {
        val insetsFromClipboard = windowInsets.calculateTopPadding()
        val insetsFromNavigation =
            layoutDirectionInsets.calculateTopPadding()
                .plus(insetsFromClipboard)

        bottomInsets.value = PaddingValues(
            top = insetsFromNavigation,
            bottom = windowInsets.calculateBottomPadding()
        )

        // layoutDirectionInsets is stored as passed, without merging.
        paddingState.value = layoutDirectionInsets
    }
}
