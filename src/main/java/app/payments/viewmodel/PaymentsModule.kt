package app.payments.viewmodel

import app.account.legal.ConsentSessionViewModel
import app.account.legal.ContactInfoViewModel
import app.account.legal.EmailUpdateViewModel
import app.account.legal.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each view model class is bound once. Definitions are keyed by the type argument, not the factory
 * name, so lookups go by class.
 */
val paymentsModule = module {
    viewModel<ConsentSessionViewModel>(definition = PaymentsDetailViewModelFactory)
    viewModel<ContactInfoViewModel>(definition = PaymentsSettlementViewModelFactory)
    viewModel<EmailUpdateViewModel>(definition = PaymentsLimitViewModelFactory)
    viewModel<ProfileViewModel>(definition = PaymentsCardViewModelFactory)
}
