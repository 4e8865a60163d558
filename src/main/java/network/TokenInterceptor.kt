package network

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the signed-in user's token as a bearer token; requests go out without one when signed out. */
class TokenInterceptor(private val sessionStore: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = sessionStore.getAuthToken() ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
