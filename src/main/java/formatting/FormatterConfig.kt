/*
 * Pairs a text format pattern, by default groups of x placeholders, with a Compose OffsetMapping.
 */
package formatting

import androidx.compose.ui.text.input.OffsetMapping

data class FormatterConfig(
    val formatPattern: String = "xxx xxx xxx x xxx x",
    val offsetMapping: OffsetMapping,
)
