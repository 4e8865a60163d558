package app.di

/** Provider which returns a [NoOpHandler]. */
object NoOpHandlerProvider : (jp.d_2, gp.a_2) -> Any? {
    override fun invoke(scope: jp.d_2, params: gp.a_2): Any? {
        // Builds a new instance on each call; noOpModule registers it as a single.
        return NoOpHandler()
    }
}
