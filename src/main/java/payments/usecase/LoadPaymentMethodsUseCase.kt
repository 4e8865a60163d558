/*
 * Declares an argument-free flow use case that emits lists of BiometryEntry values.
 */
package payments.usecase

import payments.model.BiometryEntry
import usecase.NoArgFlowUseCase

abstract class LoadPaymentMethodsUseCase : NoArgFlowUseCase<List<BiometryEntry>>()
