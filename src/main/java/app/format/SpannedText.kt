package app.format

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.annotation.StringRes
import c2.AnnotatedString
import c2.buildAnnotatedString
import c2.e0_2
import c2.v_2
import f1.f0_2
import h2.u_2
import h2.z_2
import n0.Composable
import n0.ReadOnlyComposable
import n2.i_2
import v1.LocalConfiguration
import v1.LocalContext
import java.util.Locale

fun formatCurrency(
    amount: Double,
    currency: String,
    currencySeparator: String,
    prefix: String = "",
    postfix: String = "",
): String {
    // Rounds to two decimals with the default locale's separator: 1234.5, "EUR", " " gives
    // "1234.50 EUR" in English and "1234,50 EUR" in German.
    return prefix + String.format(Locale.getDefault(), "%.2f", amount) + currencySeparator + currency + postfix
}

fun formatCurrencyDefault(
    amount: Double,
    currency: String,
): String {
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
    return text.toAnnotatedString(f0_2.g, f0_2.g)
}

fun CharSequence.toAnnotatedString(
    primaryColor: f0_2,
    secondaryColor: f0_2,
): AnnotatedString {
    // Plain text carries no spans, so it becomes unstyled.
    return if (this is Spanned) {
        buildAnnotatedString {
            append(toString())
            // The text is appended unchanged, so span offsets still line up with it.
            getSpans(0, length, Any::class.java).forEach {
                val start = getSpanStart(it)
                val end = getSpanEnd(it)

                // A StyleSpan with any other style value adds nothing.
                when (it) {
                    is URLSpan -> addUrlAnnotation(e0_2(it.url), start, end)
                    is UnderlineSpan -> addStyle(v_2(color = primaryColor, textDecoration = i_2.c), start, end)
                    is StyleSpan -> when (it.style) {
                        Typeface.ITALIC -> addStyle(v_2(fontWeight = z_2.h, fontStyle = u_2(1)), start, end)
                        Typeface.BOLD -> addStyle(v_2(color = secondaryColor, fontWeight = z_2.j, fontStyle = u_2(0)), start, end)
                        Typeface.BOLD_ITALIC -> addStyle(v_2(color = secondaryColor, fontWeight = z_2.j, fontStyle = u_2(1)), start, end)

                        Typeface.NORMAL -> addStyle(v_2(fontWeight = z_2.h, fontStyle = u_2(0)), start, end)
                    }
                    else -> {
                        // Other span types get an empty style over their range, so the appearance
                        // does not change.
                        addStyle(v_2(), start, end)
                    }
                }
            }
        }
    } else {
        AnnotatedString(toString())
    }
}

fun CharSequence.annotatedString(): AnnotatedString {
    return toAnnotatedString(f0_2.g, f0_2.g)
}
