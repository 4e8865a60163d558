/*
 * Resolves an incoming Intent's data URI into a deep link and emits it to a flow holder. The URI
 * is first looked up through Firebase Dynamic Links. If it is not a dynamic link, the plain URI is
 * emitted; otherwise a URI is rebuilt from the link's campaign source and emitted. Callers collect
 * from links, which is the same holder that resolve writes to.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.tasks.await
import qs.MutableFlowHolder
import logging.AppLogger

class DynamicLinkResolver(
    private val scheme: String
) {

    /**
     * Lets lazy call getInstance only when the first lookup happens.
     */
    private object FirebaseLinksProvider : (() -> FirebaseDynamicLinks) {

        override fun invoke(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

    }

    private val pendingLinks = MutableFlowHolder<Uri>()
    val links: MutableFlowHolder<Uri> = pendingLinks
    private val dynamicLinks: Lazy<FirebaseDynamicLinks> = lazy(FirebaseLinksProvider)

    suspend fun resolve(it: Intent?, isAppLaunch: Boolean) {
        if (it == null) return
        val uri = it.data ?: return
        AppLogger.info("Will resolve dynamic link for: %s", uri)

        // A failed task throws out of resolve, because await rethrows the task's exception.
        val pendingLinkData: PendingDynamicLinkData? = dynamicLinks.value.getDynamicLink(uri).await()

        if (pendingLinkData == null) {
            if(isAppLaunch) {
                AppLogger.info("Skipping app launch deep link - will be handled by Compose.")
            } else if (uri.scheme != scheme) {
                AppLogger.info("Invalid link scheme %s! Expected %s", uri.scheme, scheme)
            } else {
                pendingLinks.emit(uri)
            }
            return
        }
        AppLogger.info("Did resolve PendingDynamicLinkData: %s", pendingLinkData.link)
        // The served dynamic-links library (18.0.0) has no utmParameters yet: utm_source is read
        // where that library keeps it, the campaign bundle of the link's analytics data.
        val extras = pendingLinkData.extensions.getBundle("scionData")?.getBundle("_cmp")
        val source = extras?.getString("source")
        if (!source.isNullOrEmpty() && source.startsWith(prefix = "deeplink/")) {
            val deepLink = "$scheme://$source".toUri()
            AppLogger.info("Constructed deep link from dynamic link: %s", deepLink)
            pendingLinks.emit(deepLink)
        } else {
            AppLogger.warn(
                "Unknown dynamic link (link=%s utm_source=%s) - skipping!",
                pendingLinkData.link,
                source
            )
        }
    }

}
