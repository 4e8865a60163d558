/*
 * Converts any Number to Int with toInt, so a Double of 2.9 gives 2.
 */
package onboarding

object IntIdentity : (Number) -> Int {
        override operator fun invoke(value: Number): Int {
            return value.toInt()
        }
    }
