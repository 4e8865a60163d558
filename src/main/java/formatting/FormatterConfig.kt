package formatting

import i2.y_2

/**
 * formatPattern has a default, but offsetMapping has none and must always be passed.
 */
data class FormatterConfig(
    val formatPattern: String = "xxx xxx xxx x xxx x",
    val offsetMapping: y_2,
)
