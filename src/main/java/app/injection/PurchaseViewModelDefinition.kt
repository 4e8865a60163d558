/*
 * Koin definition creating AddBankCardViewModel, with all five constructor arguments resolved by
 * parameter type.
 */
package app.injection

import app.paymentmethods.AddBankCardViewModel
import org.koin.core.definition.Definition

internal val PurchaseViewModelDefinition: Definition<AddBankCardViewModel> = {
    AddBankCardViewModel(get(), get(), get(), get(), get())
}
