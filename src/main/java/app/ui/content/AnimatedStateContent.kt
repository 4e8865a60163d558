package app.ui.content

import state.UiState

class AnimatedStateContent(
    val firstContent: (UiState.Loading<Any>, n0.j_2, Int) -> Unit,
    val flags: Int,
    val secondContent: (UiState.IdleState<Any>, n0.j_2, Int) -> Unit,
    val thirdContent: (UiState.Error<Any>, n0.j_2, Int) -> Unit,
    val valueContent: (Any, n0.j_2, Int) -> Unit
) : (x.l_2, UiState<Any>, n0.j_2, Int) -> Unit {

    override fun invoke(scope: x.l_2, targetState: UiState<Any>, composer: n0.j_2, changed: Int) {
        // Each branch calls composer.e with its own key and always ends with composer.H, so the
        // two calls stay paired.
        when (targetState) {
            is UiState.Empty -> {
                // Empty and unmatched states call no content.
                composer.e(-2050526333)
                composer.H()
            }
            is UiState.Loading -> {
                composer.e(-2050526292)
                // Each content reads a different slice of flags: Loading bits 16-18, IdleState
                // 10-12, Error 13-15, Loaded 19-21.
                firstContent(targetState, composer, (flags shr 12) and 0x70)
                composer.H()
            }
            is UiState.IdleState -> {
                composer.e(-2050526230)
                secondContent(targetState, composer, (flags shr 6) and 0x70)
                composer.H()
            }
            is UiState.Error -> {
                composer.e(-2050526173)
                thirdContent(targetState, composer, (flags shr 9) and 0x70)
                composer.H()
            }
            is UiState.Loaded -> {
                composer.e(-2050526116)
                // Loaded hands its value to valueContent, not the state itself.
                valueContent(targetState.value, composer, (flags shr 15) and 0x70)
                composer.H()
            }
            else -> {
                composer.e(-2050526076)
                composer.H()
            }
        }
    }
}
