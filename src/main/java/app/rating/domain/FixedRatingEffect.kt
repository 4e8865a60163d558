/*
 * RatingEffect that returns the constructor-supplied SuccessActionFlow on every createFlow call.
 */
package app.rating.domain

class FixedRatingEffect(
    private val outcome: SuccessActionFlow
) : RatingEffect() {

    override suspend fun createFlow(arg: Unit): SuccessActionFlow {
        return outcome
    }
}
