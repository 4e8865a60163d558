/*
 * Koin definition creating FleetCardViewModel, with all seven constructor arguments resolved by
 * parameter type.
 */
package app.injection

import app.paymentmethods.FleetCardViewModel
import org.koin.core.definition.Definition

val ResourcesViewModelDefinition: Definition<FleetCardViewModel> = {
    FleetCardViewModel(get(), get(), get(), get(), get(), get(), get())
}
