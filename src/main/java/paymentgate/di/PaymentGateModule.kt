/*
 * Declares the Koin dependency graph for the payment gate feature. One shared IO scope, injected
 * as CoroutineScopeWrapper, backs the manager and preferences singletons. The repository is built
 * anew on each injection, and the view model is built per owner.
 */
package paymentgate.di

import data.PaymentGateDataSource
import data.PaymentGateManager
import data.PaymentGatePreferences
import data.PaymentGateRepository
import data.PaymentGateRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import remote.PaymentGateService
import remote.PaymentGateServiceImpl
import viewmodel.PaymentGateViewModel

val paymentGateModule: Module = module {
    // SupervisorJob keeps one failed child coroutine from cancelling its siblings in this
    // long-lived scope.
    single { CoroutineScopeWrapper(CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
    viewModel { PaymentGateViewModel(get(), get()) }
    factory<PaymentGateRepository> { PaymentGateRepositoryImpl(get()) }
    single {
        PaymentGateManager(get(), get(), get(), get(), get<CoroutineScopeWrapper>())
    }
    single { PaymentGatePreferences(get(), get<CoroutineScopeWrapper>()) }
    single { PaymentGateDataSource(null) }
    single<PaymentGateService> { PaymentGateServiceImpl(get()) }
}
