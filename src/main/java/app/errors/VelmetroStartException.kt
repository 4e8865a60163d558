/*
 * Runtime exception for a failed velmetro start; its message joins the site, vehicle, bank card id
 * and the transaction's string form, and it keeps the cause.
 */
package app.errors

import app.velmetro.usecase.BankCardVelmetroUseCase.BankCardVelmetroParams
import se.q8.mobileapp.features.paymentgate.domain.model.Transaction

class VelmetroStartException(
    argument: BankCardVelmetroParams,
    transaction: Transaction,
    override val cause: Throwable?
) : RuntimeException(
    "Failed to start velmetro ${argument.site} / ${argument.vehicle} / BankCard(id=${argument.paymentMethod.id}) / $transaction",
    cause
), CauseCarrier
