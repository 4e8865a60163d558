package app.di

import app.api.settings.SettingsApi

/** Provider which builds [SettingsApi] on a client pointed at the API endpoint. */
object SettingsApiProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        val client = scope.a(null, yp.d0_2::class, null) as yp.d0_2
        val builder = yp.d0_2.b_2(client)
        // The base URL is the String registered under the API_ENDPOINT qualifier, not an
        // unqualified String.
        val endpoint = androidx.activity.f0_2.q1("API_ENDPOINT")
        builder.b(scope.a(null, String::class, endpoint) as String)
        return builder.c().b(SettingsApi::class.java) as SettingsApi
    }
}
