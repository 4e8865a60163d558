package app.injection

import app.payments.cards.PaymentCardViewModel
import org.koin.core.definition.Definition

/**
 * Each get() resolves by parameter type. A missing binding fails when this runs.
 */
val ResourcesViewModelDefinition: Definition<PaymentCardViewModel> = {
    PaymentCardViewModel(get(), get(), get(), get())
}
