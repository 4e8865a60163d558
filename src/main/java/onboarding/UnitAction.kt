/*
 * Does nothing when called; OnboardingComposables passes it to BackHandler so that pressing back
 * has no effect.
 */
package onboarding

object UnitAction : () -> Unit {
        override operator fun invoke() {}
    }
