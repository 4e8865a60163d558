package app.di

import app.api.account.AccountApi

/** Provider which builds [AccountApi] on a client pointed at the API endpoint. */
object AccountApiProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        val client = scope.a(null, yp.d0_2::class, null) as yp.d0_2
        val builder = yp.d0_2.b_2(client)
        // The base URL is the String registered under the API_ENDPOINT qualifier.
        val endpoint = androidx.activity.f0_2.q1("API_ENDPOINT")
        builder.b(scope.a(null, String::class, endpoint) as String)
        return builder.c().b(AccountApi::class.java) as AccountApi
    }
}
