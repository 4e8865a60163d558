/*
 * Koin module whose definitions are all lambdas from app.injection. This file only chooses the
 * scope of each and the extra types it answers to. The API service and repository are singletons,
 * nine definitions are factories and two are view models.
 */
package cards

import app.injection.ActionDefinition
import app.injection.ApiServiceDefinition
import app.injection.ConverterDefinition
import app.injection.HandlerDefinition
import app.injection.MapperDefinition
import app.injection.ObjectSingletonDefinition
import app.injection.PresenterDefinition
import app.injection.ProviderDefinition
import app.injection.PurchaseViewModelDefinition
import app.injection.RepositoryDefinition
import app.injection.ScreenViewModelDefinition
import app.injection.TwoDependencyDefinition
import app.injection.ValidatorDefinition
import app.payments.repository.PaymentMethodsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import payments.usecase.DeletePaymentMethodUseCase
import payments.usecase.LoadPaymentMethodsUseCase
import payments.usecase.PaymentMethodByIdUseCase
import payments.usecase.PaymentMethodListMapUseCase
import payments.usecase.RegisterBankCardUseCase
import payments.usecase.RegisterFleetCardUseCase
import payments.usecase.RenamePaymentMethodUseCase
import payments.usecase.UpdatePaymentMethodBiometryDataUseCase

/** Payment cards: their API, repository, use cases and screens. */
val cardsModule = module {
    single(definition = ApiServiceDefinition)
    // bind also registers the repository as PaymentMethodsRepository, so injecting that type
    // returns this same single instance.
    single(definition = RepositoryDefinition) bind PaymentMethodsRepository::class
    factory(definition = ObjectSingletonDefinition)
    // Each bind lets callers inject the named use case type and receive a new instance from the
    // definition on its left.
    factory(definition = PresenterDefinition) bind LoadPaymentMethodsUseCase::class
    factory(definition = HandlerDefinition) bind PaymentMethodListMapUseCase::class
    factory(definition = MapperDefinition) bind PaymentMethodByIdUseCase::class
    factory(definition = ProviderDefinition) bind DeletePaymentMethodUseCase::class
    factory(definition = ConverterDefinition) bind RenamePaymentMethodUseCase::class
    factory(definition = ActionDefinition) bind UpdatePaymentMethodBiometryDataUseCase::class
    factory(definition = TwoDependencyDefinition) bind RegisterBankCardUseCase::class
    factory(definition = ValidatorDefinition) bind RegisterFleetCardUseCase::class
    // viewModel scopes each instance to its ViewModelStoreOwner, so a screen keeps one instance
    // across recomposition and configuration changes.
    viewModel(definition = ScreenViewModelDefinition)
    viewModel(definition = PurchaseViewModelDefinition)
}
