/*
 * Renders each lazy list row as StampsContent with a one-based number and a within-itemCount flag.
 */
package app.memberid

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class MemberIdListItem(
    private val itemCount: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, position: Int) {
        StampsContent(position + 1, position < itemCount)
    }
}
