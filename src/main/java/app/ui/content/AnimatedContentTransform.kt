package app.ui.content

class AnimatedContentTransform : (x.n_2<*>) -> Any {

    override operator fun invoke(scope: x.n_2<*>): Any {
        // Ignores scope; every transition pairs the same two x.c0_2 specs.
        return x.b_2.c(
            x.c0_2.b(null, 3),
            x.c0_2.c(null, 3)
        )
    }

    companion object {
        val instance = AnimatedContentTransform()
    }
}
