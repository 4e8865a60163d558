package app.paymentsheet

import androidx.compose.animation.ContentTransform

/**
 * Both transitions get the same value with opposite signs.
 */
object AnimatedContentTransitionSpec : (x.n_2<*>) -> ContentTransform {
    override fun invoke(`this$AnimatedContent`: x.n_2<*>): ContentTransform {
        return x.b_2.c(
            x.c0_2.f(IntValueMapper),
            x.c0_2.g(NegateIntMapper)
        )
    }
}
