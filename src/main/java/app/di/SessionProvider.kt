package app.di

/** Provider which returns an [ErrorMapper] bound to the current scope. */
object SessionProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Passes the scope itself rather than dependencies resolved from it.
        return ErrorMapper(scope)
    }
}
