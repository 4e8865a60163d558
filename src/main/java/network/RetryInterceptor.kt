package network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tries an idempotent (GET) request once more after an I/O failure. It runs as a network
 * interceptor, where proceed() may be called only once, so the retry is a fresh copy of the call,
 * run on this thread; the copy itself is not retried again. Its answer is handed on as the network's
 * own, without the copy's network, cache and prior responses, which the cache interceptor refuses.
 */
class RetryInterceptor : Interceptor {
    private val retrying = ThreadLocal<Boolean>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (request.method != "GET" || retrying.get() == true) throw e
            retrying.set(true)
            try {
                chain.call().clone().execute().newBuilder().networkResponse(null).cacheResponse(null).priorResponse(null).build()
            } finally {
                retrying.remove()
            }
        }
    }
}
