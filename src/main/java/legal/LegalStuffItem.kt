/*
 * Entry pairing a resource-text label and URL with two flags that default to false.
 */
package legal

import message.ErrorMessage

data class LegalStuffItem(
    val label: ErrorMessage.ResourceText,
    val url: ErrorMessage.ResourceText,
    val memberOnly: Boolean = false,
    val ignored: Boolean = false,
)
