/*
 * Rewrites each outgoing request with three fixed headers before passing it down the chain.
 */
package network

import apiclient.AppInstallationId
import apiclient.AppServiceKey
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's service key and installation id to every request. */
class HeaderInterceptor(
    private val appServiceKey: AppServiceKey,
    private val appInstallationId: AppInstallationId,
) : Interceptor {
    /**
     * header() replaces any value already set under these names instead of adding a second one, so
     * an Accept set by a caller is overridden.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("Accept", "application/json")
            .header("X-App-Service-Key", appServiceKey.value)
            .header("X-App-Installation-Id", appInstallationId.value)
            .build()
    )
}
