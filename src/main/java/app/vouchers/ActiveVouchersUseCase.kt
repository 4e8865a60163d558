package app.vouchers

import app.vouchers.model.ActiveVoucher

import usecase.ScopedFlowUseCase

/**
 * Takes no parameters; build receives Unit and yields the active vouchers.
 */
abstract class ActiveVouchersUseCase : ScopedFlowUseCase<List<ActiveVoucher>>()
