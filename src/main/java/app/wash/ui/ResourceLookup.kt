/*
 * Turns a key into text by formatting an annotated string built from it, each time it is invoked.
 */
package app.wash.ui

import app.format.annotatedString
import formatting.formatText

class ResourceLookup(private val key: String) : () -> String {
    override fun invoke(): String {
        val ann = annotatedString(key)
        return formatText(ann).value.text
    }
}
