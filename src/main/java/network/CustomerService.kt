package network

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/** On a 401, retries once with the session's current token, when it differs from the one refused. */
class CustomerService(private val sessionStore: SessionStore) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val token = sessionStore.getAuthToken() ?: return null
        val header = "Bearer $token"
        if (response.request.header("Authorization") == header) return null
        return response.request.newBuilder().header("Authorization", header).build()
    }
}
