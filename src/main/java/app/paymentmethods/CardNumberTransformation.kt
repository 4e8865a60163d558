/*
 * Shows a card number with a space after every four characters and maps cursor offsets between the
 * raw and the spaced text.
 */
package app.paymentmethods

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows a card number in groups of four digits: "12345678" as "1234 5678". */
class CardNumberTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val grouped = text.text.chunked(4).joinToString(" ")
        val offsets = object : OffsetMapping {
            // Each full group before the cursor adds one space: offset 5 gives 5 + 4/4 = 6, but
            // offset 4 stays 4, before the space.
            override fun originalToTransformed(offset: Int): Int = offset + (offset - 1).coerceAtLeast(0) / 4
            // Every five shown characters hold one space, so 6 maps back to 5.
            override fun transformedToOriginal(offset: Int): Int = offset - offset / 5
        }
        return TransformedText(AnnotatedString(grouped), offsets)
    }
}
