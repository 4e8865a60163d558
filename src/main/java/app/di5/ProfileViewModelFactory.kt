/*
 * Koin factory for ReceiptViewModel that resolves an error mapper, show- and download-PDF use
 * cases, and a cache.
 */
package app.di5

import app.receipt.ReceiptViewModel
import org.koin.core.parameter.ParametersHolder

internal object ProfileViewModelFactory : (org.koin.core.scope.Scope, ParametersHolder) -> ReceiptViewModel {
    /**
     * A new view model is built on every request, because KoinModules binds it with factory.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): ReceiptViewModel =
        ReceiptViewModel(
            errorMapper = p1.get(),
            showPdfUseCase = p1.get(),
            downloadPdfUseCase = p1.get(),
            cache = p1.get()
        )
}
