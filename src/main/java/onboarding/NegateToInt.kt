/*
 * Converts a Number to Int and then negates it, so 2.9 gives -2.
 */
package onboarding

object NegateToInt : (Number) -> Int {
        override operator fun invoke(value: Number): Int {
            return -value.toInt()
        }
    }
