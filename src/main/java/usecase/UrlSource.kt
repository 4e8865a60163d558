package usecase

import android.content.Context
import text.ErrorMessage

sealed class UrlSource {
    abstract val url: ErrorMessage

    /**
     * Local accepts only resource text and carries a Context alongside it.
     */
    data class Local(override val url: ErrorMessage.ResourceText, val context: Context) : UrlSource()
    data class Global(override val url: ErrorMessage) : UrlSource()
}
