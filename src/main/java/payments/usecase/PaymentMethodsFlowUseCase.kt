/*
 * Declares an argument-free flow use case whose emissions carry only Unit.
 */
package payments.usecase

import usecase.NoArgFlowUseCase

abstract class PaymentMethodsFlowUseCase : NoArgFlowUseCase<Unit>()
