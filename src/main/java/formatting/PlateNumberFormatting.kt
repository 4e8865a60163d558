package formatting

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Shows a licence plate typed as AB12345 grouped as AB 12 345; the typed value keeps no spaces.
 * Offsets up to 2 are unchanged, offsets past 2 move one place and past 4 two places.
 */
fun formatPlateNumber(text: AnnotatedString): TransformedText {
    val raw = text.text
    val formatted = buildString {
        raw.forEachIndexed { index, char ->
            if (index == 2 || index == 4) append(' ')
            append(char)
        }
    }
    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int =
            offset + (if (offset > 2) 1 else 0) + (if (offset > 4) 1 else 0)

        override fun transformedToOriginal(offset: Int): Int = when {
            offset <= 2 -> offset
            offset <= 5 -> offset - 1
            else -> offset - 2
        }.coerceAtMost(raw.length)
    }
    return TransformedText(AnnotatedString(formatted), offsetMapping)
}

