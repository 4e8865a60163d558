package network

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/** Logs each call's method, URL, status code and time to Timber. */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Timber.d("%s %s -> %d (%d ms)", request.method, request.url, response.code, (System.nanoTime() - start) / 1_000_000)
        return response
    }
}
