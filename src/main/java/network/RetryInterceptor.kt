package network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Tries an idempotent (GET) request once more after an I/O failure. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (request.method != "GET") throw e
            chain.proceed(request)
        }
    }
}
