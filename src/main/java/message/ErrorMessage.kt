/*
 * Each kind holds only text, or a resource id plus arguments, so a message can be built without a
 * Context. asString(Resources) picks the lookup by kind, and the Context and composable overloads
 * all reduce to it.
 */
package message

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * A text for the user, resolved against the resources only when shown.
 */
sealed class ErrorMessage {

    /**
     * Shown as given, never looked up.
     */
    class PlainErrorMessage(val text: String) : ErrorMessage()

    class ResourceText(@StringRes val resId: Int, vararg val args: Any?) : ErrorMessage()

    /**
     * quantity picks the plural form; args fill the placeholders separately from quantity.
     */
    class PluralErrorMessage(@PluralsRes val resId: Int, val quantity: Int, vararg val args: Any?) : ErrorMessage()

    /** The non-null parts in order, joined by the separator. */
    class CompositeErrorMessage(vararg val messages: ErrorMessage?, val separator: String = "") : ErrorMessage()

    /**
     * A composite resolves each part recursively, so composites may nest; with no non-null parts
     * it yields an empty string.
     */
    fun asString(resources: Resources): String = when (this) {
        is PlainErrorMessage -> text
        is ResourceText -> resources.getString(resId, *args)
        is PluralErrorMessage -> resources.getQuantityString(resId, quantity, *args)
        is CompositeErrorMessage -> messages.filterNotNull().joinToString(separator) { it.asString(resources) }
    }

    fun asString(context: Context): String = asString(context.resources)

    @Composable
    fun asString(): String = asString(LocalContext.current)

    /**
     * Gives the same result as asString(); both resolve against the current composition's context.
     */
    @Composable
    fun text(): String = asString(LocalContext.current)
}
