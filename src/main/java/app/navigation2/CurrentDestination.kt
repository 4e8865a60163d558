package app.navigation2

/** The *current* location: the relative no-op `"."`. */
data object CurrentDestination : Destination() {
    /**
     * As a data object it prints its own name, not Destination's route form.
     */
    override fun route() = "."
}
