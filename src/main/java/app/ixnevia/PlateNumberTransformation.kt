/*
 * Formats the license plate for display in a text field by passing each filter call to
 * formatPlateNumber, whose result carries both the text and the offset mapping.
 */
package app.ixnevia

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import formatting.formatPlateNumber

object PlateNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        return formatPlateNumber(text)
    }
}
