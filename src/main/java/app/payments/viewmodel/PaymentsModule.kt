/*
 * Koin module for the payment screens. Four view model types are built by the factory lambdas
 * declared beside this file, the bank-card view model and a resources-driven one are declared
 * inline, and three shared objects are provided. Because each view model type is registered once
 * here, loading another module that binds the same type can clash with or override these bindings.
 */
package app.payments.viewmodel

import app.account.legal.ConsentSessionViewModel
import app.account.legal.ContactInfoViewModel
import app.account.legal.EmailUpdateViewModel
import app.account.legal.ProfileViewModel
import app.injection.ResourcesViewModelDefinition
import app.paymentmethods.AddBankCardViewModel
import app.payments.repository.PaymentMethodsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import paymentmethods.PaymentMethodErrors
import payments.usecase.StringPassThroughUseCase
import payments.usecase.StringUseCase
import org.koin.dsl.module

val paymentsModule = module {
    // The generic argument fixes the bound type, so the factory's return type must match it.
    viewModel<ConsentSessionViewModel>(definition = PaymentsDetailViewModelFactory)
    viewModel<ContactInfoViewModel>(definition = PaymentsSettlementViewModelFactory)
    viewModel<EmailUpdateViewModel>(definition = PaymentsLimitViewModelFactory)
    viewModel<ProfileViewModel>(definition = PaymentsCardViewModelFactory)

    // The payment method screens: adding a bank card and a fleet card, and what their use cases ask for.
    viewModel { AddBankCardViewModel(get(), get(), get(), get(), get()) }
    // This definition carries no explicit type, so Koin binds it to whatever type
    // ResourcesViewModelDefinition returns.
    viewModel(definition = ResourcesViewModelDefinition)
    // Runs once, on first lookup, and every later consumer gets that same refresh channel. A
    // PaymentMethodsRepository binding must be loaded alongside this module, or that first lookup
    // fails.
    single { get<PaymentMethodsRepository>().getRefreshChannel() }
    // The definition is re-run on each request, but it hands back StringPassThroughUseCase itself
    // rather than building a new instance.
    factory<StringUseCase> { StringPassThroughUseCase }
    // Registers PaymentMethodErrors as a singleton under its own type.
    single { PaymentMethodErrors }
}
