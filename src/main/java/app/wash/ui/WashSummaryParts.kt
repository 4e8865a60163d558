package app.wash.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.content.ChoiceItemsFromResource

/**
 * The items of the [choicesId] text array, [gap] between each marker and its text; bullets when
 * [singleLine] is set, numbers otherwise.
 */
@Composable
internal fun ChoiceItems(choicesId: Int, modifier: Modifier, gap: Dp, singleLine: Boolean) =
    ChoiceItemsFromResource(choicesId, modifier, gap.value, singleLine)
