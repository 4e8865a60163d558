package network

/** Where the API client reads the signed-in user's tokens from. */
interface SessionStore {
    fun getAuthToken(): String?
    fun getRefreshToken(): String?
    fun clear()
}
