/*
 * Fixes the ScopedFlowUseCase result to a list of ActiveVoucher.
 */
package app.vouchers

import usecase.ScopedFlowUseCase

abstract class ActiveVouchersUseCase : ScopedFlowUseCase<List<ActiveVoucher>>()
