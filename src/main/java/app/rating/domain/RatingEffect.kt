/*
 * Sealed base of the rating effects, each a NoArgFlowUseCase of Unit.
 */
package app.rating.domain

import usecase.NoArgFlowUseCase

sealed class RatingEffect : NoArgFlowUseCase<Unit>()
