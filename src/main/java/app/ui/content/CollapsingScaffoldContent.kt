package app.ui.content

import androidx.compose.foundation.layout.g_2
import state.UiState

class CollapsingScaffoldContent(
    val state: UiState<Any>,
    val content: (UiState.Loading<Any>, n0.j_2, Int) -> Unit,
    val flags: Int,
    val bodyContent: (kn.h_2, Any, n0.j_2, Int) -> Unit
) : (kn.h_2, n0.j_2, Int) -> Unit {
    override operator fun invoke(collapsingToolbarScaffoldScope: kn.h_2, composer: n0.j_2, changed: Int) {
        // The packed flags keep the 0xe field and the 0x70000 field of flags, and always add the
        // 0x180030 bits.
        UiStateContent(
            state,
            g_2.c,
            false,
            null,
            null,
            content,
            v0.b_2.b(composer, 307732604, ScaffoldValueContent(bodyContent, collapsingToolbarScaffoldScope, flags)),
            composer,
            (flags and 0xe) or 0x180030 or (0x70000 and flags),
            28
        )
    }
}
