/*
 * Fixes the ScopedFlowUseCase result to a list of FreeProduct.
 */
package app.vouchers

import app.vouchers.model.FreeProduct

import usecase.ScopedFlowUseCase

abstract class FreeProductsUseCase : ScopedFlowUseCase<List<FreeProduct>>()
