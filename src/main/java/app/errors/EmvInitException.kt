/*
 * Runtime exception for EMV initialization failures; its message names the site, vehicle and bank
 * card id and keeps the cause.
 */
package app.errors

import app.velmetro.usecase.BankCardVelmetroUseCase.BankCardVelmetroParams

class EmvInitException(
    argument: BankCardVelmetroParams,
    override val cause: Throwable?
) : RuntimeException(
    "Failed to init EMV for ${argument.site} / ${argument.vehicle} / BankCard(id=${argument.paymentMethod.id})",
    cause
), CauseCarrier
