/*
 * Formats money amounts as text and converts Android styled text into Compose AnnotatedString. For
 * a Spanned input, the plain text is copied, and then each span becomes a URL annotation or a
 * SpanStyle over the same range. Callers choose the colors for underlined and bold text. Any other
 * CharSequence becomes an unstyled AnnotatedString. annotatedStringResource loads a string
 * resource and converts it.
 */
package app.format

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.util.Locale

fun formatCurrency(
    amount: Double,
    currency: String,
    currencySeparator: String,
    prefix: String = "",
    postfix: String = "",
): String {
    // Example: amount 1234.5, separator " " and currency "EUR" give "1234.50 EUR" in an English
    // locale. A German locale gives "1234,50 EUR". No digit grouping is added.
    return prefix + String.format(Locale.getDefault(), "%.2f", amount) + currencySeparator + currency + postfix
}

fun formatCurrencyDefault(
    amount: Double,
    currency: String,
): String {
    // Uses one space as the separator, with no prefix or postfix.
    return formatCurrency(amount, currency, " ")
}

@Composable
@ReadOnlyComposable
fun annotatedStringResource(
    @StringRes id: Int,
): AnnotatedString {
    // Read so the text is reloaded when the configuration changes
    LocalConfiguration.current
    val text = LocalContext.current.resources.getText(id)
    // Unspecified colors leave underlined and bold text in the surrounding text color.
    return text.toAnnotatedString(Color.Unspecified, Color.Unspecified)
}

@OptIn(ExperimentalTextApi::class)
fun CharSequence.toAnnotatedString(
    primaryColor: Color,
    secondaryColor: Color,
): AnnotatedString {
    return if (this is Spanned) {
        buildAnnotatedString {
            // The full text is appended first, so span offsets from the source index straight into
            // it.
            append(this@toAnnotatedString.toString())
            getSpans(0, length, Any::class.java).forEach {
                val start = getSpanStart(it)
                val end = getSpanEnd(it)

                when (it) {
                    is URLSpan -> addUrlAnnotation(UrlAnnotation(it.url), start, end)
                    is UnderlineSpan -> addStyle(SpanStyle(color = primaryColor, textDecoration = TextDecoration.Underline), start, end)
                    is StyleSpan -> when (it.style) {
                        // FontStyle(1) is italic and FontStyle(0) is normal. Bold and bold-italic
                        // also take the secondary color.
                        Typeface.ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle(1)), start, end)
                        Typeface.BOLD -> addStyle(SpanStyle(color = secondaryColor, fontWeight = FontWeight.Bold, fontStyle = FontStyle(0)), start, end)
                        Typeface.BOLD_ITALIC -> addStyle(SpanStyle(color = secondaryColor, fontWeight = FontWeight.Bold, fontStyle = FontStyle(1)), start, end)

                        Typeface.NORMAL -> addStyle(SpanStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle(0)), start, end)
                    }
                    else -> {
                        // Span types not listed above get an empty style, which has no visible
                        // effect.
                        addStyle(SpanStyle(), start, end)
                    }
                }
            }
        }
    } else {
        // A non-Spanned sequence has no styling, so only its characters are kept.
        AnnotatedString(toString())
    }
}

fun CharSequence.annotatedString(): AnnotatedString {
    return toAnnotatedString(Color.Unspecified, Color.Unspecified)
}
