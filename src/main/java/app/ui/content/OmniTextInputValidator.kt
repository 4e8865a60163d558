/*
 * Pairs a regex with a sample string, compared by value as a data class.
 */
package app.ui.content

data class OmniTextInputValidator(
    val regex: Regex,
    val validSample: String
)
