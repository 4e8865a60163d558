/*
 * Builds the Koin module that wires the velmetro use cases, view model, API client and message
 * store, with each binding handing construction to a definition object in this package. Koin runs
 * a definition only when its type is requested, so the order of the registrations below does not
 * matter.
 */
package app.di9

import app.velmetro.network.VelmetroApi
import app.velmetro.presentation.VelmetroViewModel
import app.velmetro.usecase.BankCardVelmetroUseCase
import app.velmetro.usecase.FleetCardVelmetroUseCase
import app.velmetro.usecase.VelmetroPumpsUseCase
import app.velmetro.usecase.VelmetroSessionActionUseCase
import app.velmetro.usecase.VelmetroSessionIdUseCase
import app.velmetro.usecase.LatestVelmetroSessionUseCase
import app.messages.MessageStore
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Passing the object as moduleDeclaration makes Koin call invoke once on the new Module while
     * building it.
     */
    val appModule: Module = module(moduleDeclaration = AppModuleDefinition)

    private object AppModuleDefinition : Function1<Module, Unit> {
        override fun invoke(p: Module) {
            // Bindings are keyed by interface type, so resolving an Impl class directly finds
            // nothing. Only MessageStore and VelmetroApi are shared singletons, and everything
            // else is rebuilt on each get.
            p.single<MessageStore>(definition = ServiceDefinition)
            // Served by GetVelmetroPumpsUseCaseImpl from ProviderDefinition.
            p.factory<VelmetroPumpsUseCase>(definition = ProviderDefinition)
            p.factory<BankCardVelmetroUseCase>(definition = GatewayDefinition)
            p.factory<FleetCardVelmetroUseCase>(definition = ControllerDefinition)
            p.factory<LatestVelmetroSessionUseCase>(definition = HandlerDefinition)
            p.factory<VelmetroSessionIdUseCase>(definition = TimedDefinition)
            p.factory<VelmetroSessionActionUseCase>(definition = StoreDefinition)
            p.factory<VelmetroViewModel>(definition = ViewModelDefinition)
            p.single<VelmetroApi>(definition = ClientDefinition)
        }

    }
}
