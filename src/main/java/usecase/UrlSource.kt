/*
 * Models a URL held as an ErrorMessage: a resource text paired with a Context, or any
 * ErrorMessage.
 */
package usecase

import android.content.Context
import message.ErrorMessage

sealed class UrlSource {
    abstract val url: ErrorMessage

    data class LocalSource(override val url: ErrorMessage.ResourceText, val context: Context) : UrlSource()
    data class GlobalSource(override val url: ErrorMessage) : UrlSource()
}
