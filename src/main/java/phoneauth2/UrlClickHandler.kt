/*
 * Forwards a clicked URL to onUrlLoaded unless isSilent is set, in which case the click is
 * dropped.
 */
package phoneauth2

internal class UrlClickHandler(
    private val onUrlLoaded: (String) -> Unit,
    private val isSilent: Boolean
) : (String) -> Unit {
    override fun invoke(url: String) {
        if (!isSilent) {
            onUrlLoaded(url)
        }
    }

}
